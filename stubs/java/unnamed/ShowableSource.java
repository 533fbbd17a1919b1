// Stand-in for the source a Compose modifier node shows.
package unnamed;

public interface ShowableSource {
}
