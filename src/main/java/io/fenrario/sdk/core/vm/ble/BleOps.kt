/*
 * Implements the BLE opcodes for the VM. Each handler gets the BLE interface registered on the
 * frame, pops its operands from the frame stack, and calls the interface inside runBlocking, so
 * the interpreter thread waits for the result. Most handlers then push a byte count or MTU back as
 * a long. Read and write first run checkOp and cap sizes with the per-op maxBuffer from the
 * frame's permissions. UUID parse failures become InvalidOperand, and IllegalStateException from
 * the interface becomes BleError.
 */
package io.fenrario.sdk.core.vm.ble

import io.fenrario.engine.common.ErrorCode
import io.fenrario.engine.common.OpCode
import io.fenrario.engine.common.VmException
import io.fenrario.engine.runtime.Frame
import io.fenrario.engine.runtime.checkOp
import io.fenrario.engine.runtime.logger
import io.fenrario.engine.runtime.memory.popBytes
import io.fenrario.engine.runtime.memory.popLong
import io.fenrario.engine.runtime.memory.pushLong
import io.fenrario.engine.runtime.memory.sliceMemory
import io.fenrario.sdk.ble.BleInterface
import kotlinx.coroutines.runBlocking
import java.util.UUID

/**
 * Pushes nothing and blocks until the disconnect call returns.
 */
fun bleDisconnect(frame: Frame) {
    val ble = frame.ble
    runBlocking {
        ble.disconnect()
    }
}

fun bleRead(frame: Frame) {
    val ble = frame.ble
    val op = OpCode.OP_BLE_READ
    checkOp(frame, op)
    val maxBuffer = opMaxBuffer(frame, op)
    val charset = Charsets.UTF_8
    // The service UUID string is popped before the characteristic UUID, so it must sit on top of
    // the stack.
    val serviceUuid = try {
        UUID.fromString(String(popBytes(frame), charset))
    } catch(e: IllegalArgumentException) {
        throw VmException(ErrorCode.InvalidOperand, "string operand does not conform to an UUID")
    }
    val characteristicUuid = try {
        UUID.fromString(String(popBytes(frame), charset))
    } catch(e: IllegalArgumentException) {
        throw VmException(ErrorCode.InvalidOperand, "string operand does not conform to an UUID")
    }
    // The two popped longs go to sliceMemory in pop order. The region's capacity, not the incoming
    // data size, is compared to maxBuffer, so with no BLE permission (maxBuffer 0) any non-empty
    // region fails.
    val reg = sliceMemory(frame, popLong(frame), popLong(frame))
    val truncated = reg.capacity().toLong() > maxBuffer
    if(truncated) throw VmException(ErrorCode.InvalidOperand, "exceeding maximum value for ble read")
    try {
        runBlocking {
            val data = ble.read(serviceUuid, characteristicUuid)
            // Data longer than the region is cut to fit: 20 bytes into a 16-byte region stores the
            // first 16 and pushes 16.
            if(data.size > reg.capacity()){
                logger().debug("BLE_READ: truncated data read=" + data.size + " allocated=" + reg.capacity())
                reg.put(data.copyOf(reg.capacity()))
                pushLong(frame, reg.capacity().toLong())
            } else {
                reg.put(data)
                pushLong(frame, data.size.toLong())
            }
        }
    } catch (e: IllegalStateException) {
        throw VmException(ErrorCode.BleError, "wrong ble state: " + e.message)
    }
}

fun bleRequestMtu(frame: Frame) {
    val ble = frame.ble
    checkOp(frame, OpCode.OP_BLE_MTU)
    // toInt keeps only the low 32 bits of the popped long.
    val bufferSize = popLong(frame).toInt()
    try {
        runBlocking {
            pushLong(frame, ble.requestMtu(bufferSize).toLong())
        }
    } catch (e: IllegalStateException) {
        throw VmException(ErrorCode.BleError, "wrong ble state: " + e.message)
    }
}

fun bleWrite(frame: Frame) {
    val ble = frame.ble
    val op = OpCode.OP_BLE_WRITE
    checkOp(frame, op)
    val maxBuffer = opMaxBuffer(frame, op)
    val charset = Charsets.UTF_8
    val serviceUuid = try {
        UUID.fromString(String(popBytes(frame), charset))
    } catch(e: IllegalArgumentException) {
        throw VmException(ErrorCode.InvalidOperand, "string operand does not conform to an UUID")
    }
    val characteristicUuid = try {
        UUID.fromString(String(popBytes(frame), charset))
    } catch(e: IllegalArgumentException) {
        throw VmException(ErrorCode.InvalidOperand, "string operand does not conform to an UUID")
    }
    val data = popBytes(frame)
    // With maxBuffer 0, only an empty payload passes this check.
    if(data.size > maxBuffer) throw VmException(ErrorCode.InvalidOperand, "exceeding maximum value for ble write")
    try {
        runBlocking {
            ble.write(serviceUuid, characteristicUuid, data)
            // Pushes the payload length once write returns, not a count reported by the interface.
            pushLong(frame, data.size.toLong())
        }
    } catch (e: IllegalStateException) {
        throw VmException(ErrorCode.BleError, "wrong ble state: " + e.message)
    }
}

// Maximum BLE buffer size granted to the op, 0 when no BLE permission is set.
private fun opMaxBuffer(frame: Frame, op: OpCode): Long {
    return frame.permissions.getOpsOrDefault(op.number, null)?.blePermission?.maxBuffer ?: 0L
}

/**
 * Fails with BleError when the entry is missing; an entry of another type makes the cast throw
 * ClassCastException instead.
 */
private val Frame.ble: BleInterface
    get() = interfaces[""] as BleInterface? ?: throw VmException(ErrorCode.BleError, "ble interface not available")
