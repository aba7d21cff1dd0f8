/*
 * Reads a 64-byte signature, then a 32-byte public key, then a message slice, in that order. It
 * sets up signer with the key and feeds it the message. It pushes 1 when signer.b accepts the
 * signature and 0 otherwise.
 */
package io.fenrario.b.a

import io.fenrario.vm.interpreter.registers.Memory
import io.fenrario.vm.interpreter.registers.Stack
import o2.h_2
import p2.a_2
import r2.b_2
import kotlin.jvm.functions.Function2

object VerifySignature : Function2<Frame, ByteArray, Unit> {
  override fun invoke(frame: Frame, operand: ByteArray) {
    val signature = Memory.readBytes(frame, 64)
    val publicKey = Memory.readBytes(frame, 32)
    val message = Memory.readSlice(frame)
    val signer: h_2 = a_2()
    signer.a(false, b_2(publicKey))
    signer.valueOf(message, message.size)
    Stack.push(frame, if (signer.b(signature)) 1L else 0L)
    // A rejected signature costs the same as an accepted one: lowCost per message byte plus 200.
    Gas.consume(frame, Gas.lowCost() * message.size + 200L)
  }
}
