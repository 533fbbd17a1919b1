// Stand-in for Compose runtime's Composer.Empty type: the marker a composer slot holds before anything is remembered.
package unnamed;

public class EmptyMarker {
}
