// Stand-in for Firebase's write validation: keys may not hold . # $ [ ].
package z6;

import k7.i_2;

public final class b_2 {
    public static void e(i_2 path, Object value) {
        for (String key : path.keys()) {
            if (n7.l_2.a.matcher(key).find() && !key.equals(".priority")) {
                throw new f7.c_2("Invalid write location: " + path);
            }
        }
    }
}
