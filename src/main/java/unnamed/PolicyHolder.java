package unnamed;

public abstract class PolicyHolder {
    /**
     * Built once at class initialization and shared by every caller.
     */
    public static final PolicyWrapper policy;

    static {
        PolicySource local = new PolicySource(7);
        policy = new PolicyWrapper(local);
    }
}
