/*
 * Builds a BlobEntry from a long value and a non-null byte array.
 */
package io.fenrario.sdk.store;

import org.jetbrains.annotations.NotNull;

public interface BlobEntryFactory {
    @NotNull
    BlobEntry create(long reserved0, @NotNull byte[] data);
}
