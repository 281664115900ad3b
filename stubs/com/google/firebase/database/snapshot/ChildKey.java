// Stand-in for Firebase's ChildKey.
package com.google.firebase.database.snapshot;

public final class ChildKey {
    public final String key;

    public ChildKey(String key) {
        this.key = key;
    }
}
