/*
 * Pops an address and takes a 64-byte Memory buffer there, hands the 32 bytes from
 * Memory.readBytes to the a_2 object through r2.a_2, passes the Memory.readBlob bytes to
 * signer.a.write, and puts the readObject result into that buffer. For a 10-byte blob the charge
 * is 10 times heavyCost plus 200.
 */
package io.fenrario.vm.interpreter

import io.fenrario.vm.interpreter.ops.Memory
import io.fenrario.vm.interpreter.ops.Stack

import p2.a_2

internal object OpSign : (VmState, ByteArray) -> Unit {
    override fun invoke(ptr: VmState, args: ByteArray) {
        val buffer = Memory.buffer(ptr, Stack.pop(ptr), 64L)
        val key = Memory.readBytes(ptr, 32)
        val message = Memory.readBlob(ptr)

        val signer = a_2()
        signer.a(true, r2.a_2(key))

        signer.a.write(message, 0, message.size)
        buffer.put(signer.readObject())

        // Cost grows with the length of the processed data.
        Interpreter.charge(ptr, Interpreter.heavyCost() * message.size + 200L)
    }
}
