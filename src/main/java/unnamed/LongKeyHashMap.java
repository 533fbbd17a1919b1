/*
 * Maps primitive long keys to object values in one flat open-addressed table: keys and values sit
 * in parallel arrays, and metadata holds one control byte per slot, eight per long, so a lookup
 * tests eight slots at once with word-wide bit tricks. A control byte with its top bit clear marks
 * a full slot and holds seven bits of the key's hash; 0x80 marks empty, 0xFE deleted and 0xFF the
 * sentinel after the last slot. get, containsKey and set share the same hash and group probe; set
 * calls findInsertSlot to place new keys and rehashes in place or grows through initializeStorage
 * when growthLimit runs out. equals, hashCode and toString walk the control bytes to visit full
 * slots.
 */
package unnamed;

import java.util.Arrays;

// open-addressing map with long keys; one metadata byte per slot, grouped eight to a long
public final class LongKeyHashMap {
    /**
     * Zero, or at least 7 once storage is allocated; it doubles as the index mask in every probe,
     * so positions wrap with & capacity.
     */
    public int capacity;
    public int size;
    /**
     * How many more keys may take empty slots before set must rehash or grow; reusing a deleted
     * slot does not spend it.
     */
    public int growthLimit;
    /**
     * capacity + 1 control bytes for the slots and the sentinel, then a copy of the first group so
     * an eight-byte read starting near the end stays inside the array. E.g. capacity 7 uses two
     * words: slots 0..6 plus the sentinel, then the copy.
     */
    public long[] metadata = HashTableUtils.EMPTY_METADATA;
    public long[] keys = LongArrays.EMPTY;
    public Object[] values = ObjectArrays.EMPTY;

    public LongKeyHashMap(int initialCapacity) {
        if (initialCapacity < 0) {
            Errors.illegalArgument("Capacity must be a positive value.");
            throw null;
        }
        initializeStorage(HashTableUtils.unloadedCapacity(initialCapacity));
    }

    public final void clear() {
        size = 0;
        long[] metadata = this.metadata;
        if (metadata != HashTableUtils.EMPTY_METADATA) {
            // Same bits as 0x8080808080808080L: every byte, including the copied tail, becomes
            // 0x80 (empty), so the sentinel has to be put back afterwards.
            ArrayUtils.fill(metadata, -9187201950435737472L);
            int capacity = this.capacity;
            int word = capacity >> 3;
            long group = metadata[word];
            // sentinel byte after the last slot
            long mask = 255L << ((capacity & 7) << 3);
            metadata[word] = group & ~mask | mask;
        }
        // Values are nulled so cleared entries hold no references; keys stay as they are, since
        // only control bytes decide which slots are full.
        ArrayUtils.fillRange(0, this.capacity, null, values);
        // size is already 0, so the whole loaded capacity becomes available again.
        growthLimit = HashTableUtils.loadedCapacity(this.capacity) - size;
    }

