/*
 * Runs one opcode per call against fixed fifteen-slot arrays used as an operand stack. execute
 * switches on the code to push constants, apply integer arithmetic and bitwise operators to the
 * topmost ints, reorder them with duplicate, swap and rotate steps, and move objects between the
 * stack and reserved slots. The int and object arrays are indexed by the same stackTop, and
 * several pops null the object slot even when the value removed is an int. Results reach the
 * caller through the public fields lastResult and lastPopped, not the return value, which is 0
 * whenever a case completes. Reads through readPointer need opcode 1 to run first, since the
 * cursor starts at -1.
 */
package io.fenrario.sdk.android.e;

/**
 * Stack-based opcode interpreter. The int and object stacks share the
 * stackTop index; slots 9 to 14 hold the values passed to the constructors.
 */
public class StackInterpreter {
    /**
     * Int operands live here from index 0 upward; slot 13 also keeps the int given to the
     * six-argument constructor, which case 114 reads back. A push that reaches index 13 writes
     * over that value, and a push at index 15 throws ArrayIndexOutOfBoundsException.
     */
    private final int[] intStack = new int[15];
    private final long[] longStack = new long[15];
    private final float[] floatStack = new float[15];
    private final double[] doubleStack = new double[15];
    /**
     * Object operands grow from index 0, while slots 9 to 12 and 14 hold constructor values. Cases
     * 4, 101 to 104, 120 and 186 copy those slots onto the stack, and cases 115, 117, 119 and 168
     * store popped objects back into slots 10 to 12. Any push that reaches index 9 writes over the
     * stored values.
     */
    private final Object[] objectStack = new Object[15];

    public double doubleValue1;
    public double doubleValue2;
    /**
     * Output register set by opcodes 11, 20, 60, 70, 159 and 167; execute never returns it, so
     * callers read this field after the step.
     */
    public int lastResult;
    /**
     * Receives the object read by opcode 2 at readPointer or by opcode 7 at the top slot; both
     * null the slot they read.
     */
    public Object lastPopped;
    /**
     * Object that opcode 3 pushes and that opcode 63 leaves alone at slot 0; as an unset field it
     * is null, so those codes then push null.
     */
    public Object pendingValue;
    public long largeValue;
    public float floatField;
    /**
     * Count that opcode 1 subtracts from stackTop and that opcode 9 pushes as an int; at its
     * default of 0, opcode 1 only moves readPointer to the current top.
     */
    public int stepSize;
    public float otherFloat;
    public long savedLong;

    /**
     * Index of the next free slot in every stack array, so the top value sits at stackTop - 1.
     * Binary operators need at least two entries and rotations three, or an index of -1 throws.
     */
    private int stackTop;
    /**
     * Forward cursor for opcodes 2 and 11, which read at it and then advance. At -1 either one
     * throws ArrayIndexOutOfBoundsException, so opcode 1 must have set it first.
     */
    private int readPointer;


    /**
     * Stores the single value in object slot 9, where opcodes 4, 168 and 186 read it, and starts
     * with an empty stack and the read cursor unset.
     */
    public StackInterpreter(Object value) {
        objectStack[9] = value;
        stackTop = 0;
        readPointer = -1;
    }

    /**
     * Fills object slots 9 and 10; slot 10 is pushed by opcodes 101, 104 and 186 until 115 or 168
     * replaces it.
     */
    public StackInterpreter(Object value, Object other) {
        objectStack[9] = value;
        objectStack[10] = other;
        stackTop = 0;
        readPointer = -1;
    }

    /**
     * Fills object slots 9 to 12, which the push opcodes 4 and 101 to 104 copy onto the stack.
     */
    public StackInterpreter(Object value, Object other, Object third, Object fourth) {
        objectStack[9] = value;
        objectStack[10] = other;
        objectStack[11] = third;
        objectStack[12] = fourth;
        stackTop = 0;
        readPointer = -1;
    }

    /**
     * The only constructor that also fills int slot 13, read by opcode 114, and object slot 14;
     * with the other constructors those slots stay 0 and null.
     */
    public StackInterpreter(Object value, Object other, Object third, Object fourth, int number, Object fifth) {
        objectStack[9] = value;
        objectStack[10] = other;
        objectStack[11] = third;
        objectStack[12] = fourth;
        intStack[13] = number;
        objectStack[14] = fifth;
        stackTop = 0;
        readPointer = -1;
    }

