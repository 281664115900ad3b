// Stand-in for a Firebase interop connector.
package connector;

public interface Connector {
}
