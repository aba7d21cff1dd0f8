/*
 * Builds the table that turns an opcode value into the Operation that runs it. Each Operation
 * object is wrapped in a SystemInstance together with an integer, and the table is keyed by the
 * `v` value of its OpCode constant. The integer is 0 for every entry except PUSH1 through PUSH8,
 * where it equals the digit in the name. Each call builds and returns a new table, so nothing is
 * shared between calls.
 */
package io.fenrario.vm.operations

import io.fenrario.vm.opcodes.OpCode

import java.util.HashMap

// Maps each opcode value to the operation that executes it.
fun operations(): Map<Int, Operation> {
    // Keys are plain Ints, so if two OpCode constants had the same `v`, the later assignment would
    // replace the earlier one.
    val map = HashMap<Int, Operation>()

    // ***********
    // ALU
    // ***********
    map[OpCode.OP_STOP.v] = SystemInstance(0, StopOp)
    map[OpCode.OP_NOP.v] = SystemInstance(0, NopOp)
    map[OpCode.OP_ADD.v] = SystemInstance(0, AddOp)
    map[OpCode.OP_SUB.v] = SystemInstance(0, SubOp)
    map[OpCode.OP_MUL.v] = SystemInstance(0, MulOp)
    map[OpCode.OP_DIV.v] = SystemInstance(0, DivOp)
    map[OpCode.OP_MOD.v] = SystemInstance(0, ModOp)
    map[OpCode.OP_EXP.v] = SystemInstance(0, ExpOp)
    map[OpCode.OP_AND.v] = SystemInstance(0, AndOp)
    map[OpCode.OP_OR.v] = SystemInstance(0, OrOp)
    map[OpCode.OP_XOR.v] = SystemInstance(0, XorOp)
    map[OpCode.OP_NOT.v] = SystemInstance(0, NotOp)
    map[OpCode.OP_BYTE.v] = SystemInstance(0, ByteOp)
    map[OpCode.OP_SHL.v] = SystemInstance(0, ShlOp)
    map[OpCode.OP_SHR.v] = SystemInstance(0, ShrOp)
    map[OpCode.OP_LT.v] = SystemInstance(0, LtOp)
    map[OpCode.OP_GT.v] = SystemInstance(0, GtOp)
    map[OpCode.OP_EQ.v] = SystemInstance(0, EqOp)
    map[OpCode.OP_ISZERO.v] = SystemInstance(0, IsZeroOp)

    // The integer is 0 for all four stores and all four loads below, so it does not carry the 8,
    // 16, 32 or 64 width.
    map[OpCode.OP_MSTORE8.v] = SystemInstance(0, Mstore8Op)
    map[OpCode.OP_MSTORE16.v] = SystemInstance(0, Mstore16Op)
    map[OpCode.OP_MSTORE32.v] = SystemInstance(0, Mstore32Op)
    map[OpCode.OP_MSTORE64.v] = SystemInstance(0, Mstore64Op)

    map[OpCode.OP_MLOAD8.v] = SystemInstance(0, Mload8Op)
    map[OpCode.OP_MLOAD16.v] = SystemInstance(0, Mload16Op)
    map[OpCode.OP_MLOAD32.v] = SystemInstance(0, Mload32Op)
    map[OpCode.OP_MLOAD64.v] = SystemInstance(0, Mload64Op)

    // The plain PUSH entry passes 0, unlike the numbered pushes that follow it.
    map[OpCode.OP_PUSH.v] = SystemInstance(0, PushOp)
    // From PUSH1 to PUSH8 the integer matches the name's suffix; for example, PUSH5 is registered
    // with 5. This is the only group with a nonzero value.
    map[OpCode.OP_PUSH1.v] = SystemInstance(1, Push1Op)
    map[OpCode.OP_PUSH2.v] = SystemInstance(2, Push2Op)
    map[OpCode.OP_PUSH3.v] = SystemInstance(3, Push3Op)
    map[OpCode.OP_PUSH4.v] = SystemInstance(4, Push4Op)
    map[OpCode.OP_PUSH5.v] = SystemInstance(5, Push5Op)
    map[OpCode.OP_PUSH6.v] = SystemInstance(6, Push6Op)
    map[OpCode.OP_PUSH7.v] = SystemInstance(7, Push7Op)
    map[OpCode.OP_PUSH8.v] = SystemInstance(8, Push8Op)


    // POP and each of the sixteen DUP and sixteen SWAP entries pass 0.
    map[OpCode.OP_POP.v] = SystemInstance(0, PopOp)
    map[OpCode.OP_DUP1.v] = SystemInstance(0, Dup1Op)
    map[OpCode.OP_DUP2.v] = SystemInstance(0, Dup2Op)
    map[OpCode.OP_DUP3.v] = SystemInstance(0, Dup3Op)
    map[OpCode.OP_DUP4.v] = SystemInstance(0, Dup4Op)
    map[OpCode.OP_DUP5.v] = SystemInstance(0, Dup5Op)
    map[OpCode.OP_DUP6.v] = SystemInstance(0, Dup6Op)
    map[OpCode.OP_DUP7.v] = SystemInstance(0, Dup7Op)
    map[OpCode.OP_DUP8.v] = SystemInstance(0, Dup8Op)
    map[OpCode.OP_DUP9.v] = SystemInstance(0, Dup9Op)
    map[OpCode.OP_DUP10.v] = SystemInstance(0, Dup10Op)
    map[OpCode.OP_DUP11.v] = SystemInstance(0, Dup11Op)
    map[OpCode.OP_DUP12.v] = SystemInstance(0, Dup12Op)
    map[OpCode.OP_DUP13.v] = SystemInstance(0, Dup13Op)
    map[OpCode.OP_DUP14.v] = SystemInstance(0, Dup14Op)
    map[OpCode.OP_DUP15.v] = SystemInstance(0, Dup15Op)
    map[OpCode.OP_DUP16.v] = SystemInstance(0, Dup16Op)
    map[OpCode.OP_SWAP1.v] = SystemInstance(0, Swap1Op)
    map[OpCode.OP_SWAP2.v] = SystemInstance(0, Swap2Op)
    map[OpCode.OP_SWAP3.v] = SystemInstance(0, Swap3Op)
    map[OpCode.OP_SWAP4.v] = SystemInstance(0, Swap4Op)
    map[OpCode.OP_SWAP5.v] = SystemInstance(0, Swap5Op)
    map[OpCode.OP_SWAP6.v] = SystemInstance(0, Swap6Op)
    map[OpCode.OP_SWAP7.v] = SystemInstance(0, Swap7Op)
    map[OpCode.OP_SWAP8.v] = SystemInstance(0, Swap8Op)
    map[OpCode.OP_SWAP9.v] = SystemInstance(0, Swap9Op)
    map[OpCode.OP_SWAP10.v] = SystemInstance(0, Swap10Op)
    map[OpCode.OP_SWAP11.v] = SystemInstance(0, Swap11Op)
    map[OpCode.OP_SWAP12.v] = SystemInstance(0, Swap12Op)
    map[OpCode.OP_SWAP13.v] = SystemInstance(0, Swap13Op)
    map[OpCode.OP_SWAP14.v] = SystemInstance(0, Swap14Op)
    map[OpCode.OP_SWAP15.v] = SystemInstance(0, Swap15Op)
    map[OpCode.OP_SWAP16.v] = SystemInstance(0, Swap16Op)

    map[OpCode.OP_WRITE8.v] = SystemInstance(0, Write8Op)
    map[OpCode.OP_WRITEBYTES.v] = SystemInstance(0, WriteBytesOp)


    // The program-counter and jump entries also pass 0.
    map[OpCode.OP_PC.v] = SystemInstance(0, PcOp)
    map[OpCode.OP_JMP.v] = SystemInstance(0, JmpOp)
    map[OpCode.OP_JMPI.v] = SystemInstance(0, JmpiOp)

    // ***********
    // CRYPTO
    // ***********
    map[OpCode.OP_SHA3_256.v] = SystemInstance(0, Sha3256Op)
    // The crypto entries follow the same pattern, with a 0 integer.
    map[OpCode.OP_ED25519_SIGN.v] = SystemInstance(0, Ed25519SignOp)
    map[OpCode.OP_ED25519_CHECK.v] = SystemInstance(0, Ed25519CheckOp)

    map[OpCode.OP_TIME.v] = SystemInstance(0, TimeOp)

    // The HashMap is returned as a read-only Map type. For any Int with no entry, Map.get returns
    // null, so callers must handle that case.
    return map
}
