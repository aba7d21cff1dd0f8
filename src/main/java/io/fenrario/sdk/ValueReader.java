/*
 * Reads a String for a ConfigHolder key and requires a non-null fallback.
 */
package io.fenrario.sdk;

import org.jetbrains.annotations.NotNull;

public interface ValueReader {
    @NotNull
    String read(@NotNull ConfigHolder key, @NotNull String fallback);
}
