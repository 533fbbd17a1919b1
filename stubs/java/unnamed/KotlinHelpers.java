// Stand-in for Kotlin's Intrinsics.areEqual: null-safe equality, as Checks.areEqual.
package unnamed;

public final class KotlinHelpers extends Checks {
}
