/*
 * Decodes a stream of fixed-size blocks. Each block read from the buffered source is XORed with
 * bytes from a generator seeded from the four keys, then handed out byte by byte. Every read
 * method calls fillBuffer first, and fillBuffer loads a new block only once the current one is
 * used up. One byte of lookahead marks the final block, which is trimmed by its padding byte.
 */
package com.selvarel.core;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SeededInputStream extends FilterInputStream {
    /**
     * Integer.MAX_VALUE means no lookahead byte has been read yet, since real read results lie in
     * -1..255.
     */
    private int currentByte = Integer.MAX_VALUE;
    private final int blockSize;
    private byte[] buffer;
    private int bufferPos;
    private int bufferLimit;
    private long[] stateA;
    private long[] stateB;
    private short stepIndex;

    public SeededInputStream(final InputStream inputStream,
                             final int key1,
                             final int key2,
                             final short blockSize,
                             final int streamKey1,
                             final int streamKey2) throws IOException {
        super(new BufferedInputStream(inputStream, 4096));
        this.stateA = new long[4];
        this.stateB = new long[4];
        // Block size is clamped to 4..8, so 2 becomes 4 and 16 becomes 8; at most 8 bytes fit one
        // long state word.
        final int cblocksize = Math.max(blockSize, 4);
        this.blockSize = Math.min(cblocksize, 8);
        buffer = new byte[this.blockSize];
        // Starting both at blockSize makes the first fillBuffer call load a block.
        bufferPos = this.blockSize;
        bufferLimit = this.blockSize;

        stateA = StateSeeder.seedState(key1 ^ streamKey2, this.blockSize ^ streamKey2);
        stateB = StateSeeder.seedState(key2 ^ streamKey2, streamKey1 ^ streamKey2);
    }

    private int fillBuffer() throws IOException {
        if (currentByte == Integer.MAX_VALUE) {
            currentByte = in.read();
        }
        if (bufferPos == blockSize) {
            buffer[0] = (byte) currentByte;
            // The stream must still hold at least one byte at a block start, or reading fails.
            if (currentByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int tot = 1;
            while (true) {
                // Loops because read may return fewer bytes than asked for; a short block is
                // rejected below.
                final int read = in.read(buffer, tot, blockSize - tot);
                if (read <= 0) {
                    break;
                }
                tot += read;
                if (tot >= blockSize) {
                    break;
                }
            }
            if (tot < blockSize) {
                throw new IllegalStateException("unexpected block size");
            }
            mix();
            currentByte = in.read();
            bufferPos = 0;
            // the last byte of the final block holds the padding length
            if (currentByte < 0) {
                // This uses the decoded byte: with blockSize 8 and a final byte of 3, only bytes
                // 0-4 are returned.
                bufferLimit = blockSize - (buffer[blockSize - 1] & 0xFF);
            } else {
                bufferLimit = blockSize;
            }
        }
        return bufferLimit;
    }

    // advances the generator state and XORs its output into the current block
    private void mix() {
        final long[] state = stateA;
        final long[] carry = stateB;
        final short step = stepIndex;
        // Step s writes slot (s+3)%4 of both arrays from slots s and (s+2)%4, while the XOR below
        // uses slot s; for example, step 0 writes slot 3 and XORs with slot 0.
        final long nextState = (state[step % 4] * 2147483085L + carry[(step + 2) % 4]) % 2147483647L;
        final long nextCarry = (carry[(step + 2) % 4] + state[(step + 3) % 4] * 2147483085L) / 2147483647L;
        carry[(step + 3) % 4] = nextCarry;
        state[(step + 3) % 4] = nextState;
        for (int j = 0; j < blockSize; ++j) {
            final byte[] block = buffer;
            // Byte j takes bits 8j..8j+7 of the state word, low byte first.
            block[j] = (byte) ((int) ((long) block[j] ^ (stateA[stepIndex] >> (j << 3)) & 0xFFL));
        }
        stepIndex = (short) ((stepIndex + 1) % 4);
    }

    @Override
    public final int available() throws IOException {
        fillBuffer();
        // Counts only the bytes left in the current block, not the rest of the stream.
        return bufferLimit - bufferPos;
    }

    @Override
    public final int read() throws IOException {
        fillBuffer();
        if (bufferPos >= bufferLimit) {
            return -1;
        }
        return buffer[bufferPos++] & 0xFF;
    }

    @Override
    public final long skip(final long skip) throws IOException {
        long skipped = 0L;
        while (skipped < skip) {
            if (read() == -1) {
                break;
            }
            ++skipped;
        }
        return skipped;
    }

    @Override
    public final int read(final byte[] b, final int off, final int len) throws IOException {
        // Copies byte by byte across block boundaries and returns -1 only if no byte was copied; a
        // len of 0 returns 0 without touching the stream.
        int readBytes = off;
        final int endOff = off + len;
        while (readBytes < endOff) {
            fillBuffer();
            if (bufferPos >= bufferLimit) {
                if (readBytes == off) {
                    return -1;
                }
                return len - (endOff - readBytes);
            }
            b[readBytes++] = buffer[bufferPos++]; //NOPMD
        }
        return len;
    }

    @Override
    public final boolean markSupported() {
        // The generator state only moves forward, so an earlier position can't be restored.
        return false;
    }
}
