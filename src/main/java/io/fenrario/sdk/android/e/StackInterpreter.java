/*
 * Runs a small stack machine one opcode at a time. A caller sets the public inputs (pushedObject,
 * longValue, doubleOperand, stackOffset), calls execute once per opcode, and reads intResult or
 * resultObject afterwards. Five parallel typed arrays share one stackPointer, so a slot holds
 * whatever type its pushing opcode used, and later opcodes must read it through that same array.
 * Object slots 7 to 11 hold constructor arguments and stored values, while the operand stack grows
 * upward from slot 0 in the same arrays.
 */
package io.fenrario.sdk.android.e;

public class StackInterpreter {
    private final int[] intStack;
    private final long[] longStack;
    private final float[] floatStack;
    private final double[] doubleStack;
    /**
     * Slots 7 to 11 act as named locals: 7 to 9, and 10 in the four-argument form, come from the
     * constructor, and opcodes 55, 54, 13 and 18 overwrite 8, 9, 10 and 11.
     */
    private final Object[] objectStack;

    /**
     * Index of the next free slot in every array; a push writes at it then increments, a pop
     * decrements then reads.
     */
    private int stackPointer;
    /**
     * Starts at -1 and stays there until opcode 3 sets it, so running opcode 4 or 9 before then
     * indexes -1 and throws ArrayIndexOutOfBoundsException.
     */
    private int basePointer;

    public long longValue;
    public long longRegister;
    public double doubleValue;
    public double doubleOperand;
    public float floatValue;
    public float floatRegister;

    /**
     * Written by opcodes 9, 19, 42, 45, 49 and 51, each replacing the previous value.
     */
    public int intResult = 0;
    public Object resultObject;
    public Object pushedObject;
    /**
     * Opcode 3 uses it as a count of slots to drop, and opcode 7 pushes it as an int.
     */
    public int stackOffset;

    /**
     * Slot 10 stays null here until opcode 13 stores into it, so opcodes 26, 56 and 57 push null
     * before that.
     */
    public StackInterpreter(Object arg0, Object arg1, Object arg2) {
        intStack = new int[12];
        longStack = new long[12];
        floatStack = new float[12];
        doubleStack = new double[12];
        objectStack = new Object[12];

        objectStack[7] = arg0;
        objectStack[8] = arg1;
        objectStack[9] = arg2;

        stackPointer = 0;
        basePointer = -1;
    }

    /**
     * Same layout as the three-argument form, with the fourth argument in slot 10.
     */
    public StackInterpreter(Object arg0, Object arg1, Object arg2, Object arg3) {
        intStack = new int[12];
        longStack = new long[12];
        floatStack = new float[12];
        doubleStack = new double[12];
        objectStack = new Object[12];

        objectStack[7] = arg0;
        objectStack[8] = arg1;
        objectStack[9] = arg2;
        objectStack[10] = arg3;

        stackPointer = 0;
        basePointer = -1;
    }