    public final boolean containsKey(long key) {
        // Scrambles the key, then splits it: the low 7 bits (h2) go into the control byte and the
        // bits above (h1) pick where probing starts.
        int hash = Long.hashCode(key) * -862048943;
        int spread = hash ^ hash << 16;
        int h2 = spread & 0x7f;
        int capacity = this.capacity;
        int probe = spread >>> 7 & capacity;
        int step = 0;
        while (true) {
            long[] metadata = this.metadata;
            int word = probe >> 3;
            int shift = (probe & 7) << 3;
            long low = metadata[word] >>> shift;
            // Reads the eight control bytes starting at probe, even across a word boundary. When
            // shift is 0 the mask term is 0, because Java takes long shift counts mod 64 and a
            // shift by 64 would otherwise OR in the whole next word.
            long group = metadata[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            // Multiplying by 0x0101010101010101 copies h2 into every byte, so the XOR leaves a
            // zero byte wherever a control byte equals h2.
            long matches = h2 * 72340172838076673L ^ group;
            // Sets the top bit of each zero byte; a borrow can also flag a neighbouring byte,
            // which does no harm because each candidate's key is compared before it counts.
            long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (candidates != 0L) {
                    slot = (Long.numberOfTrailingZeros(candidates) >> 3) + probe & capacity;
                    if (keys[slot] != key) {
                        // Clears the lowest flagged byte to try the next candidate in this group.
                        candidates &= candidates - 1L;
                        continue;
                    }
                } else {
                    // A group with an empty byte (0x80: top bit set, bit 1 clear) ends the search,
                    // because inserts never place a key past an empty slot on its probe path.
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        step += 8;
                        // Steps grow by 8 each round, so group starts are probe + 8, + 24, + 48
                        // and so on, wrapped by the mask.
                        probe = probe + step & capacity;
                        break;
                    }
                    slot = -1;
                }
                return slot >= 0;
            }
        }
    }

    /**
     * Takes h1 and returns the first empty or deleted slot on its probe path; it loops until one
     * turns up, so the table must have at least one.
     */
    public final int findInsertSlot(int hash) {
        int capacity = this.capacity;
        int probe = hash & capacity;
        int step = 0;
        while (true) {
            long[] metadata = this.metadata;
            int word = probe >> 3;
            int shift = (probe & 7) << 3;
            long low = metadata[word] >>> shift;
            long group = metadata[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            // Flags bytes with the top bit set and bit 0 clear, which covers 0x80 and 0xFE but not
            // the 0xFF sentinel.
            long available = group & ~group << 7 & 0x8080808080808080L;
            if (available != 0L) {
                return probe + (Long.numberOfTrailingZeros(available) >> 3) & capacity;
            }
            step += 8;
            probe = probe + step & capacity;
        }
    }

    public final Object get(long key) {
        int hash = Long.hashCode(key) * -862048943;
        int spread = hash ^ hash << 16;
        int h2 = spread & 0x7f;
        int capacity = this.capacity;
        int probe = spread >>> 7 & capacity;
        int step = 0;
        while (true) {
            long[] metadata = this.metadata;
            int word = probe >> 3;
            int shift = (probe & 7) << 3;
            long low = metadata[word] >>> shift;
            long group = metadata[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long matches = h2 * 72340172838076673L ^ group;
            long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (candidates != 0L) {
                    slot = (Long.numberOfTrailingZeros(candidates) >> 3) + probe & capacity;
                    if (keys[slot] != key) {
                        candidates &= candidates - 1L;
                        continue;
                    }
                } else {
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        step += 8;
                        probe = probe + step & capacity;
                        break;
                    }
                    slot = -1;
                }
                if (slot >= 0) {
                    // A stored null and an absent key both give null; containsKey tells them
                    // apart.
                    return values[slot];
                }
                return null;
            }
        }
    }

    /**
     * Allocates fresh, empty arrays and copies nothing, so the growth path in set re-inserts the
     * old entries itself. growthLimit comes from the current size, which set relies on by calling
     * this before it increments size.
     */
    public final void initializeStorage(int requested) {
        int newCapacity;
        if (requested > 0) {
            newCapacity = Math.max(7, HashTableUtils.normalizeCapacity(requested));
        } else {
            newCapacity = 0;
        }
        capacity = newCapacity;
        long[] metadata;
        if (newCapacity == 0) {
            metadata = HashTableUtils.EMPTY_METADATA;
        } else {
            // capacity + 1 bytes plus one more group, rounded to whole longs: capacity 15 gives
            // (30 & ~7) >> 3 = 3 words.
            int length = (newCapacity + 15 & ~7) >> 3;
            metadata = new long[length];
            Arrays.fill(metadata, 0, length, -9187201950435737472L);
        }
        this.metadata = metadata;
        int word = newCapacity >> 3;
        long group = metadata[word];
        // The sentinel byte sits at index capacity: for capacity 7 that is byte 7 of word 0.
        long mask = 255L << ((newCapacity & 7) << 3);
        metadata[word] = group & ~mask | mask;
        growthLimit = HashTableUtils.loadedCapacity(capacity) - size;
        keys = new long[newCapacity];
        values = new Object[newCapacity];
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LongKeyHashMap)) {
            return false;
        }
        LongKeyHashMap other = (LongKeyHashMap) o;
        // With equal sizes, finding every entry of this map in other makes the two key sets
        // identical.
        if (other.size != size) {
            return false;
        }
        long[] keys = this.keys;
        Object[] values = this.values;
        long[] metadata = this.metadata;
        int lastWord = metadata.length - 2;
        if (lastWord >= 0) {
            int word = 0;
            while (true) {
                long group = metadata[word];
                // Skips words with no full slot, where every byte is 0x80 or 0xFE.
                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                    // ~(word - lastWord) >>> 31 is 1 only on the last word, whose eighth byte is
                    // the sentinel, so only seven slots are read there; lastWord is the word
                    // before the copied tail.
                    int slotCount = 8 - (~(word - lastWord) >>> 31);
                    for (int j = 0; j < slotCount; j++) {
                        // A clear top bit marks a full slot; shifting group by 8 below brings the
                        // next slot's byte into the low position.
                        if ((0xffL & group) < 128L) {
                            int slot = (word << 3) + j;
                            long key = keys[slot];
                            Object value = values[slot];
                            if (value == null) {
                                // A null value matches only when other maps the key to null, not
                                // when the key is absent there.
                                if (other.get(key) != null || !other.containsKey(key)) {
                                    return false;
                                }
                            } else if (!value.equals(other.get(key))) {
                                return false;
                            }
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) {
                        return true;
                    }
                }
                if (word == lastWord) {
                    return true;
                }
                word++;
            }
        }
        return true;
    }

    /**
     * Overwrites the value when the key is present; otherwise inserts it into an empty or deleted
     * slot.
     */
    public final void set(long key, Object value) {
        int hash = Long.hashCode(key) * -862048943;
        int spread = hash ^ hash << 16;
        int h1 = spread >>> 7;
        int h2 = spread & 0x7f;
        int capacity = this.capacity;
        int probe = h1 & capacity;
        int step = 0;
        while (true) {
            long[] metadata = this.metadata;
            int word = probe >> 3;
            int shift = (probe & 7) << 3;
            long low = metadata[word] >>> shift;
            long group = metadata[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long h2Bits = h2;
            long matches = group ^ h2Bits * 72340172838076673L;
            long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (candidates != 0L) {
                    slot = probe + (Long.numberOfTrailingZeros(candidates) >> 3) & capacity;
                    if (this.keys[slot] != key) {
                        candidates &= candidates - 1L;
                        continue;
                    }
                } else {
                    if ((~group << 6 & group & 0x8080808080808080L) == 0L) {
                        step += 8;
                        probe = probe + step & capacity;
                        break;
                    }
                    // key is absent: take a free slot, making room first when no growth is left
                    slot = findInsertSlot(h1);
                    int emptyUsed;
                    // Room is needed only when growthLimit is 0 and the slot found is not a
                    // deleted one, since reusing a deleted slot spends no growth.
                    if (this.growthLimit == 0 && (this.metadata[slot >> 3] >> ((slot & 7) << 3) & 0xffL) != 254L) {
                        int currentCapacity = this.capacity;
                        // Compacts only above capacity 8 with size at most 25/32 of capacity:
                        // capacity 15 allows up to 11 entries (11 * 32 = 352 <= 375, 12 * 32 = 384
                        // > 375).
                        if (currentCapacity > 8 && Long.compareUnsigned(size * 32L, currentCapacity * 25L) <= 0) {
                            // many deleted slots: rehash in place instead of growing
                            long[] table = this.metadata;
                            int tableCapacity = this.capacity;
                            long[] keys = this.keys;
                            Object[] values = this.values;
                            int wordCount = tableCapacity + 7 >> 3;
                            for (int w = 0; w < wordCount; w++) {
                                long full = table[w] & 0x8080808080808080L;
                                // Per byte, a full byte (top bit clear) becomes 0xFE, marking an
                                // entry still to be placed, and any byte with the top bit set
                                // becomes 0x80; no byte carries into the next.
                                table[w] = 0xfefefefefefefefeL & ~full + (full >>> 7);
                            }
                            int lastIndex = ArrayUtils.lastIndex(table);
                            int beforeLast = lastIndex - 1;
                            // Restores the 0xFF sentinel in the top byte of the word before the
                            // tail, then refreshes the tail copy.
                            table[beforeLast] = table[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                            table[lastIndex] = table[0];
                            int index = 0;
                            while (index != tableCapacity) {
                                int indexWord = index >> 3;
                                long indexGroup = table[indexWord];
                                int indexShift = (index & 7) << 3;
                                long control = indexGroup >> indexShift & 0xffL;
                                // Only bytes marked 0xFE are entries still waiting to be placed.
                                if (control == 128L || control != 254L) {
                                    index++;
                                    continue;
                                }
                                int movedHash = Long.hashCode(keys[index]) * -862048943;
                                int movedSpread = movedHash ^ movedHash << 16;
                                int movedH1 = movedSpread >>> 7;
                                int target = findInsertSlot(movedH1);
                                int start = movedH1 & tableCapacity;
                                // When the best slot falls in the same group of eight as the
                                // current one, counted from the probe start, the entry stays put
                                // and just gets its h2 byte back.
                                if ((target - start & tableCapacity) / 8 == (index - start & tableCapacity) / 8) {
                                    table[indexWord] = (long) (movedSpread & 0x7f) << indexShift | table[indexWord] & ~(255L << indexShift);
                                    table[table.length - 1] = table[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    index++;
                                    continue;
                                }
                                int targetWord = target >> 3;
                                long targetGroup = table[targetWord];
                                int targetShift = (target & 7) << 3;
                                // Target empty: move the entry there and mark its old slot empty.
                                if ((targetGroup >> targetShift & 0xffL) == 128L) {
                                    table[targetWord] = targetGroup & ~(255L << targetShift) | (long) (movedSpread & 0x7f) << targetShift;
                                    table[indexWord] = table[indexWord] & ~(255L << indexShift) | 128L << indexShift;
                                    keys[target] = keys[index];
                                    keys[index] = 0L;
                                    values[target] = values[index];
                                    values[index] = null;
                                } else {
                                    // Target holds another entry still awaiting placement: swap
                                    // the two and stay on this index (index-- then index++) so the
                                    // swapped-in entry is placed next.
                                    table[targetWord] = (long) (movedSpread & 0x7f) << targetShift | targetGroup & ~(255L << targetShift);
                                    long swappedKey = keys[target];
                                    keys[target] = keys[index];
                                    keys[index] = swappedKey;
                                    Object swappedValue = values[target];
                                    values[target] = values[index];
                                    values[index] = swappedValue;
                                    index--;
                                }
                                // Keeps the tail copy in step with word 0 after each change, with
                                // its top byte forced to 0x80.
                                table[table.length - 1] = table[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                index++;
                            }
                            emptyUsed = 1;
                            // Rehashing leaves size unchanged, so every deleted slot it freed
                            // returns to growthLimit.
                            this.growthLimit = HashTableUtils.loadedCapacity(this.capacity) - size;
                        } else {
                            emptyUsed = 1;
                            // Grows: keeps the old arrays, allocates bigger ones and re-inserts
                            // every full old slot at its probe position in the new table.
                            int grownCapacity = HashTableUtils.nextCapacity(this.capacity);
                            long[] oldMetadata = this.metadata;
                            long[] oldKeys = this.keys;
                            Object[] oldValues = this.values;
                            int oldCapacity = this.capacity;
                            initializeStorage(grownCapacity);
                            long[] newMetadata = this.metadata;
                            long[] newKeys = this.keys;
                            Object[] newValues = this.values;
                            int newCapacity = this.capacity;
                            for (int index = 0; index < oldCapacity; index++) {
                                if ((oldMetadata[index >> 3] >> ((index & 7) << 3) & 0xffL) < 128L) {
                                    long movedKey = oldKeys[index];
                                    int movedHash = Long.hashCode(movedKey) * -862048943;
                                    int movedSpread = movedHash ^ movedHash << 16;
                                    int target = findInsertSlot(movedSpread >>> 7);
                                    int targetWord = target >> 3;
                                    int targetShift = (target & 7) << 3;
                                    // Writes the control byte; for slots 0..6 the same word is
                                    // also written to the tail copy. E.g. capacity 15, slot 3: (3
                                    // - 7 & 15) + 7 = 19, word 2, the tail; slot 9 maps to its own
                                    // word 1.
                                    newMetadata[(target - 7 & newCapacity) + (newCapacity & 7) >> 3] = newMetadata[targetWord] = newMetadata[targetWord] & ~(255L << targetShift)
                                            | (long) (movedSpread & 0x7f) << targetShift;
                                    newKeys[target] = movedKey;
                                    newValues[target] = oldValues[index];
                                }
                            }
                        }
                        // The table changed, so the insert slot is searched again.
                        slot = findInsertSlot(h1);
                    } else {
                        emptyUsed = 1;
                    }
                    size++;
                    int limit = this.growthLimit;
                    long[] table = this.metadata;
                    int slotWord = slot >> 3;
                    long slotGroup = table[slotWord];
                    int slotShift = (slot & 7) << 3;
                    // Growth is spent only when the slot taken was empty (0x80).
                    this.growthLimit = limit - ((slotGroup >> slotShift & 0xffL) != 128L ? 0 : emptyUsed);
                    int tableCapacity = this.capacity;
                    table[(slot - 7 & tableCapacity) + (tableCapacity & 7) >> 3] = table[slotWord] = slotGroup & ~(255L << slotShift) | h2Bits << slotShift;
                }
                // Reached both for an overwrite and for a new key.
                this.keys[slot] = key;
                this.values[slot] = value;
                return;
            }
        }
    }

    @Override
    public final int hashCode() {
        long[] keys = this.keys;
        Object[] values = this.values;
        long[] metadata = this.metadata;
        int lastWord = metadata.length - 2;
        if (lastWord >= 0) {
            int word = 0;
            int hash = 0;
            while (true) {
                long group = metadata[word];
                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotCount = 8 - (~(word - lastWord) >>> 31);
                    for (int j = 0; j < slotCount; j++) {
                        if ((0xffL & group) < 128L) {
                            int slot = (word << 3) + j;
                            long key = keys[slot];
                            Object value = values[slot];
                            int keyHash = Long.hashCode(key);
                            // Each entry adds keyHash ^ valueHash, an order-independent sum, so
                            // maps equal under equals hash alike whatever their slot layout.
                            hash += (value != null ? value.hashCode() : 0) ^ keyHash;
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) {
                        return hash;
                    }
                }
                if (word == lastWord) {
                    return hash;
                }
                word++;
            }
        }
        return 0;
    }

    @Override
    public final String toString() {
        if (size == 0) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder("{");
        long[] keys = this.keys;
        Object[] values = this.values;
        long[] metadata = this.metadata;
        int lastWord = metadata.length - 2;
        if (lastWord >= 0) {
            int word = 0;
            int written = 0;
            while (true) {
                long group = metadata[word];
                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotCount = 8 - (~(word - lastWord) >>> 31);
                    for (int j = 0; j < slotCount; j++) {
                        if ((0xffL & group) < 128L) {
                            int slot = (word << 3) + j;
                            long key = keys[slot];
                            Object value = values[slot];
                            builder.append(key);
                            builder.append("=");
                            // A map stored as its own value prints as (this) instead of recursing.
                            if (value == this) {
                                value = "(this)";
                            }
                            builder.append(value);
                            written++;
                            // Counting written entries against size puts a separator between
                            // entries but none after the last.
                            if (written < size) {
                                builder.append(", ");
                            }
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (word == lastWord) {
                    break;
                }
                word++;
            }
        }
        return builder.append('}').toString();
    }
}
