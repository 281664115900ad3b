// Stand-in for Firebase's CompoundWrite: nodes to write, by path.
package k7;

import java.util.Map;
import java.util.TreeMap;

import s7.n_2;

public final class a_2 {
    public final Map<i_2, n_2> writes;

    private a_2(Map<i_2, n_2> writes) {
        this.writes = writes;
    }

    public static a_2 m(Map<i_2, n_2> writes) {
        return new a_2(new TreeMap<>(writes));
    }
}
