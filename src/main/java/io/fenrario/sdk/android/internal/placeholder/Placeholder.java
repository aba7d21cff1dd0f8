/*
 * Declares an empty final class with no fields or methods.
 */
package io.fenrario.sdk.android.internal.placeholder;

public final class Placeholder {
}
