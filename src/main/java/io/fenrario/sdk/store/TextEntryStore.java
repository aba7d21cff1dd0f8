/*
 * Inserts a TextEntry and returns a long. get reads an entry back and may return null.
 */
package io.fenrario.sdk.store;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TextEntryStore {
    @Nullable
    TextEntry get();
    long insert(@NotNull TextEntry data);
}
