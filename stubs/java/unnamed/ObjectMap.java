// Stand-in for AndroidX Collection's MutableScatterMap: a hash map from keys to values.
package unnamed;

import java.util.HashMap;

public final class ObjectMap {
    public final HashMap<Object, Object> entries = new HashMap<>();

    /** The value stored for key, or null. */
    public Object lookup(Object key) {
        return entries.get(key);
    }

    /** Stores value under key, replacing any earlier value. */
    public void assign(Object key, Object value) {
        entries.put(key, value);
    }

    /** Removes key and its value. */
    public void remove(Object key) {
        entries.remove(key);
    }
}
