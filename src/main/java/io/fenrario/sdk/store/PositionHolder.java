/*
 * Gets and sets a Position. The getter is nullable, while the setter accepts only non-null values.
 */
package io.fenrario.sdk.store;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PositionHolder {
    @Nullable
    Position getPosition();
    void setPosition(@NotNull Position interceptor);
}
