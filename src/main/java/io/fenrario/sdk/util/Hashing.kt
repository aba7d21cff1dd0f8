package io.fenrario.sdk.util

import io.fenrario.core.messages.EncodingException
import io.fenrario.core.messages.Message
import io.fenrario.core.messages.MessageSerializer
import s2.b_2
import java.io.ByteArrayOutputStream

/**
 * Computes 32 byte hashes of raw bytes and of serialized messages.
 */
object Hashing {

    /**
     * calculate hash of byteArray
     *
     * @param bytes the input byteArray
     * @return String - the hex encoded hash for the given input
     */
    @JvmStatic
    fun hash(bytes: ByteArray) : String {
        val digest = b_2()
        // The 32 bytes become a 64 character hex string.
        val out = ByteArray(32) { 0 }
        digest.valueOf(bytes, 0, bytes.size)
        digest.b(out, 0)
        return out.toHex()
    }

    /**
     * calculate hash of a list of messages
     *
     * @param messages the input messages
     * @return String - the hex encoded hash for the given input
     */
    @JvmStatic
    @Throws(EncodingException::class)
    fun hashMessages(messages: List<Message>) : String {
        val digest = b_2()
        // Each message is serialized and passed to one b_2 instance in list order, so reordering
        // the list changes the hash.
        messages.map {message ->
            val outputStream = ByteArrayOutputStream()
            // An EncodingException from any message propagates, and no hash is returned.
            MessageSerializer.writeTo(message, outputStream)
            digest.valueOf(outputStream.toByteArray(), 0, outputStream.toByteArray().size)
        }
        val out = ByteArray(32) { 0 }
        digest.b(out, 0)
        return out.toHex()
    }
}
