// Stand-in for a Firebase relay between listeners and the registrar that serves them.
package relay;

import java.util.ArrayList;
import java.util.List;

import bundles.BundleListener;
import registry.ListenerRegistrar;

public final class ListenerRelay {
    public ListenerRegistrar registrar;
    public final List<registry.Listener> pending = new ArrayList<>();
    public BundleListener listener;
}
