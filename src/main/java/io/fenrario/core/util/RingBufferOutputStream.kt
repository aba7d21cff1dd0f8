/*
 * Keeps only the last capacity bytes written. Writes wrap back to index zero once the buffer
 * fills, and contents() returns the bytes in order, oldest first.
 */
package io.fenrario.core.util

import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * A custom output stream that implements a ring buffer.
 */
public class RingBufferOutputStream(private val capacity: Int) : OutputStream() {

    private var count = 0
    private val buffer = ByteBuffer.allocate(capacity)

    override fun write(b: Int) {
        ++count
        buffer.put(b.toByte())
        if (buffer.remaining() == 0) {
            (buffer as Buffer).position(0)
        }
    }

    /**
     * Returns a copy of the written content.
     */
    public fun contents(): ByteArray {
        return if (count < capacity) {
            buffer.array().copyOfRange(0, count)
        } else {
            // The oldest byte sits at count mod capacity. For example, with capacity 4 and six
            // writes the array holds b5,b6,b3,b4 and position is 2.
            val position = (count - capacity) % capacity
            buffer.array()
                    .copyOfRange(position, capacity)
                    .plus(buffer.array().copyOfRange(0, position))
        }
    }
}
