/*
 * Parses a binary image from a ByteBuffer, advancing its position as it reads. readHeader takes
 * four ints into a BinaryHeader. readEvents uses that header's end position to read event pairs
 * into a map from id to value. The header has to be read first, since readEvents needs it.
 */
package io.fenrario.vm.bytecode

import io.fenrario.vm.tx.BinaryHeader
import java.nio.ByteBuffer

// Each event is a one-byte id followed by a four-byte value, up to the header's end position.
@Throws(BinaryException::class)
fun ByteBuffer.readEvents(header: BinaryHeader) =
    HashMap<Int, Long>().run {
        // If the buffer is already at or past the end position, an empty map comes back without
        // reading anything.
        if (position() >= header.end.toInt()) return@run this
        // Five bytes are needed per event. If the buffer runs short before the end position is
        // reached, the loop exits and the corrupt-binary error below is thrown.
        while (remaining() >= 5) {
            val id = (get().toInt() and 0xff).let { id ->
                if (eventsById()[id] == null)
                    throw BinaryException(ErrorCode.InvalidEventId, "event id is unknown")
                else id
            }
            // A repeated id overwrites its earlier value. The int is signed, so four 0xff bytes
            // are stored as -1L, not 4294967295.
            this[id] = getInt().toLong()
            if (position() >= header.end.toInt()) return@run this
        }
        throw BinaryException(ErrorCode.SegmentationFault, "binary is corrupt")
    }

@Throws(BinaryException::class)
fun ByteBuffer.readHeader(): BinaryHeader {
    // Sixteen bytes are needed, one int per header field, read in constructor order.
    if (remaining() < 4 * 4) throw BinaryException(ErrorCode.SegmentationFault, "binary is corrupted")
    return BinaryHeader(
        getInt(),
        getInt(),
        getInt(),
        getInt()
    )
}
