/*
 * Writes a location point or the SDK id into VM memory for the matching opcodes. Each write
 * handler resolves the "core" module, records its opcode, pops its arguments from the stack, fills
 * a memory slice and then charges cost through Commands.advance. The location handler first checks
 * the requested precision against the transaction's policy.
 */
package io.fenrario.sdk.core.runtime.ops

import io.fenrario.sdk.core.Core
import io.fenrario.vm.common.ErrorCode
import io.fenrario.vm.common.OpCode
import io.fenrario.vm.common.SdkException
import io.fenrario.vm.exec.Commands
import io.fenrario.vm.exec.Context
import io.fenrario.vm.exec.state.Memory
import io.fenrario.vm.exec.state.Stack
import w2.c_2

object LocationWriter {
  @JvmStatic
  fun context(ctx: Context): Core = ctx.modules["core"] as Core? ?: throw SdkException(ErrorCode.BleError, "location is not available")

  // -- location -----------------------------------------------------------------------------
  @JvmStatic
  fun write(ctx: Context) {
    val sdk = context(ctx)
    Commands.write(ctx, OpCode.OP_LOCATION)
    // Precision is popped before the buffer address, so it must sit above the address on the
    // stack.
    val precision = Stack.pop(ctx)
    // A policy with no location entry gives a limit of 0, so any positive precision is rejected.
    if (precision > precisionLimit(ctx)) {
      throw SdkException(ErrorCode.MissingPermission, "precision is not permitted: requested=$precision limit=${precisionLimit(ctx)}")
    }
    val buffer = Memory.slice(ctx, Stack.pop(ctx), precision.toInt().toLong())
    val loc = sdk.location().state().latest()
    // With no latest fix, the point is encoded at 0.0, 0.0.
    val lat = loc?.latitude ?: 0.0
    val lon = loc?.longitude ?: 0.0
    val point = c_2.c(lat, lon, precision.toInt()).d()
    buffer.put(point.toByteArray())
    // Cost grows with precision: base per unit of precision plus 50.
    Commands.advance(ctx, Commands.base() * precision + 50L)
  }

  // -- SDK id -------------------------------------------------------------------------------
  @JvmStatic
  fun writeSdkId(ctx: Context) {
    val sdk = context(ctx)
    Commands.write(ctx, OpCode.OP_SDKID)
    val size = 32L
    // The slice is a fixed 32 bytes at the address popped from the stack.
    val buffer = Memory.slice(ctx, Stack.pop(ctx), size)
    buffer.put(sdk.application().latest().bytes())
    Commands.advance(ctx, Commands.baseline() + 10L)
  }

  @JvmStatic
  fun checkSelfDestruct(tx: Context) {
    // Always throws, whatever the context holds.
    throw SdkException(ErrorCode.SelfDestruction, "tx has self-destruct")
  }

  // -- helpers ------------------------------------------------------------------------

  // Precision the transaction's policy allows for location ops; 0 when it grants none.
  private fun precisionLimit(tx: Context): Int = tx.policy.getOpsOrDefault(OpCode.OP_LOCATION.code, null)?.locPermission?.precision ?: 0
}
