// Stand-in for Firebase's DataSnapshot: node.node = the value, reference = where it lies.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;

public final class DataSnapshot {
    public final IndexedNode node;
    public final DatabaseReference reference;

    public DataSnapshot(DatabaseReference ref, Object value) {
        this.node = new IndexedNode(new Node(value));
        this.reference = ref;
    }

    // The children, in key order.
    public Iterable<DataSnapshot> getChildren() {
        // Order is the map's own: plain string order for a TreeMap, so "10" comes before "9".
        // Firebase orders by priority and puts integer keys first, in numeric order.
        List<DataSnapshot> children = new ArrayList<>();
        if (node.node.getValue() instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node.node.getValue()).entrySet()) {
                children.add(new DataSnapshot(reference.child((String) entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    public String getKey() {
        return reference.getKey();
    }
}
