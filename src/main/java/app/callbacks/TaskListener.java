/*
 * Works like the other multi-callback classes: each instance wraps a target and a kind, and each
 * method casts target to what its callback needs. A failure forwards the exception message to a
 * channel reply on an executor. An update-check success can start an update flow, and an activity
 * result is passed on to a Function1. A database function clears dropped-event rows and stamps the
 * upload time. A continuation copies a task's outcome into a TaskSource. A guard block either
 * reschedules all delivery contexts or returns a store supplier's value. Only run reads kind.
 */
package app.callbacks;

import android.content.IntentSender;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.brirazo.customer.ui.MainActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

import bundles.BundleListener;
import channels.Channel;
import connector.Connector;
import deferred.Deferred;
import deferred.Provider;
import delivery.DeliveryContext;
import dispatch.Dispatcher;
import dispatch.ExecutorCallback;
import kotlin.jvm.functions.Function1;
import guard.Guard;
import interop.ConnectorHolder;
import relay.ListenerRelay;
import results.SuccessListener;
import scheduling.Rescheduler;
import sdk.DispatchRunnable;
import store.EventStore;
import store.StoreSupplier;
import tasks.Continuation;
import tasks.FailureListener;
import tasks.Task;
import tasks.TaskSource;
import update.UpdateInfo;


public final class TaskListener implements ActivityResultCallback, SuccessListener, Guard.Block, EventStore.Function, BundleListener, Continuation, Deferred.DeferredHandler, FailureListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onFailure(Exception exc) {
        // The message can be null when the exception has none. The reply is posted on the
        // callback's executor rather than run on the calling thread.
        Dispatcher.Callback callback = (Dispatcher.Callback) target;
        String message = exc.getMessage();
        ExecutorCallback executorCallback = (ExecutorCallback) callback;
        Executor executor = executorCallback.executor;
        Channel.Reply reply = executorCallback.reply;
        executor.execute(new DispatchRunnable(reply, message, 8));
    }

    @Override
    public final void onSuccess(Object obj) {
        MainActivity activity = (MainActivity) this.target;
        UpdateInfo updateInfo = (UpdateInfo) obj;
        // Only status 3 starts the update flow here.
        if (updateInfo.status == 3) {
            try {
                // If starting the update flow throws SendIntentException, the exception is only
                // printed.
                activity.updateManager.startUpdate(updateInfo, activity);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public TaskListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Function1 function = (Function1) this.target;
        ActivityResult result = (ActivityResult) obj;
        // The Function1 receives the result unchanged; an ActivityResultHandler is one such
        // function.
        function.invoke(result);
    }

    @Override
    public final Object apply(
            Object obj) {
        EventStore store = (EventStore) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // Deletes every dropped-event row first, then records the current clock time. For example,
        // a clock reading of 5000 runs "UPDATE global_log_event_state SET
        // last_metrics_upload_ms=5000".
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
        return null;
    }

    @Override
    public final Object onTaskComplete(
            Task task) {
        TaskSource source =
                (TaskSource) this.target;
        // A successful task copies its result into the source. A failed task must carry an
        // exception; otherwise requireNonNull throws NullPointerException before setException
        // runs.
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            source.setException(exception);
        }
        return null;
    }

    /**
     * Stores the provided Connector in the holder's reference once the dependency becomes
     * available.
     */
    @Override
    public final void onDependencyReady(Provider provider) {
        ((ConnectorHolder) this.target).reference.set((Connector) provider.get());
    }

    @Override
    public final Object run() {
        // Kind 2 returns whatever the StoreSupplier supplies. Every other kind schedules each
        // stored delivery context again, passing 1, and returns null.
        switch (this.kind) {
            default:
                Rescheduler rescheduler = (Rescheduler) this.target;
                for (DeliveryContext context : rescheduler.store.getContexts()) {
                    rescheduler.scheduler.schedule(context, 1);
                }
                return null;
            case 2:
                return ((StoreSupplier) this.target).supply();
        }
    }

    /**
     * Forwards the bundle to the relay's listener so that it can write its own state into it.
     */
    @Override
    public final void onSaveState(Bundle bundle) {
        ((ListenerRelay) this.target).listener.onSaveState(bundle);
    }
}
