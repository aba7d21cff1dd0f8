/*
 * Adapts SnapshotDao to SnapshotStore. Loads return the DAO's snapshot as is, and saves cast to
 * SnapshotEntity, which throws ClassCastException for any other Snapshot type.
 */
package io.fenrario.sdk.android.storage.database

import io.fenrario.sdk.core.database.SnapshotDao
import io.fenrario.sdk.core.database.SnapshotEntity
import io.fenrario.sdk.storage.Snapshot
import io.fenrario.sdk.storage.SnapshotStore

class SerializationHolder(
    private val delegate: SnapshotDao
) : SnapshotStore {

    override fun loadSnapshot(): Snapshot? {
        return delegate.getSnapshot()
    }

    override fun saveSnapshot(byteArray: Snapshot) {
        delegate.insertSnapshot(byteArray as SnapshotEntity)
    }

}
