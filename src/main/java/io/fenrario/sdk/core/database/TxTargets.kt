/*
 * Pairs a transaction hash with its protobuf target list as a TxTargetsRecord, plus a mutable
 * stamp that callers write through setStamp and read through currentStamp.
 */
package io.fenrario.sdk.core.database

import io.fenrario.proto.chain.messages.TxProto
import io.fenrario.sdk.model.TxTargetsRecord

class TxTargets(override val txHash: String, override val targets: TxProto.Targets) : TxTargetsRecord {

    // Not part of equals, hashCode or toString.
    private var stamp: Long = 0L

    val currentStamp: Long
        get() = stamp

    fun setStamp(value: Long) {
        stamp = value
    }

    /**
     * Two objects match only when both are TxTargets with equal txHash and equal targets; targets
     * are compared only once the hashes agree.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            if (other !is TxTargets) {
                false
            } else {
                if (txHash != other.txHash) {
                    false
                } else {
                    targets == other.targets
                }
            }
        }
    }

    override fun hashCode(): Int {
        val sum = txHash.hashCode() * 31
        val sum1 = targets.hashCode()
        return sum + sum1
    }

    override fun toString(): String {
        val out = "TxTargetsImpl(txhash=" + txHash + ", targets=" + targets + ')'
        return out
    }
}
