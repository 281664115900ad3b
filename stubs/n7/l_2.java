// Stand-in for Firebase's Validation.
package n7;

import java.util.regex.Pattern;

public final class l_2 {
    public static final Pattern a = Pattern.compile("[\\[\\]\\.#$]");

    // A number must be finite.
    public static void c(Object value) {
        if (value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite())) {
            throw new f7.c_2("Invalid value: " + value);
        }
    }
}
