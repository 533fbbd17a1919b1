// Stand-in for Compose's DrawContext: the drawing size (width and height float bits packed, width high) and its transform.
package unnamed;

public interface CanvasContext {
    CanvasTransform transform();

    long size();

    void resize(long packedSize);
}
