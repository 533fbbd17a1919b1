/*
 * accept must run first, because it creates every view the other methods touch; until then column
 * and the field views are null. The add helpers append to column in call order, so the order of
 * calls in accept is the order on screen. Observers registered at the end push the activity's
 * state into the views, configState fills the fields through showSettings, and Save reads them
 * back through editedSettings. Spinner positions map to enum ordinals both ways, so the mode and
 * sensitivity arrays must list their items in the enums' order.
 */
package unnamed;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.function.Consumer;

import pt.ralvavia.sos.MainActivity;
import pt.ralvavia.sos.R;

/**
 * Kind 0: the main screen, built from plain Android views into the ComposeView. The status, the
 * monitoring flag, the model summary, the live classifier values and the background-location
 * warning follow the activity's states. The settings fields show the current settings and Save
 * hands the edited ones to updateSettings. Start, Test alert and Send SOS now first ask for the
 * permissions the service needs (notifications, then location, SMS and activity recognition);
 * Stop and Cancel alert go to the service at once. Every view has an id from res/values/ids.xml.
 */
public final class MainContentLambda implements Consumer<ViewGroup> {
    /**
     * These strings go to activity.handleAction; the CANCEL_ALERT and SEND_NOW values equal the
     * actions MonitorHelper puts on its countdown notification.
     */
    public static final String ACTION_START = "pt.ralvavia.sos.action.START";
    public static final String ACTION_STOP = "pt.ralvavia.sos.action.STOP";
    public static final String ACTION_TEST_ALERT = "pt.ralvavia.sos.action.TEST_ALERT";
    public static final String ACTION_SEND_NOW = "pt.ralvavia.sos.action.SEND_NOW";
    public static final String ACTION_CANCEL_ALERT = "pt.ralvavia.sos.action.CANCEL_ALERT";
    /** The consent version a ticked disclaimer or learning opt-in is saved with (the one the learning client sends). */
    public static final int CONSENT_VERSION = 1;

    public final MainActivity activity;
    public final int kind;
    /**
     * Created by accept; every add helper appends to it, so none of them may run before accept.
     */
    public LinearLayout column;
    public EditText userName;
    public EditText contactName;
    public EditText contactPhone;
    public EditText message;
    public EditText countdown;
    public Spinner mode;
    public Spinner sensitivity;
    public CheckBox includeLocation;
    public CheckBox disclaimer;
    public CheckBox learningOptIn;

