/*
 * Hosts the main screen: it loads saved settings and monitoring state from the AppContainer
 * repository into Compose-observable MutableState fields, sets up edge-to-edge drawing, and mounts
 * a ComposeView whose content lambda reads and changes that state. User actions reach the
 * monitoring service through ServiceController, and settings edits go through updateSettings,
 * which publishes, persists and applies them in that order. Status broadcasts arrive through a
 * receiver registered in onCreate and unregistered in onDestroy. onResume re-reads stored flags
 * and permissions so the screen reflects changes made while it was paused, such as on the system
 * settings page that handleAction can open.
 */
package pt.ralvavia.sos;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import unnamed.DetectionMode;
import unnamed.AppContainer;
import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.ClassifierState;
import unnamed.ComposeView;
import unnamed.ComposableLambda;
import unnamed.ContextHelper;
import unnamed.Contact;
import unnamed.EdgeToEdge;
import unnamed.EdgeToEdgeController;
import unnamed.EdgeToEdgeImpl;
import unnamed.EdgeToEdgeImplApi28;
import unnamed.EdgeToEdgeImplApi29;
import unnamed.EdgeToEdgeImplApi30;
import unnamed.EdgeToEdgeImplApi35;
import unnamed.EdgeToEdgeOverlay;
import unnamed.DarkThemeDetector;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;
import unnamed.LayoutDefaults;
import unnamed.MainContentLambda;
import unnamed.MathUtils;
import unnamed.MathUtils2;
import unnamed.ModelConfig;
import unnamed.MutableIntState;
import unnamed.MutableState;
import unnamed.PermissionContract;
import unnamed.PermissionResultCallback;
import unnamed.ServiceController;
import unnamed.StatusBroadcastReceiver;
import unnamed.SensitivityLevel;
import unnamed.SystemBarStyle;
import kotlin.text.StringsKt;
import unnamed.ViewTreeLifecycle;
import unnamed.ViewTreeSavedStateRegistryOwner;
import unnamed.ViewTreeViewModelStoreOwner;

