/*
 * Callback that takes a context, a string parameter and a handling mode.
 */
package io.fenrario.sdk;

import org.jetbrains.annotations.NotNull;

public interface BlockHandler {

    void handle(@NotNull FenrarioContext ctx, @NotNull String param, @NotNull HandleMode mode);
}
