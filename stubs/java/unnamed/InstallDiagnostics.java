// Stand-in for ProfileInstaller's DiagnosticsCallback: told of diagnostics and of the install result codes.
package unnamed;

public interface InstallDiagnostics {
    /** The baseline profile found is compressed. */
    void onProfileCompressed();

    void onInstallResult(int code, Object data);
}
