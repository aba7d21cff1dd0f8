/*
 * A stored entry that exposes a non-null string key.
 */
package io.fenrario.sdk.store;

import org.jetbrains.annotations.NotNull;

public interface KeyedEntry {
    @NotNull
    String getKey();
}
