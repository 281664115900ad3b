// Stand-in for Firebase encoders' DataEncoder.
package com.google.firebase.encoders;

import java.io.IOException;
import java.io.OutputStream;

public interface DataEncoder {
    void encode(Object value, OutputStream out) throws IOException;
}
