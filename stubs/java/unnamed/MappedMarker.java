// Stand-in for Kotlin's KMappedMarker: marks a Java collection class that Kotlin maps to its own collection type.
package unnamed;

public interface MappedMarker {
}
