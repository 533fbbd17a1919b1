// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics: equality (Checks.areEqual) and the lateinit check.
package unnamed;

public final class Intrinsics extends Checks {
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throwUninitialized(propertyName);
    }
}
