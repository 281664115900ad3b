// Stand-in for Play services' task implementation.
package v4;

public final class i_2 extends tasks.Task {
}