    // Runs a single opcode of the stack machine; returns 0 if handled, otherwise the opcode itself.
    public int execute(int opcode) {
        switch (opcode) {
            case 1:
                objectStack[stackPointer++] = pushedObject;
                break;
            case 2:
                objectStack[stackPointer++] = objectStack[8];
                break;
            case 3:
                // Drops stackOffset slots and points basePointer at the lowest one dropped; e.g.
                // stackPointer 5 and stackOffset 2 set both to 3, so opcodes 4 and 9 then read
                // slot 3, then 4, in push order.
                basePointer = (stackPointer -= stackOffset);
                break;
            case 4:
                resultObject = objectStack[basePointer];
                // Clears the slot after reading so the array no longer holds the reference.
                objectStack[basePointer++] = null;
                break;
            case 5:
                objectStack[stackPointer++] = objectStack[9];
                break;
            case 6:
                intStack[stackPointer++] = 32;
                break;
            case 7:
                intStack[stackPointer++] = stackOffset;
                break;
            case 8:
                stackPointer -= 1;
                // Adds the top two ints, then pushes 47 and 0, so depth rises by one overall.
                intStack[(stackPointer - 1)] += intStack[stackPointer];
                intStack[(stackPointer++)] = 47;
                intStack[(stackPointer++)] = 0;
                break;
            case 9:
                intResult = intStack[basePointer++];
                break;
            case 10:
                doubleStack[(stackPointer++)] = doubleOperand;
                break;
            case 11:
                doubleStack[(stackPointer++)] = 0.0D;
                // Compares the double under the pushed 0.0 with zero, giving 1, 0 or -1 (NaN gives
                // -1 since both tests fail), then adds that sign to the int beneath; e.g. int 5
                // under double -2.5 leaves 4.
                stackPointer -= 1;
                intStack[(stackPointer - 1)] = (doubleStack[(stackPointer - 1)] > doubleStack[stackPointer] ? 1 : doubleStack[(stackPointer - 1)] == doubleStack[stackPointer] ? 0
                        : -1);
                stackPointer -= 1;
                intStack[(stackPointer - 1)] += intStack[stackPointer];
                break;
            case 12:
                // Narrows the top to a signed byte: 200 becomes -56.
                intStack[(stackPointer - 1)] = ((byte) intStack[(stackPointer - 1)]);
                break;
            case 13: {
                stackPointer -= 1;
                Object popped = objectStack[stackPointer];
                objectStack[stackPointer] = null;
                objectStack[10] = popped;
                break;
            }
            case 14:
                stackPointer -= 1;
                intStack[(stackPointer - 1)] -= intStack[stackPointer];
                break;
            case 15:
                intStack[(stackPointer++)] = 6;
                intStack[(stackPointer++)] = 0;
                break;
            case 16:
                intStack[(stackPointer++)] = 0;
                break;
            case 17:
                stackPointer -= 1;
                intStack[(stackPointer - 1)] -= intStack[stackPointer];
                intStack[(stackPointer - 1)] = ((byte) intStack[(stackPointer - 1)]);
                break;
            case 18: {
                stackPointer -= 1;
                Object popped = objectStack[stackPointer];
                objectStack[stackPointer] = null;
                objectStack[11] = popped;
                break;
            }
            case 19:
                stackPointer -= 2;
                // Compares references, not equals(), and pops both.
                intResult = (objectStack[stackPointer] == objectStack[(stackPointer + 1)] ? 1 : 0);
                objectStack[stackPointer] = null;
                objectStack[(stackPointer + 1)] = null;
                break;
            case 20:
                objectStack[stackPointer++] = objectStack[7];
                break;
            case 21:
                intStack[(stackPointer++)] = 10;
                break;
            case 22:
                intStack[(stackPointer++)] = 16;
                break;
            case 23:
                stackPointer -= 1;
                // The shift keeps the sign, so -16 >> 2 is -4; Java uses only the low five bits of
                // the count, so 33 shifts by 1.
                intStack[(stackPointer - 1)] >>= intStack[stackPointer];
                break;
            case 24:
                stackPointer -= 1;
                intStack[(stackPointer - 1)] += intStack[stackPointer];
                intStack[(stackPointer++)] = 85;
                break;
            case 25:
                stackPointer -= 1;
                intStack[(stackPointer - 1)] += intStack[stackPointer];
                intStack[(stackPointer - 1)] = ((byte) intStack[(stackPointer - 1)]);
                break;
            case 26:
                objectStack[stackPointer++] = objectStack[10];
                objectStack[stackPointer++] = objectStack[8];
                break;
            case 27:
                longStack[(stackPointer++)] = longValue;
                break;
            case 28:
                intStack[(stackPointer++)] = 9;
                break;
            case 29:
                longStack[(stackPointer++)] = 0L;
                break;
            case 30:
                stackPointer -= 1;
                // Leaves the sign of the long comparison in the lower long's int slot, lowering
                // depth by one; e.g. 3L and 7L give -1.
                intStack[(stackPointer - 1)] = (longStack[(stackPointer - 1)] < longStack[stackPointer] ? -1 : longStack[(stackPointer - 1)] == longStack[stackPointer] ? 0
                        : 1);
                break;
            case 31:
                stackPointer -= 1;
                intStack[(stackPointer - 1)] += intStack[stackPointer];
                break;
            case 32:
                intStack[(stackPointer++)] = 85;
                break;
            case 33:
                // With a and b stacked this leaves a - (b >> 16); e.g. a 10 and b 196608 leave 7.
                intStack[(stackPointer++)] = 16;
                stackPointer -= 1;
                intStack[(stackPointer - 1)] >>= intStack[stackPointer];
                stackPointer -= 1;
                intStack[(stackPointer - 1)] -= intStack[stackPointer];
                break;
            case 34:
                objectStack[stackPointer++] = objectStack[11];
                break;
            case 35:
                intStack[(stackPointer++)] = 2;
                break;
            case 36:
                stackPointer -= 1;
                // The result takes the dividend's sign, so -7 % 2 is -1; a zero divisor throws
                // ArithmeticException.
                intStack[(stackPointer - 1)] %= intStack[stackPointer];
                break;
            case 37:
                stackPointer -= 1;
                objectStack[stackPointer] = null;
                break;
            case 38:
                break;
            case 39:
                // Reads the top object without lowering stackPointer, so the slot stays counted
                // but now holds null.
                resultObject = objectStack[(stackPointer - 1)];
                objectStack[(stackPointer - 1)] = null;
                break;
            case 40:
                intStack[(stackPointer++)] = 41;
                break;
            case 41:
                // The left index is taken before the increment, so the right side reads the old
                // top: this duplicates it, then pushes 128.
                intStack[(stackPointer++)] = intStack[(stackPointer - 2)];
                intStack[(stackPointer++)] = 128;
                break;
            case 42:
                stackPointer -= 1;
                // Pops the int and sets intResult to 1 only when it was zero; opcode 45 is the
                // reverse.
                intResult = ((intStack[stackPointer] != 0) ? 0 : 1);
                break;
            case 43:
                intStack[(stackPointer++)] = 49;
                break;
            case 44:
                // Leaves x and x % 128, e.g. 300 gives 300 and 44.
                intStack[(stackPointer++)] = intStack[(stackPointer - 2)];
                intStack[(stackPointer++)] = 128;
                stackPointer -= 1;
                intStack[(stackPointer - 1)] %= intStack[stackPointer];
                break;
            case 45:
                stackPointer -= 1;
                intResult = ((intStack[stackPointer] == 0) ? 0 : 1);
                break;
            case 46:
                intStack[(stackPointer++)] = 63;
                stackPointer -= 1;
                intStack[(stackPointer - 1)] += intStack[stackPointer];
                // The index is taken before the pre-increment, so this duplicates the new top;
                // e.g. 1 becomes 64, 64.
                intStack[stackPointer] = intStack[(++stackPointer - 2)];
                break;
            case 47:
                intStack[(stackPointer++)] = 128;
                break;
            case 48:
                intStack[(stackPointer++)] = 2;
                stackPointer -= 1;
                intStack[(stackPointer - 1)] %= intStack[stackPointer];
                break;
            case 49:
                intResult = intStack[(--stackPointer)];
                break;
            case 50:
                intStack[(stackPointer++)] = 1;
                break;
            case 51:
                stackPointer -= 1;
                // Pops the object and records 1 when it was non-null.
                intResult = ((objectStack[stackPointer] == null) ? 0 : 1);
                objectStack[stackPointer] = null;
                break;
            case 52:
                // Duplicates the top object, using the same index order as opcode 46.
                objectStack[stackPointer] = objectStack[(++stackPointer - 2)];
                break;
            case 53:
                objectStack[stackPointer++] = null;
                break;
            case 54:
                stackPointer -= 1;
                // Moves the top object into slot 9 and puts slot 8 in its place, leaving depth
                // unchanged.
                objectStack[9] = objectStack[stackPointer];
                objectStack[stackPointer] = null;
                objectStack[stackPointer] = objectStack[8];
                stackPointer += 1;
                break;
            case 55: {
                stackPointer -= 1;
                Object popped = objectStack[stackPointer];
                objectStack[stackPointer] = null;
                objectStack[8] = popped;
                break;
            }
            case 56:
                objectStack[stackPointer++] = objectStack[8];
                objectStack[stackPointer++] = objectStack[10];
                break;
            case 57:
                objectStack[stackPointer++] = objectStack[10];
                break;
            default:
                // Unknown opcodes change no state; opcode 0 also lands here and returns 0, the
                // same value a handled opcode returns.
                return opcode;
        }
        return 0;
    }
}
