// Stand-in for Firebase's queued update of a reference's children.
package com.google.firebase.database;

import java.util.Map;

import com.google.firebase.database.core.CompoundWrite;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.Pair;
import com.google.firebase.database.snapshot.Node;

public final class UpdateChildrenRunnable implements Runnable {
    private final DatabaseReference ref;
    private final CompoundWrite merge;
    private final Pair completion;

    public UpdateChildrenRunnable(DatabaseReference ref, CompoundWrite merge, Pair completion, Map updates) {
        this.ref = ref;
        this.merge = merge;
        this.completion = completion;
    }

    @Override
    public void run() {
        // The updates map is ignored and each path is set on its own, so listeners can fire
        // mid-update. Firebase applies the update as one atomic write.
        for (Map.Entry<Path, Node> write : merge.writes.entrySet()) {
            ref.repo.set(ref.path.child(write.getKey()), write.getValue().getValue());
        }
        completion.first.complete(null, null);
    }
}
