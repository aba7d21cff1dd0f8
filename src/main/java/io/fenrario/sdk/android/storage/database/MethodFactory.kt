/*
 * Implements FileRecordFactory by building a FileEntity from id, url, timestamp and content
 * length, in that order. Because the result is a FileEntity, it passes the cast in
 * DynamicMethodWrapper.saveFile.
 */
package io.fenrario.sdk.android.storage.database

import io.fenrario.sdk.core.database.FileEntity
import io.fenrario.sdk.storage.FileRecord
import io.fenrario.sdk.storage.FileRecordFactory

class MethodFactory : FileRecordFactory {

    private fun create(
        id: String,
        url: String,
        timestamp: Long,
        contentLength: Int
    ) = FileEntity(
        id,
        url,
        timestamp,
        contentLength
    )

    override fun createFile(
        id: String,
        url: String,
        timestamp: Long,
        contentLength: Int
    ): FileRecord {
        return create(
            id, url, timestamp, contentLength
        )
    }

}
