/*
 * Holds one shared PolicyWrapper around a PolicySource built with 7, created once at class
 * initialization.
 */
package unnamed;

public abstract class PolicyHolder {
    public static final PolicyWrapper policy;

    static {
        policy = new PolicyWrapper(new PolicySource(7));
    }
}
