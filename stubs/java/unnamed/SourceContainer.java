// Stand-in for the Kotlin sequence whose remainder a sequence iterator keeps; no member of it is called.
package unnamed;

public interface SourceContainer {
}