    public MainContentLambda(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(ViewGroup parent) {
        MainActivity activity = this.activity;
        ScrollView scroll = new ScrollView(activity);
        // 16 dp in pixels: density 2.0 gives 32 px, density 1.5 gives 24 px.
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        this.column = new LinearLayout(activity);
        this.column.setOrientation(LinearLayout.VERTICAL);
        this.column.setPadding(padding, padding, padding, padding);
        // The column wraps its height inside the scroll view, so a column taller than the screen
        // scrolls instead of being cut off.
        scroll.addView(this.column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView status = addText(R.id.screen_status);
        TextView monitoring = addText(R.id.screen_monitoring);
        TextView modelSummary = addText(R.id.screen_model_summary);
        TextView liveState = addText(R.id.screen_live_state);
        TextView backgroundWarning = addText(R.id.screen_background_warning);
        // The text is set once here; the observer below only shows or hides this view.
        backgroundWarning.setText(R.string.status_allow_background_location);

        // Labels get View.NO_ID because nothing looks them up.
        addText(View.NO_ID).setText(R.string.screen_settings);
        this.userName = addField(R.string.screen_user_name, R.id.screen_user_name,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        this.contactName = addField(R.string.screen_contact_name, R.id.screen_contact_name,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        this.contactPhone = addField(R.string.screen_contact_phone, R.id.screen_contact_phone, InputType.TYPE_CLASS_PHONE);
        this.message = addField(R.string.screen_message, R.id.screen_message,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        this.countdown = addField(R.string.screen_countdown, R.id.screen_countdown, InputType.TYPE_CLASS_NUMBER);
        this.mode = addSpinner(R.string.screen_mode, R.id.screen_mode, R.array.screen_modes);
        this.sensitivity = addSpinner(R.string.screen_sensitivity, R.id.screen_sensitivity, R.array.screen_sensitivities);
        this.includeLocation = addCheckBox(R.string.screen_include_location, R.id.screen_include_location);
        this.disclaimer = addCheckBox(R.string.screen_disclaimer, R.id.screen_disclaimer);
        this.learningOptIn = addCheckBox(R.string.screen_learning_opt_in, R.id.screen_learning_opt_in);
        // The fields are read at click time, so Save stores whatever is typed then, not what
        // showSettings last filled in.
        addButton(R.string.screen_save, R.id.screen_save).setOnClickListener(v -> activity.updateSettings(editedSettings()));

        addButton(R.string.screen_start, R.id.screen_start).setOnClickListener(v -> runWithPermissions(ACTION_START));
        addButton(R.string.screen_stop, R.id.screen_stop).setOnClickListener(v -> activity.handleAction(ACTION_STOP));
        addButton(R.string.screen_test_alert, R.id.screen_test_alert).setOnClickListener(v -> runWithPermissions(ACTION_TEST_ALERT));
        addButton(R.string.screen_send_now, R.id.screen_send_now).setOnClickListener(v -> runWithPermissions(ACTION_SEND_NOW));
        addButton(R.string.screen_cancel_alert, R.id.screen_cancel_alert).setOnClickListener(v -> activity.handleAction(ACTION_CANCEL_ALERT));

        // Observers are registered only after every view exists, so no callback can reach a view
        // that is still null.
        activity.statusText.observe(status::setText);
        activity.monitoringEnabled.observe(on ->
                monitoring.setText(on ? R.string.screen_monitoring_on : R.string.screen_monitoring_off));
        activity.modelSummary.observe(summary -> modelSummary.setText(activity.getString(R.string.screen_model, summary)));
        // The speed is rounded to whole km/h, e.g. 12.6 shows as 13; mode is shown by enum name.
        activity.modelState.observe(state -> liveState.setText(activity.getString(R.string.screen_live,
                state.mode.name(), state.confidence, Math.round(state.speedKmh))));
        activity.backgroundLocationGranted.observe(granted ->
                backgroundWarning.setVisibility(granted ? View.GONE : View.VISIBLE));
        // Each settings value delivered here overwrites the fields, including edits the user has
        // not yet saved.
        activity.configState.observe(this::showSettings);
    }

    public void showSettings(AppSettings settings) {
        // Only the primary contact is shown; editedSettings writes back a list holding just this
        // one contact.
        Contact contact = settings.primaryContact();
        this.userName.setText(settings.userName);
        this.contactName.setText(contact.name);
        this.contactPhone.setText(contact.phone);
        this.message.setText(settings.message);
        this.countdown.setText(String.valueOf(settings.countdown));
        // The spinner position is the enum ordinal, the inverse of values()[position] in
        // editedSettings.
        this.mode.setSelection(settings.mode.ordinal());
        this.sensitivity.setSelection(settings.sensitivity.ordinal());
        this.includeLocation.setChecked(settings.includeLocation);
        this.disclaimer.setChecked(settings.disclaimerAccepted);
        this.learningOptIn.setChecked(settings.learningOptIn);
    }

    /**
     * The settings as the fields show them. A countdown that is not a number keeps the current
     * one; any countdown is held to the 15 to 60 seconds that saving stores.
     */
    public AppSettings editedSettings() {
        // The current settings serve only as the fallback for a countdown that does not parse.
        AppSettings current = this.activity.getConfig();
        int seconds;
        try {
            // Trimming lets " 30 " parse as 30; an empty or non-numeric entry throws and keeps the
            // current countdown.
            seconds = Integer.parseInt(this.countdown.getText().toString().trim());
        } catch (NumberFormatException e) {
            seconds = current.countdown;
        }
        // Out-of-range countdowns are clamped, e.g. 5 becomes 15 and 90 becomes 60. An unticked
        // disclaimer or opt-in is saved with consent version 0, a ticked one with CONSENT_VERSION.
        return new AppSettings(
                this.userName.getText().toString(),
                Lists.listOf(new Contact(this.contactName.getText().toString(), this.contactPhone.getText().toString())),
                this.message.getText().toString(),
                Ranges.clamp(seconds, 15, 60),
                DetectionMode.values()[this.mode.getSelectedItemPosition()],
                SensitivityLevel.values()[this.sensitivity.getSelectedItemPosition()],
                this.includeLocation.isChecked(),
                this.disclaimer.isChecked(),
                this.disclaimer.isChecked() ? CONSENT_VERSION : 0,
                this.learningOptIn.isChecked(),
                this.learningOptIn.isChecked() ? CONSENT_VERSION : 0);
    }

    /** The action waits in pendingMessage while notification, then service permissions are asked. */
    public void runWithPermissions(String action) {
        // Only one action waits at a time: a second press before the requests finish replaces this
        // one, and continuePendingAction clears it so it runs once.
        this.activity.pendingMessage = action;
        // With notifications already allowed the notification step is skipped; otherwise the
        // result callback of that request goes on to the location step.
        if (this.activity.hasNotificationPermission()) {
            PermissionResultCallback.requestLocationOrContinue(this.activity);
        } else {
            this.activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
    }

    private TextView addText(int id) {
        TextView view = new TextView(this.activity);
        view.setId(id);
        this.column.addView(view);
        return view;
    }

    private EditText addField(int label, int id, int inputType) {
        addText(View.NO_ID).setText(label);
        EditText field = new EditText(this.activity);
        field.setId(id);
        field.setInputType(inputType);
        // The label doubles as the hint, so an empty field still shows what it is for.
        field.setHint(label);
        this.column.addView(field);
        return field;
    }

    private Spinner addSpinner(int label, int id, int items) {
        addText(View.NO_ID).setText(label);
        Spinner spinner = new Spinner(this.activity);
        spinner.setId(id);
        // Items come from the string array in its own order, which is the position that
        // setSelection and getSelectedItemPosition use.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.activity, items, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        this.column.addView(spinner);
        return spinner;
    }

    private CheckBox addCheckBox(int label, int id) {
        CheckBox box = new CheckBox(this.activity);
        box.setId(id);
        box.setText(label);
        this.column.addView(box);
        return box;
    }

    private Button addButton(int label, int id) {
        Button button = new Button(this.activity);
        button.setId(id);
        button.setText(label);
        this.column.addView(button);
        return button;
    }
}
