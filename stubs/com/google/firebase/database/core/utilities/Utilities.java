// Stand-in for Firebase's Utilities.
package com.google.firebase.database.core.utilities;

public final class Utilities {
    public static void hardAssert(boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed");
        }
    }

    // A task for a write to complete.
    public static Pair wrapOnComplete() {
        return new Pair();
    }
}
