/*
 * GpsResolutionListener's behaviour depends on the object and kind it is given. These tests check
 * three cases. First, storing a provided service or native component into its holder. Second,
 * writing one dropped-event row per cursor row into an EventStore's database. Third, counting down
 * a latch on task completion and registering listeners through a ListenerRelay whose registrar
 * changes.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import interop.ServiceHolder;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import nativesupport.NativeComponent;
import nativesupport.NativeComponentHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import registry.Listener;
import registry.PendingRegistrar;
import relay.ListenerRelay;
import service.ServiceApi;
import store.EventStore;
import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class GpsResolutionListenerTest {

    @Test
    public void storesTheProvidedServiceOrNativeComponent() {
        ServiceHolder services = new ServiceHolder();
        ServiceApi service = new ServiceApi() { };
        // Kind 0 with a ServiceHolder.
        new GpsResolutionListener(services, 0).onDependencyReady(() -> service);
        assertSame(service, services.reference.get());

        NativeComponentHolder natives = new NativeComponentHolder();
        NativeComponent component = new NativeComponent() { };
        // Kind 5 with a NativeComponentHolder.
        new GpsResolutionListener(natives, 5).onDependencyReady(() -> component);
        assertSame(component, natives.reference.get());
    }

    @Test
    public void recordsEveryRowAsATooOldDroppedEvent() {
        // A null path gives an in-memory database, which is dropped when the try block closes it.
        try (SQLiteDatabase db = SQLiteDatabase.create(null)) {
            db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason TEXT, events_dropped_count INTEGER)");
            // Input rows carry a count and a source. Each should become one row in
            // log_event_dropped.
            MatrixCursor rows = new MatrixCursor(new String[] {"count", "source"});
            rows.addRow(new Object[] {2, "FIREBASE"});
            rows.addRow(new Object[] {5, "CRASHLYTICS"});

            // The EventStore's clock is fixed at 0, so only the row contents matter.
            new GpsResolutionListener(new EventStore(db, () -> 0L), 0).apply(rows);

            // ORDER BY 3 sorts by the dropped count, so the last row is the one with count 5.
            try (Cursor dropped = db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped ORDER BY 3", null)) {
                assertEquals(2, dropped.getCount());
                dropped.moveToLast();
                // Whatever the input, the reason stored is MESSAGE_TOO_OLD.
                assertEquals("CRASHLYTICS MESSAGE_TOO_OLD 5", dropped.getString(0) + " " + dropped.getString(1) + " " + dropped.getInt(2));
            }
        }
    }

    @Test
    public void countsDownAndRegistersThroughTheRelay() {
        CountDownLatch latch = new CountDownLatch(2);
        TaskSource task = new TaskSource();
        // The task has failed, yet completion still counts down.
        task.setException(new Exception("failed"));
        new GpsResolutionListener(latch, 0).onTaskComplete(task.getTask());
        // One completion takes the latch from 2 to 1.
        assertEquals(1, latch.getCount());

        ListenerRelay relay = new ListenerRelay();
        PendingRegistrar pending = new PendingRegistrar();
        // While a PendingRegistrar is the registrar, the test expects the listener to reach it and
        // also to stay in the relay's pending list.
        relay.registrar = pending;
        Listener early = new Listener() { };
        new GpsResolutionListener(relay, 0).registerListener(early);
        assertEquals(List.of(early), pending.listeners);
        assertEquals(List.of(early), relay.pending);

        PendingRegistrar real = new PendingRegistrar();
        // After a different registrar is in place, the test expects a new listener to go only to
        // it.
        relay.registrar = real::registerListener;
        Listener late = new Listener() { };
        new GpsResolutionListener(relay, 0).registerListener(late);
        assertEquals(List.of(late), real.listeners);
        // The pending list still holds only the early listener, so late registrations are not
        // queued.
        assertEquals(List.of(early), relay.pending);
    }
}
