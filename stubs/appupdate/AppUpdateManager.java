// Stand-in for Play Core's AppUpdateManager: the Play Store is not here, so it answers "no update"
// unless a test sets updateAvailability.
package appupdate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import tasks.Task;
import tasks.TaskSource;
import update.UpdateInfo;

public final class AppUpdateManager {
    // 1: no update, 2: update available, 3: an update in progress.
    public static int updateAvailability = 1;

    public final Context context;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    public Task getAppUpdateInfo() {
        TaskSource source = new TaskSource();
        source.setResult(new UpdateInfo(updateAvailability));
        return source.getTask();
    }

    // Starts the store's update screen; its result comes back with request code 102.
    public boolean startUpdate(UpdateInfo info, Activity activity) throws IntentSender.SendIntentException {
        // Opens the store page; Play Core runs its own in-app update flow instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 102, null, 0, 0, 0);
        return true;
    }
}
