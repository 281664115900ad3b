// Stand-in for Firebase's Path: slash-separated keys.
package k7;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import s7.ChildKey;

public final class i_2 implements Comparable<i_2> {
    private final List<String> keys = new ArrayList<>();

    public i_2(String path) {
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    public List<String> keys() {
        return Collections.unmodifiableList(keys);
    }

    // This path followed by child.
    public i_2 g(i_2 child) {
        return new i_2(this + "/" + child);
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    // The front key.
    public ChildKey n() {
        return isEmpty() ? null : new ChildKey(keys.get(0));
    }

    // Whether other is this path or lies below it.
    public boolean m(i_2 other) {
        return other.keys.size() >= keys.size() && other.keys.subList(0, keys.size()).equals(keys);
    }

    @Override
    public int compareTo(i_2 other) {
        for (int i = 0; i < Math.min(keys.size(), other.keys.size()); i++) {
            int order = keys.get(i).compareTo(other.keys.get(i));
            if (order != 0) {
                return order;
            }
        }
        return Integer.compare(keys.size(), other.keys.size());
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys);
    }
}