    /**
     * Applies one opcode to the shared state and returns 0, or returns opCode unchanged when no
     * case matches; codes 8 and 9 reach the same 0 through break and the return after the switch.
     * Underflow or overflow shows up as ArrayIndexOutOfBoundsException and a zero divisor as
     * ArithmeticException, both thrown with stackTop already partly updated.
     */
    public int execute(int opCode) {
        switch (opCode) {
            // Drops stepSize entries and points readPointer at the first dropped slot, so opcodes
            // 2 and 11 can walk upward through them: with stackTop 6 and stepSize 2 both become 4
            // and the next reads take slots 4 and 5. The dropped slots are not cleared here, so
            // their values are still there for those reads.
            case 1:
                stackTop -= stepSize;
                readPointer = stackTop;
                return 0;

            // Copies the object at readPointer into lastPopped, nulls that slot and advances the
            // cursor; repeated calls take successive slots upward and never move stackTop.
            case 2:
                lastPopped = objectStack[readPointer];
                objectStack[readPointer++] = null;
                return 0;

            // Pushes pendingValue as an object without touching the int slot at that index.
            case 3:
                objectStack[stackTop++] = pendingValue;
                return 0;

            // Pushes the object held in slot 9, the first constructor value.
            case 4:
                objectStack[stackTop++] = objectStack[9];
                return 0;

            // Pushes the int constant 2; like every int push, it leaves the object slot at that
            // index as it was.
            case 5:
                intStack[stackTop++] = 2;
                return 0;

            // Writes the top int modulo 2 into the top slot and then pops it, so the net effect is
            // removing one int: for top 7 the remainder 1 is stored and then dropped, with the
            // object slot at that index nulled.
            case 6:
                intStack[stackTop++] = 2;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                objectStack[--stackTop] = null;
                return 0;

            // Copies the top object into lastPopped and nulls the slot without moving stackTop, so
            // the depth and the int at that index stay as they were.
            case 7:
                lastPopped = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                return 0;

            case 8:
                // No operation; break leads to the return 0 after the switch.
                break;

            // Pushes the current stepSize as an int, then exits through the same trailing return
            // 0.
            case 9:
                intStack[stackTop++] = stepSize;
                break;

            case 10:
                intStack[stackTop++] = 128;
                return 0;

            // Copies the int at readPointer into lastResult and advances the cursor; stackTop is
            // untouched, so this reads values opcode 1 dropped off the stack.
            case 11:
                lastResult = intStack[readPointer++];
                return 0;

            // Duplicates the top two ints as a pair: a stack ending 3, 8 ends 3, 8, 3, 8. The
            // writes at stackTop and stackTop + 1 need two free slots.
            case 12:
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            // Complements the top int by XOR with -1 and ANDs it into the entry below, leaving
            // second & ~top: with 12 under 10, ~10 & 12 is 4.
            case 13:
                intStack[stackTop++] = -1;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                return 0;

            // Copies the top int below the two entries under it, x, y, z to z, x, y, z, then pops
            // the extra copy and nulls its object slot, so the net effect is the rotation x, y, z
            // to z, x, y.
            case 14: {
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                objectStack[--stackTop] = null;
                return 0;
            }

            // Swaps the top two ints in place; depth is unchanged and the object slots are left
            // alone.
            case 15: {
                int top = intStack[stackTop - 1];
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = top;
                return 0;
            }

            // ORs the top two ints, then shifts the result right by 23 with sign extension:
            // 0x40000000 | 0x00800000 gives 0x40800000, which becomes 129 after the shift.
            case 16:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                intStack[stackTop++] = 23;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
                return 0;

            case 17:
                intStack[stackTop++] = 1;
                return 0;

            // Complements the top int via XOR with -1, all bits set; 5 becomes -6.
            case 18:
                intStack[stackTop++] = -1;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                return 0;

            // XORs the top two ints, then pops that XOR result before the AND runs, so a stack
            // ending d, c, b, a becomes d & c and the object slot where the XOR result sat is
            // nulled.
            case 19:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                return 0;

            // Pops the top int and sets lastResult to 1 when it was 0 and to 0 otherwise, a
            // logical NOT that the caller reads from the field.
            case 20:
                stackTop--;
                lastResult = intStack[stackTop] == 0 ? 1 : 0;
                return 0;

            case 21:
                intStack[stackTop++] = 34;
                return 0;

            case 22:
                intStack[stackTop++] = -1;
                return 0;

            // Pops the top int and XORs it into the entry below; cases 24, 26 and 33 follow the
            // same pop-then-combine pattern with AND, arithmetic right shift and OR.
            case 23:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                return 0;

            case 24:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                return 0;

            // ORs the top two ints and pushes the constant 6 above the result, so the depth nets
            // out unchanged.
            case 25:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                intStack[stackTop++] = 6;
                return 0;

            // Arithmetic right shift of the second int by the top one; Java uses only the low five
            // bits of the count, so 33 shifts by 1, and negatives stay negative: -16 >> 2 is -4.
            case 26:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
                return 0;

            // Duplicates the top pair, pushes -1 and duplicates the new top pair, so a stack
            // ending a, b grows by five to a, b, a, b, -1, b, -1.
            case 27:
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop++] = -1;
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            // Rotates the top three as in case 14 and then ORs the top two rotated values: x, y, z
            // becomes z, x | y.
            case 28: {
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                return 0;
            }

            // ANDs the top two ints, then duplicates the top pair, so c, b, a becomes c, b & a, c,
            // b & a.
            case 29:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            // ANDs the top two ints and pushes -1, leaving the depth unchanged.
            case 30:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                intStack[stackTop++] = -1;
                return 0;

            // XORs the top two and copies the result under the two entries below it: e, d, b, a
            // becomes b ^ a, e, d, b ^ a.
            case 31: {
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                return 0;
            }

            // Plain pop that also nulls the object slot; the int slot keeps its old value.
            case 32:
                stackTop--;
                objectStack[stackTop] = null;
                return 0;

            case 33:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                return 0;

            // Pops the top entry, nulling its object slot, then ANDs the next two ints: d, c, b, a
            // becomes d, c & b.
            case 34:
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                return 0;

            // Leaves the top int modulo 2; Java's remainder takes the sign of the dividend, so 7
            // gives 1 and -7 gives -1.
            case 35:
                intStack[stackTop++] = 2;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                return 0;

            case 36:
                intStack[stackTop++] = 14;
                return 0;

            // Same as case 34 followed by a push of -1: d, c, b, a becomes d, c & b, -1.
            case 37:
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                intStack[stackTop++] = -1;
                return 0;

            // XOR, rotate and pop in sequence: e, d, b, a becomes b ^ a, e, d once the extra copy
            // of b ^ a is removed.
            case 38: {
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                objectStack[--stackTop] = null;
                return 0;
            }

            // Copies the top int beneath the two entries below it, growing the stack by one: x, y,
            // z becomes z, x, y, z. Needs at least three entries.
            case 39: {
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                return 0;
            }

            // Pop, then AND, then OR: e, d, c, b, a becomes e, d | (c & b).
            case 40:
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                return 0;

            case 41:
                intStack[stackTop++] = 21;
                return 0;

            // Shifts the second int right by the top one and pushes 1 above the result: 40, 3
            // becomes 5, 1.
            case 42:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
                intStack[stackTop++] = 1;
                return 0;

            // Pop, OR, then AND: e, d, c, b, a becomes e, d & (c | b).
            case 43:
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                return 0;

            // Duplicates the top pair and pushes -1: a, b becomes a, b, a, b, -1.
            case 44:
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop++] = -1;
                return 0;

