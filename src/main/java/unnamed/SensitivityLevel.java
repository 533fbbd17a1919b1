package unnamed;

/** How readily the detector raises an alert. */
public enum SensitivityLevel {
    LOW,
    BALANCED,
    HIGH
}
