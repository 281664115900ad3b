// Stand-in for a Firebase interop holder of a connector that arrives later.
package interop;

import java.util.concurrent.atomic.AtomicReference;

import connector.Connector;

public final class ConnectorHolder {
    public final AtomicReference<Connector> reference = new AtomicReference<>();
}
