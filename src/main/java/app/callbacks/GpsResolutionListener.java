/*
 * Bundles several unrelated callbacks in one class. Each instance holds a target object and an int
 * kind, and each callback method casts target to the type it needs, so an instance only works for
 * the callback that matches the target it was built with. The callbacks cover these paths: a
 * location-settings task completion that starts the resolution intent of a resolvable error, a
 * pull-to-refresh that reloads a WebView, a cursor walk that records dropped events, a latch
 * countdown, and listener registration through a relay. Only onDependencyReady reads kind.
 */
package app.callbacks;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.database.Cursor;
import android.util.Log;

import com.brirazo.customer.ui.MainActivity;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;

import api.ApiError;
import api.ResolvableApiError;
import checks.Preconditions;
import content.Loader;
import deferred.Deferred;
import deferred.Provider;
import interop.ServiceHolder;
import app.location.LocationRequester;
import metrics.DroppedEvent;
import nativesupport.NativeComponent;
import nativesupport.NativeComponentHolder;
import registry.Listener;
import registry.ListenerRegistrar;
import registry.PendingRegistrar;
import relay.ListenerRelay;
import service.ServiceApi;
import settings.SettingsResult;
import store.EventStore;
import tasks.CompletionListener;
import tasks.Continuation;
import tasks.Task;

import swiperefresh.SwipeRefreshLayout;

public final class GpsResolutionListener implements ResultHandler.Callback, Loader.Listener, CompletionListener, EventStore.Function, ListenerRegistrar, Deferred.DeferredHandler, Continuation, SwipeRefreshLayout.OnRefreshListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onDependencyReady(Provider provider) {
        // Kind 5 stores a NativeComponent in a NativeComponentHolder; every other kind stores a
        // ServiceApi in a ServiceHolder.
        switch (this.kind) {
            default:
                ((ServiceHolder) this.target).reference.set((ServiceApi) provider.get());
                return;
            case 5:
                NativeComponentHolder holder = (NativeComponentHolder) this.target;
                // Debug logging is gated on the tag being loggable at the debug level.
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                holder.reference.set((NativeComponent) provider.get());
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        LocationRequester requester = (LocationRequester) this.target;
        try {
            // If the task holds a result, only the log line below follows; an ApiError from the
            // task goes to the catch block, and other status codes there are ignored.
            SettingsResult result = (SettingsResult) task.getResultOrThrow(ApiError.class);
            Log.d(LocationRequester.TAG, "onComplete:  GPS is On");
        } catch (ApiError error) {
            // Status code 6: the error carries a resolution that can be started.
            if (error.status.statusCode == 6) {
                try {
                    ApiError resolvable = (ResolvableApiError) error;
                    Activity activity = requester.activity;
                    Status status = resolvable.status;
                    // If the status carries no resolution, the error is dropped without any
                    // prompt.
                    if (status.hasResolution()) {
                        PendingIntent pendingIntent = status.resolution;
                        Preconditions.checkNotNull(pendingIntent);
                        // The outcome comes back through the activity's onActivityResult with
                        // request code 101.
                        activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 101, null, 0, 0, 0);
                    }
                } catch (IntentSender.SendIntentException e) {
                    // A failed send is only printed and is not retried.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onRefresh() {
        // Kind 1: a pull-to-refresh reloads the page; the page-finished handler stops the spinner.
        ((MainActivity) this.target).webView.reload();
    }

    /**
     * The kind value chooses a branch only in onDependencyReady; the other callbacks ignore it.
     */
    public GpsResolutionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(
            Object obj) {
        EventStore store = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        // Reads from the cursor's current position to its end. Each row gives an int from column 0
        // and a string from column 1, and the row is recorded as dropped for MESSAGE_TOO_OLD. An
        // empty cursor records nothing.
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String string = cursor.getString(1);
            store.recordDroppedEvent(i, DroppedEvent.Reason.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    @Override
    public final Object onTaskComplete(
            Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        // Releases a thread waiting on the latch once the task ends, whether or not the task
        // succeeded; the continuation's own result is null.
        countDownLatch.countDown();
        return null;
    }

    @Override
    public final void registerListener(Listener listener) {
        ListenerRelay relay = (ListenerRelay) this.target;
        // Holding the relay's lock keeps the registrar check and the registration together against
        // other code that locks the relay.
        synchronized (relay) {
            // While the registrar is a PendingRegistrar, the listener is also remembered.
            if (relay.registrar instanceof PendingRegistrar) {
                relay.pending.add(listener);
            }
            // Registration through the current registrar happens in both cases, still under the
            // lock.
            relay.registrar.registerListener(listener);
            return;
        }
    }
}
