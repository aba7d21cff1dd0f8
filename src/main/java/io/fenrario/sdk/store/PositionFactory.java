/*
 * Builds a Position from a string and a Positions.Kind.
 */
package io.fenrario.sdk.store;

import org.jetbrains.annotations.NotNull;

public interface PositionFactory {
    @NotNull
    Position create(@NotNull String seed, @NotNull io.fenrario.sdk.model.Positions.Kind parser);

}
