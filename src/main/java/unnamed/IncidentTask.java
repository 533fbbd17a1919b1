package unnamed;

import pt.ralvavia.sos.safety.MonitoringService;

/**
 * Carries a detected incident from the sensor thread to the main thread, where it starts the
 * alert countdown. kind tags the call site; 0 is the only one.
 */
public final class IncidentTask implements Runnable {
    public final MonitoringService service;
    public final DetectedIncident incident;
    public final LearningEvent event;
    public final LocationFix location;
    public final int kind;

    public IncidentTask(MonitoringService service, DetectedIncident incident, LearningEvent event,
            LocationFix location, int kind) {
        this.service = service;
        this.incident = incident;
        this.event = event;
        this.location = location;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.service.startCountdown(this.incident, false, this.event, this.location);
    }
}
