// Stand-in for Firebase components' Deferred: a dependency that may arrive later.
package deferred;

public interface Deferred {
    interface DeferredHandler {
        void onDependencyReady(Provider provider);
    }
}
