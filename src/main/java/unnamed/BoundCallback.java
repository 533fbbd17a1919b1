package unnamed;

import pt.ralvavia.sos.R;
import pt.ralvavia.sos.safety.MonitoringService;

/**
 * A callback bound to the monitoring service. Kind 15, the only kind, reports the sent-status
 * outcome of an SOS send: a status broadcast ("sent" when every part went out, "error" otherwise),
 * and a result notification when parts failed or never reported.
 */
public final class BoundCallback implements ResultCallback {
    public final int kind;
    public final MonitoringService service;
    /** The incident the send belongs to; null for a send without a countdown. */
    public final String incidentId;

    public BoundCallback(int kind, MonitoringService service, String incidentId) {
        this.kind = kind;
        this.service = service;
        this.incidentId = incidentId;
    }

    @Override
    public void deliver(SendResult result) {
        if (result.isSuccess()) {
            service.broadcastStatus(-1, "sent", service.getString(R.string.sos_sent));
            return;
        }
        String message = service.getString(R.string.sms_send_failed);
        service.broadcastStatus(-1, "error", message);
        MonitorHelper notifications = service.notifications;
        if (notifications != null) {
            notifications.showResultNotification(service.getString(R.string.result_not_sent_title), message, false, false);
        }
    }
}
