// Stand-in for the Facebook SDK's CrashShieldHandler: an object that threw is shielded from then on.
package com.facebook.internal.instrument.crashshield;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class CrashShieldHandler {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public static boolean isObjectCrashing(Object obj) {
        return crashing.contains(obj);
    }

    public static void handleThrowable(Throwable throwable, Object obj) {
        crashing.add(obj);
    }
}
