/*
 * Maps each VM instruction name to its one-byte code. Every code lies in 0x00..0xfe and no two
 * entries share one. OP_SDKID uses 0xa0 like an EventType entry, but the two enums are separate.
 */
package io.fenrario.vm.bytecode

import io.fenrario.vm.util.hex
import java.nio.ByteBuffer

enum class OpCode(@JvmField val code: Int) {
    /**
     * Entries are not sorted by code: OP_NOP (0xfe) sits between OP_STOP and OP_ADD.
     */
    OP_STOP(0x00),
    OP_NOP(0xfe),
    OP_ADD(0x01),
    OP_SUB(0x02),
    OP_MUL(0x03),
    OP_DIV(0x04),
    OP_MOD(0x05),
    OP_EXP(0x06),
    OP_AND(0x10),
    OP_OR(0x11),
    OP_XOR(0x12),
    OP_NOT(0x13),
    OP_BYTE(0x14),
    OP_SHL(0x15),
    OP_SHR(0x16),
    OP_LT(0x17),
    OP_GT(0x18),
    OP_EQ(0x19),
    OP_ISZERO(0x1a),
    OP_JMP(0x1b),
    OP_JMPI(0x1c),

    OP_MSTORE8(0x20),
    OP_MSTORE16(0x21),
    OP_MSTORE32(0x22),
    OP_MSTORE64(0x23),
    OP_MLOAD8(0x24),
    OP_MLOAD16(0x25),
    OP_MLOAD32(0x26),
    OP_MLOAD64(0x27),
    OP_POP(0x36),

    OP_PUSH(0x37),
    /**
     * The suffix equals code minus 0x37. For example, OP_PUSH8 is 0x3f.
     */
    OP_PUSH1(0x38),
    OP_PUSH2(0x39),
    OP_PUSH3(0x3a),
    OP_PUSH4(0x3b),
    OP_PUSH5(0x3c),
    OP_PUSH6(0x3d),
    OP_PUSH7(0x3e),
    OP_PUSH8(0x3f),

    /**
     * The DUP suffix equals code minus 0x3f. For example, OP_DUP16 is 0x4f.
     */
    OP_DUP1(0x40),
    OP_DUP2(0x41),
    OP_DUP3(0x42),
    OP_DUP4(0x43),
    OP_DUP5(0x44),
    OP_DUP6(0x45),
    OP_DUP7(0x46),
    OP_DUP8(0x47),
    OP_DUP9(0x48),
    OP_DUP10(0x49),
    OP_DUP11(0x4a),
    OP_DUP12(0x4b),
    OP_DUP13(0x4c),
    OP_DUP14(0x4d),
    OP_DUP15(0x4e),
    OP_DUP16(0x4f),

    /**
     * The SWAP suffix equals code minus 0x4f. For example, OP_SWAP1 is 0x50.
     */
    OP_SWAP1(0x50),
    OP_SWAP2(0x51),
    OP_SWAP3(0x52),
    OP_SWAP4(0x53),
    OP_SWAP5(0x54),
    OP_SWAP6(0x55),
    OP_SWAP7(0x56),
    OP_SWAP8(0x57),
    OP_SWAP9(0x58),
    OP_SWAP10(0x59),
    OP_SWAP11(0x5a),
    OP_SWAP12(0x5b),
    OP_SWAP13(0x5c),
    OP_SWAP14(0x5d),
    OP_SWAP15(0x5e),
    OP_SWAP16(0x5f),

    OP_WRITE8(0x60),
    OP_WRITEBYTES(0x61),

    OP_PC(0x6a),
    OP_TIME(0x6b),
    OP_SELF_DESTRUCT(0x6c),

    OP_SHA3_256(0x70),
    OP_ED25519_SIGN(0x71),
    OP_ED25519_CHECK(0x72),

    OP_HTTP_GET(0x80),
    OP_HTTP_POST(0x81),

    OP_BLE_MTU(0x90),
    OP_BLE_READ(0x91),
    OP_BLE_WRITE(0x92),
    OP_BLE_CLOSE(0x93),

    OP_DTN_SEND(0x94),

    OP_SDKID(0xa0),
    OP_LOCATION(0xa1);

    /**
     * code.toByte() keeps the low eight bits, so 0xfe prints as "OP_NOP(fe)".
     */
    override fun toString() = "$name(${ByteBuffer.allocate(1).put(code.toByte()).array().hex})"
}
