// Stand-in for Crashlytics' report encoder: JSON through Gson.
package j4;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public final class d_2 {
    public static final r_2 a = (value, out) -> out.write(new Gson().toJson(value).getBytes(StandardCharsets.UTF_8));
}
