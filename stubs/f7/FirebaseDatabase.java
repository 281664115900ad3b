// Stand-in for the Firebase Realtime Database, client and server in one: an in-memory tree whose
// listeners get a snapshot of their node whenever its value changes. Writes run on the main thread.
package f7;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import k7.i_2;

public final class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public f_2 getReference(String path) {
        return new f_2(this, new i_2(path));
    }

    // Queues a write.
    public void q(Runnable write) {
        new Handler(Looper.getMainLooper()).post(write);
    }

    synchronized void addListener(f_2 ref, q_2 listener) {
        Registration registration = new Registration(ref, listener);
        registrations.add(registration);
        q(() -> notifyIfChanged(registration));
    }

    void set(i_2 path, Object value) {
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

    synchronized Object get(i_2 path) {
        Object node = root;
        for (String key : path.keys()) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    private void notifyIfChanged(Registration registration) {
        Object value = get(registration.ref.b);
        if (!registration.delivered || !Objects.equals(value, registration.lastValue)) {
            registration.delivered = true;
            registration.lastValue = value;
            registration.listener.a(new a_2(registration.ref, value));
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
        final f_2 ref;
        final q_2 listener;
        boolean delivered;
        Object lastValue;

        Registration(f_2 ref, q_2 listener) {
            this.ref = ref;
            this.listener = listener;
        }
    }
}
