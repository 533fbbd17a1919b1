/*
 * Runs accident monitoring as a foreground service: it reads the accelerometer, gyroscope and
 * barometer on a dedicated sensor thread, classifies the current travel mode, and feeds each
 * accelerometer sample through a fall and vehicle-impact state machine held in riskDetector. A
 * qualifying detection is posted to the main thread with its incident, learning event and
 * location. From there, startCountdown plays an alarm and vibrates. The countdown ends through
 * cancelAlert or sendSosMessages, which texts the primary contact and records learning feedback.
 * Intent actions in onStartCommand drive start, stop, test, send and feedback. The atomic
 * alertInProgress flag allows only one countdown at a time. Every field that onCreate assigns must
 * be set before any other entry point runs.
 */
package pt.ralvavia.sos.safety;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.telephony.SmsManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import pt.ralvavia.sos.R;

import unnamed.ActivityClassifier;
import unnamed.ActivityClient;
import unnamed.ActivityInput;
import unnamed.ActivityRequest;
import unnamed.ActivityResult;
import unnamed.ActivityType;
import unnamed.LocationSample;
import unnamed.AltitudeSample;
import unnamed.AppContainer;
import unnamed.AppSettings;
import unnamed.ArrayUtils;
import unnamed.BackgroundTask;
import unnamed.BoundCallback;
import unnamed.ClassifierState;
import unnamed.ContextHelper;
import unnamed.CountdownTick;
import unnamed.DetectedIncident;
import unnamed.Detection;
import unnamed.DetectionMode;
import unnamed.DetectorPhase;
import unnamed.DetectorSample;
import unnamed.DetectorThresholds;
import unnamed.Errors;
import unnamed.Failure;
import unnamed.FallDetector;
import unnamed.FallEventType;
import unnamed.ForegroundCompat;
import unnamed.IncidentTask;
import unnamed.LearningCloudClient;
import unnamed.LearningEvent;
import unnamed.LocationFix;
import unnamed.LocationTracker;
import unnamed.MathUtils;
import unnamed.MathUtils2;
import unnamed.ModelConfig;
import unnamed.MonitorHelper;
import unnamed.MotionHint;
import unnamed.MotionSample;
import unnamed.MotionStats;
import unnamed.PhoneNumbers;
import unnamed.RelayClient;
import unnamed.RemoteCallAdapter;
import unnamed.ResultUtils;
import unnamed.RingtoneCompat;
import unnamed.DecisionMode;
import unnamed.DecisionPolicy;
import unnamed.SentIntents;
import unnamed.ServiceFlags;
import unnamed.ServiceTask;
import unnamed.SmsResult;
import unnamed.SpeedSample;
import unnamed.TaggedHolder;
import unnamed.TaggedReceiver;
import unnamed.TaskCallBuilder;
import unnamed.Vector3;

/**
 * The service is its own SensorEventListener. Every registration in startMonitoring passes
 * sensorHandler, so onSensorChanged runs on the sensor HandlerThread, not on the main thread,
 * while countdown and incident work is posted to mainHandler.
 */
public final class MonitoringService extends Service implements SensorEventListener {
    /**
     * Travel modes that count as vehicle context; membership sets the vehicle-context flag in each
     * learning event built for a detection.
     */
    public static final Set<ActivityType> vehicleModes = ArrayUtils.toSet(
        new ActivityType[]{ActivityType.CAR, ActivityType.MOTORCYCLE, ActivityType.VEHICLE});

    /**
     * Settings storage; its primary member is cast to SharedPreferences wherever keys such as
     * last_alert, monitoring_enabled or learning_model_json are read or written.
     */
    public AppContainer settingsRepository;
    public MonitorHelper notifications;
    public SensorManager sensorManager;
    public LocationTracker locationTracker;
    public MonitorHelper activityTracker;
    public RelayClient relayClient;
    public HandlerThread sensorThread;
    public Handler sensorHandler;
    public LearningCloudClient learningClient;
    /**
     * Learning model built from the learning_model_json preference in onCreate and refreshed in
     * place by loadLearningModel; it scores learning events and supplies the rollout policy and
     * model version.
     */
    public ModelConfig tinyRiskModel;
    /**
     * Main-looper handler that runs countdown ticks, incident tasks and periodic monitor tasks,
     * keeping them apart from the sensor thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Travel-mode classifier; onSensorChanged locks it while it updates the sample window, the
     * candidate counters and its published state.
     */
    public final ActivityClassifier motionTracker = new ActivityClassifier();
    /**
     * Barometric altitude samples, oldest first, pruned to an 8-second window on each pressure
     * event and read by altitudeDrop.
     */
    public final ArrayDeque<AltitudeSample> altitudeSamples = new ArrayDeque<>();
    public PowerManager.WakeLock wakeLock;
    public Ringtone alertRingtone;
    /**
     * Current countdown runnable on mainHandler; it is removed before a new one is posted and on
     * cancel, send and destroy, so only one tick chain runs.
     */
    public CountdownTick countdownTask;
    /**
     * Fall and impact detector, created fresh by startMonitoring from the saved mode and
     * sensitivity; while it is null the detection step in onSensorChanged is skipped.
     */
    public FallDetector riskDetector;
    /**
     * These pending values are filled by startCountdown, read by sendSosMessages and cleared by
     * both sendSosMessages and cancelAlert.
     */
    public LearningEvent pendingEvent;
    public DetectedIncident pendingIncident;
    public String pendingSummary;
    public LocationFix pendingLocation;
    public String incidentId;
    /**
     * Deadline measured on the elapsedRealtime clock, so wall-clock changes during a countdown
     * don't shift it.
     */
    public long countdownDeadline;
    public boolean silentAlert;
    /**
     * Magnitude of the latest gyroscope vector in rad/s; it stays 0 on devices without a gyroscope
     * because no listener is registered.
     */
    public float rotationRate;
    /**
     * Low-pass filtered raw y and z acceleration. filteredZ starts at one g, so before any sample
     * the roll angle atan2(0, 9.81) is 0 degrees (upright).
     */
    public float filteredY;
    public float filteredZ = SensorManager.GRAVITY_EARTH;
    /**
     * Pressure of the first plausible barometer reading since monitoring started; altitudes are
     * heights above this point, and a non-null value also marks that a barometer is present.
     */
    public Float referencePressure;
    public Float lastAltitude;
    /**
     * Last classifier output, replaced on every accelerometer sample; broadcasts, status messages,
     * snapshots and detections read it.
     */
    public ClassifierState latestStatus = new ClassifierState(null, 0, 0.0F, null, null, null, 0.0F, false, 0L, 1023);
    /**
     * elapsedRealtime of the last status broadcast and of the last periodic monitor post; they
     * throttle those to every 500 ms and 5 s.
     */
    public long lastBroadcastMs;
    public long lastMonitorPostMs;
    public boolean monitoring;
    /**
     * True while location updates have been requested; it stops a second request in
     * startMonitoring and is cleared wherever updates are removed.
     */
    public boolean locationActive;
    /**
     * Set by TEST_ALERT when no monitoring was running, so that cancelling the test also stops the
     * service.
     */
    public boolean testAlert;

    /**
     * Guards the single alert: startCountdown only proceeds on a false-to-true swap, cancelAlert
     * only on true-to-false, and detection is skipped while it is true.
     */
    public final AtomicBoolean alertInProgress = new AtomicBoolean(false);
    /**
     * Receiver registered for MODEL_UPDATED in onCreate and unregistered in onDestroy.
     */
    public final TaggedReceiver modelUpdateReceiver = new TaggedReceiver(2, this);

