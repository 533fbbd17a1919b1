// Stand-in for Compose foundation's text preparedSelectionState: remembered selection state for key handling.
package unnamed;

public final class SelectionStateHolder {
}
