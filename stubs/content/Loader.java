// Stand-in for a loader type whose listener the callbacks implement.
package content;

public interface Loader {
    interface Listener {
    }
}
