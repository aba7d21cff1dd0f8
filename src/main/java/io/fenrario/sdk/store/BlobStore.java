/*
 * Puts a BlobEntry under an int key and reads back a non-null list of entries.
 */
package io.fenrario.sdk.store;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BlobStore {
    @NotNull
    List<BlobEntry> getAll();
    void put(int key, @NotNull BlobEntry value);
}
