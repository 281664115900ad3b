// Stand-in for Firebase encoders' DataEncoder.
package j4;

import java.io.IOException;
import java.io.OutputStream;

public interface r_2 {
    void a(Object value, OutputStream out) throws IOException;
}
