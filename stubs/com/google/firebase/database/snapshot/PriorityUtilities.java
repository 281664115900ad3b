// Stand-in for Firebase's PriorityUtilities: a priority is a string or a number.
package com.google.firebase.database.snapshot;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.core.Path;

public final class PriorityUtilities {
    public static Node parsePriority(Path path, Object value) {
        if (value != null && !(value instanceof String) && !(value instanceof Number)) {
            throw new DatabaseException("Invalid Firebase Database priority at " + path);
        }
        return new Node(value);
    }
}
