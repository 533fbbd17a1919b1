// Stand-in for the Compose lambda that gives a popup's current offset (a PackedOffset).
package unnamed;

public interface OffsetSource {
    Object current();
}
