// Stand-in for the registrar used until the real one arrives: keeps what it is given.
package registry;

import java.util.ArrayList;
import java.util.List;

public final class PendingRegistrar implements ListenerRegistrar {
    public final List<Listener> listeners = new ArrayList<>();

    @Override
    public void registerListener(Listener listener) {
        listeners.add(listener);
    }
}
