// Stand-in for AndroidX Core's ActivityCompat permission request.
package b0;

import android.app.Activity;
import android.content.Context;

public final class a_2 {
    public static void c(Context activity, String[] permissions, int requestCode) {
        ((Activity) activity).requestPermissions(permissions, requestCode);
    }
}
