// Stand-in for the set-up object TaggedHolder(kind 15) is built from; the holder keeps a listener list of its own.
package unnamed;

public interface ListenerSetup {
}
