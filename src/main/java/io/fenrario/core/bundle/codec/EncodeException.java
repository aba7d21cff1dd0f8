/*
 * Checked exception with no added members; throwing methods must declare it.
 */
package io.fenrario.core.bundle.codec;

public final class EncodeException extends Exception {
}
