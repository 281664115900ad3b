// Stand-in for the Firebase Realtime Database, client and server in one: an in-memory tree whose
// listeners get a snapshot of their node whenever its value changes. Writes run on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import com.google.firebase.database.core.Path;

public final class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /**
     * The whole tree lives only in this process's memory, with no server or disk behind it, unlike
     * Firebase.
     */
    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    /**
     * No FirebaseApp is needed here, unlike Firebase, whose getInstance throws when no default app
     * has been initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, new Path(path));
    }

    // Queues a write.
    public void scheduleNow(Runnable write) {
        new Handler(Looper.getMainLooper()).post(write);
    }

    synchronized void addListener(DatabaseReference ref, ValueEventListener listener) {
        Registration registration = new Registration(ref, listener);
        registrations.add(registration);
        scheduleNow(() -> notifyIfChanged(registration));
    }

    void set(Path path, Object value) {
        synchronized (this) {
            Map<String, Object> node = root;
            List<String> keys = path.keys();
            for (int i = 0; i < keys.size() - 1; i++) {
                Object child = node.get(keys.get(i));
                if (!(child instanceof Map)) {
                    child = new TreeMap<String, Object>();
                    node.put(keys.get(i), child);
                }
                node = (Map<String, Object>) child;
            }
            String last = keys.get(keys.size() - 1);
            if (value == null) {
                node.remove(last);
            } else {
                node.put(last, copy(value));
            }
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            notifyIfChanged(registration);
        }
    }

    synchronized Object get(Path path) {
        Object node = root;
        for (String key : path.keys()) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    private void notifyIfChanged(Registration registration) {
        Object value = get(registration.ref.path);
        if (!registration.delivered || !Objects.equals(value, registration.lastValue)) {
            registration.delivered = true;
            registration.lastValue = value;
            registration.listener.onDataChange(new DataSnapshot(registration.ref, value));
        }
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return copy;
    }

    private static final class Registration {
        final DatabaseReference ref;
        final ValueEventListener listener;
        boolean delivered;
        Object lastValue;

        Registration(DatabaseReference ref, ValueEventListener listener) {
            this.ref = ref;
            this.listener = listener;
        }
    }
}
