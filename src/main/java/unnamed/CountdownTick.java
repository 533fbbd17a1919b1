package unnamed;

import android.os.SystemClock;

import pt.ralvavia.sos.R;
import pt.ralvavia.sos.safety.MonitoringService;

/**
 * One step of the alert countdown on the main thread. Until the deadline it broadcasts the
 * seconds left, refreshes the foreground notification (id 4101, which offers cancel and send now
 * during a countdown) and posts itself again when the next whole second begins. At the deadline a
 * real alert sends the SOS and a silent test alert ends without sending. kind tags the call site;
 * 3 is the only one.
 */
public final class CountdownTick implements Runnable {
    public final int kind;
    public final MonitoringService service;

    public CountdownTick(int kind, MonitoringService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void run() {
        MonitoringService service = this.service;
        long remainingMs = service.countdownDeadline - SystemClock.elapsedRealtime();
        if (remainingMs <= 0L) {
            if (service.silentAlert) {
                service.cancelAlert(false);
            } else {
                service.sendSosMessages();
            }
            return;
        }
        // Rounded up, so 29.2 s left shows 30 until the next whole second begins.
        int secondsLeft = (int) ((remainingMs + 999L) / 1000L);
        String text = service.silentAlert ? service.getString(R.string.countdown_test)
                : service.describeIncident(service.pendingIncident);
        service.broadcastStatus(secondsLeft, "countdown", text);
        service.getNotificationManager().notify(4101,
                service.notifications.buildNotification(text + " " + secondsLeft + " s"));
        service.mainHandler.postDelayed(this, remainingMs - (secondsLeft - 1) * 1000L);
    }
}
