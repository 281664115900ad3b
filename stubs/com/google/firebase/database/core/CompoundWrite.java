// Stand-in for Firebase's CompoundWrite: nodes to write, by path.
package com.google.firebase.database.core;

import java.util.Map;
import java.util.TreeMap;

import com.google.firebase.database.snapshot.Node;

public final class CompoundWrite {
    public final Map<Path, Node> writes;

    private CompoundWrite(Map<Path, Node> writes) {
        this.writes = writes;
    }

    public static CompoundWrite fromPathMerge(Map<Path, Node> writes) {
        return new CompoundWrite(new TreeMap<>(writes));
    }
}
