// Stand-in for Firebase's CustomClassMapper: plain values to objects and back, through Gson.
package o7;

import com.google.gson.Gson;

public final class a_2 {
    private static final Gson GSON = new Gson();

    public static <T> T b(Object value, Class<T> type) {
        return GSON.fromJson(GSON.toJsonTree(value), type);
    }

    public static Object f(Object value) {
        return value == null ? null : GSON.fromJson(GSON.toJsonTree(value), Object.class);
    }
}
