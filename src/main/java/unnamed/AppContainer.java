/*
 * Bundles many roles behind three untyped fields, store, extra and storage, whose meaning is set
 * by the constructor that built the instance. Each method casts those fields to the types its role
 * expects, so a method may only be called on an instance built for that role. The roles include
 * app settings kept in a private SharedPreferences file and a lazily created startup container
 * that discovers and builds ComponentInitializer classes. Others are node invalidation queues, a
 * per-thread value slot, a cached locale set, activity-result launching, lifecycle event posting,
 * emoji sequence matching against a trie, and keyboard action handling.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Trace;
import android.util.SparseArray;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

import pt.ralvavia.sos.R;

public final class AppContainer {
    /**
     * Guards creation of the shared instance in getInstance.
     */
    public static final Object lock = new Object();
    /**
     * Volatile, so a thread reading it outside the lock sees the instance only after the lock
     * holder has fully built it.
     */
    public static volatile AppContainer instance;

    /**
     * Role-specific slots; the same is true of extra and storage. Depending on the constructor,
     * store holds a SharedPreferences, a HashMap of built components, a NodeCollection, an
     * ObjectMap, an AtomicReference or a WeakHashMap.
     */
    public Object store;
    public Object extra;
    public Object storage;

    /** The settings role's names: primary and preferences are store, context is storage. */
    public Object primary;
    public Object preferences;
    public Object context;

    /**
     * Uses double-checked locking and builds with kind 0, which is the startup role: an
     * application context, an empty HashSet of discovered classes and a HashMap of created
     * instances. After the first call the context argument is ignored and the same instance is
     * returned.
     */
    public static AppContainer getInstance(Context context) {
        AppContainer container;

        container = instance;
        if (container == null) {
            synchronized (lock) {
                // Read again under the lock because another thread may have created the instance
                // between the unlocked check and acquiring the lock.
                container = instance;
                if (container == null) {
                    container = new AppContainer(context, 0);
                    instance = container;
                }
            }
        }

        return container;
    }

    /**
     * Kind 17 builds the settings role used by loadSettings, saveSettings and the preference
     * setters. Every other kind builds the startup role used by loadModules and createInstance.
     */
    public AppContainer(Context context, int kind) {
        switch (kind) {
            case 17:
                {
                    Context applicationContext;

                    applicationContext = context.getApplicationContext();

                    this.storage = applicationContext;

                    // Every settings read and write in this class goes through this one private
                    // file.
                    this.store =
                            applicationContext.getSharedPreferences(
                                    "guardian_settings", Context.MODE_PRIVATE);
                    this.primary = this.store;
                    this.preferences = this.store;
                    this.context = this.storage;

                    // Resolved once here. loadSettings falls back to it when the stored message is
                    // missing or blank.
                    this.extra = context.getString(R.string.default_sos_message);
                    return;
                }
            // In the startup role, extra collects initializer classes found by loadModules and
            // store caches the instance created for each class.
            default:
                this.storage = context.getApplicationContext();
                this.extra = new HashSet<>();
                this.store = new HashMap<>();
                return;
        }
    }

    /**
     * In the draw role, this setter and the getters below all read and write the same params
     * object reached through storage.
     */
    public void setDelayMillis(long delayMillis) {
        ((DrawHolder) this.storage).params.delayMillis = delayMillis;
    }

    /**
     * The list is written back only while it still has entries. An emptied list is removed from
     * the map.
     */
    public void removeListener() {
        ObjectMap map;
        String str;
        List list;

        // store is the ObjectMap of listener lists, extra is the key and storage is the entry to
        // drop; when no list exists for the key the map is left untouched.
        map = (ObjectMap) this.store;
        str = (String) this.extra;
        list = (List) map.lookup(str);
        if (list != null) {
            list.remove((ListenerEntry) this.storage);
        }
        if (list != null && !list.isEmpty()) {
            map.assign(str, list);
        } else if (list != null) {
            map.remove(str);
        }
    }

    /**
     * Fields map as store = requests, extra = responses and storage = combined. Ordinal 0 adds the
     * node to requests and combined, and 1 adds it to responses and combined. Ordinals 2 and 3 add
     * it only to combined when the node has a lookahead root, otherwise only to requests (2) or
     * responses (3). For example, ordinal 2 with a null lookaheadRoot touches requests alone.
     */
    public void enqueue(TreeNode node, InvalidationKind kind) {
        NodeCollection combined;
        NodeCollection responses;
        NodeCollection requests;

        responses = (NodeCollection) this.extra;
        requests = (NodeCollection) this.store;
        combined = (NodeCollection) this.storage;

        int ordinal = kind.ordinal();
        switch (ordinal) {
            case 0:
                {
                    requests.addNode(node);
                    combined.addNode(node);
                    break;
                }

            case 2:
                {
                    if (node.lookaheadRoot != null) {
                        combined.addNode(node);
                    } else {
                        requests.addNode(node);
                    }
                    break;
                }

            case 1:
                {
                    responses.addNode(node);
                    combined.addNode(node);
                    break;
                }

            case 3:
                {
                    if (node.lookaheadRoot != null) {
                        combined.addNode(node);
                    } else {
                        responses.addNode(node);
                    }
                    break;
                }
            default:
                {
                    // Any ordinal beyond 3 is treated as impossible.
                    Errors.unreachable();
                    break;
                }
        }
    }

    /**
     * True only when the node has a lookahead root and sits in requests or responses; the combined
     * set is not consulted. For example, a node with no lookahead root that is in requests gives
     * false.
     */
    public boolean isPending(TreeNode node) {
        NodeSet responses;
        NodeSet requests;
        boolean result;
        boolean isCompleted;
        boolean isQueue;

        requests = ((NodeCollection) this.store).nodes;
        responses = ((NodeCollection) this.extra).nodes;

        isCompleted = node.lookaheadRoot == null;
        isQueue = requests.contains(node) || responses.contains(node);
        result = !isCompleted && isQueue;

        return result;
    }

    /**
     * Walks the parent chain held in extra. An instance whose current value is no longer the very
     * object captured as its initial value (an identity check) returns true. An unchanged instance
     * defers to its parent and returns false when there is none. For example, with chain A to B,
     * where A is unchanged and B has changed, A returns true.
     */
    public boolean isLockedByParent() {
        ObservableValue state;
        AppContainer parent;

        state = (ObservableValue) this.store;

        if (state.getValue() == this.storage) {
            parent = (AppContainer) this.extra;
            if (parent == null || !parent.isLockedByParent()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Caches the answer in the low two bits of glyph.flags, so the paint is queried at most once
     * per glyph until those bits are cleared. Bit value 4 is kept across updates.
     */
    public boolean canRender(CharSequence text, int start, int end, GlyphInfo glyph) {
        GlyphChecker checker;
        FlatTable table;
        StringBuilder builder;
        boolean hasGlyph;
        ThreadLocal threadLocal;

        // the low two flag bits: 0 = not checked yet, 1 = not renderable, 2 = renderable
        if ((glyph.flags & 3) == 0) {
            checker = (GlyphChecker) this.storage;
            table = glyph.metadataItem();

            int offset = table.offset(8);
            if (offset != 0) {
                table.buffer.getShort(offset + table.position);
            }

            // One StringBuilder is reused per thread. It is cleared below because it still holds
            // text from the previous call on the same thread.
            threadLocal = GlyphChecker.builderCache;

            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }

            builder = (StringBuilder) threadLocal.get();

            builder.setLength(0);

            // Copies the half-open range from start to end, so end itself is excluded.
            while (start < end) {
                builder.append(text.charAt(start));
                start++;
            }

            // Asks the paint whether its typeface has a single glyph for the whole copied string.
            hasGlyph = checker.paint.hasGlyph(builder.toString());

            // Replaces only the low two bits: flags 4 becomes 6 when the glyph exists and 5 when
            // it does not.
            int kept = glyph.flags & 4;
            glyph.flags = hasGlyph ? kept | 2 : kept | 1;
        }

        return (glyph.flags & 3) == 2;
    }

    /**
     * Reads every settings key with a default, then reapplies the same length limits and value
     * bounds that saveSettings uses. A missing, malformed or out-of-range value therefore falls
     * back instead of failing.
     */
    public AppSettings loadSettings() {
        String string;
        String string2;
        String string3;
        List list3;
        SharedPreferences sharedPreferences;
        String storedContacts;
        Object contacts;
        Object packed;
        String mode;
        String defaultMessage;
        String value;
        int consentVersion;
        int countdown;
        int learningConsentVersion;
        boolean includeLocation;
        boolean disclaimerAccepted;
        boolean learningOptIn;

        defaultMessage = (String) this.extra;
        sharedPreferences = (SharedPreferences) this.store;
        storedContacts = sharedPreferences.getString("contacts", null);
        contacts = CollectionsKt.emptyList();

        // A missing or blank contacts string leaves the list empty without parsing.
        if (storedContacts != null && !Strings.isBlank(storedContacts)) {
            try {
                ListBuilder builder;
                JSONArray arr = new JSONArray(storedContacts);
                builder = Lists.newListBuilder();
                int i = 0;
                int n = arr.length();
                for (; i < n; i++) {
                    // Array entries that are not JSON objects are skipped.
                    JSONObject json = arr.optJSONObject(i);
                    if (json != null) {
                        String name = json.optString("name");
                        // The name is trimmed and cut to 80 characters, and the phone is
                        // normalized and cut to 24, the same limits saveSettings applies.
                        name = Strings.take(Strings.trim(name).toString(), 80);
                        String phone = json.optString("phone");
                        phone = Strings.take(PhoneNumbers.normalize(phone), 24);
                        builder.add(new Contact(name, phone));
                    }
                }
                packed = Lists.build(builder);
            } catch (Throwable t) {
                packed = new Failure(t);
            }
            if (!(packed instanceof Failure)) {
                contacts = packed;
            }
        }
        string = sharedPreferences.getString("user_name", "");
        if (string == null) string = "";
        string = Strings.take(string, 60);
        // Only the first stored contact is kept; when there is none, a new Contact() takes its
        // place.
        packed = CollectionsKt.firstOrNull((List) contacts);
        if (packed == null) {
            list3 = Lists.listOf(new Contact());
        } else {
            list3 = Lists.listOf(packed);
        }
        // The stored message is cut to 220 characters but not trimmed here; a blank result, for
        // example three spaces, is replaced by the default message.
        string2 = sharedPreferences.getString("message", defaultMessage);

        if (string2 == null) string2 = "";
        string2 = Strings.take(string2, 220);
        string3 = Strings.isBlank(string2) ? defaultMessage : string2;
        // Defaults to 25 and is bounded by Ranges.clamp with 15 and 60, the same call saveSettings
        // makes before writing.
        countdown = sharedPreferences.getInt("countdown", 25);
        countdown = Ranges.clamp(countdown, 15, 60);
        // A missing mode becomes the empty string. Enum.valueOf throws for "" or any unknown name,
        // and that failure selects BOTH.
        mode = sharedPreferences.getString("mode", null);

        if (mode == null) mode = "";
        DetectionMode defaultMode = DetectionMode.BOTH;
        Object valueOrStatus;
        try {
            valueOrStatus = DetectionMode.valueOf(mode);
        } catch (Throwable t) {
            valueOrStatus = new Failure(t);
        }
        packed = valueOrStatus instanceof Failure ? defaultMode : valueOrStatus;
        DetectionMode modeValue = (DetectionMode) packed;

        // Same fallback as mode: a missing or unknown name gives BALANCED.
        value = sharedPreferences.getString("sensitivity", null);
        if (value == null) value = "";
        SensitivityLevel defaultSensitivity = SensitivityLevel.BALANCED;
        Object valueOrStatus2;
        try {
            valueOrStatus2 = SensitivityLevel.valueOf(value);
        } catch (Throwable t) {
            valueOrStatus2 = new Failure(t);
        }
        packed = valueOrStatus2 instanceof Failure ? defaultSensitivity : valueOrStatus2;
        SensitivityLevel sensitivityValue = (SensitivityLevel) packed;

        // When absent, location is included, and the disclaimer, learning opt-in and both consent
        // versions read as false or 0.
        includeLocation = sharedPreferences.getBoolean("include_location", true);
        disclaimerAccepted = sharedPreferences.getBoolean("disclaimer", false);
        consentVersion = sharedPreferences.getInt("safety_consent_version", 0);
        learningOptIn = sharedPreferences.getBoolean("learning_opt_in", false);
        learningConsentVersion = sharedPreferences.getInt("learning_consent_version", 0);

        return new AppSettings(
                string,
                list3,
                string3,
                countdown,
                modeValue,
                sensitivityValue,
                includeLocation,
                disclaimerAccepted,
                consentVersion,
                learningOptIn,
                learningConsentVersion);
    }

    public void setCategory(Palette palette) {
        ((DrawHolder) this.storage).params.palette = palette;
    }

    public Palette getPalette() {
        return ((DrawHolder) this.storage).params.palette;
    }

    /**
     * Caches the converted LocaleSet in extra, keyed by the platform LocaleList last seen in
     * store. The check is by identity, so a different LocaleList object causes a rebuild even if
     * it lists the same locales. storage is the lock object created by the default branch of
     * AppContainer(int); store and extra start null, so the first call always builds.
     */
    public LocaleSet getLocales() {
        LocaleList platformLocales;
        LocaleSet getPlatformLocales;
        int i;
        List it;

        platformLocales = LocaleList.getDefault();
        synchronized (this.storage) {

            getPlatformLocales = (LocaleSet) this.extra;
            if (getPlatformLocales != null) {

                if (platformLocales == this.store) {
                    return getPlatformLocales;
                }
            }

            int size = platformLocales.size();
            it = new ArrayList(size);

            i = 0;
            for (; i < size; i++) {
                it.add(new PlatformLocale(platformLocales.get(i)));
            }
            getPlatformLocales = new LocaleSet(it);
            // Both cache fields change inside the lock, so another caller never pairs a new list
            // with an old set.
            this.store = platformLocales;
            this.extra = getPlatformLocales;
            return getPlatformLocales;
        }
    }

    public void setFont(FontSpec font) {
        ((DrawHolder) this.storage).params.font = font;
    }

    public FontSpec getFont() {
        return ((DrawHolder) this.storage).params.font;
    }

    /**
     * Returns the actions in extra or throws UninitializedPropertyAccessException when none are
     * set; the throw after that call is never reached.
     */
    public ImeActions getKeyboardActions() {
        ImeActions actions;

        actions = (ImeActions) this.extra;

        if (actions != null) return actions;

        Intrinsics.throwUninitializedPropertyAccessException("keyboardActions");
        throw null;
    }

    public void setAlarmConfig(AlarmConfig config) {
        ((DrawHolder) this.storage).params.alarmConfig = config;
    }

    public AlarmConfig getAlarmConfig() {
        return ((DrawHolder) this.storage).params.alarmConfig;
    }

    public long getDelay() {
        return ((DrawHolder) this.storage).params.delayMillis;
    }

    /**
     * store is the registry, extra the launcher key and storage the contract. A key with no
     * registered request code causes an IllegalStateException.
     */
    public void launch(Object input) {
        ResultRegistry registry;
        LinkedHashMap linkedHashMap;
        String key;
        ArrayList arrayList;
        Number num;
        ResultContract contract;

        registry = (ResultRegistry) this.store;
        linkedHashMap = registry.keyToCode;
        arrayList = registry.launchedKeys;
        key = (String) this.extra;
        num = (Number) linkedHashMap.get(key);
        contract = (ResultContract) this.storage;

        if (num == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                    + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
        int intValue = num.intValue();

        // The key is marked as launched before onLaunch runs, and is removed again if onLaunch
        // throws, so a failed launch leaves no stale entry.
        arrayList.add(key);
        try {
            registry.onLaunch(intValue, contract, input);
        } catch (Exception e) {
            arrayList.remove(key);
            throw e;
        }
    }

    /**
     * The main thread's value lives in storage with no locking. Other threads write under the lock
     * in extra into the ThreadValueMap held by the AtomicReference. An existing slot for the
     * thread is overwritten in place; a new thread id gets the map returned by with(), which is
     * then published with set.
     */
    public void setValue(Object obj) {
        long threadId = Threads.currentId();

        // the main thread's value is kept in a plain field
        if (threadId == MainThread.ID) {
            this.storage = obj;
            return;
        }

        synchronized (this.extra) {
            ThreadValueMap newValue = (ThreadValueMap) ((AtomicReference) this.store).get();
            int index = newValue.indexOf(threadId);
            if (index >= 0) {
                newValue.values[index] = obj;
            } else {

                newValue = newValue.with(threadId, obj);
                ((AtomicReference) this.store).set(newValue);
            }
        }
    }

    /**
     * Reads without locking: the main thread gets storage, and any other thread gets its slot from
     * the current map, or null if that thread never called setValue.
     */
    public Object getValue() {
        ThreadValueMap holder;
        int index;

        long threadId = Threads.currentId();

        Object tombstone = null;

        if (threadId == MainThread.ID) {
            return this.storage;
        } else {
            holder = (ThreadValueMap) ((AtomicReference) this.store).get();
            index = holder.indexOf(threadId);

            if (index >= 0) {
                tombstone = holder.values[index];
            }
            return tombstone;
        }
    }

    /**
     * Builds a component depth-first. store caches finished instances by class, and hashSet holds
     * the classes currently being built so that a cycle can be detected. Dependencies missing from
     * the cache are built before the class's own create call, which receives the context in
     * storage. For example, if A depends on B and B depends on A, building A enters B, and B's
     * request for A finds A in the set and throws. B's and A's catch blocks then wrap that error
     * in turn.
     */
    public Object createInstance(Class cls, HashSet hashSet) {

        HashMap hashMap;
        Class dependencyClass;
        Object moduleInstance;
        Object dependencyInstance;
        ComponentInitializer initializer;
        List list;

        Iterator it;
        boolean isTracing = Tracing.isEnabled();

        hashMap = (HashMap) this.store;
        try {

            if (isTracing) {
                StringBuilder sb = new StringBuilder();
                sb.append(cls.getSimpleName());

                String sectionName = sb.toString();
                // Cut to 127 characters, the longest section name Trace.beginSection accepts.
                if (sectionName.length() > 127) {
                    sectionName = sectionName.substring(0, 127);
                }
                Trace.beginSection(sectionName);
            }

            if (hashSet.contains(cls)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Cannot initialize ");
                sb.append(cls.getName());
                sb.append(". Cycle detected.");
                throw new IllegalStateException(sb.toString());
            }

            // A class built earlier is returned from the cache without re-entering its constructor
            // or dependencies.
            if (hashMap.containsKey(cls)) {
                return hashMap.get(cls);
            }

            hashSet.add(cls);
            try {
                dependencyInstance = cls.getDeclaredConstructor().newInstance();

                initializer = (ComponentInitializer) dependencyInstance;
                list = initializer.dependencies();
                if (!list.isEmpty()) {

                    it = list.iterator();
                    while (it.hasNext()) {

                        dependencyClass = (Class) it.next();

                        if (!hashMap.containsKey(dependencyClass)) {
                            createInstance(dependencyClass, hashSet);
                        }
                    }
                }

                moduleInstance = initializer.create((Context) this.storage);
                // Removed from the in-progress set only after create succeeds; on failure the
                // wrapped exception propagates instead.
                hashSet.remove(cls);
                hashMap.put(cls, moduleInstance);
                return moduleInstance;
            } catch (Throwable th) {
                // Every failure inside, including one from a nested dependency, is wrapped in
                // InitializationException.
                throw new InitializationException(th);
            }
        } finally {
            Trace.endSection();
        }
    }

    /**
     * True when any one of the three node sets still holds a node.
     */
    public boolean hasPending() {
        NodeSet requests;
        NodeSet combined;
        NodeSet responses;
        boolean allEmpty;

        requests = ((NodeCollection) this.store).nodes;
        combined = ((NodeCollection) this.storage).nodes;
        responses = ((NodeCollection) this.extra).nodes;

        allEmpty = requests.isEmpty() && combined.isEmpty() && responses.isEmpty();

        return !allEmpty;
    }

    /**
     * Scans a metadata bundle for keys whose string value equals the startup marker resource,
     * loads each key as a class name and keeps the classes that implement ComponentInitializer. It
     * then builds every collected class with one shared in-progress set. A null bundle does
     * nothing, and a name that cannot be loaded becomes InitializationException.
     */
    public void loadModules(Bundle bundle) {
        HashSet modules;
        Context context;
        HashSet linkedHashSet;
        Class moduleClass;

        modules = (HashSet) this.extra;
        context = (Context) this.storage;

        String marker = context.getString(R.string.androidx_startup);

        if (bundle == null) return;
        try {
            linkedHashSet = new HashSet();
            for (String key : bundle.keySet()) {
                if (!marker.equals(bundle.getString(key, null))) continue;

                Class resolved = Class.forName(key);

                if (ComponentInitializer.class.isAssignableFrom(resolved)) {
                    modules.add(resolved);
                }
            }
            // Iterates the whole persistent set, so classes collected by earlier calls are visited
            // again; createInstance returns their cached instances.
            for (Class componentClass : (HashSet<Class>) modules) {
                    createInstance(componentClass, linkedHashSet);
            }
        } catch (ClassNotFoundException e) {
            throw new InitializationException(e);
        }
    }

    /**
     * Each preference setter uses apply, which updates the in-memory values at once and writes to
     * disk asynchronously.
     */
    public void setModelUpdatedAt(long value) {
        ((SharedPreferences) this.store).edit().putLong("learning_model_updated", value).apply();
    }

    public void setModelCheckedAt(long value) {
        ((SharedPreferences) this.store).edit().putLong("learning_model_checked", value).apply();
    }

    /**
     * Negative revisions are stored as 0; for example, -5 is stored as 0.
     */
    public void setModelRevision(long value) {
        ((SharedPreferences) this.store).edit().putLong("learning_model_revision", value < 0L ? 0L : value).apply();
    }

    public void setMonitoringEnabled(boolean value) {
        ((SharedPreferences) this.store).edit().putBoolean("monitoring_enabled", value).apply();
    }

    public void setLastLearningUpload(long value) {
        ((SharedPreferences) this.store).edit().putLong("last_learning_upload", value).apply();
    }

    /**
     * Any task posted earlier is first run inline, so its event is handled before the new one is
     * queued. The new task is then remembered in storage and posted at the front of the Handler
     * queue in extra.
     */
    public void postUpdate(Lifecycle.Event event) {
        DispatchTask prevRunnable;
        StateRegistry that;

        prevRunnable = (DispatchTask) this.storage;

        if (prevRunnable != null) {
            prevRunnable.run();
        }
        that = (StateRegistry) this.store;

        prevRunnable = new DispatchTask(that, event);

        this.storage = prevRunnable;

        ((Handler) this.extra).postAtFrontOfQueue(prevRunnable);
    }

    /**
     * Scans text from position up to end code point by code point, walking the trie rooted in
     * extra's repository. Each found sequence goes to the collector until maxMatches is reached or
     * the collector returns false. Unless replaceAll is set, sequences the paint can already draw,
     * as judged by canRender, are skipped. Returns the collector's result. position must be a
     * valid index, since the first code point is read before any bounds check.
     */
    public Object findBreaks(CharSequence text, int position, int end, int maxMatches, boolean replaceAll, MatchCollector collector) {
        EmojiMatcher matcher;
        int codePoint;
        int matchCount;
        boolean loop;

        matcher = new EmojiMatcher(((GlyphRepository) this.extra).root);

        codePoint = Character.codePointAt(text, position);

        matchCount = 0;
        loop = true;

        // each pass of the outer loop starts a new candidate sequence at the current position
        restart:
        while (true) {
            int sequenceStart = position;
            while (position < end && matchCount < maxMatches && loop) {
                // Follows the current trie node's child for this code point; a node with no
                // children gives no child.
                SparseArray sparseArray = matcher.currentNode.children;
                TrieNode next;
                if (sparseArray == null) {
                    next = null;
                } else {
                    next = (TrieNode) sparseArray.get(codePoint);
                }

                // 1 = no match, restart after the sequence start; 2 = keep reading; 3 = emit a match
                int state;
                if (matcher.state != 2) {
                    if (next == null) {
                        matcher.reset();
                        state = 1;
                    } else {
                        matcher.state = 2;
                        matcher.currentNode = next;
                        matcher.currentDepth = 1;
                        state = 2;
                    }
                } else if (next != null) {
                    matcher.currentNode = next;
                    matcher.currentDepth++;
                    state = 2;
                } else if (codePoint == 65038) {
                    matcher.reset();
                    state = 1;
                } else if (codePoint != 65039) {
                    TrieNode current = matcher.currentNode;
                    if (current.data != null) {
                        // A one-code-point match is emitted only when the matcher reports a
                        // presentation selector; a longer match is emitted as soon as it can no
                        // longer be extended.
                        if (matcher.currentDepth == 1) {
                            if (!matcher.hasPresentationSelector()) {
                                matcher.reset();
                                state = 1;
                            } else {
                                matcher.flushNode = matcher.currentNode;
                                matcher.reset();
                                state = 3;
                            }
                        } else {
                            matcher.flushNode = current;
                            matcher.reset();
                            state = 3;
                        }
                    } else {
                        matcher.reset();
                        state = 1;
                    }
                } else {
                    state = 2;
                }

                matcher.lastCodePoint = codePoint;

                if (state == 1) {
                    // After a failed candidate, scanning resumes one code point past the
                    // candidate's start. For example, if no entry begins with the first character,
                    // the next candidate starts at the second.
                    position = Character.charCount(Character.codePointAt(text, sequenceStart)) + sequenceStart;
                    if (position < end) {
                        codePoint = Character.codePointAt(text, position);
                    }
                    continue restart;
                }
                if (state == 2) {
                    position = Character.charCount(codePoint) + position;
                    if (position < end) {
                        codePoint = Character.codePointAt(text, position);
                    }
                    continue;
                }
                if (state != 3) {
                    continue;
                }
                // At this point position still points at the code point that ended the match, so
                // the range emitted is from sequenceStart up to but excluding it, and the next
                // candidate starts there.
                if (!replaceAll && canRender(text, sequenceStart, position, matcher.flushNode.data)) {
                    continue restart;
                }
                loop = collector.handle(text, sequenceStart, position, matcher.flushNode.data);
                matchCount++;
                continue restart;
            }

            // A candidate still being read when the scan stops, such as at end of text, is emitted
            // under the same depth, selector, limit and rendering rules.
            if (matcher.state == 2
                    && matcher.currentNode.data != null
                    && (matcher.currentDepth > 1 || matcher.hasPresentationSelector())
                    && matchCount < maxMatches
                    && loop
                    && (replaceAll || !canRender(text, sequenceStart, position, matcher.currentNode.data))) {
                collector.handle(text, sequenceStart, position, matcher.currentNode.data);
            }

            return collector.result();
        }
    }

    /**
     * Writes only the primary contact, as a one-entry JSON array, and reapplies the same limits
     * that loadSettings uses: name 80, phone 24, user name 60 and message 220 characters after
     * trimming. The countdown goes through the same clamp. All keys go into one editor and are
     * applied together. A blank message is stored as blank, and loadSettings later replaces it
     * with the default. Any Throwable, including the checked JSONException, is rethrown unchanged.
     */
    public void saveSettings(AppSettings settings) {
        String name;
        String phone;
        String contactsJson;
        try {
            JSONArray contacts = new JSONArray();
            Iterator it = Lists.listOf(settings.primaryContact()).iterator();
            while (it.hasNext()) {
                Contact next = (Contact) it.next();

                name = Strings.take(Strings.trim(next.name).toString(), 80);
                phone = Strings.take(PhoneNumbers.normalize(next.phone), 24);

                contacts.put(new JSONObject().put("name", name).put("phone", phone));
            }
            contactsJson = contacts.toString();

            ((SharedPreferences) this.store).edit().putString("user_name", Strings.take(
                            Strings.trim(settings.userName).toString(), 60))
                    .putString("contacts", contactsJson)
                    .putString("message", Strings.take(
                            Strings.trim(settings.message).toString(), 220))
                    .putInt("countdown", Ranges.clamp(settings.countdown, 15, 60))
                    .putString("mode", settings.mode.name())
                    .putString("sensitivity", settings.sensitivity.name())
                    .putBoolean("include_location", settings.includeLocation)
                    .putBoolean("disclaimer", settings.disclaimerAccepted)
                    .putInt("safety_consent_version", settings.safetyConsentVersion)
                    .putBoolean("learning_opt_in", settings.learningOptIn)
                    .putInt("learning_consent_version", settings.learningConsentVersion)
                    .apply();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public void setModelJson(String value) {
        ((SharedPreferences) this.store).edit().putString("learning_model_json", value).apply();
    }

    /**
     * Codes 0 and 1 do nothing and return false. Codes 2 to 4 only require that keyboard actions
     * are set, since the fetched actions are not used, and then return false. Code 5 and code 6
     * move focus and return true. Code 7 hides the keyboard when a controller is present. Any
     * other code is reported and returns false.
     */
    public boolean onImeAction(int action) {
        String msg;

        if (action != 7) {
            if (action == 2) {
                getKeyboardActions();
            } else if (action == 6) {
                getKeyboardActions();
            } else if (action == 5) {
                getKeyboardActions();
            } else if (action == 3) {
                getKeyboardActions();
            } else if (action == 4) {
                getKeyboardActions();
            } else if (action == 1) {
            } else if (action != 0) {
                msg = "invalid ImeAction";

                Errors.reportError(msg);
                return false;
            }
        } else getKeyboardActions();

        if (action == 6) {
            // storage must hold a focus controller; if it is null the call throws instead of
            // returning.
            FocusController focusManager = (FocusController) this.storage;
            if (focusManager != null) {
                FocusControllerImpl focusImpl = (FocusControllerImpl) focusManager;
                focusImpl.moveFocus(1, true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("focusManager");
                throw null;
            }
            return true;
        }

        if (action == 5) {
            FocusController focusManager = (FocusController) this.storage;
            if (focusManager != null) {
                FocusControllerImpl focusImpl = (FocusControllerImpl) focusManager;
                focusImpl.moveFocus(2, true);
                return true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("focusManager");
                throw null;
            }
        }

        if (action == 7) {
            // A missing keyboard controller makes code 7 return false.
            KeyboardController keyboard = (KeyboardController) this.store;

            if (keyboard != null) {
                KeyboardControllerImpl keyboardImpl = (KeyboardControllerImpl) keyboard;
                keyboardImpl.hide();
                return true;
            }
        }

        return false;
    }

    /**
     * Kind 5 creates the request, response and combined node sets used by enqueue, isPending and
     * hasPending. Kinds 7 and 14 create the listener map. Kind 18 creates the per-thread map and
     * its lock. Kind 20 creates three weak maps. Any other kind creates only the lock used by
     * getLocales.
     */
    public AppContainer(int kind) {
        switch (kind) {
            case 5:
                this.store = new NodeCollection(7, (byte) 0);
                this.extra = new NodeCollection(7, (byte) 0);
                this.storage = new NodeCollection(7, (byte) 0);
                return;
            case 7:
                this.store = new ObjectMap();
                return;
            case 14:
                this.store = new ObjectMap();
                return;
            case 18:
                this.store = new AtomicReference<>(ThreadMaps.EMPTY);
                this.extra = new Object();
                return;
            case 20:
                this.store = new WeakHashMap<>();
                this.extra = new WeakHashMap<>();
                this.storage = new WeakHashMap<>();
                return;
            default:
                this.storage = new LockObject(17);
                return;
        }
    }

    /**
     * storage keeps the cell's initial value as the object isLockedByParent compares against by
     * identity; parent may be null to end the chain.
     */
    public AppContainer(StateCell cell, AppContainer parent) {
        this.store = cell;
        this.extra = parent;
        this.storage = cell.initialValue;
    }
    /**
     * Assigns the three role slots directly, in order store, extra, storage.
     */
    public AppContainer(Object first, Object second, Object third) {
        this.store = first;
        this.extra = second;
        this.storage = third;
    }

    /**
     * All three fields start null.
     */
    public AppContainer() {}

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is; the
        // return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
