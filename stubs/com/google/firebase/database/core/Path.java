// Stand-in for Firebase's Path: slash-separated keys.
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.firebase.database.snapshot.ChildKey;

public final class Path implements Comparable<Path> {
    private final List<String> keys = new ArrayList<>();

    public Path(String path) {
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    public List<String> keys() {
        return Collections.unmodifiableList(keys);
    }

    // This path followed by child.
    public Path child(Path child) {
        return new Path(this + "/" + child);
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    // The front key.
    public ChildKey getFront() {
        return isEmpty() ? null : new ChildKey(keys.get(0));
    }

    // Whether other is this path or lies below it.
    public boolean contains(Path other) {
        return other.keys.size() >= keys.size() && other.keys.subList(0, keys.size()).equals(keys);
    }

    @Override
    public int compareTo(Path other) {
        for (int i = 0; i < Math.min(keys.size(), other.keys.size()); i++) {
            // Keys compare as plain strings, so "10" sorts before "9", unlike Firebase, whose key
            // order puts integer keys first, numerically.
            int order = keys.get(i).compareTo(other.keys.get(i));
            if (order != 0) {
                return order;
            }
        }
        return Integer.compare(keys.size(), other.keys.size());
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys);
    }
}
