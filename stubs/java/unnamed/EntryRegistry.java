// Stand-in for the AndroidX registration of HandlerEntry objects: the registered entries, in order, and the dispatcher that owns them.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class EntryRegistry {
    public final Set entries = new LinkedHashSet();
    public final Object owner;

    public EntryRegistry(Object owner) {
        this.owner = owner;
    }
}
