package io.fenrario.core.bundle.block;

/**
 * A code for the block header type.
 */
public enum BlockType {
    /**
     * Each code is stored explicitly, so reordering constants never changes it.
     */
    Ed25519BlockSignature(0x1);

    public final int code;

    BlockType(int code) {
        this.code = code;
    }
}
