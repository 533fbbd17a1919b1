// Stand-in for Compose's composition locals: the minimum touch target size one.
package unnamed;

public final class CompositionLocals {
    public static final LocalValueKey touchTargetSize = new LocalValueKey("LocalMinimumInteractiveComponentSize");
}
