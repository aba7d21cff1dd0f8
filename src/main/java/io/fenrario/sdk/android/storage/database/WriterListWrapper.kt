/*
 * Adapts EntryDao to EntryStore. It returns the DAO's list cast to List<Entry>, and it stores an
 * entry at a position after casting it to EntryEntity.
 */
package io.fenrario.sdk.android.storage.database

import io.fenrario.sdk.core.database.EntryDao
import io.fenrario.sdk.core.database.EntryEntity
import io.fenrario.sdk.storage.Entry
import io.fenrario.sdk.storage.EntryStore

class WriterListWrapper(
    private val delegate: EntryDao
) : EntryStore {

    override fun getEntries(): kotlin.collections.List<Entry> {
        return delegate.getAll() as kotlin.collections.List<Entry>
    }

    override fun putEntry(pos: Int, element: Entry) {
        delegate.put(pos, element as EntryEntity)
    }

}
