/*
 * Builds a Snapshot from a core input Source.
 */
package io.fenrario.sdk.store;

import org.jetbrains.annotations.NotNull;

public interface SnapshotFactory {
    @NotNull
    Snapshot create(@NotNull io.fenrario.core.input.Source exception);
}
