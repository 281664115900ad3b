// Stand-in for a Firebase listener type.
package registry;

public interface Listener {
}
