// Stand-in for the transport runtime's event store, on a SQLite database holding log_event_dropped.
package store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import delivery.DeliveryContext;
import metrics.DroppedEvent;

public final class EventStore {
    public interface Function {
        Object apply(Object obj);
    }

    public interface Clock {
        long getTime();
    }

    public final SQLiteDatabase database;
    public final Clock clock;
    public final List<DeliveryContext> contexts = new ArrayList<>();

    public EventStore(SQLiteDatabase database, Clock clock) {
        this.database = database;
        this.clock = clock;
    }

    public Iterable<DeliveryContext> getContexts() {
        return contexts;
    }

    public void recordDroppedEvent(long count, DroppedEvent.Reason reason, String logSource) {
        ContentValues row = new ContentValues();
        row.put("log_source", logSource);
        row.put("reason", reason.name());
        row.put("events_dropped_count", count);
        database.insertOrThrow("log_event_dropped", null, row);
    }
}
