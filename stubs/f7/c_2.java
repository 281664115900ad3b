// Stand-in for Firebase's DatabaseException.
package f7;

public final class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }
}
