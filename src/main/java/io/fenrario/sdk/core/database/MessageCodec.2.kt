/*
 * Turns a Message into single-line Base64 text and back; the JvmName keeps the Java-facing class
 * name MessageCodecKt.
 */
@file:JvmName("MessageCodecKt")

package io.fenrario.sdk.core.database

import android.util.Base64
import com.d.a.b.a.readResolve
import io.fenrario.codec.message.Message
import io.fenrario.codec.message.MessageDecoder
import io.fenrario.codec.message.MessageEncoder
import java.io.ByteArrayInputStream

fun decode(data: String): Message {
    return Base64.decode(data, Base64.NO_WRAP).let { bytes ->
        ByteArrayInputStream(bytes).let { inputStream ->
            readResolve().let {
                // Decoding runs in the reverse order of encode: the Base64 bytes are read into an
                // object by readResolve's result, then handed to MessageDecoder.
                it.readObject(inputStream).let {
                    MessageDecoder.decode(it)
                }
            }
        }
    }
}

fun encode(data: Message): String {
    return Base64.encodeToString(MessageEncoder.encode(data), Base64.NO_WRAP)
}
