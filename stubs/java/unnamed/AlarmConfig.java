// Stand-in for a bundled library's alarm configuration value, kept in DrawParams and handed back unchanged.
package unnamed;

public final class AlarmConfig {
}
