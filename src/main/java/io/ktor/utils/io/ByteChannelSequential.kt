/*
 * Adds copy and join helpers for sequential byte channels, each passing its arguments straight to
 * an internal implementation.
 */
package io.ktor.utils.io

import io.ktor.utils.io.internal.copyToSequentialImpl
import io.ktor.utils.io.internal.joinToImpl

private const val EXPECTED_CAPACITY = 4088L

/**
 * The default limit of Long.MAX_VALUE leaves the copy effectively unbounded.
 */
internal suspend fun ByteChannelSequentialBase.copyTo(dst: ByteChannelSequentialBase, limit: Long = Long.MAX_VALUE): Long =
    copyToSequentialImpl(dst, limit)

/**
 * Passes closeOnEnd through unchanged to joinToImpl.
 */
internal suspend fun ByteChannelSequentialBase.joinTo(other: ByteChannelSequentialBase, closeOnEnd: Boolean) {
    joinToImpl(other, closeOnEnd)
}