            // AND, rotate, then pop: d, c, b, a becomes b & a, d, c.
            case 45: {
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                objectStack[--stackTop] = null;
                return 0;
            }

            // Swaps the top two ints and complements the new top: b, a becomes a, ~b.
            case 46: {
                int top = intStack[stackTop - 1];
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = top;
                intStack[stackTop++] = -1;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                return 0;
            }

            // AND, OR, then pop that result: d, c, b, a leaves only d, after c | (b & a) is
            // written and removed.
            case 47:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                objectStack[--stackTop] = null;
                return 0;

            // Complements the top int and XORs it into the one below, giving ~(b ^ a): for 5 under
            // 3 the result is ~6, which is -7.
            case 48:
                intStack[stackTop++] = -1;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                return 0;

            // Pushes a null object; the int slot at that index keeps whatever it held.
            case 49:
                objectStack[stackTop++] = null;
                return 0;

            case 50:
                intStack[stackTop++] = 544;
                return 0;

            case 51:
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop++] = -1;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                return 0;

            case 52: {
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                return 0;
            }

            // AND then OR: d, c, b, a becomes d, c | (b & a).
            case 53:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                return 0;

            // XORs the top two ints and pops the result, so two entries go and b ^ a is discarded.
            case 54:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                objectStack[--stackTop] = null;
                return 0;

            // Duplicates the top pair and XORs the copies, so a, b becomes a, b, a ^ b with the
            // originals kept underneath.
            case 55:
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                return 0;

            case 56:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                intStack[stackTop++] = 22;
                return 0;

            // Right shift, push 1, then duplicate the top pair: b, a becomes b >> a, 1, b >> a, 1.
            case 57:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
                intStack[stackTop++] = 1;
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            // Pushes -1 and duplicates the top pair: x becomes x, -1, x, -1.
            case 58:
                intStack[stackTop++] = -1;
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            // Pops one entry, swaps the next two and pushes -1: c, b, a becomes b, c, -1.
            case 59: {
                objectStack[--stackTop] = null;
                int top = intStack[stackTop - 1];
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = top;
                intStack[stackTop++] = -1;
                return 0;
            }

            // Pops the top int into lastResult.
            case 60:
                stackTop--;
                lastResult = intStack[stackTop];
                return 0;

            case 61:
                intStack[stackTop++] = 22;
                return 0;

            case 62:
                intStack[stackTop++] = 26;
                return 0;

            // Resets to a one-entry stack holding pendingValue: object slots from stackTop - 1
            // down to 0 are nulled, slots at and above the old stackTop are not touched, and int
            // slots keep their old contents.
            case 63:
                for (int i = stackTop - 1; i >= 0; i--) {
                    objectStack[i] = null;
                }
                stackTop = 0;
                objectStack[stackTop] = pendingValue;
                stackTop++;
                return 0;

            // Pushes 2 and 2 and replaces them with 2 % 2, so the net effect is a single pushed 0.
            case 64:
                intStack[stackTop++] = 2;
                intStack[stackTop++] = 2;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                return 0;

            case 65:
                intStack[stackTop++] = 640;
                return 0;

            case 66:
                intStack[stackTop++] = 8;
                return 0;

            // XOR then AND: c, b, a becomes c & (b ^ a).
            case 67:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                return 0;

            // AND, OR, then duplicate the top pair: e, d, c, b, a becomes e, d, r, d, r with r = c
            // | (b & a).
            case 68:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            // OR, AND, then pop: d, c, b, a leaves d after c & (b | a) is computed and dropped.
            case 69:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                objectStack[--stackTop] = null;
                return 0;

            // Pops the top int and stores 1 in lastResult when it was nonzero, 0 otherwise; the
            // counterpart of case 20.
            case 70:
                stackTop--;
                lastResult = intStack[stackTop] != 0 ? 1 : 0;
                return 0;

            case 71:
                intStack[stackTop++] = 17;
                return 0;

            case 72:
                intStack[stackTop++] = 27;
                return 0;

            case 73:
                intStack[stackTop++] = 2;
                intStack[stackTop++] = 2;
                return 0;

            // Remainder of the second int by the top; a zero divisor throws ArithmeticException
            // after stackTop has already dropped by one.
            case 74:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                return 0;

            case 75:
                intStack[stackTop++] = 451;
                return 0;

            // Pop, AND, push 28: d, c, b, a becomes d, c & b, 28.
            case 76:
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                intStack[stackTop++] = 28;
                return 0;

            case 77:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                return 0;

            case 78:
                intStack[stackTop++] = 596;
                return 0;

            // Complements the top and duplicates the top pair: b, a becomes b, ~a, b, ~a.
            case 79:
                intStack[stackTop++] = -1;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            // Pops one entry, nulling its object slot, then swaps the next two ints.
            case 80: {
                objectStack[--stackTop] = null;
                int top = intStack[stackTop - 1];
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = top;
                return 0;
            }

            case 81:
                intStack[stackTop++] = 4;
                return 0;

            // Pushes 1, duplicates the pair and pushes -1: x becomes x, 1, x, 1, -1.
            case 82:
                intStack[stackTop++] = 1;
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop++] = -1;
                return 0;

            case 83:
                intStack[stackTop++] = 633;
                return 0;

            // XORs the top two ints and pushes 19 above the result.
            case 84:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                intStack[stackTop++] = 19;
                return 0;

            // XOR, AND, then rotate: e, d, c, b, a becomes r, e, d, r with r = c & (b ^ a).
            case 85: {
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                return 0;
            }

            case 86:
                intStack[stackTop++] = 192;
                return 0;

            // Duplicates the top pair twice, so a, b becomes a, b, a, b, a, b; needs four free
            // slots.
            case 87:
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            // Duplicates the pair, XORs the copies and rotates: a, b becomes a ^ b, a, b, a ^ b.
            case 88: {
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                return 0;
            }

            // Two XORs then a pop: d, c, b, a reduces to d, c ^ b ^ a and that value is dropped,
            // leaving only d.
            case 89:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                objectStack[--stackTop] = null;
                return 0;

            // Shifts the top int right by 23 with sign extension: -1 stays -1 and 0x7FFFFFFF
            // becomes 255.
            case 90:
                intStack[stackTop++] = 23;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
                return 0;

            // Duplicates the pair, ANDs the copies and pushes -1: a, b becomes a, b, a & b, -1.
            case 91:
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                intStack[stackTop++] = -1;
                return 0;

            // AND, pop, then duplicate the pair: d, c, b, a becomes d, c, d, c.
            case 92:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                objectStack[--stackTop] = null;
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            case 93:
                intStack[stackTop++] = 936;
                return 0;

            // Pop, duplicate, XOR: c, b, a becomes c, b, c ^ b.
            case 94:
                objectStack[--stackTop] = null;
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                return 0;

            // Rotate, pop, then AND: x, y, z becomes z, x & y.
            case 95: {
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                return 0;
            }

            // A right shift by 0 leaves the top int and the depth unchanged.
            case 96:
                intStack[stackTop++] = 0;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
                return 0;

            case 97:
                intStack[stackTop++] = 66;
                return 0;

            case 98:
                intStack[stackTop++] = 0;
                return 0;

            // Divides the second int by the top and then pops the quotient, so both operands are
            // gone; division truncates toward zero, -7 / 2 being -3, and a zero divisor throws
            // ArithmeticException before the pop.
            case 99:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] / intStack[stackTop];
                objectStack[--stackTop] = null;
                return 0;

            case 100:
                intStack[stackTop++] = 44;
                return 0;

            // Pushes the object in slot 10, which cases 115 and 168 can replace.
            case 101:
                objectStack[stackTop++] = objectStack[10];
                return 0;

            // Pushes the object in slot 11, which case 117 can replace.
            case 102:
                objectStack[stackTop++] = objectStack[11];
                return 0;

            // Pushes the object in slot 12, which case 119 can replace.
            case 103:
                objectStack[stackTop++] = objectStack[12];
                return 0;

            // Pushes slots 10, 11 and 12 in that order, so slot 12 ends on top.
            case 104:
                objectStack[stackTop++] = objectStack[10];
                objectStack[stackTop++] = objectStack[11];
                objectStack[stackTop++] = objectStack[12];
                return 0;

            // Remainder then pop, removing both operands; a zero divisor throws before the pop.
            case 105:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
                objectStack[--stackTop] = null;
                return 0;

            case 106:
                intStack[stackTop++] = 164;
                return 0;

            // OR, AND, then rotate: e, d, c, b, a becomes r, e, d, r with r = c & (b | a).
            case 107: {
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                return 0;
            }

            // XOR, duplicate the pair, push -1: c, b, a becomes c, b ^ a, c, b ^ a, -1.
            case 108:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop++] = -1;
                return 0;

            // AND, OR, push 5: d, c, b, a becomes d, c | (b & a), 5.
            case 109:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                intStack[stackTop++] = 5;
                return 0;

            // XOR, duplicate the pair, AND: c, b, a becomes c, r, c & r with r = b ^ a.
            case 110:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                return 0;

            // Pop then OR: d, c, b, a becomes d, c | b.
            case 111:
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                return 0;

            case 112: {
                // The slot read here was just set to null, so the length lookup throws.
                objectStack[stackTop++] = null;
                // When the NullPointerException leaves execute, stackTop stays one higher because
                // of the push above.
                Object array = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                intStack[stackTop - 1] = ((int[]) array).length;
                objectStack[--stackTop] = null;
                return 0;
            }

            case 113:
                intStack[stackTop++] = 0;
                return 0;

            // Pushes int slot 13, the number given to the six-argument constructor, or 0 under the
            // other constructors since int arrays start zeroed.
            case 114:
                intStack[stackTop++] = intStack[13];
                return 0;

            // Pops the top object into slot 10, replacing the second constructor value; the popped
            // slot is nulled so the stack keeps no second reference.
            case 115: {
                Object value = objectStack[--stackTop];
                objectStack[stackTop] = null;
                objectStack[10] = value;
                return 0;
            }

            // Pushes 2, duplicates the pair and pushes -1: x becomes x, 2, x, 2, -1.
            case 116:
                intStack[stackTop++] = 2;
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop++] = -1;
                return 0;

            // Pops the top object into slot 11 and nulls the slot it came from.
            case 117: {
                Object value = objectStack[--stackTop];
                objectStack[stackTop] = null;
                objectStack[11] = value;
                return 0;
            }

            // Same shape as case 116 with 4: x becomes x, 4, x, 4, -1.
            case 118:
                intStack[stackTop++] = 4;
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop++] = -1;
                return 0;

            // Pops the top object into slot 12 and nulls the slot it came from.
            case 119: {
                Object value = objectStack[--stackTop];
                objectStack[stackTop] = null;
                objectStack[12] = value;
                return 0;
            }

            // Pushes slots 11 and 12, with slot 12 on top.
            case 120:
                objectStack[stackTop++] = objectStack[11];
                objectStack[stackTop++] = objectStack[12];
                return 0;

            // AND, duplicate the pair, XOR: c, b, a becomes c, r, c ^ r with r = b & a.
            case 121:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                return 0;

            // Pushes 0 and duplicates the pair: x becomes x, 0, x, 0.
            case 122:
                intStack[stackTop++] = 0;
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            case 123:
                intStack[stackTop++] = 734;
                return 0;

            // Two ANDs then rotate: e, d, c, b, a becomes r, e, d, r with r = c & b & a.
            case 124: {
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                return 0;
            }

            // Swap, push -1, duplicate the pair: b, a becomes a, b, -1, b, -1.
            case 125: {
                int top = intStack[stackTop - 1];
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = top;
                intStack[stackTop++] = -1;
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;
            }

            // AND, OR, push 12: d, c, b, a becomes d, c | (b & a), 12.
            case 126:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                intStack[stackTop++] = 12;
                return 0;

            case 127:
                intStack[stackTop++] = 342;
                return 0;

            // Duplicates the pair and ANDs the copies: a, b becomes a, b, a & b.
            case 128:
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                return 0;

            case 129:
                intStack[stackTop++] = 29;
                return 0;

            case 130:
                intStack[stackTop++] = 443;
                return 0;

            // ANDs the top two ints and pushes 0; depth is unchanged.
            case 131:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                intStack[stackTop++] = 0;
                return 0;

            case 132:
                intStack[stackTop++] = 911;
                return 0;

            // Two pair duplications and a push of -1: a, b becomes a, b, a, b, a, b, -1, five
            // entries deeper.
            case 133:
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop++] = -1;
                return 0;

            // Complements the top and rotates: x, y, z becomes ~z, x, y, ~z.
            case 134: {
                intStack[stackTop++] = -1;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                return 0;
            }

            case 135:
                intStack[stackTop++] = 28;
                return 0;

            // Rotate, pop, then swap: x, y, z becomes z, y, x, reversing the top three.
            case 136: {
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                objectStack[--stackTop] = null;
                int swapped = intStack[stackTop - 1];
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = swapped;
                return 0;
            }

            // Pushes 2 and 4 and replaces them with 2 << 4, a net push of 32.
            case 137:
                intStack[stackTop++] = 2;
                intStack[stackTop++] = 4;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] << intStack[stackTop];
                return 0;

            case 138:
                intStack[stackTop++] = 354;
                return 0;

            case 139:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                intStack[stackTop++] = 12;
                return 0;

            case 140:
                intStack[stackTop++] = 956;
                return 0;

            case 141:
                intStack[stackTop++] = 30;
                return 0;

            // Three binary steps: e, d, c, b, a becomes e, d ^ (c | (b & a)); for d = 1, c = 4, b
            // = 6, a = 3 that is 1 ^ (4 | 2) = 7.
            case 142:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                return 0;

            case 143:
                intStack[stackTop++] = 36;
                return 0;

            case 144:
                intStack[stackTop++] = 6;
                return 0;

            case 145:
                intStack[stackTop++] = 69;
                return 0;

            case 146:
                intStack[stackTop++] = 92;
                return 0;

            case 147:
                intStack[stackTop++] = 41;
                return 0;

            case 148:
                intStack[stackTop++] = 822;
                return 0;

            // Pop, AND, duplicate the pair: e, d, c, b, a becomes e, d, c & b, d, c & b.
            case 149:
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            // ORs the top two ints and pushes 31 above the result.
            case 150:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                intStack[stackTop++] = 31;
                return 0;

            // ANDs the top two ints and pops the result, so both operands are gone.
            case 151:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                objectStack[--stackTop] = null;
                return 0;

            case 152:
                intStack[stackTop++] = 87;
                return 0;

            // Multiplies the top int by 31, wrapping on overflow: 7 gives 217 and 100000000 gives
            // -1194967296.
            case 153:
                intStack[stackTop++] = 31;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] * intStack[stackTop];
                return 0;

            // Doubles the top int by a left shift of 1, then negates: 5 becomes -10, and
            // Integer.MIN_VALUE shifts to 0 and stays 0.
            case 154:
                intStack[stackTop++] = 1;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] << intStack[stackTop];
                intStack[stackTop - 1] = -intStack[stackTop - 1];
                return 0;

            // Duplicates the top int, negates the copy and pushes -1: x becomes x, -x, -1;
            // negating Integer.MIN_VALUE leaves it unchanged.
            case 155:
                intStack[stackTop] = intStack[stackTop - 1];
                stackTop++;
                intStack[stackTop - 1] = -intStack[stackTop - 1];
                intStack[stackTop++] = -1;
                return 0;

            // Pop, subtract, push 1: d, c, b, a becomes d, c - b, 1.
            case 156:
                objectStack[--stackTop] = null;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] - intStack[stackTop];
                intStack[stackTop++] = 1;
                return 0;

            // Subtracts and multiplies by 31: c, b, a becomes c, (b - a) * 31, so 10 under 4 gives
            // 186.
            case 157:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] - intStack[stackTop];
                intStack[stackTop++] = 31;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] * intStack[stackTop];
                return 0;

            // AND, OR, then add: e, d, c, b, a becomes e, d + (c | (b & a)); with d = 1, c = 4, b
            // = 6, a = 3 the result is 1 + 6 = 7.
            case 158:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
                return 0;

            // Copies the top int into lastResult without popping it.
            case 159:
                lastResult = intStack[stackTop - 1];
                return 0;

            case 160:
                intStack[stackTop++] = 366;
                return 0;

            case 161:
                intStack[stackTop++] = 24;
                return 0;

            // XOR, AND, OR: e, d, c, b, a becomes e, d | (c & (b ^ a)).
            case 162:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                return 0;

            case 163:
                intStack[stackTop++] = 253;
                return 0;

            // AND, OR, then rotate: e, d, c, b, a becomes r, e, d, r with r = c | (b & a).
            case 164: {
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                return 0;
            }

            // OR, duplicate the pair, push -1: c, b, a becomes c, b | a, c, b | a, -1.
            case 165:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop++] = -1;
                return 0;

            case 166:
                intStack[stackTop++] = 25;
                return 0;

            // Pops two objects, nulling both slots, and sets lastResult to 1 only when they are
            // the same reference; equals is not consulted, so two distinct but equal strings give
            // 0.
            case 167: {
                stackTop -= 2;
                Object first = objectStack[stackTop];
                objectStack[stackTop] = null;
                Object second = objectStack[stackTop + 1];
                objectStack[stackTop + 1] = null;
                lastResult = first == second ? 1 : 0;
                return 0;
            }

            // Moves the top object into slot 10 and pushes slot 9 in its place, so the depth is
            // unchanged.
            case 168: {
                Object value = objectStack[--stackTop];
                objectStack[stackTop] = null;
                objectStack[10] = value;
                objectStack[stackTop++] = objectStack[9];
                return 0;
            }

            case 169:
                intStack[stackTop++] = 669;
                return 0;

            // Swap then push -1: b, a becomes a, b, -1.
            case 170: {
                int top = intStack[stackTop - 1];
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = top;
                intStack[stackTop++] = -1;
                return 0;
            }

            // AND, OR, push 21: d, c, b, a becomes d, c | (b & a), 21.
            case 171:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                intStack[stackTop++] = 21;
                return 0;

            case 172:
                intStack[stackTop++] = 330;
                return 0;

            // Two XORs: c, b, a becomes c ^ b ^ a, where operand order does not change the result.
            case 173:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                return 0;

            // Shifts the top int right by 4: 100 becomes 6 and -100 becomes -7, since the shift
            // rounds toward negative infinity.
            case 174:
                intStack[stackTop++] = 4;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
                return 0;

            // XOR then duplicate the pair: c, b, a becomes c, r, c, r with r = b ^ a.
            case 175:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            case 176:
                intStack[stackTop++] = 568;
                return 0;

            // AND, push -1, duplicate the pair: c, b, a becomes c, b & a, -1, b & a, -1.
            case 177:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                intStack[stackTop++] = -1;
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            // Pushes 1 and duplicates the pair: x becomes x, 1, x, 1.
            case 178:
                intStack[stackTop++] = 1;
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            case 179:
                intStack[stackTop++] = 7;
                return 0;

            case 180:
                // Division by the pushed zero throws.
                intStack[stackTop++] = 0;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] / intStack[stackTop];
                objectStack[--stackTop] = null;
                return 0;

            case 181:
                intStack[stackTop++] = 835;
                return 0;

            // OR then rotate: e, d, b, a becomes r, e, d, r with r = b | a.
            case 182: {
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                int top = intStack[stackTop - 1];
                intStack[stackTop] = top;
                intStack[stackTop - 1] = intStack[stackTop - 2];
                intStack[stackTop - 2] = intStack[stackTop - 3];
                intStack[stackTop - 3] = top;
                stackTop++;
                return 0;
            }

            // ANDs the top two ints and pushes 27 above the result.
            case 183:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                intStack[stackTop++] = 27;
                return 0;

            case 184:
                intStack[stackTop++] = 532;
                return 0;

            case 185:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                intStack[stackTop++] = 22;
                return 0;

            // Pushes slot 9 and then slot 10, leaving slot 10 on top.
            case 186:
                objectStack[stackTop++] = objectStack[9];
                objectStack[stackTop++] = objectStack[10];
                return 0;

            // Pushes 98 and then 0, leaving 0 on top.
            case 187:
                intStack[stackTop++] = 98;
                intStack[stackTop++] = 0;
                return 0;

            case 188:
                intStack[stackTop++] = 608;
                return 0;

            // OR, AND, duplicate the pair: e, d, c, b, a becomes e, d, r, d, r with r = c & (b |
            // a).
            case 189:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            case 190:
                intStack[stackTop++] = 3;
                return 0;

            case 191:
                intStack[stackTop++] = 855;
                return 0;

            // AND, duplicate the pair, push -1: c, b, a becomes c, r, c, r, -1 with r = b & a.
            case 192:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                intStack[stackTop++] = -1;
                return 0;

            // Shifts the top int right by 10: 4096 becomes 4.
            case 193:
                intStack[stackTop++] = 10;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
                return 0;

            // AND with 1 keeps only the lowest bit: 7 gives 1 and -8 gives 0.
            case 194:
                intStack[stackTop++] = 1;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                return 0;

            // AND then complement: b, a becomes ~(b & a), so 6 under 3 gives ~2, which is -3.
            case 195:
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
                intStack[stackTop++] = -1;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
                return 0;

            case 196:
                intStack[stackTop++] = 13;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
                return 0;

            case 197:
                intStack[stackTop++] = 339;
                return 0;

            // Shifts the top int right by 28, keeping the top four bits sign-extended: -1 stays -1
            // and 0x70000000 gives 7.
            case 198:
                intStack[stackTop++] = 28;
                stackTop--;
                intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
                return 0;

            // Pop, then duplicate the pair: c, b, a becomes c, b, c, b.
            case 199:
                objectStack[--stackTop] = null;
                intStack[stackTop] = intStack[stackTop - 2];
                intStack[stackTop + 1] = intStack[stackTop - 1];
                stackTop += 2;
                return 0;

            case 200:
                intStack[stackTop++] = 241;
                return 0;

            case 201:
                intStack[stackTop++] = 19;
                return 0;

            case 202:
                intStack[stackTop++] = 48;
                return 0;

            case 203:
                intStack[stackTop++] = 56;
                return 0;

            case 204:
                intStack[stackTop++] = 2;
                return 0;

            case 205:
                intStack[stackTop++] = 62;
                return 0;

            case 206:
                intStack[stackTop++] = 68;
                return 0;

            case 207:
                intStack[stackTop++] = 82;
                return 0;

            case 208:
                intStack[stackTop++] = 35;
                return 0;

            // Unknown codes change no state and come back as the return value; code 0 is among
            // them and so returns 0, just as a handled code does.
            default:
                return opCode;
        }
        return 0;
    }
}
