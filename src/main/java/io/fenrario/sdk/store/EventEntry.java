package io.fenrario.sdk.store;

/** Marker type for stored event entries. */
public interface EventEntry {
}
