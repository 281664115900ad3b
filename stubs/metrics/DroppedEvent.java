// Stand-in for the transport runtime's dropped-event metrics.
package metrics;

public final class DroppedEvent {
    public enum Reason {
        MESSAGE_TOO_OLD
    }
}
