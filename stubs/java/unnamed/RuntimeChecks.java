// Stand-in for Kotlin's lateinit check (Intrinsics.throwUninitializedPropertyAccessException).
package unnamed;

import kotlin.UninitializedPropertyAccessException;

public final class RuntimeChecks {
    private RuntimeChecks() {}

    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
    }
}
