package handlers;

import android.content.IntentSender;

import com.brirazo.customer.ui.MainActivity;

import results.SuccessListener;
import update.UpdateInfo;

/**
 * Success listener like TaskListener: kind picks the behaviour and target is cast to what it needs.
 */
public final class UpdateInfoHandler implements SuccessListener {

    public final int kind;
    public final Object target;

    public UpdateInfoHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onSuccess(Object obj) {
        // target must be a MainActivity and the result an UpdateInfo, or these casts throw.
        MainActivity activity = (MainActivity) this.target;
        UpdateInfo updateInfo = (UpdateInfo) obj;
        // Status 2: an update is available, so the update flow starts.
        if (updateInfo.status == 2) {
            try {
                activity.updateManager.startUpdate(updateInfo, activity);
            } catch (IntentSender.SendIntentException e) {
                // A failed start is only printed. Nothing is retried or shown.
                e.printStackTrace();
            }
        }
    }
}
