// Stand-in for the transport runtime's synchronization guard.
package guard;

public interface Guard {
    interface Block {
        Object run();
    }
}
