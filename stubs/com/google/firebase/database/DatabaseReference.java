// Stand-in for Firebase's DatabaseReference: repo = the database, path = where it points.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

public final class DatabaseReference {
    public final FirebaseDatabase repo;
    public final Path path;

    public DatabaseReference(FirebaseDatabase database, Path path) {
        this.repo = database;
        this.path = path;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(repo, this.path.child(new Path(path)));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.keys().get(path.keys().size() - 1);
    }

    public void addValueEventListener(ValueEventListener listener) {
        repo.addListener(this, listener);
    }

    /**
     * Returns no Task and skips path and value checks, unlike Firebase. Gson turns every number
     * into a Double, where Firebase gives Long for whole numbers.
     */
    public void setValue(Object value) {
        Object plain = CustomClassMapper.convertToPlainJavaTypes(value);
        repo.scheduleNow(() -> repo.set(path, plain));
    }
}
