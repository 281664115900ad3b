// Stand-in for Firebase's Node: a plain value (map, string, number, boolean).
package s7;

public final class n_2 {
    private final Object value;

    public n_2(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
