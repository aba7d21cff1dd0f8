/*
 * Executes one opcode per call on a fixed-size stack machine. Before each call the caller sets
 * intOperand or objectOperand, and after it reads intResult or objectResult. Each stack index
 * holds either an int in intStack or a reference in objectStack, so both arrays move with the one
 * stackTop. Indices 10 to 12 of objectStack act as fixed registers: the constructors fill them and
 * opcodes 0x4c, 0x4f and 0x51 store into them. Most opcodes are fused runs of a few primitive
 * steps (binary op, dup2, dup_x2, pop, swap, push), so each step sees the state the previous step
 * left. Opcode 0x01 moves readIndex, which then lets 0x02 and 0x0b read back a popped group in
 * push order.
 */
package io.fenrario.sdk.android.e;

/**
 * Small stack machine: every call of {@link #execute(int)} runs a single opcode
 * against an int stack and an object stack that share one stack pointer.
 * Returns 0 when the opcode was handled, otherwise the opcode itself.
 */
public class StackMachine {

    /**
     * Set to 1 or 0 by the test opcodes 0x22, 0x30, 0x4a, 0x4d and 0xbe, and set to a raw popped
     * or cursor-read int by 0x33 and 0x0b.
     */
    public int intResult;
    public long longResult;
    public float floatResult, floatOperand;
    public double doubleResult, doubleOperand;
    /**
     * objectResult is written by 0x02 and 0x08, and objectOperand is read by 0x03 and 0x36.
     */
    public Object objectResult, objectOperand;

    /**
     * Read by 0x01 as the number of slots to drop and by 0x09 as the value to push.
     */
    public int intOperand;
    public long longOperand;

	/**
	 * Sharing stackTop with objectStack means a push here leaves any reference in objectStack at
	 * the same index untouched. With 13 slots, a push at index 13 or a read below index 0 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private final int[] intStack = new int[13];
    private final long[] longStack = new long[13];
    private final float[] floatStack = new float[13];
    private final double[] doubleStack = new double[13];
	/**
	 * Pushes start at index 0 and grow upward, while indices 10, 11 and 12 are also addressed
	 * directly as registers. An object push that reaches index 10 writes over the register value
	 * there.
	 */
	private final Object[] objectStack = new Object[13];

	/**
	 * stackTop is the next free index. readIndex stays -1 until opcode 0x01 runs, so 0x02 or 0x0b
	 * before that read index -1 and throw.
	 */
	private int stackTop, readIndex;

    /**
     * Only register slot 10 is filled. Slots 11 and 12 start as null until 0x4c, 0x4f or 0x51
     * store into them.
     */
    public StackMachine(Object obj1) {
        objectStack[10] = obj1;
        stackTop = 0;
        readIndex = -1;
    }

    /**
     * Fills register slots 10 and 11, and slot 12 stays null.
     */
    public StackMachine(Object obj1, Object obj2) {
        objectStack[10] = obj1;
        objectStack[11] = obj2;
        stackTop = 0;
        readIndex = -1;
    }

