// Stand-in for AndroidX Activity's ActivityResult: a = result code, b = data.
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
    public final int a;
    public final Intent b;

    public ActivityResult(int resultCode, Intent data) {
        this.a = resultCode;
        this.b = data;
    }
}
