/*
 * Interprets one numeric instruction per call to execute, against parallel stacks that share a
 * single stack pointer, so a slot index holds an int or an object depending on which array the
 * last push wrote. Callers pass data in through the public input and operand fields and read it
 * back from result and register. A separate read cursor, set when a block of slots is dropped,
 * lets later instructions read those dropped slots in push order. Object slot 9 acts as a side
 * register: the constructor parameter starts there, and some instructions load it or replace it.
 */
package io.fenrario.sdk.d;

/**
 * Small interpreter: each instruction code performs one operation on a set of
 * typed stacks that share a single stack pointer.
 */
@SuppressWarnings("all")
public class StackMachine {

    /**
     * Count of slots that instruction 2 drops, and the value that instruction 9 pushes as an int.
     */
    public int operand;
    /**
     * Output written by instructions 11, 35, 46 and 47; each of them overwrites it.
     */
    public int result;
    public float floatValue;
    public double doubleValue;
    public long longValue;
    public long longValue2;
    /**
     * Receives an object taken off the stack by instruction 3 (from the read window) or
     * instruction 7 (from the top).
     */
    public Object register;
    public float floatValue2;
    public double doubleValue2;
    /**
     * Object pushed by instruction 1, and the single entry that instruction 49 leaves after
     * resetting the stack.
     */
    public Object input;

    /**
     * Each array has ten slots indexed by the shared stackTop, and index 9 of objectStack is also
     * the side register, so a sequence must keep its depth below 9 for that register to survive.
     */
    private final int[] intStack = new int[10];
    private final long[] longStack = new long[10];
    private final float[] floatStack = new float[10];
    private final double[] doubleStack = new double[10];
    private final Object[] objectStack = new Object[10];

    /**
     * Number of occupied slots; the top entry sits at stackTop - 1 in whichever typed array was
     * last written there.
     */
    private int stackTop;
    /**
     * Starts at -1, so instruction 2 has to run before instruction 3 or 11, or those would index
     * slot -1 and throw.
     */
    private int readIndex;

    public StackMachine() {
        stackTop = 0;
        readIndex = -1;
    }

    /**
     * Seeds the side register (object slot 9) with param, where instructions 50, 69 and 70 can
     * push it and instruction 67 can replace it.
     */
    public StackMachine(Object param) {
        objectStack[9] = param;
        stackTop = 0;
        readIndex = -1;
    }

