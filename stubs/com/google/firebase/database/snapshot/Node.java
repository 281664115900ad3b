// Stand-in for Firebase's Node: a plain value (map, string, number, boolean).
package com.google.firebase.database.snapshot;

public final class Node {
    private final Object value;

    public Node(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
