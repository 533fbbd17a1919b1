// Stand-in for Compose runtime's composition error helper: fail throws IllegalStateException with the message, as Checks.fail.
package unnamed;

public final class CompositionChecks extends Checks {
}
