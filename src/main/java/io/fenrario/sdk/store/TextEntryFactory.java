/*
 * Builds a TextEntry from a name, a value, a timestamp and a count.
 */
package io.fenrario.sdk.store;

import org.jetbrains.annotations.NotNull;

public interface TextEntryFactory {
    @NotNull
    TextEntry create(@NotNull String name, @NotNull String value, long timestamp, int count);
}
