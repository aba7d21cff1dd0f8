/*
 * Pairs a transaction hash with its protobuf events as a TxEventsRecord, with equality, hashing
 * and text built from those two fields only.
 */
package io.fenrario.sdk.core.database

import io.fenrario.proto.chain.messages.TxProto
import io.fenrario.sdk.model.TxEventsRecord

class TxEvents(val txHash: String, val events: TxProto.Events) :
    TxEventsRecord {

    // Not part of equals, hashCode or toString.
    private var stamp: Long = 0L
    val currentStamp: Long
        get() = stamp

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TxEvents) {
            return false
        }
        val object_ = other as TxEvents
        if (txHash != object_.txHash) {
            return false
        }
        if (events != object_.events) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines both fields as 31 times the hash code of txHash plus that of events, wrapping
        // on Int overflow; for hash codes 2 and 5 this gives 67.
        val sum = txHash.hashCode() * 31
        return sum + events.hashCode()
    }

    override fun toString(): String {
        var out = "TxEventsImpl(txhash="
        out += txHash
        out += ", events="
        out += events
        out += ')'
        return out
    }
}
