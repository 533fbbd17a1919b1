// Stand-in for FlatBuffers' Table (as EmojiCompat's metadata items use it): a table at a position in a little-endian buffer.
package unnamed;

import java.nio.ByteBuffer;

public final class FlatTable {
    public final ByteBuffer buffer;
    public final int position;

    public FlatTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** The offset of a field from its vtable entry, or 0 when the table does not have the field. */
    public int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