public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Default settings shown until onCreate replaces them with loadSettings; the long string is
     * the default message text.
     */
    public final MutableState<AppSettings> configState = MathUtils2.mutableStateOf(
            new AppSettings(
                    "",
                    Lists.copyOf(new Contact()),
                    "I did not answer the safety countdown. Try to contact me and call local emergency services if needed.",
                    25,
                    DetectionMode.BOTH,
                    SensitivityLevel.BALANCED,
                    true,
                    false,
                    0,
                    false,
                    0
            )
    );
    public final MutableState<Boolean> monitoringEnabled = MathUtils2.mutableStateOf(false);
    public final MutableState<String> statusText = MathUtils2.mutableStateOf("");
    public final MutableIntState pendingRequestCode = new MutableIntState(-1);
    public final MutableState<ClassifierState> modelState = MathUtils2.mutableStateOf(new ClassifierState(null, 0, 0.0f, null, null, null, 0.0f, false, 0L, 1023));
    /**
     * Set the first time a start request finds background location missing, so the system settings
     * page opens at most once per activity instance.
     */
    public boolean backgroundPromptShown;
    public boolean firstLaunch = true;
    /**
     * Null until onCreate; updateModelSummary and updateSettings throw if called earlier, while
     * onResume checks for null and skips its refresh.
     */
    public AppContainer repository;
    public final MutableState<Boolean> backgroundLocationGranted = MathUtils2.mutableStateOf(false);
    /**
     * Holds "config · LEVEL" text built by updateModelSummary; the initial value follows the same
     * shape.
     */
    public final MutableState<String> modelSummary = MathUtils2.mutableStateOf("local-1 · SHADOW");
    public String pendingMessage;
    public final AppContainer notificationPermissionLauncher;
    public final AppContainer locationPermissionLauncher;
    public final StatusBroadcastReceiver statusReceiver;

    public MainActivity() {
        // Both launchers are registered while the activity is being constructed, before its
        // lifecycle starts, which is when activity-result registration has to happen; the int
        // passed to the contract and callback selects notification or location handling.
        this.notificationPermissionLauncher = registerForActivityResult(new PermissionContract(0), new PermissionResultCallback(this, 0));
        this.locationPermissionLauncher = registerForActivityResult(new PermissionContract(1), new PermissionResultCallback(this, 1));
        this.statusReceiver = new StatusBroadcastReceiver(1, this);
    }

    public final AppSettings getConfig() {
        return this.configState.getValue();
    }

    public final boolean hasBackgroundLocation() {
        // Below API 29 there is no separate background location permission, so the check counts as
        // granted there.
        return Build.VERSION.SDK_INT < 29 || ContextHelper.checkSelfPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasNotificationPermission() {
        // Below API 33 notification posting needs no runtime permission, so it counts as granted.
        return Build.VERSION.SDK_INT < 33 || ContextHelper.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The action is sent to the service first for every action, but only the START action changes
     * local UI state.
     */
    public final void handleAction(String action) {
        ServiceController.sendAction(this, action);
        if (action.equals("pt.ralvavia.sos.action.START")) {
            this.monitoringEnabled.setValue(true);
            String startingStatus = getString(R.string.status_starting);
            startingStatus.getClass();
            setStatus(startingStatus);
            // On API 29+ without background location, the "starting" status is replaced by a
            // prompt and the app's system details page opens; for example, a first start on API 30
            // without the permission shows the prompt, while a second start only shows "starting".
            if (Build.VERSION.SDK_INT >= 29 && !hasBackgroundLocation() && !this.backgroundPromptShown) {
                this.backgroundPromptShown = true;
                String backgroundStatus = getString(R.string.status_allow_background_location);
                backgroundStatus.getClass();
                setStatus(backgroundStatus);
                startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + getPackageName())));
            }
        }
    }

    public final void setStatus(String status) {
        this.statusText.setValue(status);
    }

    public final void updateModelSummary() {
        AppContainer appContainer = this.repository;
        if (appContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        // A missing or null stored model JSON becomes an empty string before ModelConfig parses
        // it.
        String json = ((SharedPreferences) appContainer.primary).getString("learning_model_json", "");
        if (json == null) {
            json = "";
        }
        ModelConfig modelConfig = new ModelConfig(json);
        this.modelSummary.setValue(ModelConfig.effectiveConfig(modelConfig).config + " · " + ModelConfig.effectiveConfig(modelConfig).policy.level.name());
    }

    public final void updateSettings(AppSettings settings) {
        AppSettings updated = AppSettings.copy(settings, null, Lists.copyOf(settings.getContacts()), null, 0, null, false, false, 2045);
        // The new value is published before saving, because saveSettings and updateForeground both
        // read it back through getConfig.
        this.configState.setValue(updated);
        AppContainer appContainer = this.repository;
        if (appContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        appContainer.saveSettings(getConfig());
        // The foreground service state tracks sosEnabled after every settings change.
        ServiceController.updateForeground(this, getConfig().sosEnabled);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarStyle statusBarStyle = new SystemBarStyle(Color.TRANSPARENT, Color.TRANSPARENT, new DarkThemeDetector(14));
        SystemBarStyle navigationBarStyle = new SystemBarStyle(EdgeToEdge.DefaultLightScrim, EdgeToEdge.DefaultDarkScrim, new DarkThemeDetector(14));
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        // The implementation is picked by SDK level once and kept in the static EdgeToEdge.Impl,
        // so later activities reuse it; for example, API 31 gets the API 30 variant.
        EdgeToEdgeImpl edgeToEdgeImpl = EdgeToEdge.Impl;
        if (edgeToEdgeImpl == null) {
            int sdk = Build.VERSION.SDK_INT;
            edgeToEdgeImpl = sdk >= 35 ? new EdgeToEdgeImplApi35() : sdk >= 30 ? new EdgeToEdgeImplApi30() : sdk >= 29 ? new EdgeToEdgeImplApi29() : sdk >= 28 ? new EdgeToEdgeImplApi28() : new EdgeToEdgeImpl();
            EdgeToEdge.Impl = edgeToEdgeImpl;
        }
        EdgeToEdgeController edgeToEdgeController = new EdgeToEdgeController(edgeToEdgeImpl, statusBarStyle, navigationBarStyle, this, decorView, 0);
        ViewGroup viewGroup = (ViewGroup) decorView;
        // Add the hidden overlay view only once, marked by the implementation tag
        int index = 0;
        while (true) {
            if (index >= viewGroup.getChildCount()) {
                Context context = viewGroup.getContext();
                EdgeToEdgeOverlay edgeToEdgeOverlay = new EdgeToEdgeOverlay(edgeToEdgeController, context);
                edgeToEdgeOverlay.setTag(edgeToEdgeImpl);
                edgeToEdgeOverlay.setVisibility(View.GONE);
                edgeToEdgeOverlay.setWillNotDraw(true);
                viewGroup.addView(edgeToEdgeOverlay);
                break;
            }
            int nextIndex = index + 1;
            View child = viewGroup.getChildAt(index);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            // A child tagged with any EdgeToEdgeImpl marks an overlay added earlier, which stops
            // the scan without adding another.
            if (child.getTag() instanceof EdgeToEdgeImpl) {
                break;
            } else {
                index = nextIndex;
            }
        }
        // Applies the bar styles after the overlay exists, then the cutout mode is set on the
        // window.
        edgeToEdgeController.run();
        Window window = getWindow();
        window.getClass();
        edgeToEdgeImpl.adjustLayoutInDisplayCutoutMode(window);
        this.repository = new AppContainer(this, 17);
        // Replaces the built-in defaults with the stored settings before the repository null check
        // below.
        this.configState.setValue(this.repository.loadSettings());
        AppContainer appContainer = this.repository;
        if (appContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        // Monitoring state comes from the stored flag, not from the service itself.
        this.monitoringEnabled.setValue(Boolean.valueOf(((SharedPreferences) appContainer.primary).getBoolean("monitoring_enabled", false)));
        this.backgroundLocationGranted.setValue(hasBackgroundLocation());
        String readyStatus = getString(R.string.status_ready);
        readyStatus.getClass();
        // "Ready" is shown first and is overridden just below by the last alert summary when one
        // is stored and not blank.
        setStatus(readyStatus);
        updateModelSummary();
        // Background work is scheduled on each creation of this screen, as BootReceiver does after
        // boot.
        MathUtils.scheduleWork(this, true);
        // As in updateSettings, the foreground state follows the saved sosEnabled flag.
        ServiceController.updateForeground(this, getConfig().sosEnabled);
        AppContainer appContainer2 = this.repository;
        if (appContainer2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        String storedSummary = ((SharedPreferences) appContainer2.primary).getString("last_alert_summary", "");
        if (storedSummary == null) {
            storedSummary = "";
        }
        String lastAlertSummary = StringsKt.isBlank(storedSummary) ? null : storedSummary;
        if (lastAlertSummary != null) {
            setStatus(lastAlertSummary);
        }
        IntentFilter intentFilter = new IntentFilter("pt.ralvavia.sos.action.STATUS_CHANGED");
        // Not exported, so only broadcasts from this app reach the status receiver; onDestroy
        // unregisters it.
        ContextHelper.registerReceiver(this, this.statusReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        ComposableLambda content = new ComposableLambda(-269484141, true, new MainContentLambda(this, 0));
        ViewGroup.LayoutParams layoutParams = LayoutDefaults.contentLayoutParams;
        // If the content root already holds a ComposeView, its content is replaced in place and
        // the view-tree owner setup below is skipped.
        View firstChild = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView = firstChild instanceof ComposeView ? (ComposeView) firstChild : null;
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(content);
        View contentDecorView = getWindow().getDecorView();
        // Register this activity as the view tree owners where none is set yet
        if (ViewTreeLifecycle.get(contentDecorView) == null) {
            contentDecorView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStoreOwner.get(contentDecorView) == null) {
            contentDecorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(contentDecorView) == null) {
            contentDecorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        // The owner tags are set before the view is attached, so the Compose view can find this
        // activity as its lifecycle, view-model and saved-state owner.
        setContentView(composeView, layoutParams);
    }

    @Override
    public final void onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(this.statusReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppContainer appContainer = this.repository;
        // Skipped when onCreate has not set the repository.
        if (appContainer != null) {
            boolean enabled = ((SharedPreferences) appContainer.primary).getBoolean("monitoring_enabled", false);
            MutableState<Boolean> mutableState = this.monitoringEnabled;
            mutableState.setValue(enabled);
            // Picks up a background location grant made on the settings page opened by
            // handleAction.
            this.backgroundLocationGranted.setValue(hasBackgroundLocation());
            updateModelSummary();
            // The service is asked to refresh only when monitoring is on and fine location is
            // granted; otherwise nothing is sent.
            if (mutableState.getValue().booleanValue() && ContextHelper.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                ServiceController.sendAction(this, "pt.ralvavia.sos.action.REFRESH_VISIBLE");
            }
        }
    }
}
