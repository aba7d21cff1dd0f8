/*
 * Adapts a FileDao to FileStore. Every read of the property calls wrapped.find() afresh, and saves
 * cast the record to FileEntity before inserting it.
 */
package io.fenrario.sdk.android.storage.database

import io.fenrario.sdk.core.database.FileDao
import io.fenrario.sdk.core.database.FileEntity
import io.fenrario.sdk.storage.FileRecord
import io.fenrario.sdk.storage.FileStore

class DynamicMethodWrapper(
    private val wrapped: FileDao
) : FileStore {

    private val method: FileEntity?
        get() = wrapped.find()

    override fun getFile(): FileRecord? {
        return method
    }

    /**
     * A FileRecord that is not a FileEntity throws ClassCastException here.
     */
    override fun saveFile(element: FileRecord) = wrapped.insert(
        element as FileEntity
    )
}
