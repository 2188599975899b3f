/*
 * Reads the header fields in a fixed order and fixed widths from a BitReader positioned offset
 * bytes into the array.
 */
package com.tellevio.freegiftcard;

/**
 * Meta-info obtained from the stream header.
 */
public final class StreamInfo {
    public StreamInfo(byte[] streamMarker, int offset) {
        BitReader bits = new BitReader(streamMarker);
        bits.skipBits(offset * 8);

        minBlockSize = bits.readBits(16);
        maxBlockSize = bits.readBits(16);
        minFrameSize = bits.readBits(24);
        maxFrameSize = bits.readBits(24);
        sampleRate = bits.readBits(20);
        // Channel and bit-depth counts are stored minus one, so a raw 3-bit value of 1 gives 2
        // channels.
        channelCount = bits.readBits(3) + 1;
        bitsPerSample = bits.readBits(5) + 1;
        // The 36-bit total joins 4 high bits shifted up 32 with 32 low bits, which are masked so a
        // negative int is not sign-extended.
        totalSamples = ((long) bits.readBits(4) << 32) | (bits.readBits(32) & 0xFFFFFFFFL);
    }

    public final int minBlockSize;
    public final int maxBlockSize;
    public final int minFrameSize;
    public final int maxFrameSize;
    public final int sampleRate;
    public final int channelCount;
    public final int bitsPerSample;
    public final long totalSamples;

}
