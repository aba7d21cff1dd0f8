/*
 * A point with x and y coordinates, tagged with a Positions.Kind.
 */
package io.fenrario.sdk.store;

import org.jetbrains.annotations.NotNull;

public interface Position {
    double getX();
    double getY();
    @NotNull
    io.fenrario.sdk.model.Positions.Kind getKind();
}
