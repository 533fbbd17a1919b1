/*
 * Bundles many unrelated jobs behind one class: each constructor fixes an integer kind and fills
 * payload with the object that kind works on. The methods that follow only cast payload to the
 * type they need, so calling a method meant for another kind fails at that cast. The jobs include
 * popup positioning, connection and profile-install results, emoji match filtering, spring
 * animations, vector path building, a depth-sorted node set, velocity tracking, canvas transforms,
 * per-part SMS sent tracking with a timeout, alert text building and lazy-list prefetch
 * scheduling. The companion holds shared instances and the static helpers used by the SMS and
 * alert paths.
 */
package unnamed

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Region
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import pt.ralvavia.sos.safety.MonitoringService

/** Names the alert text reads for the settings, the incident and its kind. */
typealias AlertSettings = AppSettings
typealias ImpactEvent = DetectedIncident
typealias ImpactType = FallEventType

/**
 * Multi-purpose holder: [kind] selects what [payload] is and which members apply to it.
 */
class TaggedHolder : EmojiScanCallback,
    PopupPlacement,
    ServiceBindingReporter,
    InstallDiagnostics,
    ValueStream,
    IndexedAnimations {
    /**
     * Mutable and unchecked; each method casts it to the type its kind stores, so the value must
     * match the constructor that was used.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Set once by every constructor; get and toString switch on it, while most other methods rely
     * only on the payload type.
     */
    @JvmField
    val kind: Int

    override fun asSelf(): Any {
        return this
    }

    /**
     * The offset, popupSize and windowSize are each packed as two 32-bit ints, with x or width in
     * the high half and y or height in the low half. The horizontal axis is aligned using the
     * layout direction, and the vertical axis always uses true. For example, a packed offset of
     * x=10, y=20 aligns the coordinates bounds.left+10 and bounds.top+20.
     */
    override fun calculateOffset(bounds: IntBounds, windowSize: Long, direction: LayoutDir, popupSize: Long): Long {
        // The payload must be an OffsetSource whose current value is a PackedOffset.
        val offset = ((payload as OffsetSource).current() as PackedOffset).packed
        val x = PopupMath.alignedCoordinate(
            bounds.left + (offset shr 32).toInt(),
            (popupSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            direction == LayoutDir.Ltr
        )
        // The low half is masked before the OR because toLong sign-extends, and a negative y would
        // otherwise fill the high 32 bits and overwrite x.
        return (PopupMath.alignedCoordinate(
            bounds.top + (offset and 0xffffffffL).toInt(),
            (popupSize and 0xffffffffL).toInt(),
            (windowSize and 0xffffffffL).toInt(),
            true
        ).toLong() and 0xffffffffL) or (x.toLong() shl 32)
    }

    /**
     * An error code of 0 counts as success; any other code takes the failure path.
     */
    override fun handleConnectionResult(result: ConnectionStatus) {
        val success = result.errorCode == 0
        // The payload must be the object stored by the kind 3 constructor.
        val client = payload as com.google.android.gms.common.internal.a
        if (success) {
            client.g(null, client.x)
            return
        }
        // When o is null, the failed result is dropped and no listener hears of it.
        val callbacks = client.o
        if (callbacks != null) {
            (callbacks.callback as ConnectionFailureListener).onConnectionFailed(result)
        }
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps the numeric result to its name; code 9 and any unlisted code give an empty message. For
     * example, code 2 logs "RESULT_ALREADY_INSTALLED" at debug level.
     */
    override fun onInstallResult(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors, together with the attached throwable.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            // For these codes, data must be a Throwable or null, or the cast throws.
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (payload as ProfileInstallReceiver).setResultCode(code)
    }

    // Marks the glyph as excluded when the matched text equals the stored string
    override fun filterMatch(text: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
        // The subsequence is never null, so a null payload never matches. On a match the flags
        // keep their low two bits and gain bit 4: for example, 9 becomes 1|4 = 5, and 7 stays 7.
        if (TextUtils.equals(text.subSequence(start, end), payload as String?)) {
            glyph.cacheFlags = glyph.cacheFlags and 3 or 4
            return false
        }
        return true
    }

    /**
     * Kind 26 indexes the spring array, so an index at or past the threshold count throws. Every
     * other kind returns the single payload and ignores the index.
     */
    override fun get(index: Int): FloatAnimation {
        return when (kind) {
            26 -> (payload as Array<FloatSpring>)[index]
            else -> payload as FloatAnimation
        }
    }

    /**
     * Stores any payload as given, with no check against kind.
     */
    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Leaves payload null; getInstance uses this with kind 0.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    /**
     * The payload is chosen by kind alone. Any kind not listed, including the 7 that toString
     * expects, gets a DepthSortedNodes. Kind 11 ends with a null payload.
     */
    constructor(kind: Int, variant: Byte) {
        this.kind = kind
        when (kind) {
            28 -> payload = PointerVelocityTracker()
            21 -> payload = Region()
            // The choice between the two variant classes depends only on the SDK level, split at
            // API 28.
            18 -> payload = if (Build.VERSION.SDK_INT >= 28) ModernVariant(29) else LegacyVariant(0)
            17 -> payload = ArrayList<Any>(32)
            14 -> {
                val store = ValuesStore()
                payload = store
                // A disposed store is kept but never entered. Entering a store a second time goes
                // through CompositionChecks.fail before enter is called.
                if (!store.isDisposed) {
                    if (store.isEntered) {
                        CompositionChecks.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.enter()
                    store.isEntered = true
                }
            }
            11 -> payload = null
            else -> payload = DepthSortedNodes(SharedValues.nodeComparator)
        }
    }

    /**
     * A null client throws NullPointerException here, before anything is stored.
     */
    constructor(client: com.google.android.gms.common.internal.a) {
        kind = 3
        Objects.requireNonNull(client)
        payload = client
    }

    /**
     * The target is held weakly, so this holder does not keep it alive.
     */
    constructor(target: TrackedOwner) {
        kind = 29
        payload = WeakReference(target)
    }

    /**
     * On API 30 and above, the controller also gets the view assigned to its view field after
     * construction.
     */
    constructor(view: View) {
        kind = 23
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = ViewControllerApi30(14, view)
            controller.view = view
            payload = controller
        } else {
            payload = ViewControllerLegacy(14, view)
        }
    }

    /**
     * Starts kind 15 with an empty CopyOnWriteArrayList, which copies its array on each write so
     * readers iterate over a stable snapshot.
     */
    constructor(setup: ListenerSetup) {
        kind = 15
        payload = CopyOnWriteArrayList<Any>()
    }

    /**
     * Copies the caller's array first so later changes to it do not reach the list. A null array
     * gives an empty list.
     */
    constructor(values: LongArray?) {
        kind = 22
        val list: LongArrayList
        if (values != null) {
            val copy = Arrays.copyOf(values, values.size)
            list = LongArrayList(copy.size)
            val insertAt = list.count
            // A negative count is reported through ErrorThrows.indexOutOfBounds; the
            // NullPointerException that follows runs only if that call returns.
            if (insertAt < 0) {
                ErrorThrows.indexOutOfBounds("")
                throw NullPointerException()
            }
            if (copy.size != 0) {
                // Growth takes the larger of the needed size and 1.5 times the current capacity.
                // For example, a capacity of 4 and 5 new values gives max(5, 6) = 6.
                val required = copy.size + insertAt
                val content = list.content
                if (content.size < required) {
                    list.content = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                }
                val grown = list.content
                val size = list.count
                // The tail is shifted right only when inserting before the end. For a new list the
                // insert point equals the count, so nothing moves.
                if (insertAt != size) {
                    grown.copyInto(grown, copy.size + insertAt, insertAt, size)
                }
                copy.copyInto(grown, insertAt, 0, copy.size)
                list.count += copy.size
            }
        } else {
            list = LongArrayList()
        }
        payload = list
    }

    /**
     * Keeps the application context rather than the service. createSentIntents and
     * unregisterReceiverOnce later cast payload to Context.
     */
    constructor(service: MonitoringService) {
        kind = 9
        payload = service.applicationContext
    }

    /**
     * The ints start at zero. A negative size throws NegativeArraySizeException.
     */
    constructor(size: Int) {
        kind = 16
        payload = SharedValues.wrapInts(IntArray(size))
    }

    /**
     * Creates one spring per threshold value, all sharing the same damping ratio and stiffness;
     * get(i) returns the spring for the i-th threshold.
     */
    constructor(dampingRatio: Float, stiffness: Float, thresholds: NumberVector) {
        kind = 26
        val count = thresholds.size()
        payload = Array(count) { i -> FloatSpring(dampingRatio, stiffness, thresholds.valueAt(i)) }
    }

    /**
     * Appends to the kind 17 node list in call order. The third and fourth arc constructor
     * arguments are always 0 and false.
     */
    fun addArcTo(radiusX: Float, radiusY: Float, x: Float, y: Float, positiveArc: Boolean) {
        (payload as ArrayList<Any>).add(ArcToNode(radiusX, radiusY, 0.0f, false, positiveArc, x, y))
    }

    /**
     * Adds the single shared CloseNode rather than a new object.
     */
    fun addClose() {
        (payload as ArrayList<Any>).add(CloseNode.INSTANCE)
    }

    fun addCubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        (payload as ArrayList<Any>).add(CurveToNode(x1, y1, x2, y2, x3, y3))
    }

    fun addHorizontalTo(x: Float) {
        (payload as ArrayList<Any>).add(HorizontalToNode(x))
    }

    fun addLineTo(x: Float, y: Float) {
        (payload as ArrayList<Any>).add(LineToNode(x, y))
    }

    fun addQuadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        (payload as ArrayList<Any>).add(QuadToNode(x1, y1, x2, y2))
    }

    fun addRelativeCubicTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        (payload as ArrayList<Any>).add(RelativeCurveToNode(dx1, dy1, dx2, dy2, dx3, dy3))
    }

    fun addRelativeLineTo(dx: Float, dy: Float) {
        (payload as ArrayList<Any>).add(RelativeLineToNode(dx, dy))
    }

    fun addRelativeMoveTo(dx: Float, dy: Float) {
        (payload as ArrayList<Any>).add(RelativeMoveToNode(dx, dy))
    }

    fun addRelativeQuadTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float) {
        (payload as ArrayList<Any>).add(RelativeQuadToNode(dx1, dy1, dx2, dy2))
    }

    fun addVerticalTo(y: Float) {
        (payload as ArrayList<Any>).add(VerticalToNode(y))
    }

    /**
     * An unattached node is reported through Checks.fail before the add is attempted.
     */
    fun addNode(node: TreeNode) {
        if (!node.isAttached()) {
            Checks.fail("DepthSortedSet.add called on an unattached node")
        }
        (payload as DepthSortedNodes).add(node)
    }

    /**
     * Returns whether the set actually held the node.
     */
    fun removeNode(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            Checks.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (payload as DepthSortedNodes).remove(node)
    }

    /**
     * maximumVelocity packs the x limit in the high half and the y limit in the low half. Each
     * axis tracker computes its velocity against its own limit, and the two results are packed
     * again in x, y order.
     */
    fun calculateMaxVelocity(maximumVelocity: Long): Long {
        val tracker = payload as PointerVelocityTracker
        // The negated comparisons also reject NaN, because every comparison with NaN is false.
        if (!(VelocityValues.getX(maximumVelocity) > 0.0f) || !(VelocityValues.getY(maximumVelocity) > 0.0f)) {
            Checks.fail("maximumVelocity should be a positive value. You specified=" + VelocityValues.describe(maximumVelocity))
        }
        val x = tracker.xTracker.calculateVelocity(VelocityValues.getX(maximumVelocity))
        val y = tracker.yTracker.calculateVelocity(VelocityValues.getY(maximumVelocity))
        return FloatPairs.pack(x, y)
    }

    /** Shrinks the drawing size by the given insets and moves the origin to the top-left inset. */
    fun setClipBounds(left: Float, top: Float, right: Float, bottom: Float) {
        // The size packs width and height as float bits in the high and low halves. For example, a
        // 100x50 size with left 10, right 5, top 4 and bottom 6 gives 85x40, and the origin is
        // then moved by (10, 4).
        val context = payload as CanvasContext
        val transform = context.transform()
        val width = Float.fromBits((context.size() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((context.size() and 0xffffffffL).toInt()) - (bottom + top)
        val packed = (height.toRawBits().toLong() and 0xffffffffL) or (width.toRawBits().toLong() shl 32)
        // Insets larger than the size make a dimension negative. That case goes to
        // GeometryChecks.fail before the resize.
        if (!(Float.fromBits((packed shr 32).toInt()) >= 0.0f)
            || !(Float.fromBits((packed and 0xffffffffL).toInt()) >= 0.0f)
        ) {
            GeometryChecks.fail("Width and height must be greater than or equal to zero")
        }
        // The resize is done before the translate, so the new origin applies to the already shrunk
        // area.
        context.resize(packed)
        transform.translate(left, top)
    }

    /**
     * Copies the bounds into the kind 21 Region, replacing its previous contents.
     */
    fun setRegion(bounds: IntBounds) {
        (payload as Region).set(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    fun translate(x: Float, y: Float) {
        (payload as CanvasContext).transform().translate(x, y)
    }

    /**
     * Translating to the pivot, scaling, then translating back keeps the pivot fixed. With pivot
     * (50, 20) and scale 2, the point (60, 20) maps to (70, 20).
     */
    fun scaleAround(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (payload as CanvasContext).transform()
        val pivotXBits = (pivot shr 32).toInt()
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        transform.translate(Float.fromBits(pivotXBits), Float.fromBits(pivotYBits))
        transform.scale(scaleX, scaleY)
        transform.translate(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
    }

    /**
     * Suspends for as long as the payload's collect call runs.
     */
    suspend fun collectInto(collector: StreamCollector) {
        (payload as SharedStream).collect(collector)
    }

    /**
     * Load state 1 returns a constant true state at once, without taking the lock.
     */
    fun deferUntilReady(): StateHolder {
        val loader = EmojiLoader.get()
        if (loader.currentLoadState() == 1) {
            return ConstantState(true)
        }
        // The returned state starts false, and the callback is given both it and this holder.
        val loaded = StateFactory.createMutable(false)
        val callback = EmojiLoadCallback(loaded, this)
        // The state is read again under the write lock, so a change after the first check cannot
        // leave the callback unregistered or undelivered.
        loader.initLock.writeLock().lock()
        try {
            // Load states 1 and 2 are final: the callback is posted at once instead of queued
            if (loader.loadState != 1 && loader.loadState != 2) {
                loader.initCallbacks.add(callback)
            } else {
                val mainHandler = loader.mainHandler
                val state = loader.loadState
                val callbacks = Arrays.asList(callback)
                mainHandler.post(InitCallbackDispatcher(callbacks, state, null))
            }
        } finally {
            loader.initLock.writeLock().unlock()
        }
        return loaded
    }

    /** Prepares one sent-status broadcast per SMS part; results go to [callback]. */
    fun createSentIntents(partCount: Int, callback: ResultCallback): SentIntents {
        // The payload must be a Context, as stored by the kind 9 constructor. A random UUID makes
        // the action unique to this call, so the broadcasts for separate sends never reach each
        // other's receivers.
        val context = payload as Context
        val action = context.packageName + ".SMS_SENT." + UUID.randomUUID()
        val done = AtomicBoolean(false)
        // The per-part flags and the sent and error counters are shared by the receiver and the
        // timeout task.
        val partsDone = BooleanArray(partCount)
        val sentRef = Ref.IntRef()
        val errorRef = Ref.IntRef()
        val handler = Handler(Looper.getMainLooper())
        val receiverRef = Ref.ObjectRef<Any?>()
        val receiver = SmsSentReceiver(partsDone, sentRef, errorRef, partCount, this, done, handler, action, callback, receiverRef)
        // Filled in after construction because the receiver needs a reference to itself in order
        // to unregister.
        receiverRef.element = receiver
        ContextHelper.registerReceiver(context, receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
        // PendingIntent matching ignores extras, so each part uses its own request code (base plus
        // part index). That keeps FLAG_UPDATE_CURRENT from merging the parts and overwriting their
        // sms_part extras.
        val requestBase = action.hashCode()
        val intents = ArrayList<PendingIntent?>(partCount)
        for (part in 0 until partCount) {
            val intent = Intent(action).setPackage(context.packageName).putExtra("sms_part", part)
            intents.add(PendingIntent.getBroadcast(context, requestBase + part, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        }
        // The timeout fires 20000 ms later. It is posted with the action as its token so that
        // unregisterReceiverOnce can cancel it with removeCallbacksAndMessages.
        handler.postAtTime(
            SmsTimeoutTask(partCount, sentRef, errorRef, this, done, handler, action, callback, receiverRef),
            action,
            SystemClock.uptimeMillis() + 20000L
        )
        // With partCount 0 the list is empty, but the receiver stays registered until the timeout
        // or the cleanup runs.
        return SentIntents(intents, ReceiverCleanup(done, handler, action, this, receiverRef))
    }

    /**
     * Kind 1 prints a fixed name, and kind 7 delegates to its node set.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> "Bradford"
            7 -> (payload as DepthSortedNodes).toString()
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Filled lazily by getInstance; it is public and mutable, so other code can also replace
         * it.
         */
        @JvmField
        var sharedInstance: TaggedHolder? = null

        /**
         * A shared ConfigValues whose fields are all zero or false.
         */
        @JvmField
        val emptyConfig = ConfigValues(0, false, false, 0, 0)

        /**
         * A kind 1 holder carrying a nine-value float table; toString reports it by the fixed
         * name.
         */
        @JvmField
        val bradfordAdaptation = TaggedHolder(
            1,
            floatArrayOf(0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f)
        )

        /**
         * Locking on the class object means concurrent first calls create a single instance, with
         * kind 0 and a null payload.
         */
        @JvmStatic
        fun getInstance(): TaggedHolder {
            synchronized(TaggedHolder::class.java) {
                var instance = sharedInstance
                if (instance == null) {
                    instance = TaggedHolder(0, '\u0000')
                    sharedInstance = instance
                }
                return instance
            }
        }

        /** Runs once: stops pending timeouts, unregisters the receiver and reports [result]. */
        @JvmStatic
        fun unregisterReceiverOnce(
            done: AtomicBoolean,
            handler: Handler,
            token: String,
            holder: TaggedHolder,
            callback: ResultCallback,
            receiverRef: Ref.ObjectRef<Any?>,
            result: SendResult
        ) {
            // Only the first call with a given flag gets past this check. Later calls return at
            // once, so the callback receives exactly one result.
            if (!done.compareAndSet(false, true)) {
                return
            }
            // Cancels the timeout task posted under the same token by createSentIntents.
            handler.removeCallbacksAndMessages(token)
            // Unregistering a receiver that is no longer registered throws
            // IllegalArgumentException, so any throwable here is ignored.
            try {
                val context = holder.payload as Context
                context.unregisterReceiver(receiverRef.element as BroadcastReceiver)
            } catch (throwable: Throwable) {
                // already unregistered
            }
            callback.deliver(result)
        }

        /** Builds the localized alert text sent to the emergency contacts. */
        @JvmStatic
        fun buildAlertMessage(settings: AlertSettings, location: LocationFix?, event: ImpactEvent): String {
            // The time is read once and used both as the fallback timestamp and for the location
            // age check.
            val now = System.currentTimeMillis()
            val locale = Locale.getDefault()
            val userName = settings.userName
            val type = event.type
            val builder = StringBuilder("SOS")
            // Portuguese, French, Spanish and German have their own tables; any other language
            // uses the English strings.
            val language = locale.language.lowercase(Locale.ROOT)
            val strings = when (language) {
                "pt" -> AlertStrings(" de %s", "poss\u00edvel queda de altura", "poss\u00edvel queda",
                    "prov\u00e1vel acidente de mota (%d%% confian\u00e7a)",
                    "prov\u00e1vel acidente de carro (%d%% confian\u00e7a)",
                    "prov\u00e1vel acidente de bicicleta (%d%% confian\u00e7a)",
                    "poss\u00edvel acidente rodovi\u00e1rio", "poss\u00edvel acidente",
                    "Velocidade antes do impacto", "Pico medido", "Sinal de queda livre",
                    "estimativa f\u00edsica", "Desn\u00edvel descendente recente",
                    "estimativa barom\u00e9trica; n\u00e3o \u00e9 altura ao solo", "Hora", "Local",
                    "indispon\u00edvel", "Enviado automaticamente pelo Guardi\u00e3o SOS",
                    "Poss\u00edvel proje\u00e7\u00e3o do telefone; a pessoa pode estar perto do local indicado")
                "fr" -> AlertStrings(" de %s", "chute de hauteur possible", "chute possible",
                    "accident de moto probable (%d%% de confiance)",
                    "accident de voiture probable (%d%% de confiance)",
                    "accident de v\u00e9lo probable (%d%% de confiance)", "accident de la route possible",
                    "accident possible", "Vitesse avant l\u2019impact", "Pic mesur\u00e9",
                    "Signal de chute libre", "estimation physique",
                    "D\u00e9nivel\u00e9 descendant r\u00e9cent",
                    "estimation barom\u00e9trique ; ce n\u2019est pas la hauteur au-dessus du sol", "Heure",
                    "Lieu", "indisponible", "Envoy\u00e9 automatiquement par Guardi\u00e3o SOS",
                    "Projection possible du t\u00e9l\u00e9phone ; la personne peut se trouver pr\u00e8s du lieu indiqu\u00e9")
                "es" -> AlertStrings(" de %s", "posible ca\u00edda desde altura", "posible ca\u00edda",
                    "probable accidente de moto (%d%% de confianza)",
                    "probable accidente de coche (%d%% de confianza)",
                    "probable accidente de bicicleta (%d%% de confianza)", "posible accidente de tr\u00e1fico",
                    "posible accidente", "Velocidad antes del impacto", "Pico medido",
                    "Se\u00f1al de ca\u00edda libre", "estimaci\u00f3n f\u00edsica",
                    "Descenso de altitud reciente",
                    "estimaci\u00f3n barom\u00e9trica; no es altura sobre el suelo", "Hora", "Ubicaci\u00f3n",
                    "no disponible", "Enviado autom\u00e1ticamente por Guardi\u00e3o SOS",
                    "Posible proyecci\u00f3n del tel\u00e9fono; la persona puede estar cerca del lugar indicado")
                "de" -> AlertStrings(" von %s", "m\u00f6glicher Sturz aus gro\u00dfer H\u00f6he", "m\u00f6glicher Sturz",
                    "wahrscheinlicher Motorradunfall (%d%% Konfidenz)",
                    "wahrscheinlicher Autounfall (%d%% Konfidenz)",
                    "wahrscheinlicher Fahrradunfall (%d%% Konfidenz)", "m\u00f6glicher Verkehrsunfall",
                    "m\u00f6glicher Unfall", "Geschwindigkeit vor dem Aufprall", "Gemessene Spitze",
                    "Freifallsignal", "physikalische Sch\u00e4tzung", "K\u00fcrzlicher H\u00f6henabfall",
                    "barometrische Sch\u00e4tzung; nicht die H\u00f6he \u00fcber dem Boden", "Zeit", "Ort",
                    "nicht verf\u00fcgbar", "Automatisch von Guardi\u00e3o SOS gesendet",
                    "M\u00f6glicher Auswurf des Telefons; die Person kann sich in der N\u00e4he des angegebenen Ortes befinden")
                else -> AlertStrings(" from %s", "possible fall from height", "possible fall",
                    "likely motorcycle accident (%d%% confidence)", "likely car accident (%d%% confidence)",
                    "likely bicycle accident (%d%% confidence)", "possible road accident", "possible accident",
                    "Speed before impact", "Measured peak", "Free-fall signal", "physical estimate",
                    "Recent descending elevation", "barometric estimate; not height above ground", "Time", "Location",
                    "unavailable", "Sent automatically by Guardi\u00e3o SOS",
                    "Possible phone ejection; the person may be near the reported location")
            }
            // The name is added only when it is not blank, and it is trimmed first.
            if (!userName.isBlank()) {
                builder.append(String.format(locale, strings.fromFormat, userName.trim()))
            }
            builder.append(" \u2014 ")
            val confidence = event.confidence
            // For vehicle impacts, vehicle ordinals 4, 5 and 6 select bicycle, car and motorcycle.
            // With a confidence of 87 the English car text reads "likely car accident (87%
            // confidence)", since %% prints a single percent sign. A null type gives the generic
            // accident text.
            val description = when (type) {
                ImpactType.FALL_FROM_HEIGHT -> strings.fallFromHeight
                ImpactType.FALL -> strings.fall
                ImpactType.VEHICLE_IMPACT -> when (event.vehicle.ordinal) {
                    4 -> String.format(locale, strings.bicycleAccident, confidence)
                    5 -> String.format(locale, strings.carAccident, confidence)
                    6 -> String.format(locale, strings.motorcycleAccident, confidence)
                    else -> strings.roadAccident
                }
                null -> strings.accident
            }
            builder.append(description)
            builder.append(".")
            val speed = event.speedKmh
            // Speeds under 8 km/h are left out. The error margin is shown only when it is 35 km/h
            // or less; for example, 42.6 with an error of 5.4 gives "Speed before impact: 43 km/h
            // (±5 km/h)."
            if (speed >= 8.0f) {
                val roundedSpeed = speed.roundToInt()
                builder.append(" " + strings.speedLabel + ": " + roundedSpeed + " km/h")
                val speedError = event.speedErrorKmh?.takeIf { it.toFloat() <= 35.0f }
                if (speedError != null) {
                    builder.append(" (\u00b1" + speedError.toFloat().roundToInt() + " km/h)")
                }
                builder.append(".")
            }
            val peak = event.peakG
            // Peaks under 1.5 g are left out.
            if (peak >= 1.5f) {
                val peakText = AlertFormatting.formatNumber(peak, locale)
                builder.append(StringConcat.join(" ", strings.peakLabel, ": ", peakText, " g."))
            }
            if (event.phoneEjected) {
                builder.append(" " + strings.phoneEjection + ".")
            }
            // Free fall is reported only for falls from height with a positive duration. For
            // example, 450 ms becomes 0.45 s, and the height estimate follows in parentheses only
            // when it is present.
            if (type == ImpactType.FALL_FROM_HEIGHT) {
                val freeFall = event.freeFallMs
                if (freeFall > 0L) {
                    val seconds = AlertFormatting.formatNumber(freeFall / 1000.0f, locale)
                    builder.append(StringConcat.join(" ", strings.freeFallLabel, ": ", seconds, " s"))
                    val height = event.estimatedHeightM
                    if (height != null) {
                        builder.append(StringConcat.join(" (~", AlertFormatting.formatNumber(height.toFloat(), locale), " m, ", strings.physicalEstimate, ")"))
                    }
                    builder.append(".")
                }
            }
            // Descent is shown only for types in ELEVATION_TYPES and only when it is at least 1.5
            // m.
            if (AlertFormatting.ELEVATION_TYPES.contains(type)) {
                val descent = event.descentM?.takeIf { it.toFloat() >= 1.5f }
                if (descent != null) {
                    val descentText = AlertFormatting.formatNumber(descent.toFloat(), locale)
                    builder.append(StringConcat.join(" ", strings.descentLabel, ": ~", descentText, " m"))
                    builder.append(" (" + strings.barometricEstimate + ").")
                }
            }
            // The custom message is trimmed, and a blank one is skipped.
            val customMessage = settings.customMessage.trim()
                .takeUnless { it.isBlank() }
            if (customMessage != null) {
                builder.append(" " + customMessage)
            }
            builder.append(" " + strings.timeLabel + ": ")
            // A timestamp of zero or below falls back to the current time.
            val timestamp = event.timestamp.takeIf { it > 0L } ?: now
            // SimpleDateFormat is not thread-safe, so a new one is built on each call. The
            // day/month/year pattern is fixed and does not follow the locale.
            builder.append(SimpleDateFormat("dd/MM/yyyy HH:mm:ss", locale).format(Date(timestamp)))
            // The location section is written only when the settings ask for it. A missing or old
            // fix prints the localized "unavailable" text.
            if (settings.includeLocation) {
                builder.append(". " + strings.locationLabel + ": ")
                // Only fixes younger than five minutes are shared
                if (location != null && now - location.timeMillis < 300000L) {
                    // Latitude and longitude go into a map query, followed by the accuracy rounded
                    // to whole metres.
                    builder.append("https://maps.google.com/?q=" + location.latitude + "," + location.longitude)
                    builder.append(" (\u00b1" + location.accuracy.roundToInt() + " m)")
                } else {
                    builder.append(strings.unavailable)
                }
            }
            // Every message ends with the footer and a period.
            return builder.append(". " + strings.footer + ".").toString()
        }

        /**
         * The payload must be a PrefetchOwner. Returns the scheduled request as its handle, or
         * DummyHandles.NONE when there is no host and nothing is scheduled.
         */
        @JvmStatic
        fun schedulePrefetch(holder: TaggedHolder, index: Int): PrefetchHandleApi {
            val owner = holder.payload as PrefetchOwner
            val snapshot = SnapshotOps.currentSnapshot()
            val readObserver = snapshot?.readObserver()
            // The layout info is read in non-observable mode so that the read does not register as
            // a dependency of the current snapshot. The finally block restores the previous mode
            // even if the cast throws.
            val previous = SnapshotOps.makeCurrentNonObservable(snapshot)
            val info = try {
                owner.layoutInfoState.value as MeasureResultInfo
            } finally {
                SnapshotOps.restoreNonObservable(snapshot, previous, readObserver)
            }
            val prefetchState = owner.prefetchState
            val constraints = info.childConstraints
            val urgent = owner.prefetchUrgently
            val itemInfo = ItemPrefetchInfo(index, info)
            val host = prefetchState.host
            if (host != null) {
                val context = prefetchState.context
                val scheduler = host.scheduler as PrefetchScheduler
                val request = PrefetchRequest(host, index, context, itemInfo)
                request.constraints = ConstraintsValue(constraints)
                // The Android scheduler queues the request with priority 1 when urgent and 0
                // otherwise. It posts itself to its view only when it is not already scheduled, so
                // repeated calls queue requests without extra posts.
                if (scheduler is AndroidPrefetchScheduler) {
                    if (urgent) {
                        scheduler.requests.add(PrioritizedRequest(1, request))
                        if (!scheduler.isScheduled) {
                            scheduler.isScheduled = true
                            scheduler.hostView.post(scheduler)
                        }
                    } else {
                        scheduler.requests.add(PrioritizedRequest(0, request))
                        if (!scheduler.isScheduled) {
                            scheduler.isScheduled = true
                            scheduler.hostView.post(scheduler)
                        }
                    }
                } else {
                    // Any other scheduler type receives the request through its own schedule
                    // method.
                    scheduler.schedule(request)
                }
                // Records the prefetched index as a trace counter before returning.
                Tracing.traceCounter("compose:lazy:schedule_prefetch:index", index)
                return request
            }
            return DummyHandles.NONE
        }
    }
}
