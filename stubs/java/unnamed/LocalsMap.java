// Stand-in for Compose runtime's PersistentCompositionLocalMap: the composition-local values in scope.
package unnamed;

public final class LocalsMap {
}
