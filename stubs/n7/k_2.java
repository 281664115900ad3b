// Stand-in for Firebase's Utilities.
package n7;

public final class k_2 {
    public static void b(boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed");
        }
    }

    // A task for a write to complete.
    public static d_2 h() {
        return new d_2();
    }
}
