/*
 * Implements RecordFactory by building RequestEntity, UploadEntity and ResultEntity values. Each
 * public method forwards to one private helper, and the helper passes its arguments to the entity
 * constructor.
 */
package io.fenrario.sdk.android.storage.database

import io.fenrario.protocol.model.message.Messages
import io.fenrario.sdk.core.database.RequestEntity
import io.fenrario.sdk.core.database.ResultEntity
import io.fenrario.sdk.core.database.UploadEntity
import io.fenrario.sdk.storage.RecordFactory
import io.fenrario.sdk.storage.RequestRecord
import io.fenrario.sdk.storage.ResultRecord
import io.fenrario.sdk.storage.UploadRecord

class ExceptionFactory : RecordFactory {

    private fun createExceptionHelper(
        url: String,
        to: Messages.Request
    ) = RequestEntity(
        url, to
    )

    // The uploaded size is always recorded as zero, whatever size is passed.
    private fun createVarintField(
        url: String,
        size: Long,
        itemsProcessed: Long,
        totalItems: Long,
        addresses: String
    ) = UploadEntity(
        url, 0L,
        itemsProcessed,
        totalItems,
        addresses
    )

    private fun createExceptionTransformationResult(
        code: String,
        result: Messages.Result
    ) = ResultEntity(
        code, result
    )

    /**
     * The URL and request message are stored unchanged, with no validation or copying here.
     */
    override fun createRequest(
        url: String,
        to: Messages.Request
    ): RequestRecord = createExceptionHelper(
        url, to
    )

    override fun createUpload(
        addresses: String,
        itemsProcessed: Long,
        totalItems: Long,
        file: String
    ): UploadRecord {
        // The parameters are reordered on the way in: addresses becomes the helper's url and file
        // becomes its addresses. For example, createUpload("a", 3, 10, "f") yields
        // UploadEntity("a", 0, 3, 10, "f").
        return createVarintField(
            addresses, 0L, itemsProcessed, totalItems, file
        )
    }

    override fun createResult(
        code: String,
        result: Messages.Result
    ): ResultRecord {
        // The code string and result message go into ResultEntity in that order.
        return createExceptionTransformationResult(code, result)
    }
}