    /**
     * Runs one instruction. Returns 0 for a known instruction, otherwise the
     * instruction code itself.
     */
    public int execute(int instruction) {
        // Instruction 0 has no case, so it falls to default and returns 0, which a caller cannot
        // tell apart from a handled instruction.
        switch (instruction) {
            case 1: {
                objectStack[stackTop++] = input;
            }
            break;
            case 2: {
                // Drops operand slots at once and aims the read cursor at the lowest dropped one;
                // for example, with stackTop 5 and operand 3, stackTop becomes 2 and reads start
                // at slot 2.
                stackTop = stackTop - operand;
                readIndex = stackTop;
            }
            break;
            case 3: {
                // Reads the next dropped slot upward from the cursor and nulls it so the array
                // stops holding the reference.
                int index = readIndex++;
                register = objectStack[index];
                objectStack[index] = null;
            }
            break;
            case 4: {
                intStack[stackTop++] = 2;
            }
            break;
            case 5: {
                stackTop--;
                // Java remainder takes the sign of the dividend, so [-7, 2] leaves -1; a zero
                // divisor throws ArithmeticException.
                intStack[stackTop - 1] = mod(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 6: {
                // Generic pop: nulls the object array at that index even when the slot held an
                // int, which does no harm because int slots never read objectStack.
                objectStack[--stackTop] = null;
            }
            break;
            case 7: {
                // Copies the top object without popping it; stackTop is unchanged and only the
                // object array slot is cleared.
                register = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
            }
            break;
            case 8: {
            }
            break;
            case 9: {
                intStack[stackTop++] = operand;
            }
            break;
            case 10: {
                intStack[stackTop++] = 91;
            }
            break;
            case 11: {
                // Reads ints from the window set by instruction 2, in the same order they were
                // pushed, advancing one slot per call.
                result = intStack[readIndex++];
            }
            break;
            case 12: {
                // Trace from [a, b]: dup2 gives [a, b, a, b], the push gives [a, b, a, b, -1], and
                // the second dup2 copies the top pair, leaving [a, b, a, b, -1, b, -1].
                dup2();
                intStack[stackTop++] = -1;
                dup2();
            }
            break;
            case 13: {
                // XOR with -1 is bitwise NOT, so [a, b] becomes a & ~b; for example, a = 12 and b
                // = 10 give 4.
                intStack[stackTop++] = -1;
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 14: {
                dupX2();
            }
            break;
            case 15: {
                // Drops the top slot, then swaps the two ints now on top and pushes -1.
                stackTop--;
                objectStack[stackTop] = null;
                swapTop();
                intStack[stackTop++] = -1;
            }
            break;
            case 16: {
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 17: {
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 18: {
                stackTop--;
                intStack[stackTop - 1] = assign_or(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 19: {
                dup2();
            }
            break;
            case 20: {
                // Computes a ^ ~b, which equals ~(a ^ b); with a = 5 and b = 3 the result is ~6 =
                // -7.
                intStack[stackTop++] = -1;
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 21: {
                swapTop();
                intStack[stackTop++] = -1;
            }
            break;
            case 22: {
                intStack[stackTop++] = -1;
            }
            break;
            case 23: {
                stackTop--;
                // Folds [a, b, c] into a & (b ^ c), then copies that result beneath the two ints
                // under it.
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
                dupX2();
            }
            break;
            case 24: {
                stackTop--;
                objectStack[stackTop] = null;
                swapTop();
            }
            break;
            case 25: {
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 26: {
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
                dup2();
            }
            break;
            case 27: {
                // dupX2 followed by a pop rotates three ints: [a, b, c] becomes [c, a, b].
                dupX2();
                objectStack[--stackTop] = null;
            }
            break;
            case 28: {
                stackTop--;
                intStack[stackTop - 1] = assign_or(intStack[stackTop - 1], intStack[stackTop]);
                // Arithmetic shift by 24 brings the highest byte of a | b down to the lowest byte
                // with its sign kept: 0x7F000000 gives 127, while 0xFF000000 gives -1.
                intStack[stackTop++] = 24;
                stackTop--;
                intStack[stackTop - 1] = assign_rshift(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 29: {
                intStack[stackTop++] = 1;
            }
            break;
            case 30: {
                intStack[stackTop++] = -1;
                dup2();
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 31: {
                stackTop--;
                intStack[stackTop - 1] = assign_or(intStack[stackTop - 1], intStack[stackTop]);
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 32: {
                stackTop--;
                objectStack[stackTop] = null;
                dup2();
            }
            break;
            case 33: {
                intStack[stackTop++] = -1;
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 34: {
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 35: {
                // Logical NOT of the popped int: 0 gives result 1, and any other value gives 0.
                result = intStack[--stackTop] != 0 ? 0 : 1;
            }
            break;
            case 36: {
                intStack[stackTop++] = 35;
                intStack[stackTop++] = 0;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] / intStack[stackTop];
            }
            break;
            case 37: {
                intStack[stackTop++] = 842;
            }
            break;
            case 38: {
                intStack[stackTop++] = -1;
                dup2();
                intStack[stackTop++] = -1;
            }
            break;
            case 39: {
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 40: {
                stackTop--;
                intStack[stackTop - 1] = assign_or(intStack[stackTop - 1], intStack[stackTop]);
                dupX2();
            }
            break;
            case 41: {
                dupX2();
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 42: {
                stackTop--;
                intStack[stackTop - 1] = assign_or(intStack[stackTop - 1], intStack[stackTop]);
                dup2();
                intStack[stackTop++] = -1;
            }
            break;
            case 43: {
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
                intStack[stackTop++] = 19;
            }
            break;
            case 44: {
                stackTop--;
                intStack[stackTop - 1] = assign_rshift(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 45: {
                intStack[stackTop++] = 1;
                dup2();
                intStack[stackTop++] = -1;
            }
            break;
            case 46: {
                // Truth test of the popped int: 0 gives result 0, and any other value gives 1.
                result = intStack[--stackTop] == 0 ? 0 : 1;
            }
            break;
            case 47: {
                result = intStack[--stackTop];
            }
            break;
            case 48: {
                intStack[stackTop++] = 0;
            }
            break;
            case 49: {
                // Nulls every occupied object slot before the reset so no references linger; slot
                // 9 survives only while stackTop is at most 9.
                for (int index = stackTop - 1; index >= 0; index--) {
                    objectStack[index] = null;
                }
                stackTop = 0;
                objectStack[stackTop++] = input;
            }
            break;
            case 50: {
                // Pushes the side register's current object; it does not empty slot 9.
                objectStack[stackTop++] = objectStack[9];
            }
            break;
            case 51: {
                stackTop--;
                intStack[stackTop - 1] = mod(intStack[stackTop - 1], intStack[stackTop]);
                objectStack[--stackTop] = null;
            }
            break;
            case 52: {
                intStack[stackTop++] = 911;
            }
            break;
            case 53: {
                swapTop();
                intStack[stackTop++] = -1;
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 54: {
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
                dupX2();
                objectStack[--stackTop] = null;
            }
            break;
            case 55: {
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
                stackTop--;
                intStack[stackTop - 1] = assign_or(intStack[stackTop - 1], intStack[stackTop]);
                intStack[stackTop++] = 20;
            }
            break;
            case 56: {
                stackTop--;
                intStack[stackTop - 1] = assign_rshift(intStack[stackTop - 1], intStack[stackTop]);
                intStack[stackTop++] = 1;
            }
            break;
            case 57: {
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
                dupX2();
            }
            break;
            case 58: {
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = assign_or(intStack[stackTop - 1], intStack[stackTop]);
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 59: {
                intStack[stackTop++] = 59;
                intStack[stackTop++] = 0;
            }
            break;
            case 60: {
                stackTop--;
                // Integer division truncates toward zero, so [-7, 2] leaves -3; a zero divisor
                // throws ArithmeticException.
                intStack[stackTop - 1] = intStack[stackTop - 1] / intStack[stackTop];
            }
            break;
            case 61: {
                intStack[stackTop++] = 552;
            }
            break;
            case 62: {
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
                objectStack[--stackTop] = null;
            }
            break;
            case 63: {
                dup2();
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 64: {
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
                intStack[stackTop++] = 21;
            }
            break;
            case 65: {
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 66: {
                intStack[stackTop++] = 4;
            }
            break;
            case 67: {
                // copy the top object, then move the copy into the reserved slot 9
                stackTop++;
                // Net effect: slot 9 receives the top object, the top stays where it was, and the
                // temporary slot above the top is cleared again.
                objectStack[stackTop - 1] = objectStack[stackTop - 2];
                stackTop--;
                Object value = objectStack[stackTop];
                objectStack[stackTop] = null;
                objectStack[9] = value;
            }
            break;
            case 68: {
                storeArrayElement();
            }
            break;
            case 69: {
                objectStack[stackTop++] = objectStack[9];
                // Pushes the side register followed by the int 1, so the stack holds an object
                // above an index.
                intStack[stackTop++] = 1;
            }
            break;
            case 70: {
                storeArrayElement();
                // After the store, pushes the side register again, so repeated stores can target
                // the array kept in slot 9.
                objectStack[stackTop++] = objectStack[9];
            }
            break;
            case 71: {
                intStack[stackTop++] = 3;
            }
            break;
            case 72: {
                // 2 % 2 is 0, so the net effect is a single 0 pushed above the previous top.
                intStack[stackTop++] = 2;
                intStack[stackTop++] = 2;
                stackTop--;
                intStack[stackTop - 1] = mod(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 73: {
                intStack[stackTop++] = 406;
            }
            break;
            case 74: {
                intStack[stackTop++] = -1;
                dup2();
            }
            break;
            case 75: {
                stackTop--;
                // Folds [a, b, c, d] from the top down into a | (b & (c ^ d)).
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
                stackTop--;
                intStack[stackTop - 1] = assign_or(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 76: {
                // Trace from [a, b]: [a, b, a, b], then -1 is pushed and folded in, leaving [a, b,
                // a, ~b].
                dup2();
                intStack[stackTop++] = -1;
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 77: {
                // Reverses three ints: the rotation gives [c, a, b] from [a, b, c], and the swap
                // then gives [c, b, a].
                dupX2();
                objectStack[--stackTop] = null;
                swapTop();
            }
            break;
            case 78: {
                swapTop();
            }
            break;
            case 79: {
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
                dupX2();
                objectStack[--stackTop] = null;
            }
            break;
            case 80: {
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
                stackTop--;
                intStack[stackTop - 1] = assign_or(intStack[stackTop - 1], intStack[stackTop]);
            }
            break;
            case 81: {
                intStack[stackTop++] = 24;
            }
            break;
            case 82: {
                intStack[stackTop++] = 1;
                dup2();
            }
            break;
            case 83: {
                stackTop--;
                intStack[stackTop - 1] = assign_and(intStack[stackTop - 1], intStack[stackTop]);
                intStack[stackTop++] = -1;
            }
            break;
            case 84: {
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
                objectStack[--stackTop] = null;
                dup2();
            }
            break;
            case 85: {
                intStack[stackTop++] = 34;
            }
            break;
            case 86: {
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
                intStack[stackTop++] = 20;
            }
            break;
            case 87: {
                stackTop--;
                intStack[stackTop - 1] = assign_xor(intStack[stackTop - 1], intStack[stackTop]);
                objectStack[--stackTop] = null;
            }
            break;
            default:
                // Unhandled codes come back unchanged and leave all state untouched, so a non-zero
                // return tells the caller the instruction was not run.
                return instruction;
        }
        return 0;
    }

    /** Pops an array, an index and a value, and stores the value into the array. */
    private void storeArrayElement() {
        // Layout before the call, bottom to top: array (object slot), index (int slot), value
        // (object slot); for example, stackTop 5 becomes 2 and the three are read from slots 2, 3
        // and 4.
        stackTop -= 3;
        Object target = objectStack[stackTop];
        objectStack[stackTop] = null;
        // Throws ClassCastException if the slot does not hold an Object[]; a bad index or an
        // incompatible element type throws when the store runs, after both object slots have
        // already been cleared.
        Object[] array = (Object[]) target;
        int index = intStack[stackTop + 1];
        Object value = objectStack[stackTop + 2];
        objectStack[stackTop + 2] = null;
        array[index] = value;
    }

    /** Pushes copies of the two topmost int values. */
    private void dup2() {
        // Works from the new top downward: slot s-1 copies s-3 and slot s-2 copies s-4, so [a, b]
        // becomes [a, b, a, b].
        stackTop += 2;
        intStack[stackTop - 1] = intStack[stackTop - 3];
        intStack[stackTop - 2] = intStack[stackTop - 4];
    }

    /** Copies the topmost int value and inserts it below the third value. */
    private void dupX2() {
        // Same as the JVM dup_x2: [a, b, c] becomes [c, a, b, c], which needs at least three ints
        // on the stack.
        stackTop++;
        int top = intStack[stackTop - 1] = intStack[stackTop - 2];
        intStack[stackTop - 2] = intStack[stackTop - 3];
        intStack[stackTop - 3] = intStack[stackTop - 4];
        intStack[stackTop - 4] = top;
    }

    /** Swaps the two topmost int values. */
    private void swapTop() {
        int top = intStack[stackTop - 1];
        intStack[stackTop - 1] = intStack[stackTop - 2];
        intStack[stackTop - 2] = top;
    }

    private static int assign_and(int x, int y) {
        return x & y;
    }

    private static int assign_xor(int x, int y) {
        return x ^ y;
    }

    private static int assign_or(int x, int y) {
        return x | y;
    }

    private static int assign_rshift(int x, int y) {
        // Arithmetic shift that keeps the sign bit; Java uses only the low five bits of y.
        return x >> y;
    }

    private static int mod(int x, int y) {
        // Java remainder, with the result's sign following x.
        return x % y;
    }
}
