// Stand-in for AndroidX Core's ActivityCompat permission request.
package androidx.core.app;

import android.app.Activity;
import android.content.Context;

public final class ActivityCompat {
    public static void requestPermissions(Context activity, String[] permissions, int requestCode) {
        ((Activity) activity).requestPermissions(permissions, requestCode);
    }
}
