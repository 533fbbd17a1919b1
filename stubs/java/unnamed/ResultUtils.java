// Stand-in for Kotlin's Result.exceptionOrNull: the exception of a failed runCatching, null for a value.
package unnamed;

public final class ResultUtils {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
