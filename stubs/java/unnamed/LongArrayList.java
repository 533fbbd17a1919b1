// Stand-in for AndroidX collection's MutableLongList: longs in a growable array; content may be longer than count.
package unnamed;

public final class LongArrayList {
    public long[] content;
    public int count;

    public LongArrayList(int initialCapacity) {
        this.content = new long[initialCapacity];
    }

    public LongArrayList() {
        this(16);
    }
}
