// Stand-in for the library wrapper that PolicyHolder shares: keeps the source it is built from.
package unnamed;

public final class PolicyWrapper {
    public final PolicySource source;

    public PolicyWrapper(PolicySource source) {
        this.source = source;
    }
}
