/*
 * Declares storage for a keyless Payload: save, replace, a presence check, and a nullable load.
 */
package io.fenrario.sdk.core.database;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PayloadStore {
   void save(@NotNull Payload payload);
   @Nullable
    Payload load();
   void replace(@NotNull Payload payload);
   boolean isPresent();
}
