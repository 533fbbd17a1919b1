// Stand-in for the release interface BaseSource implements; no member of it is called.
package unnamed;

public interface Releasable {
}
