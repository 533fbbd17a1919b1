// Stand-in for the key a pointer-style node maps to its style.
package unnamed;

public interface StyleKey {
}
