// Stand-in for a Firebase listener registrar.
package registry;

public interface ListenerRegistrar {
    void registerListener(Listener listener);
}
