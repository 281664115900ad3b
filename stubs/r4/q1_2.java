// Stand-in for Play services measurement's flag holder.
package r4;

public final class q1_2 {
}
