// Stand-in for WorkManager's Data: the immutable key/value input of a work request.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Data {
    /** The values by key, read-only. */
    public final Map<String, Object> a;

    public Data(Map<String, ?> values) {
        this.a = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }
}
