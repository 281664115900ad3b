// Stand-in for Firebase's PriorityUtilities: a priority is a string or a number.
package q1;

import k7.i_2;
import s7.n_2;

public final class e_2 {
    public static n_2 n(i_2 path, Object value) {
        if (value != null && !(value instanceof String) && !(value instanceof Number)) {
            throw new f7.c_2("Invalid Firebase Database priority at " + path);
        }
        return new n_2(value);
    }
}
