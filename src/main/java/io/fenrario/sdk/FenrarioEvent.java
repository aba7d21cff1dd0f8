package io.fenrario.sdk;

import org.jetbrains.annotations.NotNull;

/**
 * Every implementation must return a non-null FenrarioEventType from getType.
 */
public interface FenrarioEvent {

    /**
     * The event type
     */
    @NotNull
    FenrarioEventType getType();
}
