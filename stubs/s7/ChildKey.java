// Stand-in for Firebase's ChildKey: a = the key.
package s7;

public final class ChildKey {
    public final String a;

    public ChildKey(String key) {
        this.a = key;
    }
}
