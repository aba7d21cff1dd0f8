/*
 * Declares an empty public class with no fields or methods.
 */
package io.fenrario.core.bundle.block;

public class BlockHeader {
}
