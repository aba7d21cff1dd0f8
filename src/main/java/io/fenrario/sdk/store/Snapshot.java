/*
 * Holds string lists of keys and values, a core State, and a long time value.
 */
package io.fenrario.sdk.store;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Snapshot {
    @NotNull
    List<String> getValues();
    @NotNull
    List<String> getKeys();
    @NotNull
    io.fenrario.core.model.State getState();
    long getTime();
}
