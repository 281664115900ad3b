// Stand-in for a message dispatcher's callback type.
package dispatch;

public interface Dispatcher {
    interface Callback {
    }
}
