/*
 * Read-only view of a stored blob, giving its raw bytes and a long id.
 */
package io.fenrario.sdk.store;

import org.jetbrains.annotations.NotNull;

public interface BlobEntry {
    @NotNull
    byte[] getData();
    long getId();
}
