// Stand-in for Play services measurement's flag Supplier.
package measurement;

public interface FlagSupplier {
    Object get();
}
