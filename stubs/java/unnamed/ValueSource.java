// Stand-in for the source interface BaseSource implements; no member of it is called.
package unnamed;

public interface ValueSource {
}
