package unnamed;

/**
 * How the learned model takes part in an alert decision. In SHADOW it only scores (every detection
 * still raises an alert); in ENFORCE a detection below the policy's scores is dropped.
 */
public enum DecisionMode {
    SHADOW,
    ENFORCE
}
