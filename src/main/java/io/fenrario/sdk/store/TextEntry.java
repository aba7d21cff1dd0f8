/*
 * A named string value with a long timestamp and an int count.
 */
package io.fenrario.sdk.store;

import org.jetbrains.annotations.NotNull;

public interface TextEntry {
    int getCount();
    long getTimestamp();
    @NotNull
    String getName();
    @NotNull
    String getValue();
}
