/*
 * Contract for Snapshot objects looked up by string. find may return null, so callers must check
 * it. count returns an int, and trim takes a long.
 */
package io.fenrario.sdk.store;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SnapshotStore {
    @NotNull
    List<String> getKeys();
    long insert(@NotNull Snapshot parse);
    @Nullable
    Snapshot find(@NotNull String seed);
    int count();
    void trim(long amount);
    boolean contains(@NotNull String statusUpdate);
    void remove(@NotNull String seed);
}
