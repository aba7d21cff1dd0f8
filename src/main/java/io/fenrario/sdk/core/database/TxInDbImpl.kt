/*
 * Holds one stored transaction's fields and supplies the tx value that TxInDb requires.
 */
package io.fenrario.sdk.core.database

import io.fenrario.sdk.transaction.TxInDb

data class TxInDbImpl(val txhash: String, val txLastRun: Long, val txExpire: Long, val txGasLeft: Long, override val tx: String) :
    TxInDb {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; it starts at zero.
     */
    var cachedValue = 0L
}
