// Stand-in for the transport runtime's Transformer.
package com.google.android.datatransport;

public interface Transformer {
    Object apply(Object value);
}
