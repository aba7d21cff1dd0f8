package io.fenrario.sdk.core.database

interface Ledger {
    fun items(): List<LedgerEntry>

    fun lastIndex(): Long?

    fun add(item: LedgerEntry)

    fun add(index: Int, item: LedgerEntry)

    class Writer {
        companion object {
            // Adds a copy of the entry at the index after the last one, wrapping around at modulus.
            @JvmStatic
            fun append(ledger: Ledger, modulus: Int, entry: LedgerEntry) {
                // An empty ledger starts at 0. With modulus 10 and last index 9, next is 0. A
                // modulus of 0 throws ArithmeticException.
                val next = ((ledger.lastIndex()?.toLong() ?: -1L) + 1L) % modulus

                ledger.add(LedgerEntry(next, entry.key(), entry.value()))
            }
        }
    }
}