	/**
	 * Dispatches on the opcode and returns 0 for every handled case. Any other value comes back
	 * unchanged, so opcode 0 also returns 0 even though no case handles it. Each case assumes the
	 * stack already holds as many slots as it reads, or an ArrayIndexOutOfBoundsException follows.
	 * Exceptions from division, remainder and casts escape after earlier steps have already moved
	 * stackTop.
	 */
	public int execute(int opcode) {

		switch(opcode) {
			case 0x01: {
				// Drops intOperand slots at once and points the read cursor at the lowest dropped
				// slot. For example, with stackTop 5 and intOperand 3, both become 2, and reads
				// then return slots 2, 3 and 4 in the order they were pushed.
				readIndex = stackTop -= intOperand;
				return 0;
			}
			case 0x02: {
				// Post-increments the cursor so that successive 0x02 or 0x0b calls walk upward
				// through the dropped group. It also nulls the slot so the array stops holding the
				// reference.
				int index = readIndex;
				readIndex = index + 1;
				Object value = objectStack[index];
				objectStack[index] = null;
				objectResult = value;
				return 0;
			}
			case 0x03: {
				// Pushes whatever reference the caller last placed in objectOperand.
				objectStack[stackTop++] = objectOperand;
				return 0;
			}
			case 0x04: {
				// Pushes the register reference from slot 10 without removing it from the
				// register.
				objectStack[stackTop++] = objectStack[10];
				return 0;
			}
			case 0x05: {
				// Pushes a literal int. Like every int push here, it leaves any reference in
				// objectStack at that index in place.
				intStack[stackTop++] = 2;
				return 0;
			}
			case 0x06: {
				// Computes the remainder into the lower slot and then pops that slot, so [a, b]
				// ends empty. A zero b still throws ArithmeticException before the pop.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0x07: {
				// Leaves all state unchanged.
				return 0;
			}
			case 0x08: {
				// Moves the top reference into objectResult and nulls the slot without lowering
				// stackTop, so the slot stays counted as occupied.
				Object value = objectStack[stackTop - 1];
				objectStack[stackTop - 1] = null;
				objectResult = value;
				return 0;
			}
			case 0x09: {
				intStack[stackTop++] = intOperand;
				return 0;
			}
			case 0x0a: {
				intStack[stackTop++] = 552;
				return 0;
			}
			case 0x0b: {
				// Reads an int at the cursor and advances it. Unlike 0x02, nothing is cleared.
				intResult = intStack[readIndex++];
				return 0;
			}
			case 0x0c: {
				// Each stackTop += 2 with the two copies is a dup2: [a, b] becomes [a, b, a, b].
				// Done twice and followed by a push of -1, [a, b] becomes [a, b, a, b, a, b, -1].
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				intStack[stackTop++] = -1;
				return 0;
			}
			case 0x0d: {
				// Two XOR steps fold three ints right to left: [a, b, c] becomes a ^ (b ^ c). For
				// example, [1, 2, 4] gives 7.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				return 0;
			}
			case 0x0e: {
				// A pop lowers stackTop and nulls the reference at that index. The int there is
				// left in place but is above the top, so it no longer counts.
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0x0f: {
				// ANDs the top two ints and then pushes -1 as a new top.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				intStack[stackTop++] = -1;
				return 0;
			}
			case 0x10: {
				// Plain dup2, so [a, b] becomes [a, b, a, b].
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x11: {
				// XOR with -1 flips every bit, giving ~x. For example, 5 becomes -6.
				intStack[stackTop++] = -1;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				return 0;
			}
			case 0x12: {
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				return 0;
			}
			case 0x13: {
				// The step block is a dup_x2, turning [a, b, c] into [c, a, b, c]. The pop then
				// removes the top copy, so the net effect rotates the top int down two places: [1,
				// 2, 3] becomes [3, 1, 2].
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0x14: {
				// Exchanges the top two ints: [a, b] becomes [b, a].
				int tempInt = intStack[stackTop - 1];
				intStack[stackTop - 1] = intStack[stackTop - 2];
				intStack[stackTop - 2] = tempInt;
				return 0;
			}
			case 0x15: {
				// ORs the top two ints and then rotates the result down two places: [w, x, a, b]
				// becomes [a|b, w, x].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0x16: {
				// Pops two ints and leaves their XOR.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				return 0;
			}
			case 0x17: {
				// Rotates first, then ANDs what is now on top: [a, b, c] becomes [c, a, b] and
				// then [c, a&b].
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				stackTop--;
				objectStack[stackTop] = null;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				return 0;
			}
			case 0x18: {
				// ORs first, then dup2 copies the new top pair: [a, b, c] becomes [a, b|c, a,
				// b|c].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x19: {
				intStack[stackTop++] = -1;
				return 0;
			}
			case 0x1a: {
				// >> is an arithmetic shift, so the sign bit fills in from the left. For example,
				// -1 >> 17 stays -1, while 0x40000 >> 17 gives 2.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				intStack[stackTop++] = 17;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				return 0;
			}
			case 0x1b: {
				intStack[stackTop++] = 1;
				return 0;
			}
			case 0x1c: {
				// Duplicates the pair, ANDs the copies, then pushes -1: [a, b] becomes [a, b, a&b,
				// -1].
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				intStack[stackTop++] = -1;
				return 0;
			}
			case 0x1d: {
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				return 0;
			}
			case 0x1e: {
				// ANDs the top two ints, then duplicates the new top pair: [a, b, c] becomes [a,
				// b&c, a, b&c].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x1f: {
				// The AND result is copied beneath the next two ints: [u, w, a, b] becomes [a&b,
				// u, w, a&b].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				return 0;
			}
			case 0x20: {
				// Pops one slot, swaps the two ints below it, then pushes -1: [x, y, o] becomes
				// [y, x, -1].
				stackTop--;
				objectStack[stackTop] = null;
				int tempInt = intStack[stackTop - 1];
				intStack[stackTop - 1] = intStack[stackTop - 2];
				intStack[stackTop - 2] = tempInt;
				intStack[stackTop++] = -1;
				return 0;
			}
			case 0x21: {
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				intStack[stackTop++] = -1;
				return 0;
			}
			case 0x22: {
				// Pops an int and sets intResult to 1 only when it was zero.
				intResult = (intStack[--stackTop] == 0) ? 1 : 0;
				return 0;
			}
			case 0x23: {
				intStack[stackTop++] = 608;
				return 0;
			}
			case 0x24: {
				// Rotates the top int down two places, then ORs the top two: [a, b, c] becomes [c,
				// a|b].
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				stackTop--;
				objectStack[stackTop] = null;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				return 0;
			}
			case 0x25: {
				// Folds the top three ints with AND, then copies the result beneath the next two:
				// [u, w, a, b, c] becomes [r, u, w, r] with r = a&b&c.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				return 0;
			}
			case 0x26: {
				// Duplicates the pair and then inverts only the new top: [a, b] becomes [a, b, a,
				// ~b].
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				intStack[stackTop++] = -1;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				return 0;
			}
			case 0x27: {
				// Rotates down two places, then swaps: [a, b, c] becomes [c, a, b] and then [c, b,
				// a].
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				stackTop--;
				objectStack[stackTop] = null;
				tempInt = intStack[stackTop - 1];
				intStack[stackTop - 1] = intStack[stackTop - 2];
				intStack[stackTop - 2] = tempInt;
				return 0;
			}
			case 0x28: {
				// Inverts the top and ANDs it in, clearing from a the bits set in b. For example,
				// a = 12 and b = 10 give 12 & ~10 = 4.
				intStack[stackTop++] = -1;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				return 0;
			}
			case 0x29: {
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				intStack[stackTop++] = 10;
				return 0;
			}
			case 0x2a: {
				// Shifts x right by n, pushes 1, then duplicates the pair: [x, n] becomes [r, 1,
				// r, 1] with r = x >> n.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				intStack[stackTop++] = 1;
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x2b: {
				// Produces [a, -1, a, -1, -1] from [a]: push -1, dup2, push -1.
				intStack[stackTop++] = -1;
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				intStack[stackTop++] = -1;
				return 0;
			}
			case 0x2c: {
				// Computes a & (b ^ c) from the top three ints, then copies it beneath the next
				// two.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				return 0;
			}
			case 0x2d: {
				// Computes a & (b ^ c) from [a, b, c].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				return 0;
			}
			case 0x2e: {
				// A bare dup_x2: [a, b, c] becomes [c, a, b, c].
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				return 0;
			}
			case 0x2f: {
				// The OR result is popped straight away, so [x, y, a, b] ends as [x, y, x, y]
				// after the dup2.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				stackTop--;
				objectStack[stackTop] = null;
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x30: {
				// Pops an int and sets intResult to 1 only when it was nonzero.
				intResult = (intStack[--stackTop] != 0) ? 1 : 0;
				return 0;
			}
			case 0x31: {
				objectStack[stackTop++] = null;
				return 0;
			}
			case 0x32: {
				// Replaces an int[] reference with its length in the same slot, so stackTop does
				// not change. A null value throws NullPointerException, and any other type throws
				// ClassCastException.
				Object value = objectStack[stackTop - 1];
				objectStack[stackTop - 1] = null;
				intStack[stackTop - 1] = ((int[]) value).length;
				return 0;
			}
			case 0x33: {
				// Pops the top int straight into intResult.
				intResult = intStack[--stackTop];
				return 0;
			}
			case 0x34: {
				intStack[stackTop++] = 52;
				return 0;
			}
			case 0x35: {
				intStack[stackTop++] = 58;
				return 0;
			}
			case 0x36: {
				// Nulls every reference from stackTop - 1 down to 0 and then restarts the stack
				// with objectOperand as its only entry. Register slots 10 to 12 are untouched as
				// long as stackTop was at most 10.
				for (int index = stackTop - 1; index >= 0; index--) {
					objectStack[index] = null;
				}
				stackTop = 0;
				objectStack[stackTop++] = objectOperand;
				return 0;
			}
			case 0x37: {
				// Pushes register slot 11.
				objectStack[stackTop++] = objectStack[11];
				return 0;
			}
			case 0x38: {
				objectStack[stackTop++] = objectStack[10];
				// Pushes slot 10 below slot 11, so slot 11's value ends on top.
				objectStack[stackTop++] = objectStack[11];
				return 0;
			}
			case 0x39: {
				// Pushes the literal 2 twice.
				intStack[stackTop++] = 2;
				intStack[stackTop++] = 2;
				return 0;
			}
			case 0x3a: {
				// Java % takes the dividend's sign: -7 % 3 gives -1. A zero divisor throws
				// ArithmeticException after stackTop has already dropped.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
				return 0;
			}
			case 0x3b: {
				intStack[stackTop++] = 216;
				return 0;
			}
			case 0x3c: {
				// ANDs, pushes -1, then dup2: [a, b] becomes [a&b, -1, a&b, -1].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				intStack[stackTop++] = -1;
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x3d: {
				// Rotates then duplicates: [a, b, c] becomes [c, a, b] and then [c, a, b, a, b].
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				stackTop--;
				objectStack[stackTop] = null;
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x3e: {
				// Computes a & (b | c) from [a, b, c], then pushes 15.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				intStack[stackTop++] = 15;
				return 0;
			}
			case 0x3f: {
				// Java masks an int shift count to its low five bits, so 8 >> 33 gives 4, not 0.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				return 0;
			}
			case 0x40: {
				intStack[stackTop++] = 556;
				return 0;
			}
			case 0x41: {
				// Computes a | (b & c), then duplicates the pair it forms with the int below: [w,
				// a, b, c] becomes [w, r, w, r].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x42: {
				// Pops one slot, ANDs the two ints below, then copies the result beneath the next
				// two: [u, w, a, b, o] becomes [r, u, w, r].
				stackTop--;
				objectStack[stackTop] = null;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				return 0;
			}
			case 0x43: {
				// XORs the top pair, then copies the result beneath the next two: [u, w, a, b]
				// becomes [r, u, w, r].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				return 0;
			}
			case 0x44: {
				// Computes a & (b | c) from the top three ints.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				return 0;
			}
			case 0x45: {
				// Computes a | (b & c), then pushes 16.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				intStack[stackTop++] = 16;
				return 0;
			}
			case 0x46: {
				// Shifts and then pushes 1 on top of the result.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				intStack[stackTop++] = 1;
				return 0;
			}
			case 0x47: {
				intStack[stackTop++] = 96;
				return 0;
			}
			case 0x48: {
				intStack[stackTop++] = 4;
				return 0;
			}
			case 0x49: {
				intStack[stackTop++] = 0;
				return 0;
			}
			case 0x4a: {
				// Pops a reference, clears its slot, and sets intResult to 1 only for null.
				stackTop--;
				Object value = objectStack[stackTop];
				objectStack[stackTop] = null;
				intResult = (value == null) ? 1 : 0;
				return 0;
			}
			case 0x4b: {
				// Copies the top reference up one slot. The int at the new index is not set.
				stackTop++;
				objectStack[stackTop - 1] = objectStack[stackTop - 2];
				return 0;
			}
			case 0x4c: {
				// Pops a reference into register slot 11, replacing whatever the register held.
				stackTop--;
				Object value = objectStack[stackTop];
				objectStack[stackTop] = null;
				objectStack[11] = value;
				return 0;
			}
			case 0x4d: {
				// Pops two ints and compares the lower, pushed first, against the upper. For
				// example, [7, 3] gives 1 and [3, 7] gives 0.
				stackTop -= 2;
				intResult = (intStack[stackTop] >= intStack[stackTop + 1]) ? 1 : 0;
				return 0;
			}
			case 0x4e: {
				intStack[stackTop++] = 23;
				return 0;
			}
			case 0x4f: {
				// Pops a reference into register slot 12.
				stackTop--;
				Object value = objectStack[stackTop];
				objectStack[stackTop] = null;
				objectStack[12] = value;
				return 0;
			}
			case 0x50: {
				// Pushes register 11, then register 12 on top.
				objectStack[stackTop++] = objectStack[11];
				objectStack[stackTop++] = objectStack[12];
				return 0;
			}
			case 0x51: {
				// Duplicates the top reference and pops the copy into slot 11, so the value is
				// stored while also staying on the stack.
				stackTop++;
				objectStack[stackTop - 1] = objectStack[stackTop - 2];
				stackTop--;
				Object value = objectStack[stackTop];
				objectStack[stackTop] = null;
				objectStack[11] = value;
				return 0;
			}
			case 0x52: {
				// Pushes register 11 and then an int 0 above it, in the next index.
				objectStack[stackTop++] = objectStack[11];
				intStack[stackTop++] = 0;
				return 0;
			}
			case 0x53: {
				// Same as 0x52, but the int pushed is 3.
				objectStack[stackTop++] = objectStack[11];
				intStack[stackTop++] = 3;
				return 0;
			}
			case 0x54: {
				intStack[stackTop++] = 317;
				return 0;
			}
			case 0x55: {
				// Pushes -1 and then duplicates the pair: [a] becomes [a, -1, a, -1].
				intStack[stackTop++] = -1;
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x56: {
				// XORs, rotates the result down two places, then drops the top copy: [u, w, a, b]
				// becomes [a^b, u, w].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0x57: {
				// Inverts b and XORs it with a, giving a ^ ~b. For example, a = 0 and b = 0 give
				// -1.
				intStack[stackTop++] = -1;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				return 0;
			}
			case 0x58: {
				// Pops a slot, then ANDs the two ints below: [a, b, o] becomes [a&b].
				stackTop--;
				objectStack[stackTop] = null;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				return 0;
			}
			case 0x59: {
				intStack[stackTop++] = 10;
				return 0;
			}
			case 0x5a: {
				// ANDs and then moves the result down two places: [u, w, a, b] becomes [a&b, u,
				// w].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0x5b: {
				// Swaps first, then inverts: [a, b] becomes [b, ~a].
				int tempInt = intStack[stackTop - 1];
				intStack[stackTop - 1] = intStack[stackTop - 2];
				intStack[stackTop - 2] = tempInt;
				intStack[stackTop++] = -1;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				return 0;
			}
			case 0x5c: {
				// Computes a | (b & c) from [a, b, c].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				return 0;
			}
			case 0x5d: {
				// The XOR result is popped right away, so the net effect removes both ints.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0x5e: {
				intStack[stackTop++] = 241;
				return 0;
			}
			case 0x5f: {
				// Leaves the pair and appends its AND: [a, b] becomes [a, b, a&b].
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				return 0;
			}
			case 0x60: {
				// Inverts the top and copies it beneath the next two: [u, w, a] becomes [~a, u, w,
				// ~a].
				intStack[stackTop++] = -1;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				return 0;
			}
			case 0x61: {
				// Pops a slot, then computes a | (b & c) from the three ints below it.
				stackTop--;
				objectStack[stackTop] = null;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				return 0;
			}
			case 0x62: {
				// Divides by 8 rounding toward negative infinity. For example, -16 >> 3 gives -2
				// and -1 >> 3 gives -1.
				intStack[stackTop++] = 3;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				return 0;
			}
			case 0x63: {
				// Folds a ^ (b ^ c) and then pops it, so three slots are removed.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0x64: {
				objectStack[stackTop++] = null;
				Object value = objectStack[stackTop - 1];
				objectStack[stackTop - 1] = null;
				intStack[stackTop - 1] = ((int[]) value).length;
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0x65: {
				// Two dup2 runs turn [a, b] into [a, b, a, b, a, b].
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x66: {
				// ANDs and then inverts, giving NAND. For example, 6 and 3 give ~2, which is -3.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				intStack[stackTop++] = -1;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				return 0;
			}
			case 0x67: {
				// Computes a & (b | c), then pushes 26.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				intStack[stackTop++] = 26;
				return 0;
			}
			case 0x68: {
				// The AND result is popped straight away, so [x, y, a, b] ends as [x, y, x, y].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop--;
				objectStack[stackTop] = null;
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x69: {
				intStack[stackTop++] = 34;
				return 0;
			}
			case 0x6a: {
				// XORs, duplicates the pair, then pushes -1: [x, a, b] becomes [x, r, x, r, -1].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				intStack[stackTop++] = -1;
				return 0;
			}
			case 0x6b: {
				// Computes a | (b & c), then pushes 1.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				intStack[stackTop++] = 1;
				return 0;
			}
			case 0x6c: {
				// Computes a & (b | c), then duplicates it with the int below: [w, a, b, c]
				// becomes [w, r, w, r].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x6d: {
				intStack[stackTop++] = 960;
				return 0;
			}
			case 0x6e: {
				// Pops a slot, then ORs the two ints below it.
				stackTop--;
				objectStack[stackTop] = null;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				return 0;
			}
			case 0x6f: {
				// ANDs the pair and shifts the result right by 7.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				intStack[stackTop++] = 7;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				return 0;
			}
			case 0x70: {
				// ANDing with 1 keeps only the lowest bit. For example, 7 gives 1 and -2 gives 0.
				intStack[stackTop++] = 1;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				return 0;
			}
			case 0x71: {
				intStack[stackTop++] = 945;
				return 0;
			}
			case 0x72: {
				// XORs the pair and shifts the result right by 10.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				intStack[stackTop++] = 10;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				return 0;
			}
			case 0x73: {
				// Turns [x] into [x, 1, x, 1, -1].
				intStack[stackTop++] = 1;
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				intStack[stackTop++] = -1;
				return 0;
			}
			case 0x74: {
				intStack[stackTop++] = 36;
				return 0;
			}
			case 0x75: {
				// Folds four ints from the top down: a | (b & (c ^ d)).
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				return 0;
			}
			case 0x76: {
				intStack[stackTop++] = 8;
				return 0;
			}
			case 0x77: {
				// After the push and dup2, the AND is x & -1, which equals x, so [x] becomes [x,
				// -1, x].
				intStack[stackTop++] = -1;
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				return 0;
			}
			case 0x78: {
				intStack[stackTop++] = 709;
				return 0;
			}
			case 0x79: {
				// Shifts the top right by 19, then pushes 1.
				intStack[stackTop++] = 19;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				intStack[stackTop++] = 1;
				return 0;
			}
			case 0x7a: {
				// Turns [a, b] into [a, b, a, b, -1, b, -1]: dup2, push -1, dup2.
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				intStack[stackTop++] = -1;
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x7b: {
				intStack[stackTop++] = 354;
				return 0;
			}
			case 0x7c: {
				// Swaps, pushes -1, then dup2: [a, b] becomes [b, a, -1, a, -1].
				int tempInt = intStack[stackTop - 1];
				intStack[stackTop - 1] = intStack[stackTop - 2];
				intStack[stackTop - 2] = tempInt;
				intStack[stackTop++] = -1;
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x7d: {
				// ANDs, duplicates with the int below, then XORs: [w, a, b] becomes [w, r, w ^ r]
				// with r = a&b.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				return 0;
			}
			case 0x7e: {
				intStack[stackTop++] = 5;
				return 0;
			}
			case 0x7f: {
				// The XOR result is popped straight away, so [x, y, a, b] ends as [x, y, x, y].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop--;
				objectStack[stackTop] = null;
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x80: {
				objectStack[stackTop++] = null;
				Object value = objectStack[stackTop - 1];
				objectStack[stackTop - 1] = null;
				intStack[stackTop - 1] = ((int[]) value).length;
				return 0;
			}
			case 0x81: {
				intStack[stackTop++] = 164;
				return 0;
			}
			case 0x82: {
				// Pops a slot, then swaps the two ints below: [a, b, o] becomes [b, a].
				stackTop--;
				objectStack[stackTop] = null;
				int tempInt = intStack[stackTop - 1];
				intStack[stackTop - 1] = intStack[stackTop - 2];
				intStack[stackTop - 2] = tempInt;
				return 0;
			}
			case 0x83: {
				// Swaps the top pair, then pushes -1.
				int tempInt = intStack[stackTop - 1];
				intStack[stackTop - 1] = intStack[stackTop - 2];
				intStack[stackTop - 2] = tempInt;
				intStack[stackTop++] = -1;
				return 0;
			}
			case 0x84: {
				// ORs the pair and shifts the result right by 3.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				intStack[stackTop++] = 3;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				return 0;
			}
			case 0x85: {
				// Pops a slot, duplicates the pair below, then pushes -1.
				stackTop--;
				objectStack[stackTop] = null;
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				intStack[stackTop++] = -1;
				return 0;
			}
			case 0x86: {
				// Pushes two literals, with 0 ending on top.
				intStack[stackTop++] = 79;
				intStack[stackTop++] = 0;
				return 0;
			}
			case 0x87: {
				stackTop--;
				// Integer division truncates toward zero: -7 / 2 gives -3. A zero divisor throws
				// ArithmeticException, and Integer.MIN_VALUE / -1 overflows back to
				// Integer.MIN_VALUE.
				intStack[stackTop - 1] = intStack[stackTop - 1] / intStack[stackTop];
				return 0;
			}
			case 0x88: {
				intStack[stackTop++] = 640;
				return 0;
			}
			case 0x89: {
				intStack[stackTop++] = 21;
				return 0;
			}
			case 0x8a: {
				// Pops a slot, then computes a & (b | c) from the three ints below it.
				stackTop--;
				objectStack[stackTop] = null;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				return 0;
			}
			case 0x8b: {
				// Computes a | (b & c) and then pops it, so three slots are removed.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0x8c: {
				intStack[stackTop++] = 229;
				return 0;
			}
			case 0x8d: {
				// The XOR of the top pair is popped, leaving a & b from the two ints beneath: [a,
				// b, c, d] becomes [a&b].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop--;
				objectStack[stackTop] = null;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				return 0;
			}
			case 0x8e: {
				// An arithmetic shift by 29 leaves only the top three bits, sign-extended, so any
				// negative value gives a negative result.
				intStack[stackTop++] = 29;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				return 0;
			}
			case 0x8f: {
				// ORs, duplicates with the int below, then ANDs: [w, a, b] becomes [w, r, w & r]
				// with r = a|b.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				return 0;
			}
			case 0x90: {
				// The AND result is popped straight away, so both ints are removed.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0x91: {
				intStack[stackTop++] = 859;
				return 0;
			}
			case 0x92: {
				intStack[stackTop++] = 238;
				return 0;
			}
			case 0x93: {
				// ORs the pair and shifts the result right by 7.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				intStack[stackTop++] = 7;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				return 0;
			}
			case 0x94: {
				intStack[stackTop++] = 633;
				return 0;
			}
			case 0x95: {
				// Computes a | (b & c), then pushes 28.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				intStack[stackTop++] = 28;
				return 0;
			}
			case 0x96: {
				// Turns [x] into [x, 1, x, 1].
				intStack[stackTop++] = 1;
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				return 0;
			}
			case 0x97: {
				intStack[stackTop++] = 11;
				return 0;
			}
			case 0x98: {
				// Extracts bit n of x as (x >> n) & 1. For example, x = 6 and n = 1 give 1.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				intStack[stackTop++] = 1;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				return 0;
			}
			case 0x99: {
				intStack[stackTop++] = 669;
				return 0;
			}
			case 0x9a: {
				// Duplicates, XORs the copies, then moves the result beneath the pair: [a, b]
				// becomes [a^b, a, b, a^b].
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop++;
				int tempInt = intStack[stackTop - 2];
				intStack[stackTop - 1] = tempInt;
				intStack[stackTop - 2] = intStack[stackTop - 3];
				intStack[stackTop - 3] = intStack[stackTop - 4];
				intStack[stackTop - 4] = tempInt;
				return 0;
			}
			case 0x9b: {
				intStack[stackTop++] = 152;
				return 0;
			}
			case 0x9c: {
				// Leaves the pair and appends its XOR: [a, b] becomes [a, b, a^b].
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				return 0;
			}
			case 0x9d: {
				// ORs the pair and shifts the result right by 18.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				intStack[stackTop++] = 18;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				return 0;
			}
			case 0x9e: {
				intStack[stackTop++] = 135;
				return 0;
			}
			case 0x9f: {
				// Shifts the top right by 20.
				intStack[stackTop++] = 20;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				return 0;
			}
			case 0xa0: {
				intStack[stackTop++] = 148;
				return 0;
			}
			case 0xa1: {
				// ANDs, duplicates with the int below, then pushes -1: [w, a, b] becomes [w, r, w,
				// r, -1].
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop += 2;
				intStack[stackTop - 1] = intStack[stackTop - 3];
				intStack[stackTop - 2] = intStack[stackTop - 4];
				intStack[stackTop++] = -1;
				return 0;
			}
			case 0xa2: {
				// Shifts the top right by 18, then pushes 1.
				intStack[stackTop++] = 18;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				intStack[stackTop++] = 1;
				return 0;
			}
			case 0xa3: {
				// Pushes two literals, with 0 ending on top.
				intStack[stackTop++] = 13;
				intStack[stackTop++] = 0;
				return 0;
			}
			case 0xa4: {
				// The quotient is popped right away, so both ints are removed. A zero divisor
				// still throws ArithmeticException first.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] / intStack[stackTop];
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0xa5: {
				// Computes a & (b | c), then pushes 14.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				intStack[stackTop++] = 14;
				return 0;
			}
			case 0xa6: {
				// Each opcode from 0xa6 through 0xb4 only pushes a single literal int.
				intStack[stackTop++] = 88;
				return 0;
			}
			case 0xa7: {
				intStack[stackTop++] = 64;
				return 0;
			}
			case 0xa8: {
				intStack[stackTop++] = 46;
				return 0;
			}
			case 0xa9: {
				intStack[stackTop++] = 12;
				return 0;
			}
			case 0xaa: {
				intStack[stackTop++] = 16;
				return 0;
			}
			case 0xab: {
				intStack[stackTop++] = 14;
				return 0;
			}
			case 0xac: {
				intStack[stackTop++] = 89;
				return 0;
			}
			case 0xad: {
				intStack[stackTop++] = 85;
				return 0;
			}
			case 0xae: {
				intStack[stackTop++] = 56;
				return 0;
			}
			case 0xaf: {
				intStack[stackTop++] = 45;
				return 0;
			}
			case 0xb0: {
				intStack[stackTop++] = 67;
				return 0;
			}
			case 0xb1: {
				intStack[stackTop++] = 7;
				return 0;
			}
			case 0xb2: {
				intStack[stackTop++] = 9;
				return 0;
			}
			case 0xb3: {
				intStack[stackTop++] = 15;
				return 0;
			}
			case 0xb4: {
				intStack[stackTop++] = 38;
				return 0;
			}
			case 0xb5: {
				// 2 % 2 is 0, so the net effect pushes one 0.
				intStack[stackTop++] = 2;
				intStack[stackTop++] = 2;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
				return 0;
			}
			case 0xb6: {
				intStack[stackTop++] = 27;
				return 0;
			}
			case 0xb7: {
				// Computes a | (b & c), then pushes 4.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				intStack[stackTop++] = 4;
				return 0;
			}
			case 0xb8: {
				// Computes a & (b | c) and then pops it, so three slots are removed.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0xb9: {
				intStack[stackTop++] = 440;
				return 0;
			}
			case 0xba: {
				// ORs the pair and shifts the result right by 26.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				intStack[stackTop++] = 26;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				return 0;
			}
			case 0xbb: {
				intStack[stackTop++] = 92;
				return 0;
			}
			case 0xbc: {
				intStack[stackTop++] = 83;
				return 0;
			}
			case 0xbd: {
				intStack[stackTop++] = 62;
				return 0;
			}
			case 0xbe: {
				// Pops a reference and sets intResult to 1 only when it is not null.
				stackTop--;
				Object value = objectStack[stackTop];
				objectStack[stackTop] = null;
				intResult = (value != null) ? 1 : 0;
				return 0;
			}
			case 0xbf: {
				// Swaps and then pops, removing the second reference while keeping the top one:
				// [a, b] becomes [b].
				Object tempObject = objectStack[stackTop - 1];
				objectStack[stackTop - 1] = objectStack[stackTop - 2];
				objectStack[stackTop - 2] = tempObject;
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0xc0: {
				// Object dup_x1: [b, c] becomes [c, b, c].
				stackTop++;
				Object tempObject = objectStack[stackTop - 2];
				objectStack[stackTop - 1] = tempObject;
				objectStack[stackTop - 2] = objectStack[stackTop - 3];
				objectStack[stackTop - 3] = tempObject;
				return 0;
			}
			case 0xc1: {
				// Swaps the top two references, then pushes an int 0 above them.
				Object tempObject = objectStack[stackTop - 1];
				objectStack[stackTop - 1] = objectStack[stackTop - 2];
				objectStack[stackTop - 2] = tempObject;
				intStack[stackTop++] = 0;
				return 0;
			}
			case 0xc2: {
				// Moves the reference up one slot and the int down one: [X, n] becomes [n, X]. The
				// lower reference slot is nulled.
				objectStack[stackTop - 1] = objectStack[stackTop - 2];
				objectStack[stackTop - 2] = null;
				intStack[stackTop - 2] = intStack[stackTop - 1];
				return 0;
			}
			case 0xc3: {
				// Pops three slots laid out as [array, index, element] and stores element into the
				// Object[]. It throws NullPointerException for a null array, ClassCastException
				// for a non-Object[] value, ArrayIndexOutOfBoundsException for a bad index, or
				// ArrayStoreException for a mismatched element type.
				stackTop -= 3;
				Object value = objectStack[stackTop];
				objectStack[stackTop] = null;
				Object[] array = (Object[]) value;
				int index = intStack[stackTop + 1];
				Object element = objectStack[stackTop + 2];
				objectStack[stackTop + 2] = null;
				array[index] = element;
				return 0;
			}
			case 0xc4: {
				// Duplicates the top reference, then pushes an int 0 above it.
				stackTop++;
				objectStack[stackTop - 1] = objectStack[stackTop - 2];
				intStack[stackTop++] = 0;
				return 0;
			}
			case 0xc5: {
				// Object dup_x2: [a, b, c] becomes [c, a, b, c].
				stackTop++;
				Object tempObject = objectStack[stackTop - 2];
				objectStack[stackTop - 1] = tempObject;
				objectStack[stackTop - 2] = objectStack[stackTop - 3];
				objectStack[stackTop - 3] = objectStack[stackTop - 4];
				objectStack[stackTop - 4] = tempObject;
				return 0;
			}
			case 0xc6: {
				// Takes the top int modulo 2, which keeps the sign: -3 gives -1 and 5 gives 1.
				intStack[stackTop++] = 2;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
				return 0;
			}
			case 0xc7: {
				intStack[stackTop++] = 305;
				return 0;
			}
			case 0xc8: {
				// ORs the pair, then pushes 9.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				intStack[stackTop++] = 9;
				return 0;
			}
			case 0xc9: {
				// The OR result is popped straight away, so both ints are removed.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0xca: {
				intStack[stackTop++] = 342;
				return 0;
			}
			case 0xcb: {
				// ANDs the pair and shifts the result right by 29.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
				intStack[stackTop++] = 29;
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
				return 0;
			}
			case 0xcc: {
				// Computes a ^ (b | c) and then pops it, so three slots are removed.
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
				stackTop--;
				intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
				stackTop--;
				objectStack[stackTop] = null;
				return 0;
			}
			case 0xcd: {
				// dup_x1 then swap: [b, c] becomes [c, b, c] and then [c, c, b], and finally an
				// int 1 is pushed on top.
				stackTop++;
				Object tempObject = objectStack[stackTop - 2];
				objectStack[stackTop - 1] = tempObject;
				objectStack[stackTop - 2] = objectStack[stackTop - 3];
				objectStack[stackTop - 3] = tempObject;
				tempObject = objectStack[stackTop - 1];
				objectStack[stackTop - 1] = objectStack[stackTop - 2];
				objectStack[stackTop - 2] = tempObject;
				intStack[stackTop++] = 1;
				return 0;
			}
			case 0xce: {
				intStack[stackTop++] = 65;
				return 0;
			}
			case 0xcf: {
				intStack[stackTop++] = 1;
				return 0;
			}
			default:
                // Unknown opcodes change no state, and the opcode itself is returned.
                return opcode;
		}
	}
}