    /**
     * Started-only service; a null binder means clients cannot bind to it.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        // Collaborators are created here and read through null checks everywhere else, so any call
        // that arrives before onCreate fails with an uninitialized-property exception.
        super.onCreate();
        this.settingsRepository = new AppContainer(this, 17);
        this.notifications = new MonitorHelper((Context) this);
        this.sensorManager = (SensorManager) this.getSystemService("sensor");
        this.locationTracker = new LocationTracker(this);
        this.activityTracker = new MonitorHelper(this);
        this.relayClient = new RelayClient(11);
        AppContainer modelStorage = this.settingsRepository;
        if (modelStorage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
            throw null;
        }
        SharedPreferences prefs = (SharedPreferences) modelStorage.primary;
        // A missing key gives the "" default, and a stored null is turned into "", so ModelConfig
        // always receives a non-null string.
        String modelJson = prefs.getString("learning_model_json", "");
        if (modelJson == null) {
            modelJson = "";
        }
        this.tinyRiskModel = new ModelConfig(modelJson);
        AppContainer clientStorage = this.settingsRepository;
        if (clientStorage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
            throw null;
        }
        this.learningClient = new LearningCloudClient(clientStorage);
        IntentFilter modelFilter = new IntentFilter("pt.ralvavia.sos.action.MODEL_UPDATED");
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within the app.
        ContextHelper.registerReceiver(this, this.modelUpdateReceiver, modelFilter, Context.RECEIVER_NOT_EXPORTED);
        // The starting state is set to true here and cleared to false in startMonitoring only
        // after all sensors are registered.
        MathUtils.setStartingState(this, true);
        ServiceFlags.setActive(this, true);
        // Sensor callbacks run on this thread. Classification and detection work per sample
        // therefore stays off the main looper.
        this.sensorThread = new HandlerThread("guardian-motion-sensors");
        HandlerThread thread = this.sensorThread;
        if (thread != null) {
            thread.start();
            HandlerThread startedThread = this.sensorThread;
            if (startedThread != null) {
                // HandlerThread.getLooper blocks until the started thread has prepared its looper,
                // so the handler is valid as soon as it returns.
                Looper looper = startedThread.getLooper();
                this.sensorHandler = new Handler(looper);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("sensorThread");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sensorThread");
        throw null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is what the system delivers when it restarts a sticky service, and it is
        // handled like a plain start below.
        String action = intent != null ? intent.getAction() : null;
        boolean withLocation;
        // For boot starts and restarts, location is requested only when background location is
        // granted on Android 10 and later. Every explicit action asks for location, and
        // startForegroundNotification and startMonitoring still check ordinary location
        // permission.
        if (Intrinsics.areEqual(action, "pt.ralvavia.sos.action.START_AFTER_BOOT") || action == null) {
            LocationTracker tracker = this.locationTracker;
            if (tracker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                throw null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextHelper.checkSelfPermission(tracker.service,
                "android.permission.ACCESS_BACKGROUND_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                withLocation = false;
            } else {
                withLocation = true;
            }
        } else {
            withLocation = true;
        }
        // Each command, STOP included, first puts the service in the foreground with the starting
        // notification, before the action is handled.
        this.startForegroundNotification(withLocation);
        if (action != null) {
            // Dispatch on the action string: each case matches on the hash and then confirms with
            // equals, so two different actions whose hashes collided would still not be confused.
            switch (action.hashCode()) {
                case -1542763435:
                    if (action.equals("pt.ralvavia.sos.action.FEEDBACK_REAL")) {
                        this.submitFeedback("confirmed_accident");
                    }
                    break;
                case 124937509:
                    if (action.equals("pt.ralvavia.sos.action.STOP")) {
                        // monitoring is cleared first, so sensor events that are still queued
                        // return at once in onSensorChanged.
                        this.monitoring = false;
                        AppContainer repository = this.settingsRepository;
                        if (repository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
                            throw null;
                        }
                        // Clearing the persisted flag also makes the return value below
                        // START_NOT_STICKY, so the system won't restart a stopped service.
                        repository.setMonitoringEnabled(false);
                        // Ends any running countdown as not user-cancelled: no learning outcome is
                        // queued and no cancel notification text about the user is shown.
                        this.cancelAlert(false);
                        SensorManager sensors = this.sensorManager;
                        if (sensors != null) {
                            sensors.unregisterListener(this);
                        }
                        LocationTracker tracker = this.locationTracker;
                        if (tracker == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                            throw null;
                        }
                        // Removal failures are swallowed so the rest of the stop sequence still
                        // runs.
                        try {
                            tracker.locationManager.removeUpdates(tracker);
                        } catch (Throwable ignored) {
                        }
                        this.locationActive = false;
                        MonitorHelper activityHelper = this.activityTracker;
                        if (activityHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activityTracker");
                            throw null;
                        }
                        activityHelper.stopActivityUpdates();
                        // Status is broadcast before tearDown, so listeners see the stop while the
                        // service still exists.
                        this.broadcastStatus(-1, "stopped", this.getString(R.string.status_stopped));
                        this.tearDown();
                    }
                    break;
                case 1536460885:
                    if (action.equals("pt.ralvavia.sos.action.START_AFTER_BOOT")) {
                        this.startMonitoring(withLocation);
                    }
                    break;
                case 1947352354:
                    if (action.equals("pt.ralvavia.sos.action.SEND_NOW")) {
                        this.sendSosMessages();
                    }
                    break;
                case 1661431243:
                    if (action.equals("pt.ralvavia.sos.action.REFRESH_VISIBLE")) {
                        this.startMonitoring(true);
                    }
                    break;
                case -421917825:
                    if (action.equals("pt.ralvavia.sos.action.START")) {
                        this.startMonitoring(withLocation);
                    }
                    break;
                case -592216788:
                    if (action.equals("pt.ralvavia.sos.action.FEEDBACK_FALSE")) {
                        this.submitFeedback("false_alarm");
                    }
                    break;
                case 959014234:
                    if (action.equals("pt.ralvavia.sos.action.CANCEL_ALERT")) {
                        this.cancelAlert(true);
                    }
                    break;
                case 30521906:
                    // Ignored while an alert is active. A test uses silent mode: a 10-second
                    // countdown with no summary and no incident id.
                    if (action.equals("pt.ralvavia.sos.action.TEST_ALERT") && !this.alertInProgress.get()) {
                        // When monitoring is off the test alone keeps the service alive, so
                        // cancelAlert tears it down afterwards.
                        this.testAlert = !this.monitoring;
                        this.startCountdown(this.snapshotIncident(), true, null, null);
                    }
                    break;
                default:
                    break;
            }
        } else {
            // No action (sticky restart) starts monitoring with the location choice made above.
            this.startMonitoring(withLocation);
        }
        // Sticky while monitoring, or while the saved flag says monitoring should be on; for
        // example, after STOP both are false and the service is not restarted.
        if (this.monitoring) {
            return START_STICKY;
        } else {
            AppContainer repository = this.settingsRepository;
            if (repository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
                throw null;
            }
            SharedPreferences prefs = (SharedPreferences) repository.primary;
            return prefs.getBoolean("monitoring_enabled", false) ? START_STICKY : START_NOT_STICKY;
        }
    }

    @Override
    public final void onDestroy() {
        // Shutdown releases sensors, location, activity updates, sound and vibration, the wake
        // lock, the pending tick, the relay executor and the receiver, and quits the sensor thread
        // last.
        SensorManager sensors = this.sensorManager;
        if (sensors != null) {
            sensors.unregisterListener(this);
        }
        LocationTracker tracker = this.locationTracker;
        if (tracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
            throw null;
        }
        try {
            tracker.locationManager.removeUpdates(tracker);
        } catch (Throwable ignored) {
        }
        this.locationActive = false;
        MonitorHelper activityHelper = this.activityTracker;
        if (activityHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityTracker");
            throw null;
        }
        activityHelper.stopActivityUpdates();
        this.stopAlertSignals();
        this.releaseWakeLock();
        CountdownTick countdown = this.countdownTask;
        if (countdown != null) {
            this.mainHandler.removeCallbacks(countdown);
        }
        RelayClient relay = this.relayClient;
        if (relay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relayClient");
            throw null;
        }
        ((ExecutorService) relay.executor).shutdown();
        // unregisterReceiver throws if the receiver is not registered; that is ignored so
        // destruction finishes.
        try {
            this.unregisterReceiver(this.modelUpdateReceiver);
        } catch (Throwable ignored) {
        }
        HandlerThread thread = this.sensorThread;
        if (thread == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sensorThread");
            throw null;
        }
        // quitSafely lets messages already queued on the sensor thread finish before its looper
        // stops.
        thread.quitSafely();
        super.onDestroy();
    }

    /**
     * Sensor accuracy changes are not used.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // All sensor events are dropped unless monitoring is on, which covers callbacks still
        // queued after STOP.
        if (this.monitoring) {
            int mSensortype = event.sensor.getType();
            if (mSensortype != Sensor.TYPE_ACCELEROMETER) {
                if (mSensortype != Sensor.TYPE_GYROSCOPE) {
                    if (mSensortype == Sensor.TYPE_PRESSURE) {
                        Float nPressure_hPa = ArrayUtils.firstOrNull(event.values);
                        if (nPressure_hPa != null) {
                            float hPressure = nPressure_hPa.floatValue();
                            // Only plausible barometric readings are used
                            if (Math.abs(hPressure) <= Float.MAX_VALUE && 300.0f <= hPressure && hPressure <= 1100.0f) {
                                Float nReferencepressure = this.referencePressure;
                                float referenceHpa;
                                // The first valid reading becomes the reference, so the first
                                // altitude is 0 m and later ones are relative to where monitoring
                                // started.
                                if (nReferencepressure != null) {
                                    referenceHpa = nReferencepressure;
                                } else {
                                    this.referencePressure = nPressure_hPa;
                                    referenceHpa = hPressure;
                                }
                                // Height above the reference pressure: a reading equal to the
                                // reference gives 0 m, and a lower pressure gives a positive
                                // height.
                                float pAltitude = SensorManager.getAltitude(referenceHpa, hPressure);
                                this.lastAltitude = pAltitude;
                                long vRealtimemillis = SystemClock.elapsedRealtime();
                                this.altitudeSamples.addLast(new AltitudeSample(pAltitude, vRealtimemillis));
                                // Keeps only samples within 8000 ms of the newest one; for
                                // example, a sample at 1000 ms is dropped when one arrives at 9001
                                // ms.
                                while (!this.altitudeSamples.isEmpty()
                                    && vRealtimemillis - this.altitudeSamples.getFirst().elapsedMs > 8000L) {
                                    this.altitudeSamples.removeFirst();
                                }
                            }
                        }
                    }
                } else {
                    float[] rValues = event.values;
                    float pX = rValues[0];
                    float pY = rValues[1];
                    float qZ = rValues[2];
                    // Rotation speed is the Euclidean norm of the three axis rates; for example
                    // (0.3, 0.4, 0) rad/s gives 0.5 rad/s.
                    this.rotationRate = (float) Math.sqrt(pX * pX + pY * pY + qZ * qZ);
                }
            } else {
                long vRealtimemillis = SystemClock.elapsedRealtime();
                float[] rValues = event.values;
                // Each axis is converted to units of g, so a phone at rest has a magnitude near
                // 1.0 and free fall is near 0.
                float wX = rValues[0] / SensorManager.GRAVITY_EARTH;
                float xY = rValues[1] / SensorManager.GRAVITY_EARTH;
                float yZ = rValues[2] / SensorManager.GRAVITY_EARTH;
                double squaredMagnitude = wX * wX + xY * xY + yZ * yZ;
                float lAccm = (float) Math.sqrt(squaredMagnitude);
                // Low-pass filter of the raw gravity components used for the lean angle
                this.filteredY = this.filteredY * 0.88f + rValues[1] * 0.120000005f;
                this.filteredZ = this.filteredZ * 0.88f + rValues[2] * 0.120000005f;
                // Roll from the smoothed y and z: lying flat (y 0, z 9.81) gives 0 degrees, and on
                // its side (y 9.81, z 0) gives 90 degrees.
                float aRoll = (float) Math.toDegrees(Math.atan2(this.filteredY, this.filteredZ));
                MonitorHelper cActivitytracker = this.activityTracker;
                if (cActivitytracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityTracker");
                    throw null;
                }
                // The activity hint is read from the guardian_activity_state preferences of the
                // helper's owner, written elsewhere with a timestamp, hint name and confidence.
                SharedPreferences hintPrefs = ((MonitoringService) cActivitytracker.owner)
                    .getSharedPreferences("guardian_activity_state", Context.MODE_PRIVATE);
                long hintAge = System.currentTimeMillis() - hintPrefs.getLong("epoch_ms", 0L);
                Pair rMotionhint;
                // The hint counts only if stamped within the last 30 000 ms. A negative age, from
                // a timestamp in the future, is treated like a stale one and yields UNKNOWN with
                // confidence 0.
                if (0L <= hintAge && hintAge < 30001L) {
                    Object parsedHint;
                    try {
                        String hintName = hintPrefs.getString("hint", null);
                        // A missing or unrecognised name makes valueOf throw, and the catch below
                        // turns that into UNKNOWN rather than failing the sample.
                        parsedHint = MotionHint.valueOf(hintName == null ? "" : hintName);
                    } catch (Throwable e) {
                        parsedHint = new Failure(e);
                    }
                    MotionHint hint = (MotionHint) (parsedHint instanceof Failure ? MotionHint.UNKNOWN : parsedHint);
                    // Confidence is clamped to 0 to 100 whatever value was stored.
                    Integer hintConfidence = MathUtils2.clampInt(hintPrefs.getInt("confidence", 0), 0, 100);
                    rMotionhint = new Pair(hint, hintConfidence);
                } else {
                    rMotionhint = new Pair(MotionHint.UNKNOWN, 0);
                }
                MotionHint locationActivity = (MotionHint) rMotionhint.getFirst();
                int dConfiadence = ((Number) rMotionhint.getSecond()).intValue();
                // Barometric altitude is preferred; without a barometer reading the location
                // tracker's altitudeChange is used and may itself be null.
                Float hAltitude = this.lastAltitude;
                if (hAltitude == null) {
                    LocationTracker bLocationtracker = this.locationTracker;
                    if (bLocationtracker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                        throw null;
                    }
                    hAltitude = bLocationtracker.altitudeChange;
                }
                ActivityClassifier iMotiontracker = this.motionTracker;
                long tStarttimemillis = System.currentTimeMillis();
                float bRotationrate = this.rotationRate;
                LocationTracker kLocationtracker = this.locationTracker;
                if (kLocationtracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                    throw null;
                }
                float qSpeed_mps;
                // Speed counts only if the last fix is at most 5000 ms old; with no fix or an
                // older one the classifier sees 0 m/s. The tracker is locked while its fields are
                // read together.
                synchronized (kLocationtracker) {
                    qSpeed_mps = kLocationtracker.lastFixElapsedMs != Long.MIN_VALUE
                        && SystemClock.elapsedRealtime() - kLocationtracker.lastFixElapsedMs <= 5000L
                        ? kLocationtracker.smoothedSpeed : 0.0F;
                }
                LocationTracker lLocationtracker = this.locationTracker;
                if (lLocationtracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                    throw null;
                }
                Float nSpeedaccuracy;
                // Speed accuracy follows the same 5-second freshness rule and is null when the fix
                // is stale or absent.
                synchronized (lLocationtracker) {
                    nSpeedaccuracy = lLocationtracker.speedAccuracy;
                    if (!(lLocationtracker.lastFixElapsedMs != Long.MIN_VALUE
                        && SystemClock.elapsedRealtime() - lLocationtracker.lastFixElapsedMs <= 5000L)) {
                        nSpeedaccuracy = null;
                    }
                }
                LocationTracker mLocationtracker = this.locationTracker;
                if (mLocationtracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                    throw null;
                }
                Location lastLocation = mLocationtracker.lastLocation;
                Float xAccuracyformotion;
                if (lastLocation != null) {
                    xAccuracyformotion = lastLocation.getAccuracy();
                } else {
                    xAccuracyformotion = null;
                }
                LocationTracker nLocationtracker = this.locationTracker;
                if (nLocationtracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                    throw null;
                }
                Float yVerticalaccuracyformotion = nLocationtracker.verticalAccuracy;
                // A barometer counts as present once a plausible pressure reading has set the
                // reference.
                boolean oHasbarometer = this.referencePressure != null;
                ActivityInput hInput = new ActivityInput(vRealtimemillis, tStarttimemillis, lAccm, bRotationrate,
                    aRoll, qSpeed_mps, nSpeedaccuracy, xAccuracyformotion, hAltitude,
                    yVerticalaccuracyformotion, oHasbarometer, locationActivity, dConfiadence);
                ClassifierState tState;
                classify:
                {
                    synchronized (iMotiontracker) {
                        long mLasttimestamp = iMotiontracker.lastTimestamp;
                        if (mLasttimestamp != Long.MIN_VALUE) {
                            long sDelta = vRealtimemillis - mLasttimestamp;
                            // Samples closer than 100 ms only refresh the location-based values
                            if (0L <= sDelta && sDelta < 100L) {
                                ClassifierState cToldstate = iMotiontracker.state;
                                // Negative speed is clamped to 0 and m/s is converted to km/h; for
                                // example 10 m/s gives 36 km/h.
                                float speedKmh = (qSpeed_mps < 0.0F ? 0.0F : qSpeed_mps) * 3.6F;
                                Float validAccuracy = nSpeedaccuracy;
                                float accuracyValue;
                                // NaN, infinite or negative accuracy is dropped to null rather
                                // than reported.
                                if (validAccuracy == null || !(Math.abs(accuracyValue = validAccuracy.floatValue()) <= Float.MAX_VALUE)
                                    || !(accuracyValue >= 0.0F)) {
                                    validAccuracy = null;
                                }
                                Float speedAccuracyKmh = validAccuracy != null ? Float.valueOf(validAccuracy.floatValue() * 3.6F) : null;
                                tState = new ClassifierState(cToldstate.mode, cToldstate.confidence, speedKmh,
                                    speedAccuracyKmh, xAccuracyformotion, hAltitude, yVerticalaccuracyformotion,
                                    cToldstate.leanDegrees, oHasbarometer, tStarttimemillis);
                                iMotiontracker.state = tState;
                                break classify;
                            }
                        }
                        // Only accepted samples move lastTimestamp, so the 100 ms gap is measured
                        // from the last fully classified sample.
                        iMotiontracker.lastTimestamp = vRealtimemillis;
                        iMotiontracker.samples.addLast(new MotionSample(vRealtimemillis, lAccm, bRotationrate, aRoll));
                        // The motion window keeps 6 seconds of accepted samples before stats are
                        // computed.
                        while (!iMotiontracker.samples.isEmpty()
                            && hInput.elapsedMs - ((MotionSample) iMotiontracker.samples.getFirst()).elapsedMs > 6000L) {
                            iMotiontracker.samples.removeFirst();
                        }
                        MotionStats tStats = iMotiontracker.computeStats();
                        ActivityResult uBest = ActivityClassifier.classify(hInput, tStats);
                        ActivityType vOldactivity = iMotiontracker.currentActivity;
                        // Hysteresis: a new activity must win repeatedly in a row before it
                        // replaces the current one, 2 times in a row from UNKNOWN, otherwise 4.
                        // For example, current CAR and WALKING winning four accepted samples in a
                        // row switches to WALKING on the fourth; any other winner in between
                        // restarts the count at 1.
                        if (uBest.activity == vOldactivity) {
                            iMotiontracker.candidateActivity = uBest.activity;
                            iMotiontracker.candidateCount = 0;
                        } else {
                            if (iMotiontracker.candidateActivity == uBest.activity) {
                                iMotiontracker.candidateCount++;
                            } else {
                                iMotiontracker.candidateActivity = uBest.activity;
                                iMotiontracker.candidateCount = 1;
                            }
                            int wRequired = vOldactivity == ActivityType.UNKNOWN ? 2 : 4;
                            if (iMotiontracker.candidateCount >= wRequired) {
                                iMotiontracker.currentActivity = uBest.activity;
                                iMotiontracker.candidateCount = 0;
                            }
                        }
                        Float inputAccuracy = hInput.locationAccuracyM;
                        // Location quality penalty: no accuracy costs 8, worse than 60 m costs 24,
                        // worse than 30 m costs 14, else 0. With best confidence 80 and 45 m
                        // accuracy the result is 66 after clamping to 5 to 96.
                        int xPlatformpenalty = inputAccuracy == null ? 8 : inputAccuracy.floatValue() > 60.0f ? 24
                            : hInput.locationAccuracyM.floatValue() > 30.0f ? 14 : 0;
                        int yAdjustedconfidence = MathUtils2.clampInt(uBest.confidence - xPlatformpenalty, 5, 96);
                        ActivityType confirmedActivity = iMotiontracker.currentActivity;
                        // While the winning activity is not yet confirmed, confidence drops a
                        // further 12, floored at 5; continuing the example, 66 becomes 54.
                        if (confirmedActivity != uBest.activity) {
                            yAdjustedconfidence -= 12;
                            if (yAdjustedconfidence < 5) {
                                yAdjustedconfidence = 5;
                            }
                        }
                        float inputSpeed = hInput.speedMps;
                        float speedKmh = (inputSpeed < 0.0F ? 0.0F : inputSpeed) * 3.6F;
                        Float inputSpeedAccuracy = hInput.speedAccuracyMps;
                        float accuracyValue;
                        if (inputSpeedAccuracy == null || !(Math.abs(accuracyValue = inputSpeedAccuracy.floatValue()) <= Float.MAX_VALUE)
                            || !(accuracyValue >= 0.0F)) {
                            inputSpeedAccuracy = null;
                        }
                        Float speedAccuracyKmh = inputSpeedAccuracy != null ? Float.valueOf(inputSpeedAccuracy.floatValue() * 3.6F) : null;
                        // The published mode is the confirmed activity, not the winner of this
                        // sample.
                        tState = new ClassifierState(confirmedActivity, yAdjustedconfidence, speedKmh,
                            speedAccuracyKmh, hInput.locationAccuracyM, hInput.altitudeM, hInput.verticalAccuracyM,
                            tStats.dynamicLean, hInput.hasBarometer, hInput.epochMs);
                        iMotiontracker.state = tState;
                    }
                }
                // latestStatus is written on the sensor thread and read by broadcasts,
                // notifications and snapshots.
                this.latestStatus = tState;
                // No new detection is run while a countdown is active.
                if (!this.alertInProgress.get()) {
                    float xRotationrate = this.rotationRate;
                    LocationTracker yLocationtracker = this.locationTracker;
                    if (yLocationtracker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                        throw null;
                    }
                    float wSpeed_mps;
                    // Current speed uses the same 5-second freshness rule as the classifier input.
                    synchronized (yLocationtracker) {
                        if (yLocationtracker.lastFixElapsedMs != Long.MIN_VALUE
                            && SystemClock.elapsedRealtime() - yLocationtracker.lastFixElapsedMs <= 5000L) {
                            wSpeed_mps = yLocationtracker.smoothedSpeed;
                        } else {
                            wSpeed_mps = 0.0F;
                        }
                    }
                    LocationTracker fLocationtracker = this.locationTracker;
                    if (fLocationtracker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                        throw null;
                    }
                    float zSpeedbeforeevent;
                    synchronized (fLocationtracker) {
                        long nowElapsed = SystemClock.elapsedRealtime();
                        // Speed before the event is the highest smoothed speed over the last 12
                        // seconds, pruning older samples first. With no samples it is 0, which
                        // rules out the vehicle branches that need 8.3 m/s.
                        ArrayDeque speedSamples = fLocationtracker.speedSamples;
                        while (!speedSamples.isEmpty() && nowElapsed - ((SpeedSample) speedSamples.getFirst()).elapsedMs > 12000L) {
                            speedSamples.removeFirst();
                        }
                        Iterator iterator = fLocationtracker.speedSamples.iterator();
                        Float maxSpeed;
                        if (!iterator.hasNext()) {
                            maxSpeed = null;
                        } else {
                            float highest = ((SpeedSample) iterator.next()).speedMps;
                            while (iterator.hasNext()) {
                                highest = Math.max(highest, ((SpeedSample) iterator.next()).speedMps);
                            }
                            maxSpeed = highest;
                        }
                        if (maxSpeed != null) {
                            zSpeedbeforeevent = maxSpeed;
                        } else {
                            zSpeedbeforeevent = 0.0F;
                        }
                    }
                    ActivityType dActivitytype = this.latestStatus.mode;
                    float cAltitudedrop = this.altitudeDrop();
                    DetectorSample zSnapshot = new DetectorSample(vRealtimemillis, wX, xY, yZ, xRotationrate,
                        wSpeed_mps, zSpeedbeforeevent, dActivitytype, cAltitudedrop);
                    // The detector is null until startMonitoring has created it, and then this
                    // step is skipped.
                    FallDetector eDetector = this.riskDetector;
                    if (eDetector != null) {
                        DetectionMode detectionMode = eDetector.detectionMode;
                        DetectorThresholds thresholds = eDetector.thresholds;
                        Detection gResult;
                        // After a detection, cancel or send, reset sets a cooldown (60 s, 120 s,
                        // or 600 s after sending), and samples before it are ignored.
                        if (vRealtimemillis >= eDetector.cooldownUntil) {
                            float gForce = (float) Math.sqrt(squaredMagnitude);
                            Vector3 gravityDirection;
                            // A near-zero vector has no usable direction, so none is computed and
                            // no division by zero occurs.
                            if (gForce < 0.001F) {
                                gravityDirection = null;
                            } else {
                                gravityDirection = new Vector3(wX / gForce, xY / gForce, yZ / gForce);
                            }
                            DetectorPhase phase = eDetector.phase;
                            // The resting gravity direction is refreshed only while idle in the
                            // MONITORING phase and near one g (0.82 to 1.18) with slow rotation
                            // under 0.45 rad/s. It is the reference orientation for the next
                            // event.
                            if (phase == DetectorPhase.MONITORING && 0.82F <= gForce && gForce <= 1.18F && xRotationrate < 0.45F) {
                                eDetector.restingGravity = gravityDirection;
                            }
                            // Ordinal 2 is evaluated first below, ordinal 1 next waits for an
                            // impact after free fall, and ordinal 0 looks for the start of an
                            // event.
                            int phaseOrdinal = phase.ordinal();
                            if (phaseOrdinal != 0) {
                                if (phaseOrdinal != 1) {
                                    if (phaseOrdinal != 2) {
                                        Errors.noBranchMatched();
                                        return;
                                    }
                                    // Evaluation of the period after the impact
                                    eDetector.peakG = Math.max(eDetector.peakG, gForce);
                                    eDetector.minSpeed = Math.min(eDetector.minSpeed, wSpeed_mps);
                                    eDetector.altitudeDrop = Math.max(eDetector.altitudeDrop, cAltitudedrop);
                                    float previousChange = eDetector.orientationChange;
                                    Vector3 before = eDetector.preEventGravity;
                                    float angle;
                                    // Orientation change is the angle between the pre-event and
                                    // current gravity unit vectors from their dot product, clamped
                                    // to [-1, 1] so rounding can't push acos out of its domain.
                                    // For example, (0,0,1) against (1,0,0) gives 90 degrees.
                                    if (before != null && gravityDirection != null) {
                                        float dotX = before.x * gravityDirection.x;
                                        float dotXY = before.y * gravityDirection.y + dotX;
                                        angle = (float) Math.toDegrees(Math.acos(
                                            MathUtils2.clampFloat(before.z * gravityDirection.z + dotXY, -1.0F, 1.0F)));
                                    } else {
                                        angle = 0.0F;
                                    }
                                    eDetector.orientationChange = Math.max(previousChange, angle);
                                    FallEventType currentKind = eDetector.eventKind;
                                    // Rebound test for vehicle impacts: a low-g stretch under 0.65
                                    // g lasting at least 140 ms, followed by a sample at impactG
                                    // or more, sets reboundDetected. Any return above 0.65 g ends
                                    // the stretch.
                                    if (currentKind == FallEventType.VEHICLE_IMPACT && !eDetector.reboundDetected) {
                                        Long lowGStart = eDetector.lowGStart;
                                        if (gForce < 0.65F) {
                                            if (lowGStart == null) {
                                                eDetector.lowGStart = vRealtimemillis;
                                            }
                                        } else if (lowGStart != null) {
                                            if (vRealtimemillis - lowGStart >= 140L && gForce >= thresholds.impactG) {
                                                eDetector.reboundDetected = true;
                                            }
                                            eDetector.lowGStart = null;
                                        }
                                    }
                                    // Stillness means near one g (0.84 to 1.16) with rotation
                                    // under 0.32 rad/s; any other sample restarts the still timer.
                                    if (0.84F <= gForce && gForce <= 1.16F && xRotationrate < 0.32F) {
                                        if (eDetector.stillSince == null) {
                                            eDetector.stillSince = vRealtimemillis;
                                        }
                                    } else {
                                        eDetector.stillSince = null;
                                    }
                                    Long stillSince = eDetector.stillSince;
                                    long stillMs;
                                    if (stillSince != null) {
                                        stillMs = vRealtimemillis - stillSince.longValue();
                                    } else {
                                        stillMs = 0L;
                                    }
                                    long sincePhaseStart = vRealtimemillis - eDetector.phaseStartMs;
                                    FallEventType eventKind = eDetector.eventKind;
                                    boolean isVehicle = eventKind == FallEventType.VEHICLE_IMPACT;
                                    float peak = eDetector.peakG;
                                    // Vehicle score: 35, or 45 if the peak reaches vehicleImpactG
                                    // plus 1.3. Add 25 for speed before of at least 8.3 m/s (about
                                    // 30 km/h), 25 for a drop of at least 5.6 m/s, 15 for
                                    // stillness, 10 for 30 degrees of turn and 25 for a rebound.
                                    // The total can exceed 99 and is clamped later.
                                    int score = 35;
                                    if (isVehicle) {
                                        if (peak >= thresholds.vehicleImpactG + 1.3F) {
                                            score = 45;
                                        }
                                        float speedBefore = eDetector.speedBefore;
                                        if (speedBefore >= 8.3F) {
                                            score += 25;
                                        }
                                        if (speedBefore - eDetector.minSpeed >= 5.6F) {
                                            score += 25;
                                        }
                                        if (stillMs >= thresholds.stillMs) {
                                            score += 15;
                                        }
                                        if (eDetector.orientationChange >= 30.0F) {
                                            score += 10;
                                        }
                                        if (eDetector.reboundDetected) {
                                            score += 25;
                                        }
                                    } else {
                                        // Fall score: 35, or 27 with a peak below impactG plus
                                        // 0.9, then plus 35 or plus 55 when orientation reaches
                                        // its threshold, plus 20 for stillness and plus 5 for 2.5
                                        // m of altitude drop. For example 35+55+20+5 gives 115,
                                        // which is reported as 99.
                                        if (!(peak >= thresholds.impactG + 0.9F)) {
                                            score = 27;
                                        }
                                        int fallScore = score + 35;
                                        if (eDetector.orientationChange >= thresholds.orientationDeg) {
                                            fallScore = score + 55;
                                        }
                                        if (stillMs >= thresholds.stillMs) {
                                            fallScore += 20;
                                        }
                                        score = eDetector.altitudeDrop >= 2.5F ? fallScore + 5 : fallScore;
                                    }
                                    int requiredScore = isVehicle ? thresholds.vehicleScoreThreshold : thresholds.fallScoreThreshold;
                                    float speedDrop = eDetector.speedBefore - eDetector.minSpeed;
                                    if (speedDrop < 0.0F) {
                                        speedDrop = 0.0F;
                                    }
                                    // A vehicle event with a speed drop of at least 5.6 m/s is
                                    // never rejected; with a smaller drop it passes only if the
                                    // drop was confirmed and a rebound was seen. A fall passes if
                                    // stillness was reached, otherwise only with 1000 ms of free
                                    // fall, a strong peak and enough turn.
                                    boolean rejected = isVehicle
                                        ? (!eDetector.speedDropConfirmed && !(speedDrop >= 5.6F))
                                            || (!(speedDrop >= 5.6F) && !eDetector.reboundDetected)
                                        : stillMs < thresholds.stillMs && (eDetector.freeFallMs < 1000L
                                            || !(peak >= thresholds.impactG + 0.9F)
                                            || !(eDetector.orientationChange >= thresholds.orientationDeg));
                                    // A result needs at least 900 ms of evaluation, a score at the
                                    // mode's threshold and no rejection. Without that the event is
                                    // kept until 6000 ms have passed and then dropped with no
                                    // cooldown.
                                    if (sincePhaseStart >= 900L && score >= requiredScore && !rejected) {
                                        int finalScore = MathUtils2.clampInt(score, 0, 99);
                                        float finalPeak = eDetector.peakG;
                                        float finalOrientation = eDetector.orientationChange;
                                        float finalSpeedBefore = eDetector.speedBefore;
                                        long freeFallMs = eDetector.freeFallMs;
                                        Long heightFreeFall = freeFallMs;
                                        // Fall height is only reported when free fall lasted at
                                        // least the height threshold.
                                        if (freeFallMs < thresholds.heightFreeFallMs) {
                                            heightFreeFall = null;
                                        }
                                        Float fallHeight;
                                        if (heightFreeFall != null) {
                                            // Free-fall distance g/2 * t^2, capped at 50 m
                                            float seconds = heightFreeFall.longValue() / 1000.0F;
                                            // The constant is half of standard gravity; 1000 ms
                                            // gives 4.90 m and 3200 ms gives 50.2 m, capped to 50.
                                            float height = 4.903325F * seconds * seconds;
                                            fallHeight = height > 50.0F ? 50.0F : height;
                                        } else {
                                            fallHeight = null;
                                        }
                                        long eventElapsed = eDetector.eventElapsedMs;
                                        boolean rebound = eDetector.reboundDetected;
                                        gResult = new Detection(eventKind, finalScore, finalPeak, finalOrientation, speedDrop,
                                            finalSpeedBefore, freeFallMs, fallHeight, eventElapsed, rebound);
                                        // After a detection, new events are ignored for 60 s.
                                        eDetector.reset(vRealtimemillis + 60000L);
                                    } else {
                                        if (sincePhaseStart > 6000L) {
                                            eDetector.reset(0L);
                                        }
                                        gResult = null;
                                    }
                                } else {
                                    // Free fall in progress: wait for the impact
                                    Long freeFallStart = eDetector.freeFallStart;
                                    long fallStart = freeFallStart != null ? freeFallStart.longValue() : eDetector.phaseStartMs;
                                    // Free fall lasting more than 1600 ms without an impact is
                                    // abandoned.
                                    if (vRealtimemillis - eDetector.phaseStartMs > 1600L) {
                                        eDetector.reset(0L);
                                    } else if (gForce >= thresholds.impactG) {
                                        long fallDuration = vRealtimemillis - fallStart;
                                        FallEventType kind;
                                        // A fast recent speed (8.3 m/s or more) makes the impact a
                                        // vehicle event unless the mode is FALLS-only. A fall from
                                        // height also needs its free fall to reach
                                        // heightFreeFallMs, or the detector resets.
                                        if (zSpeedbeforeevent >= 8.3F && detectionMode != DetectionMode.FALLS) {
                                            kind = FallEventType.VEHICLE_IMPACT;
                                        } else {
                                            kind = FallEventType.FALL_FROM_HEIGHT;
                                        }
                                        if (kind == FallEventType.FALL_FROM_HEIGHT && fallDuration < eDetector.thresholds.heightFreeFallMs) {
                                            eDetector.reset(0L);
                                        } else {
                                            eDetector.beginEvent(kind, zSnapshot, gForce, fallDuration);
                                        }
                                    }
                                    gResult = null;
                                }
                            } else {
                                // An immediate vehicle event starts from idle when the mode allows
                                // vehicles, the impact reaches vehicleImpactG and recent speed is
                                // at least 8.3 m/s; the current resting gravity is kept as the
                                // pre-event orientation.
                                if (detectionMode != DetectionMode.VEHICLE && detectionMode != DetectionMode.BOTH
                                    || !(gForce >= thresholds.vehicleImpactG) || !(zSpeedbeforeevent >= 8.3F)) {
                                    // Free-fall detection is skipped in VEHICLE-only mode.
                                    if (detectionMode != DetectionMode.VEHICLE) {
                                        float freeFallG = thresholds.freeFallG;
                                        long freeFallMin = thresholds.freeFallMinMs;
                                        Long freeFallStart = eDetector.freeFallStart;
                                        // The first low-g sample stamps freeFallStart. Once low g
                                        // has lasted freeFallMinMs the phase becomes FREE_FALL and
                                        // the resting orientation is frozen as the pre-event
                                        // reference.
                                        if (gForce < freeFallG) {
                                            long start;
                                            if (freeFallStart != null) {
                                                start = freeFallStart;
                                            } else {
                                                eDetector.freeFallStart = vRealtimemillis;
                                                start = vRealtimemillis;
                                            }
                                            if (vRealtimemillis - start >= freeFallMin) {
                                                eDetector.phase = DetectorPhase.FREE_FALL;
                                                eDetector.phaseStartMs = vRealtimemillis;
                                                eDetector.preEventGravity = eDetector.restingGravity;
                                            }
                                        } else if (freeFallStart != null && vRealtimemillis - freeFallStart >= freeFallMin
                                            && gForce >= thresholds.impactG) {
                                            long fallDuration = vRealtimemillis - freeFallStart;
                                            if (fallDuration >= eDetector.thresholds.heightFreeFallMs) {
                                                eDetector.beginEvent(FallEventType.FALL_FROM_HEIGHT, zSnapshot, gForce, fallDuration);
                                            } else {
                                                eDetector.reset(0L);
                                            }
                                        } else {
                                            // Any other sample clears the low-g start, so free
                                            // fall must be continuous.
                                            eDetector.freeFallStart = null;
                                        }
                                    }
                                } else {
                                    eDetector.preEventGravity = eDetector.restingGravity;
                                    eDetector.beginEvent(FallEventType.VEHICLE_IMPACT, zSnapshot, gForce, 0L);
                                }
                                gResult = null;
                            }
                        } else {
                            gResult = null;
                        }
                        if (gResult != null) {
                            long tNow = System.currentTimeMillis();
                            AppContainer iStorage = this.settingsRepository;
                            if (iStorage == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
                                throw null;
                            }
                            SharedPreferences mPrefs = (SharedPreferences) iStorage.primary;
                            long qLastalert = mPrefs.getLong("last_alert", 0L);
                            // At most one alert per 10 minutes: last_alert is only stamped by
                            // sendSosMessages when at least one SMS part was sent.
                            if (tNow - qLastalert >= 600000L) {
                                // The stored model is reloaded so the policy and scores below use
                                // the latest saved model.
                                this.loadLearningModel();
                                String uId = UUID.randomUUID().toString();
                                String yEventName = gResult.kind.name();
                                String zModeName = this.latestStatus.mode.name();
                                float iPeakg = gResult.peakG;
                                float wOrientationdeg = gResult.orientationDeg;
                                float sSpeeddropmps = gResult.speedDrop;
                                float vSpeedbeforemps = gResult.speedBefore;
                                long oFreefallms = gResult.freeFallMs;
                                float cAltitudedropm = this.altitudeDrop();
                                ClassifierState currentStatus = this.latestStatus;
                                float sDynamicleandeg = currentStatus.leanDegrees;
                                boolean fVehiclecontext = vehicleModes.contains(currentStatus.mode);
                                // Learning features are clamped to fixed ranges: peak 0 to 20,
                                // orientation 0 to 180, drop 0 to 70, speed 0 to 100, free fall 0
                                // to 3000 ms, altitude 0 to 100 and lean 0 to 90. submitFeedback
                                // applies the same ranges.
                                float bPeakg = MathUtils2.clampFloat(iPeakg, 0.0f, 20.0f);
                                float qOrientationdeg = MathUtils2.clampFloat(wOrientationdeg, 0.0f, 180.0f);
                                float yDeltagms = MathUtils2.clampFloat(sSpeeddropmps, 0.0f, 70.0f);
                                float eSpeedbeforekmh = MathUtils2.clampFloat(vSpeedbeforemps, 0.0f, 100.0f);
                                long xFreefallms = MathUtils2.clampLong(oFreefallms, 0L, 3000L);
                                float dAltitudecmdrop = MathUtils2.clampFloat(cAltitudedropm, 0.0f, 100.0f);
                                float sDynamicleancedeg = MathUtils2.clampFloat(sDynamicleandeg, 0.0f, 90.0f);
                                LearningEvent bEvent = new LearningEvent(uId, yEventName, zModeName, bPeakg, qOrientationdeg,
                                    yDeltagms, eSpeedbeforekmh, xFreefallms, dAltitudecmdrop, sDynamicleancedeg,
                                    fVehiclecontext);
                                ModelConfig fAved = this.tinyRiskModel;
                                if (fAved == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("tinyRiskModel");
                                    throw null;
                                }
                                int dDetectorscore = gResult.score;
                                DecisionPolicy eEffectiverollout = ModelConfig.effectiveConfig(fAved).rollout;
                                int zLearnerscore = fAved.scoreFor(bEvent);
                                // The alert proceeds if the rollout is SHADOW, if the detector
                                // score exceeds the bypass score, if a fall from height lasted 650
                                // ms or more, or if the learner score reaches its threshold.
                                // Otherwise the detection is dropped silently.
                                if (eEffectiverollout.mode == DecisionMode.SHADOW
                                    || dDetectorscore > eEffectiverollout.detectorBypassScore
                                    || (yEventName.equals("FALL_FROM_HEIGHT") && xFreefallms >= 650L
                                        || zLearnerscore >= eEffectiverollout.learnerThreshold)) {
                                    FallEventType hEventtype = gResult.kind;
                                    ActivityType aMode = this.latestStatus.mode;
                                    ModelConfig gModel = this.tinyRiskModel;
                                    if (gModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("tinyRiskModel");
                                        throw null;
                                    }
                                    int kScore = gResult.score;
                                    // The learner nudges the score by at most 5 either way:
                                    // (learner - 50) / 10 with integer division. For example,
                                    // learner 87 gives +3 and detector 80 becomes 83, while
                                    // learner 12 gives -3, since division truncates toward zero.
                                    int tScore = MathUtils2.clampInt(
                                        MathUtils2.clampInt((gModel.scoreFor(bEvent) - 50) / 10, -5, 5) + kScore, 0, 99);
                                    float jSpeed_kmh = gResult.speedBefore * 3.6f;
                                    Float mSpeedaccuracy_kmh = this.latestStatus.speedAccuracyKmh;
                                    float nPeakg = gResult.peakG;
                                    float uOrientationdeg = gResult.orientationDeg;
                                    long freeFallDuration = gResult.freeFallMs;
                                    Float rFallheight = gResult.fallHeightM;
                                    Float clampedAltitudeDrop = dAltitudecmdrop;
                                    ClassifierState alertStatus = this.latestStatus;
                                    // Barometric drop is reported only with a barometer present
                                    // and at least 0.5 m of drop.
                                    Float barometricDrop = alertStatus.hasBarometer && dAltitudecmdrop >= 0.5F
                                        ? clampedAltitudeDrop : null;
                                    Float altitude = alertStatus.altitudeM;
                                    long alertNow = System.currentTimeMillis();
                                    // The event time is back-dated from now by the elapsed time
                                    // since the event; a negative gap counts as 0.
                                    long sinceEvent = SystemClock.elapsedRealtime() - gResult.eventElapsedMs;
                                    long eventEpochMs = alertNow - (sinceEvent >= 0L ? sinceEvent : 0L);
                                    boolean rebound = gResult.rebound;
                                    DetectedIncident aAlert = new DetectedIncident(hEventtype, aMode, tScore,
                                        jSpeed_kmh, mSpeedaccuracy_kmh, nPeakg, uOrientationdeg,
                                        freeFallDuration, rFallheight, barometricDrop, altitude, eventEpochMs, rebound);
                                    LocationTracker cSenderloc = this.locationTracker;
                                    if (cSenderloc == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                                        throw null;
                                    }
                                    long eventElapsed = gResult.eventElapsedMs;
                                    LocationFix alertLocation;
                                    // Location is the last sample taken no later than 1.5 s after
                                    // the event, in list order. With none, the newest sample is
                                    // used, and with an empty list it is null.
                                    synchronized (cSenderloc) {
                                        cSenderloc.pruneLocationSamples(SystemClock.elapsedRealtime());
                                        // Last fix taken no later than 1.5 s after the event
                                        long cutoff = eventElapsed + 1500L;
                                        Object match = null;
                                        for (Object candidate : cSenderloc.locationSamples) {
                                            if (((LocationSample) candidate).elapsedMs <= cutoff) {
                                                match = candidate;
                                            }
                                        }
                                        LocationSample fix = (LocationSample) match;
                                        if (fix != null) {
                                            alertLocation = fix.location;
                                        } else {
                                            LocationSample latestFix = (LocationSample) CollectionsKt.lastOrNull(cSenderloc.locationSamples);
                                            alertLocation = latestFix != null ? latestFix.location : null;
                                        }
                                    }
                                    // The incident, learning event and location are handed to the
                                    // main thread, so countdown state is not changed from the
                                    // sensor thread.
                                    this.mainHandler.post(new IncidentTask(this, aAlert, bEvent, alertLocation, 0));
                                }
                            }
                        }
                    }
                }
                // Status broadcasts are limited to one per 500 ms of sensor time.
                if (vRealtimemillis - this.lastBroadcastMs >= 500L) {
                    this.lastBroadcastMs = vRealtimemillis;
                    this.broadcastStatus(-1, "monitoring", this.statusMessage(this.latestStatus));
                }
                // A monitor task is posted every 5 s, but not during an alert.
                if (vRealtimemillis - this.lastMonitorPostMs >= 5000L && !this.alertInProgress.get()) {
                    this.lastMonitorPostMs = vRealtimemillis;
                    this.mainHandler.post(new ServiceTask(9, this));
                }
            }
        }
    }

    public final void startMonitoring(boolean withLocation) {
        // If already running, only the model is reloaded. Location is added when it is now wanted
        // and permitted, and the foreground type is upgraded first.
        if (this.monitoring) {
            this.loadLearningModel();
            if (withLocation && !this.locationActive) {
                LocationTracker vLocationtracker = this.locationTracker;
                if (vLocationtracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                    throw null;
                }
                if (vLocationtracker.hasLocationPermission()) {
                    this.startForegroundNotification(true);
                    LocationTracker wLocationtracker = this.locationTracker;
                    if (wLocationtracker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                        throw null;
                    }
                    wLocationtracker.requestLocationUpdates();
                    this.locationActive = true;
                }
            }
        } else {
            AppContainer zStorage = this.settingsRepository;
            if (zStorage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
                throw null;
            }
            AppSettings cSettings = zStorage.loadSettings();
            // Monitoring cannot start without a contact: the persisted flag is cleared, an error
            // is broadcast and the service stops.
            if (cSettings.contacts().isEmpty()) {
                AppContainer dStorage = this.settingsRepository;
                if (dStorage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
                    throw null;
                }
                dStorage.setMonitoringEnabled(false);
                this.broadcastStatus(-1, "error", this.getString(R.string.error_add_contact));
                this.tearDown();
            } else {
                SensorManager iSensormanager = this.sensorManager;
                if (iSensormanager != null) {
                    // The accelerometer is required; the gyroscope and barometer below are
                    // optional.
                    Sensor sAccelerometer = iSensormanager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    if (sAccelerometer == null) {
                        AppContainer lStorage = this.settingsRepository;
                        if (lStorage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
                            throw null;
                        }
                        lStorage.setMonitoringEnabled(false);
                        this.broadcastStatus(-1, "error", this.getString(R.string.error_no_accelerometer));
                        this.tearDown();
                    } else {
                        // A new detector per start discards any partial event and cooldown from a
                        // previous run.
                        this.riskDetector = new FallDetector(cSettings.detectionMode, cSettings.sensitivity);
                        ActivityClassifier nMotion = this.motionTracker;
                        // The classifier is reset so that modes from a previous run are not
                        // carried over.
                        nMotion.samples.clear();
                        nMotion.candidateActivity = nMotion.currentActivity = ActivityType.UNKNOWN;
                        nMotion.candidateCount = 0;
                        nMotion.lastTimestamp = Long.MIN_VALUE;
                        nMotion.state = new ClassifierState(null, 0, 0.0F, null, null, null, 0.0F, false, 0L, 1023);
                        // The pressure reference is cleared, so altitudes restart from 0 at this
                        // start.
                        this.referencePressure = null;
                        this.altitudeSamples.clear();
                        SensorManager oSensormanager = this.sensorManager;
                        if (oSensormanager != null) {
                            // Unregistering first prevents duplicate listeners when monitoring
                            // restarts.
                            oSensormanager.unregisterListener(this);
                            SensorManager pSensormanager = this.sensorManager;
                            if (pSensormanager != null) {
                                Handler vHandler = this.sensorHandler;
                                if (vHandler != null) {
                                    // A failed accelerometer registration is handled like a
                                    // missing sensor.
                                    if (!pSensormanager.registerListener(this, sAccelerometer, SensorManager.SENSOR_DELAY_GAME, vHandler)) {
                                        AppContainer qStorage = this.settingsRepository;
                                        if (qStorage == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
                                            throw null;
                                        }
                                        qStorage.setMonitoringEnabled(false);
                                        this.broadcastStatus(-1, "error", this.getString(R.string.error_no_accelerometer));
                                        this.tearDown();
                                        return;
                                    }
                                    SensorManager sSensormanager = this.sensorManager;
                                    if (sSensormanager != null) {
                                        Sensor tGyroscope = sSensormanager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                                        if (tGyroscope != null) {
                                            SensorManager uSensormanager = this.sensorManager;
                                            if (uSensormanager != null) {
                                                Handler wHandler = this.sensorHandler;
                                                if (wHandler != null) {
                                                    uSensormanager.registerListener(this, tGyroscope, SensorManager.SENSOR_DELAY_GAME, wHandler);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("sensorHandler");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("sensorManager");
                                                throw null;
                                            }
                                        }
                                        SensorManager xSensormanager = this.sensorManager;
                                        if (xSensormanager != null) {
                                            Sensor vBarometer = xSensormanager.getDefaultSensor(Sensor.TYPE_PRESSURE);
                                            if (vBarometer != null) {
                                                SensorManager ySensormanager = this.sensorManager;
                                                if (ySensormanager != null) {
                                                    Handler zHandler = this.sensorHandler;
                                                    if (zHandler != null) {
                                                        // The barometer uses the slower normal rate; the
                                                        // gyroscope matches the accelerometer's game rate.
                                                        ySensormanager.registerListener(this, vBarometer, SensorManager.SENSOR_DELAY_NORMAL, zHandler);
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("sensorHandler");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("sensorManager");
                                                    throw null;
                                                }
                                            }
                                            if (withLocation) {
                                                LocationTracker aaLocationtracker = this.locationTracker;
                                                if (aaLocationtracker == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                                                    throw null;
                                                }
                                                if (aaLocationtracker.hasLocationPermission()) {
                                                    LocationTracker abLocationtracker = this.locationTracker;
                                                    if (abLocationtracker == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                                                        throw null;
                                                    }
                                                    abLocationtracker.requestLocationUpdates();
                                                    this.locationActive = true;
                                                } else {
                                                    this.locationActive = false;
                                                }
                                            } else {
                                                this.locationActive = false;
                                            }
                                            MonitorHelper acActivitytracker = this.activityTracker;
                                            if (acActivitytracker != null) {
                                                // Activity recognition updates every 3000 ms are
                                                // requested only where that permission is granted,
                                                // or not needed before Android 10. Any failure is
                                                // ignored and monitoring continues.
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextHelper.checkSelfPermission(
                                                    (MonitoringService) acActivitytracker.owner,
                                                    "android.permission.ACTIVITY_RECOGNITION") == PackageManager.PERMISSION_GRANTED) {
                                                    try {
                                                        ActivityClient activityClient = (ActivityClient) acActivitytracker.activityClient;
                                                        PendingIntent activityIntent = acActivitytracker.activityPendingIntent();
                                                        ActivityRequest activityRequest = new ActivityRequest(3000L, true, null, null,
                                                            null, false, null, 0L, null);
                                                        activityRequest.contextTag = activityClient.contextTag;
                                                        TaskCallBuilder callBuilder = new TaskCallBuilder();
                                                        callBuilder.autoResolve = true;
                                                        callBuilder.remoteCall = new RemoteCallAdapter(18, activityRequest, activityIntent);
                                                        callBuilder.methodKey = 2401;
                                                        activityClient.doCall(1, callBuilder.build());
                                                    } catch (Throwable ignored) {
                                                    }
                                                }
                                                LearningCloudClient learningSync = this.learningClient;
                                                if (learningSync == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("learningClient");
                                                    throw null;
                                                }
                                                ModelConfig syncModel = this.tinyRiskModel;
                                                if (syncModel == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("tinyRiskModel");
                                                    throw null;
                                                }
                                                // Model sync runs on the learning client's executor,
                                                // not on the calling thread.
                                                LearningCloudClient.EXECUTOR.execute(new BackgroundTask(4, learningSync, syncModel));
                                                MathUtils.setStartingState(this, false);
                                                // monitoring becomes true only after all
                                                // registrations succeeded, so early sensor events
                                                // before this point are dropped.
                                                this.monitoring = true;
                                                this.testAlert = false;
                                                AppContainer adStorage = this.settingsRepository;
                                                if (adStorage == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
                                                    throw null;
                                                }
                                                adStorage.setMonitoringEnabled(true);
                                                ServiceFlags.setActive(this, true);
                                                NotificationManager aeNotificationmanager = this.getNotificationManager();
                                                MonitorHelper afNotificationhelper = this.notifications;
                                                if (afNotificationhelper != null) {
                                                    // Notification id 4101 is the one used by
                                                    // startForeground, so this replaces the ongoing
                                                    // notification text.
                                                    aeNotificationmanager.notify(4101,
                                                        afNotificationhelper.buildNotification(null));
                                                    String agWhennolocationremains = this.getString(this.locationActive
                                                                                                    ? R.string.status_monitoring_location : R.string.status_monitoring_no_location);
                                                    this.broadcastStatus(-1, "monitoring", agWhennolocationremains);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("notifications");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("activityTracker");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("sensorManager");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("sensorManager");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("sensorHandler");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("sensorManager");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("sensorManager");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sensorManager");
                    throw null;
                }
            }
        }
    }

    public final void startCountdown(DetectedIncident incident, boolean silent, LearningEvent event, LocationFix location) {
        // Only the first caller starts a countdown; later calls while an alert is active do
        // nothing.
        if (this.alertInProgress.compareAndSet(false, true)) {
            this.pendingIncident = incident;
            this.pendingEvent = event;
            this.silentAlert = silent;
            AppContainer hStorage = this.settingsRepository;
            if (hStorage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
                throw null;
            }
            AppSettings iSettings = hStorage.loadSettings();
            // Test alerts always count 10 s; real ones use the configured seconds, which also
            // drive the wake lock timeout.
            int jEffectivecountdownseconds = silent ? 10 : iSettings.countdownSeconds;
            long countdownMs = jEffectivecountdownseconds * 1000L;
            this.countdownDeadline = SystemClock.elapsedRealtime() + countdownMs;
            this.pendingLocation = location;
            String summary;
            if (silent) {
                summary = null;
            } else {
                this.getApplicationContext();
                // The SMS text is prepared now from the detection-time location, but only for real
                // alerts.
                summary = TaggedHolder.buildAlertMessage(iSettings, location, incident);
            }
            this.pendingSummary = summary;
            String kIncidentid = silent ? null : UUID.randomUUID().toString();
            this.incidentId = kIncidentid;
            if (!silent && kIncidentid != null) {
                if (this.relayClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("relayClient");
                    throw null;
                }
                long mDeadlineepochms = System.currentTimeMillis() + countdownMs;
                String nPhonenumber = iSettings.primaryContact().phone;
                String oMessage = this.pendingSummary;
                if (oMessage == null) {
                    oMessage = "";
                }
                try {
                    new JSONObject().put("incidentId", kIncidentid).put("deadlineEpochMs", mDeadlineepochms)
                        .put("phone", nPhonenumber).put("message", oMessage);
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            }
            // The timed wake lock runs 30 s past the countdown, for example 60 000 ms for a 30 s
            // countdown, so it expires by itself if never released.
            PowerManager.WakeLock clifeWakelock = ((PowerManager) this.getSystemService("power")).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "RalvaviaSOS:AlertCountdown");
            clifeWakelock.acquire((jEffectivecountdownseconds + 30) * 1000L);
            this.wakeLock = clifeWakelock;
            // The default alarm sound is used, or the notification sound when no alarm sound is
            // set.
            Uri mNotificationuri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            if (mNotificationuri == null) {
                mNotificationuri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            Ringtone evAlertringtone = RingtoneManager.getRingtone(this, mNotificationuri);
            if (evAlertringtone != null) {
                evAlertringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Looping is only enabled on Android 9 and later; older devices play the sound
                    // once.
                    RingtoneCompat.enableLooping(evAlertringtone);
                }
                evAlertringtone.play();
            }
            this.alertRingtone = evAlertringtone;
            // The waveform starts at once, buzzes 700, 250 off, 700, 250 off, 1000, and repeat
            // index 0 loops it until stopAlertSignals cancels it.
            long[] uDefaultvibrator = new long[]{0L, 700L, 250L, 700L, 250L, 1000L};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                this.getSystemService(VibratorManager.class).getDefaultVibrator()
                    .vibrate(VibrationEffect.createWaveform(uDefaultvibrator, 0));
            } else {
                ((Vibrator) this.getSystemService("vibrator")).vibrate(VibrationEffect.createWaveform(uDefaultvibrator, 0));
            }
            String wCountdownwarning;
            if (silent) {
                wCountdownwarning = this.getString(R.string.countdown_test);
            } else {
                wCountdownwarning = this.describeIncident(incident);
            }
            this.broadcastStatus(jEffectivecountdownseconds, "countdown", wCountdownwarning);
            CountdownTick yUpdatecountdown = this.countdownTask;
            if (yUpdatecountdown != null) {
                // Any previous tick is removed before the new one is posted, so two tick chains
                // never run.
                this.mainHandler.removeCallbacks(yUpdatecountdown);
            }
            CountdownTick zRunnable = new CountdownTick(3, this);
            this.countdownTask = zRunnable;
            this.mainHandler.post(zRunnable);
        }
    }

    public final void cancelAlert(boolean byUser) {
        // Acts only if an alert is active and clears the flag atomically, so repeated cancels or a
        // cancel after sending do nothing.
        if (this.alertInProgress.compareAndSet(true, false)) {
            CountdownTick dCountdown = this.countdownTask;
            if (dCountdown != null) {
                this.mainHandler.removeCallbacks(dCountdown);
            }
            this.countdownTask = null;
            String fIncidentid = this.incidentId;
            if (fIncidentid != null) {
                RelayClient eRelayclient = this.relayClient;
                if (eRelayclient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("relayClient");
                    throw null;
                }
                try {
                    new JSONObject().put("incidentId", fIncidentid);
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            }
            LearningEvent oEvent = this.pendingEvent;
            boolean iLearningconfigured = false;
            // Learning is counted as configured only for a user cancel of a real alert with an
            // event, consent and a valid base URL.
            if (byUser && !this.silentAlert && oEvent != null) {
                AppContainer gStorage = this.settingsRepository;
                if (gStorage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
                    throw null;
                }
                if (gStorage.loadSettings().learningConsent) {
                    LearningCloudClient lLearningclient = this.learningClient;
                    if (lLearningclient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("learningClient");
                        throw null;
                    }
                    if (lLearningclient.isBaseUrlValid()) {
                        iLearningconfigured = true;
                    }
                }
            }
            if (byUser && !this.silentAlert && oEvent != null) {
                LearningCloudClient lLearningclient = this.learningClient;
                if (lLearningclient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("learningClient");
                    throw null;
                }
                ModelConfig tModel = this.tinyRiskModel;
                if (tModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tinyRiskModel");
                    throw null;
                }
                // A user cancel of a real alert with an event always queues a cancelled outcome;
                // storing the pending event also requires the consent check above.
                lLearningclient.enqueueOutcome(oEvent, "cancelled", ModelConfig.effectiveConfig(tModel).modelVersion);
                if (iLearningconfigured) {
                    LearningCloudClient fLearningclient = this.learningClient;
                    if (fLearningclient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("learningClient");
                        throw null;
                    }
                    ModelConfig vModel = this.tinyRiskModel;
                    if (vModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tinyRiskModel");
                        throw null;
                    }
                    fLearningclient.storePendingEvent(oEvent, ModelConfig.effectiveConfig(vModel).modelVersion);
                }
            }
            this.pendingIncident = null;
            this.pendingEvent = null;
            this.pendingSummary = null;
            this.pendingLocation = null;
            this.incidentId = null;
            this.stopAlertSignals();
            this.releaseWakeLock();
            FallDetector hDetector = this.riskDetector;
            if (hDetector != null) {
                // After a cancel, new detections are ignored for 120 s.
                hDetector.reset(SystemClock.elapsedRealtime() + 120000L);
            }
            if (this.monitoring) {
                NotificationManager iNotificationmanager = this.getNotificationManager();
                MonitorHelper jNotificationhelper = this.notifications;
                if (jNotificationhelper != null) {
                    // The ongoing notification says whether the user cancelled or the alert ended
                    // without sending.
                    String kCanceled = this.getString(byUser ? R.string.alert_cancelled_by_user : R.string.alert_ended_without_send);
                    iNotificationmanager.notify(4101, jNotificationhelper.buildNotification(kCanceled));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("notifications");
                    throw null;
                }
            }
            if (byUser) {
                this.broadcastStatus(-1, "cancelled", this.getString(R.string.status_sos_cancelled));
                if (iLearningconfigured) {
                    MonitorHelper mNotificationhelper = this.notifications;
                    if (mNotificationhelper != null) {
                        String nToolatetolearn = this.getString(R.string.cancel_kept_title);
                        String oFeedbacksaved = this.getString(R.string.cancel_kept_text);
                        mNotificationhelper.showResultNotification(nToolatetolearn, oFeedbacksaved, true, true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("notifications");
                        throw null;
                    }
                }
            }
            // A test that started the service without monitoring stops it once cancelled.
            if (this.testAlert && !this.monitoring) {
                this.tearDown();
            }
        }
    }

    public final void sendSosMessages() {
        // The flag is set rather than swapped, so a SEND_NOW without an active countdown still
        // sends using a status snapshot.
        this.alertInProgress.set(false);
        CountdownTick jCountdown = this.countdownTask;
        if (jCountdown != null) {
            this.mainHandler.removeCallbacks(jCountdown);
        }
        this.countdownTask = null;
        this.stopAlertSignals();
        this.releaseWakeLock();
        AppContainer kStorage = this.settingsRepository;
        if (kStorage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
            throw null;
        }
        AppSettings lSettings = kStorage.loadSettings();
        DetectedIncident iIncident = this.pendingIncident;
        // With no detection pending, the message describes the current classifier state and has no
        // event kind.
        if (iIncident == null) {
            iIncident = this.snapshotIncident();
        }
        LearningEvent hEvent = this.pendingEvent;
        this.getApplicationContext();
        LocationFix qSenderloc = this.pendingLocation;
        // With no detection-time location, the newest recorded sample is used, or none.
        if (qSenderloc == null) {
            LocationTracker nLocationtracker = this.locationTracker;
            if (nLocationtracker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                throw null;
            }
            synchronized (nLocationtracker) {
                nLocationtracker.pruneLocationSamples(SystemClock.elapsedRealtime());
                LocationSample latestFix = (LocationSample) CollectionsKt.lastOrNull(nLocationtracker.locationSamples);
                qSenderloc = latestFix != null ? latestFix.location : null;
            }
        }
        String oMessage = TaggedHolder.buildAlertMessage(lSettings, qSenderloc, iIncident);
        String pActiveincidentid = this.incidentId;
        TaggedHolder rSmssender = new TaggedHolder(this);
        String uPhonenumber = lSettings.primaryContact().phone;
        BoundCallback wSmssendcallback = new BoundCallback(15, this, pActiveincidentid);
        Context outerContext = (Context) rSmssender.payload;
        SmsResult bSmsresult;
        // Checks run in order: SMS permission, telephony messaging feature, a normalized number of
        // at least 6 characters, then the SmsManager service. The first failure decides the result
        // and its message.
        if (ContextHelper.checkSelfPermission(outerContext, "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
            bSmsresult = new SmsResult(0, 0, outerContext.getString(R.string.sms_no_permission));
        } else if (!outerContext.getPackageManager().hasSystemFeature("android.hardware.telephony.messaging")) {
            bSmsresult = new SmsResult(0, 0, outerContext.getString(R.string.sms_no_telephony));
        } else {
            String zPhonenumber = PhoneNumbers.normalize(uPhonenumber);
            if (zPhonenumber.length() < 6) {
                bSmsresult = new SmsResult(0, 0, outerContext.getString(R.string.sms_invalid_number));
            } else {
                SmsManager cSmsmanager = outerContext.getSystemService(SmsManager.class);
                if (cSmsmanager == null) {
                    bSmsresult = new SmsResult(0, 1, outerContext.getString(R.string.sms_service_missing));
                } else {
                    Object xResult;
                    try {
                        ArrayList<String> eSentparts = cSmsmanager.divideMessage(oMessage);
                        // Messages that split into no parts or into more than 12 parts are
                        // refused, and that is reported as a send failure.
                        if (eSentparts.isEmpty() || eSentparts.size() > 12) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        SentIntents bSentintents = rSmssender.createSentIntents(eSentparts.size(), wSmssendcallback);
                        ArrayList<PendingIntent> sentIntentList = bSentintents.intents;
                        try {
                            if (eSentparts.size() > 1) {
                                cSmsmanager.sendMultipartTextMessage(zPhonenumber, null, eSentparts, sentIntentList, null);
                            } else {
                                cSmsmanager.sendTextMessage(zPhonenumber, null, oMessage,
                                    CollectionsKt.first(sentIntentList), null);
                            }
                        } catch (Throwable sendError) {
                            bSentintents.receiver.unregister();
                            throw sendError;
                        }
                        // A successful hand-off reports one sent count per message part.
                        xResult = new SmsResult(eSentparts.size(), 0, null);
                    } catch (Throwable throwable) {
                        xResult = new Failure(throwable);
                    }
                    bSmsresult = (SmsResult) (ResultUtils.exceptionOrNull(xResult) != null
                        ? new SmsResult(0, 1, outerContext.getString(R.string.sms_send_failed)) : xResult);
                }
            }
        }
        // last_alert is stamped only when something was sent, and it feeds the 10-minute alert
        // gate in onSensorChanged.
        if (bSmsresult.sentCount > 0) {
            AppContainer alertStorage = this.settingsRepository;
            if (alertStorage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
                throw null;
            }
            ((SharedPreferences) alertStorage.primary).edit().putLong("last_alert", System.currentTimeMillis()).apply();
        }
        String dOutcomemessage;
        if (bSmsresult.isSuccess()) {
            dOutcomemessage = this.getString(R.string.sos_sent);
        } else {
            dOutcomemessage = bSmsresult.errorMessage;
            if (dOutcomemessage == null) {
                dOutcomemessage = this.getString(R.string.sms_send_failed);
            }
        }
        boolean fRoutetolearning = false;
        // The event is routed to learning only after a successful send, with an event, consent and
        // a valid base URL.
        if (bSmsresult.isSuccess() && hEvent != null && lSettings.learningConsent) {
            LearningCloudClient consentClient = this.learningClient;
            if (consentClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("learningClient");
                throw null;
            }
            if (consentClient.isBaseUrlValid()) {
                fRoutetolearning = true;
            }
        }
        if (fRoutetolearning) {
            LearningCloudClient usable = this.learningClient;
            if (usable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("learningClient");
                throw null;
            }
            // This cannot happen here, since routing already required a non-null event.
            if (hEvent == null) {
                Errors.illegalState("Required value was null.");
                return;
            }
            ModelConfig gModel = this.tinyRiskModel;
            if (gModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tinyRiskModel");
                throw null;
            }
            String hVersion = ModelConfig.effectiveConfig(gModel).modelVersion;
            usable.storePendingEvent(hEvent, hVersion);
        }
        AppContainer primaryStorage = this.settingsRepository;
        if (primaryStorage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
            throw null;
        }
        ((SharedPreferences) primaryStorage.primary).edit().putString("last_alert_summary", dOutcomemessage).apply();
        MonitorHelper jNotificationhelper = this.notifications;
        if (jNotificationhelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notifications");
            throw null;
        }
        String kNotitle = this.getString(bSmsresult.isSuccess() ? R.string.result_sent_title : R.string.result_not_sent_title);
        jNotificationhelper.showResultNotification(kNotitle, dOutcomemessage, bSmsresult.isSuccess(), fRoutetolearning);
        this.broadcastStatus(-1, bSmsresult.isSuccess() ? "sent" : "error", dOutcomemessage);
        FallDetector lDetector = this.riskDetector;
        if (lDetector != null) {
            // After sending, detections are ignored for 10 minutes.
            lDetector.reset(SystemClock.elapsedRealtime() + 600000L);
        }
        this.pendingIncident = null;
        this.pendingEvent = null;
        this.pendingSummary = null;
        this.pendingLocation = null;
        this.incidentId = null;
        // A monitoring service resumes and updates its notification; a service started only for
        // this alert removes location updates and stops.
        if (this.monitoring) {
            NotificationManager mNotificationmanager = this.getNotificationManager();
            MonitorHelper resumeNotificationhelper = this.notifications;
            if (resumeNotificationhelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notifications");
                throw null;
            }
            mNotificationmanager.notify(4101, resumeNotificationhelper.buildNotification(this.getString(R.string.monitoring_resumed)));
            return;
        } else {
            LocationTracker oLocationtracker = this.locationTracker;
            if (oLocationtracker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                throw null;
            }
            try {
                oLocationtracker.locationManager.removeUpdates(oLocationtracker);
            } catch (Throwable ignored) {
            }
            this.tearDown();
            return;
        }
    }

    public final void submitFeedback(String feedbackType) {
        LearningCloudClient fLearningclient = this.learningClient;
        if (fLearningclient != null) {
            AppContainer gStorage = fLearningclient.storage;
            boolean hSuccess = false;
            // Only these two feedback types are accepted; any other type skips to the failed
            // notification.
            Set<String> extraAllowed = ArrayUtils.toSet(new String[]{"confirmed_accident", "false_alarm"});
            if (extraAllowed.contains(feedbackType)) {
                SharedPreferences iPrefs = (SharedPreferences) gStorage.primary;
                String jPendingjson = iPrefs.getString("pending_learning_event", "");
                jPendingjson = jPendingjson == null ? "" : jPendingjson;
                // Feedback needs a stored pending event. A blank value, invalid JSON, a missing
                // event object or a missing feature all lead to the failed notification.
                if (!StringsKt.isBlank(jPendingjson)) {
                    Object kPayload;
                    try {
                        kPayload = new JSONObject(jPendingjson);
                    } catch (Throwable throwable) {
                        kPayload = new Failure(throwable);
                    }
                    JSONObject jPayload = (JSONObject) (kPayload instanceof Failure ? null : kPayload);
                    if (jPayload != null) {
                        JSONObject lJson = jPayload.optJSONObject("event");
                        if (lJson != null) {
                            Object mEvent;
                            try {
                                JSONObject nFeatures = lJson.getJSONObject("features");
                                String oEventid = lJson.getString("event_id");
                                // Identifiers are truncated to 80 characters and names to 32, and
                                // missing names fall back to UNKNOWN.
                                String pEventid = StringsKt.take(oEventid, 80);
                                String qEventname = lJson.optString("incident_kind", "UNKNOWN");
                                String rEventname = StringsKt.take(qEventname, 32);
                                String sMode = lJson.optString("travel_mode", "UNKNOWN");
                                String mode = StringsKt.take(sMode, 32);
                                float uPeakg = (float) nFeatures.getDouble("peak_g");
                                float vOrientationdeg = (float) nFeatures.getDouble("orientation_deg");
                                float iDeltagms = (float) nFeatures.getDouble("speed_drop_mps");
                                float wSpeedbeforekmh = (float) nFeatures.getDouble("speed_before_mps");
                                long xFreefallms = nFeatures.getLong("free_fall_ms");
                                float yAltitudedrop = (float) nFeatures.getDouble("altitude_drop_m");
                                float zCancelleanrate = (float) nFeatures.getDouble("dynamic_lean_deg");
                                // Only an explicit 1 counts as vehicle context; a missing key
                                // defaults to 0.
                                boolean aVehiclemode = nFeatures.optInt("vehicle_context", 0) == 1;

                                float bPeakg = MathUtils2.clampFloat(uPeakg, 0.0f, 20.0f);
                                float cOrientationdeg = MathUtils2.clampFloat(vOrientationdeg, 0.0f, 180.0f);
                                float dDeltagms = MathUtils2.clampFloat(iDeltagms, 0.0f, 70.0f);
                                float eSpeedbeforekmh = MathUtils2.clampFloat(wSpeedbeforekmh, 0.0f, 100.0f);
                                long fFreefallms = MathUtils2.clampLong(xFreefallms, 0L, 3000L);
                                float gAltitudedropcm = MathUtils2.clampFloat(yAltitudedrop, 0.0f, 100.0f);
                                float hDynamicleancancel = MathUtils2.clampFloat(zCancelleanrate, 0.0f, 90.0f);

                                mEvent = new LearningEvent(pEventid, rEventname, mode,
                                    bPeakg, cOrientationdeg, dDeltagms, eSpeedbeforekmh, fFreefallms,
                                    gAltitudedropcm, hDynamicleancancel, aVehiclemode);
                            } catch (Throwable throwable2) {
                                mEvent = new Failure(throwable2);
                            }
                            LearningEvent tEvent = (LearningEvent) (mEvent instanceof Failure ? null : mEvent);
                            if (tEvent != null) {
                                String kModelversion = jPayload.optString("model_version", "unknown");
                                boolean dStored = fLearningclient.enqueueOutcome(tEvent, feedbackType, kModelversion);
                                // The pending event is cleared only after the outcome was queued,
                                // so a failed queue keeps it for another try.
                                if (dStored) {
                                    iPrefs.edit().putString("pending_learning_event", "").apply();
                                    hSuccess = true;
                                }
                            }
                        }
                    }
                }
            }
            MonitorHelper mNotificationhelper = this.notifications;
            if (mNotificationhelper != null) {
                String nTitle = this.getString(hSuccess ? R.string.feedback_saved_title : R.string.feedback_failed_title);
                String oText = this.getString(hSuccess ? R.string.feedback_saved_text : R.string.feedback_failed_text);
                mNotificationhelper.showResultNotification(nTitle, oText, hSuccess, false);
                // A service started only to take feedback stops once the result is shown.
                if (!this.monitoring) {
                    this.tearDown();
                    return;
                }
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("notifications");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("learningClient");
            throw null;
        }
    }

    public final DetectedIncident snapshotIncident() {
        ClassifierState status = this.latestStatus;
        // An incident with no event kind and zero impact values, taken from the current classifier
        // status; describeIncident shows the generic emergency text for it.
        return new DetectedIncident(
            null,
            status.mode,
            status.confidence,
            status.speedKmh,
            status.speedAccuracyKmh,
            0.0f,
            0.0f,
            0L,
            null,
            null,
            status.altitudeM,
            System.currentTimeMillis(),
            false
        );
    }

    public final String statusMessage(ClassifierState classification) {
        ActivityType dClassifiedactivity = classification.mode;
        float cSpeedkmh = classification.speedKmh;
        // The mode's ordinal selects the text; moving modes show speed truncated to whole km/h,
        // for example 12.9 shows as 12.
        switch (dClassifiedactivity.ordinal()) {
            case 0:
                return this.getString(R.string.status_detecting);
            case 1:
                return this.getString(R.string.status_still);
            case 2:
                return this.getString(R.string.status_walking, (int) cSpeedkmh);
            case 3:
                return this.getString(R.string.status_running, (int) cSpeedkmh);
            case 4:
                return this.getString(R.string.status_bicycle, (int) cSpeedkmh);
            case 5:
                return this.getString(R.string.status_car, (int) cSpeedkmh);
            case 6:
                return this.getString(R.string.status_motorcycle, (int) cSpeedkmh);
            case 7:
                return this.getString(R.string.status_vehicle, (int) cSpeedkmh);
            case 8:
                return this.getString(R.string.status_height_change);
            default:
                Errors.noBranchMatched();
                return null;
        }
    }

    public final String describeIncident(DetectedIncident incident) {
        FallEventType kind = incident.kind;
        // A null kind, as from snapshotIncident, gets the generic emergency text.
        if (kind == null) {
            return this.getString(R.string.countdown_emergency);
        }
        switch (kind) {
            case FALL_FROM_HEIGHT:
                return this.getString(R.string.countdown_fall_height);
            case FALL:
                return this.getString(R.string.countdown_fall);
            case VEHICLE_IMPACT: {
                // Ordinals 4, 5 and 6 are the modes that statusMessage shows as bicycle, car and
                // motorcycle; any other mode gets the generic road accident text.
                int modeOrdinal = incident.mode.ordinal();
                if (modeOrdinal == 4) {
                    return this.getString(R.string.countdown_bicycle);
                } else if (modeOrdinal == 5) {
                    return this.getString(R.string.countdown_car);
                } else if (modeOrdinal == 6) {
                    return this.getString(R.string.countdown_motorcycle);
                } else {
                    return this.getString(R.string.countdown_road_accident);
                }
            }
            default:
                Errors.noBranchMatched();
                return null;
        }
    }

    public final void startForegroundNotification(boolean withLocation) {
        MonitorHelper xNotificationhelper = this.notifications;
        if (xNotificationhelper != null) {
            Notification yNotification = xNotificationhelper.buildNotification(this.getString(R.string.notification_starting));
            int sdk = Build.VERSION.SDK_INT;
            // On Android 14 and later the special-use type is always set, and location is added
            // only with location permission. On Android 10 to 13 the location type is used when
            // permitted, and otherwise a plain startForeground with id 4101.
            if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                int zServicetype;
                if (withLocation) {
                    LocationTracker typeLocationtracker = this.locationTracker;
                    if (typeLocationtracker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                        throw null;
                    }
                    zServicetype = typeLocationtracker.hasLocationPermission()
                        ? ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE | ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                        : ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE;
                } else {
                    zServicetype = ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE;
                }
                ForegroundCompat.startWithType(this, yNotification, zServicetype);
                return;
            }
            if (sdk >= Build.VERSION_CODES.Q && withLocation) {
                LocationTracker permissionLocationtracker = this.locationTracker;
                if (permissionLocationtracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationTracker");
                    throw null;
                }
                if (permissionLocationtracker.hasLocationPermission()) {
                    ForegroundCompat.startWithLocation(this, yNotification);
                    return;
                }
            }
            this.startForeground(4101, yNotification);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("notifications");
            throw null;
        }
    }

    public final void stopAlertSignals() {
        // Stopping sound and vibration is harmless when none is active; the ringtone reference is
        // cleared so a later alert creates its own.
        Ringtone jActivelocalringtone = this.alertRingtone;
        if (jActivelocalringtone != null) {
            jActivelocalringtone.stop();
        }
        this.alertRingtone = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.getSystemService(VibratorManager.class).getDefaultVibrator().cancel();
        } else {
            ((Vibrator) this.getSystemService("vibrator")).cancel();
        }
    }

    public final void releaseWakeLock() {
        PowerManager.WakeLock kActivewakelock = this.wakeLock;
        if (kActivewakelock != null) {
            // The timed lock may already have expired, and releasing an unheld wake lock throws,
            // so it is checked first.
            if (kActivewakelock.isHeld()) {
                kActivewakelock.release();
            }
        }
        this.wakeLock = null;
    }

    public final void broadcastStatus(int seconds, String status, String message) {
        // The broadcast is limited to this app's package. seconds is -1 outside a countdown,
        // missing accuracies are sent as -1 and missing altitude as NaN.
        Intent statusIntent = new Intent("pt.ralvavia.sos.action.STATUS_CHANGED").setPackage(this.getPackageName())
                .putExtra("status", status)
                .putExtra("message", message)
                .putExtra("seconds", seconds)
                .putExtra("mode", latestStatus.mode.name())
                .putExtra("confidence", latestStatus.confidence)
                .putExtra("speed_kmh", latestStatus.speedKmh);
        Float speedAccuracy = latestStatus.speedAccuracyKmh;
        statusIntent = statusIntent.putExtra("speed_accuracy_kmh",
                speedAccuracy != null ? speedAccuracy.floatValue() : -1.0f);
        Float locationAccuracy = latestStatus.locationAccuracyM;
        statusIntent = statusIntent.putExtra("location_accuracy_m",
                locationAccuracy != null ? locationAccuracy.floatValue() : -1.0f);
        Float altitude = latestStatus.altitudeM;
        this.sendBroadcast(statusIntent
                .putExtra("altitude_m", altitude != null ? altitude.floatValue() : Float.NaN)
                .putExtra("lean_degrees", latestStatus.leanDegrees)
                .putExtra("has_barometer", latestStatus.hasBarometer));
    }

    public final void loadLearningModel() {
        AppContainer primaryStorage = this.settingsRepository;
        if (primaryStorage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
            throw null;
        }
        SharedPreferences prefs = (SharedPreferences) primaryStorage.primary;
        String jsonraw = prefs.getString("learning_model_json", "");
        jsonraw = jsonraw == null ? "" : jsonraw;
        // A blank stored model is skipped, so the model already loaded stays in use.
        if (!StringsKt.isBlank(jsonraw)) {
            ModelConfig activeModel = this.tinyRiskModel;
            if (activeModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tinyRiskModel");
                throw null;
            }
            ModelConfig.tryParse(activeModel, jsonraw);
        }
    }

    public final float altitudeDrop() {
        ArrayDeque<AltitudeSample> samples = this.altitudeSamples;
        AltitudeSample latest = CollectionsKt.lastOrNull(samples);
        if (latest == null) {
            return 0.0f;
        }
        // The drop is the highest altitude in the 8-second window minus the latest one. For
        // example 10, 12, 9 m gives 3 m, while a steady climb gives 0, and an empty window gives
        // 0.
        float baseline = latest.altitudeM;
        float highest = baseline;
        for (AltitudeSample sample : samples) {
            highest = Math.max(highest, sample.altitudeM);
        }
        float drop = highest - baseline;
        return drop < 0.0f ? 0.0f : drop;
    }

    public final NotificationManager getNotificationManager() {
        return this.getSystemService(NotificationManager.class);
    }

    public final void tearDown() {
        // STOP_FOREGROUND_REMOVE removes the notification along with the foreground state.
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave without a throws clause; the declared
        // RuntimeException return lets callers write throw.
        throw (T) thrown;
    }
}
