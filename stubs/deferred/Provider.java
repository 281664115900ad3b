// Stand-in for Firebase components' (and Dagger's) Provider.
package deferred;

public interface Provider {
    Object get();
}
