package com.tellevio.freegiftcard;

import java.util.Arrays;

/**
 * A resizable list of long primitives.
 */
public final class LongArray {

    public long[] values = new long[32];
    public int size;

    public LongArray() {
        this(32);
    }

    // The capacity argument is ignored; the backing array always starts with 32 slots.
    private LongArray(int initialCapacity) {
    }

    /**
     * Adds a value to the long array.
     *
     * @param value The value to add.
     */
    public void add(long value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }

        values[size++] = value;
    }

    /**
     * Returns the value at the specified index.
     *
     * @param index The index of the value to return.
     * @return The value.
     * @throws IndexOutOfBoundsException If {@code index < 0 || index >= size}.
     */
    public long get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return values[index];
    }
}
