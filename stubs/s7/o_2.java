// Stand-in for Firebase's NodeUtilities.
package s7;

public final class o_2 {
    public static n_2 a(Object value) {
        return new n_2(value);
    }
}
