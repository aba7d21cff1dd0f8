package io.fenrario.sdk;

/**
 * Marker for a configuration resource id passed to the SDK.
 */
public interface FenrarioResourceId {
}
