/*
 * Enum with one constant whose public code field is zero.
 */
package io.fenrario.core.bundle.block;

public enum ContextParameterState {
    ContextParameterPresent(0x0);

    public final int code;

    ContextParameterState(int code) {
        this.code = code;
    }
}
