package unnamed;

/**
 * Switch table of MonitoringService.describeIncident: FallEventType ordinal to case number
 * (FALL_FROM_HEIGHT 1, FALL 2, VEHICLE_IMPACT 3).
 */
public final class qq0 {
    public static final int[] $SwitchMap$unnamed$lt1 = new int[FallEventType.values().length];

    static {
        $SwitchMap$unnamed$lt1[FallEventType.FALL.ordinal()] = 2;
        $SwitchMap$unnamed$lt1[FallEventType.FALL_FROM_HEIGHT.ordinal()] = 1;
        $SwitchMap$unnamed$lt1[FallEventType.VEHICLE_IMPACT.ordinal()] = 3;
    }

    private qq0() {}
}
