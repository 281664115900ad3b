// Stand-in for Firebase's NodeUtilities.
package com.google.firebase.database.snapshot;

public final class NodeUtilities {
    public static Node NodeFromJSON(Object value) {
        return new Node(value);
    }
}
