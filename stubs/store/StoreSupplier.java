// Stand-in for the transport runtime's store supplier.
package store;

public interface StoreSupplier {
    Object supply();
}
