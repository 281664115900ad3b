// Stand-in for the Facebook SDK's CrashShieldHandler: an object that threw is shielded from then on.
package d2;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class a_2 {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public static boolean b(Object obj) {
        return crashing.contains(obj);
    }

    public static void a(Throwable throwable, Object obj) {
        crashing.add(obj);
    }
}
