// Stand-in for Hilt's GeneratedComponentManager: gives the component it manages.
package unnamed;

public interface ComponentHolder {
    Object component();
}
