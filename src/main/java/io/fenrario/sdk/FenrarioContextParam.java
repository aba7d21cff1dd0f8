package io.fenrario.sdk;

/**
 * Consumed by the event callback in FenrarioModule.execute. Declares no members.
 */
public interface FenrarioContextParam {
}
