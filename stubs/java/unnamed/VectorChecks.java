// Stand-in for Compose runtime's MutableVector index checks: the same checks as ListChecks.
package unnamed;

public final class VectorChecks extends ListChecks {
}
