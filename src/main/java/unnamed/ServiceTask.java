package unnamed;

import pt.ralvavia.sos.safety.MonitoringService;

/**
 * Main-thread task of MonitoringService. kind tags the call site; 9 is the only one: it refreshes
 * the monitoring notification (id 4101) with the status text of the latest classification,
 * unless monitoring has stopped since the task was posted.
 */
public final class ServiceTask implements Runnable {
    public final int kind;
    public final MonitoringService service;

    public ServiceTask(int kind, MonitoringService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void run() {
        MonitoringService service = this.service;
        if (service.monitoring) {
            service.getNotificationManager().notify(4101,
                    service.notifications.buildNotification(service.statusMessage(service.latestStatus)));
        }
    }
}
