// Stand-in for Kotlin's exhaustive-`when` failure: throws NoWhenBranchMatchedException, as Errors.noBranchMatched does.
package unnamed;

public final class Unreachable {
    public static void noWhenBranchMatched() {
        Errors.noBranchMatched();
    }
}
