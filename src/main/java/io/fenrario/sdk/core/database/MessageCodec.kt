package io.fenrario.sdk.core.database

import android.util.Base64
import io.fenrario.proto.chain.messages.TxProto

// Converts target lists to and from unwrapped Base64 of their protobuf bytes.
object MessageCodec {
    @JvmStatic
    fun encode(message: TxProto.Targets): String {
        // NO_WRAP keeps the output on one line without breaks; decode reads it with the same flag.
        val out = Base64.encodeToString(message.toByteArray(), Base64.NO_WRAP)
        return out
    }

    @JvmStatic
    fun decode(message: String): TxProto.Targets {
        val out = TxProto.Targets.parseFrom(Base64.decode(message, Base64.NO_WRAP))
        return out
    }
}
