// Stand-in for Play services measurement's flag holder registry.
package r4;

public final class r1_2 {
    public static final q1_2 b = new q1_2();
}
