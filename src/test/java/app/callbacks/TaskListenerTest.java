/*
 * TaskListener takes a target object and a kind, and then acts on that target. These tests cover
 * several cases. It forwards failures, dependencies, saved state and activity results. It mirrors
 * a finished task into a TaskSource. It reschedules each delivery context or supplies a store. It
 * clears dropped events and stamps the metrics upload time.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import connector.Connector;

import delivery.DeliveryContext;

import dispatch.ExecutorCallback;

import interop.ConnectorHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import relay.ListenerRelay;
import scheduling.Rescheduler;
import store.EventStore;
import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class TaskListenerTest {
    /**
     * JUnit makes a new test instance per method, so this list starts empty in each test.
     */
    final List<Object> seen = new ArrayList<>();

    @Test
    public void handsResultsOnToTheirTargets() {
        List<Runnable> queued = new ArrayList<>();
        // The failure is not delivered at once. It is handed to the executor, which here only
        // queues it.
        new TaskListener(new ExecutorCallback(queued::add, seen::add), 0).onFailure(new Exception("offline"));
        assertEquals(List.of(), seen);
        queued.get(0).run();
        // Running the queued task delivers the exception's message "offline".
        assertEquals(List.of("offline"), seen);

        ConnectorHolder holder = new ConnectorHolder();
        Connector connector = new Connector() { };
        new TaskListener(holder, 0).onDependencyReady(() -> connector);
        assertSame(connector, holder.reference.get());

        ListenerRelay relay = new ListenerRelay();
        // The relay's listener receives whatever onSaveState forwards, here the same bundle.
        relay.listener = seen::add;
        Bundle state = new Bundle();
        new TaskListener(relay, 0).onSaveState(state);

        ActivityResult result = new ActivityResult(-1, null);
        Function1<Object, Unit> function = value -> {
            seen.add(value);
            return Unit.INSTANCE;
        };
        new TaskListener(function, 0).onActivityResult(result);
        // The order shows one delivery per call, in call order.
        assertEquals(List.of("offline", state, result), seen);
    }

    @Test
    public void mirrorsATaskIntoASource() {
        TaskSource done = new TaskSource();
        done.setResult("value");
        TaskSource mirror = new TaskSource();
        // A successful task's result is copied into the mirror's task.
        new TaskListener(mirror, 0).onTaskComplete(done.getTask());
        assertEquals("value", mirror.getTask().getResult());

        TaskSource failed = new TaskSource();
        Exception error = new Exception("failed");
        failed.setException(error);
        TaskSource failedMirror = new TaskSource();
        new TaskListener(failedMirror, 0).onTaskComplete(failed.getTask());
        // The failure is passed through as the same exception instance, not wrapped.
        assertSame(error, failedMirror.getTask().getException());
    }

    @Test
    public void reschedulesEveryContextOrSuppliesTheStore() {
        // A null database is enough here, because only the contexts list is used.
        EventStore store = new EventStore(null, () -> 0L);
        store.contexts.add(new DeliveryContext("a"));
        store.contexts.add(new DeliveryContext("b"));
        // Kind 1 calls the rescheduler once per context with attempt 1, which gives "a1" and "b1"
        // in list order.
        new TaskListener(new Rescheduler(store, (context, attempt) -> seen.add(context.backendName + attempt)), 1).run();
        assertEquals(List.of("a1", "b1"), seen);
        // Kind 2 returns what the supplier gives. The cast gives the lambda its functional
        // interface type.
        assertSame(store, new TaskListener((store.StoreSupplier) () -> store, 2).run());
    }

    @Test
    public void clearsDroppedEventsAndStampsTheUploadTime() {
        try (SQLiteDatabase db = SQLiteDatabase.create(null)) {
            db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason TEXT, events_dropped_count INTEGER)");
            db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
            db.execSQL("INSERT INTO global_log_event_state VALUES (0)");
            EventStore store = new EventStore(db, () -> 1234L);
            // Records 3 dropped events for "FIREBASE" before the clearing runs.
            store.recordDroppedEvent(3, metrics.DroppedEvent.Reason.MESSAGE_TOO_OLD, "FIREBASE");

            // Kind 0 with the store, applied to the database. It deletes every dropped-event row
            // and writes the clock's 1234 as the last upload time.
            new TaskListener(store, 0).apply(db);

            try (Cursor dropped = db.rawQuery("SELECT * FROM log_event_dropped", null);
                 Cursor state = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state", null)) {
                assertEquals(0, dropped.getCount());
                state.moveToFirst();
                assertEquals(1234L, state.getLong(0));
            }
        }
    }
}
