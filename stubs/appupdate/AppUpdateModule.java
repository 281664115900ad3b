// Stand-in for Play Core's in-app update module.
package appupdate;

import android.content.Context;

public final class AppUpdateModule {
    public final Context context;

    public AppUpdateModule(Context context) {
        this.context = context;
    }
}
