// Stand-in for the transport runtime's TransportContext.
package delivery;

public final class DeliveryContext {
    public final String backendName;

    public DeliveryContext(String backendName) {
        this.backendName = backendName;
    }
}
