// Stand-in for Kotlin's lateinit check (Intrinsics.throwUninitializedPropertyAccessException), as Checks.throwUninitialized.
package unnamed;

public final class RuntimeChecks extends Checks {
}
