// Stand-in for Play services measurement's flag Supplier.
package r4;

public interface p1_2 {
    Object a();
}
