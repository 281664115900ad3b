// Stand-in for Firebase's DataSnapshot: a.a = the node, b = its reference.
package f7;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import s7.IndexedNode;
import s7.n_2;

public final class a_2 {
    public final IndexedNode a;
    public final f_2 b;

    public a_2(f_2 ref, Object value) {
        this.a = new IndexedNode(new n_2(value));
        this.b = ref;
    }

    // The children, in key order.
    public Iterable<a_2> a() {
        List<a_2> children = new ArrayList<>();
        if (a.a.getValue() instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) a.a.getValue()).entrySet()) {
                children.add(new a_2(b.child((String) entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    // The key.
    public String b() {
        return b.getKey();
    }
}
