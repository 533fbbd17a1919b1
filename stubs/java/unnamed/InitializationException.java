// Stand-in for AndroidX Startup's StartupException: a component could not be initialized.
package unnamed;

public final class InitializationException extends RuntimeException {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
