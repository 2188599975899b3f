/*
 * Reads an array as a bit stream from a running offset that skipBits and readBits both move
 * forward.
 */
package com.tellevio.freegiftcard;

/**
 * Reads bits from a byte array, most significant bit first.
 */
public final class BitReader {

    private final byte[] data;
    private int bitOffset;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public void skipBits(int numBits) {
        bitOffset += numBits;
    }

    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            // Offset 10 reads byte 1 shifted right by 5, which is bit index 2 counted from the
            // top.
            int bit = (data[bitOffset / 8] >> (7 - bitOffset % 8)) & 1;
            value = (value << 1) | bit;
            bitOffset++;
        }
        return value;
    }
}
