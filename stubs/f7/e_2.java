// Stand-in for Firebase's queued update of a reference's children.
package f7;

import java.util.Map;

import k7.i_2;
import s7.n_2;

public final class e_2 implements Runnable {
    private final f_2 ref;
    private final k7.a_2 merge;
    private final n7.d_2 completion;

    public e_2(f_2 ref, k7.a_2 merge, n7.d_2 completion, Map updates) {
        this.ref = ref;
        this.merge = merge;
        this.completion = completion;
    }

    @Override
    public void run() {
        for (Map.Entry<i_2, n_2> write : merge.writes.entrySet()) {
            ref.a.set(ref.b.g(write.getKey()), write.getValue().getValue());
        }
        completion.a.complete(null, null);
    }
}
