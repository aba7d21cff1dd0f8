/*
 * Runs one instruction per call against five parallel typed stacks (int, long, float, double and
 * object) that share one pointer. A slot index can hold a value in each array, and each
 * instruction decides which array it reads or writes. Callers load operands into the public input
 * fields, call execute with an opcode, and read values back from the result fields. A separate
 * read cursor, set by opcode 0x2, lets several results be taken from a block of slots in push
 * order. Fixed high slots of the arrays act as named scratch registers that keep their values
 * between calls, so the order of instructions decides every outcome.
 */
package io.fenrario.sdk.android.common.c;

/**
 * Executes single instructions of a small stack machine that keeps separate
 * int, long, float, double and object operand stacks sharing one stack pointer.
 */
public class StackMachine {
    /**
     * Input register: opcode 0x4 pushes it onto the long stack, and nothing in this class writes
     * it.
     */
    public long longValue;
    /**
     * Input register pushed by 0x8, and by 0xee after that opcode clears the object stack.
     */
    public Object pendingObject;
    /**
     * Input register with two uses: 0xa pushes it, and 0x2 uses it as the number of slots to drop
     * when it sets the read cursor.
     */
    public int intValue;
    /**
     * Pushed onto the double stack by 0x17.
     */
    public double doubleValue;
    /**
     * Pushed onto the float stack by 0x1b.
     */
    public float floatValue;
    /**
     * Output register filled by 0x1f from the long stack at the read cursor.
     */
    public long longResult;
    /**
     * Output register: 0x3 copies an int from the cursor, 0x28, 0x2e, 0x34, 0x54 and 0xc1 store a
     * 1/0 test result, and 0xe1 stores a popped int.
     */
    public int intResult;
    /**
     * Output register filled by 0x9 from the cursor or by 0x25 from the top slot; both set the
     * source slot to null.
     */
    public Object objectResult;
    /**
     * Cursor for reading in sequence: 0x2 sets it, and 0x3, 0x9 and 0x1f each read at it and then
     * move it up by one. It starts at -1, so running any of those three before 0x2 indexes -1 and
     * throws ArrayIndexOutOfBoundsException.
     */
    private int readIndex;
    /**
     * Next free slot, shared by all five arrays: a push writes at it and then increments it, and a
     * pop decrements it first. Each array has 34 entries, so a push at 34 or a pop below 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    private int stackTop;
    public double doubleTemp;
    public float floatTemp;
    /**
     * Int slots 13, 14 and 15 also serve as fixed scratch registers for many opcodes, so stack
     * entries that climb to index 13 would overwrite them.
     */
    private final int[] intStack = new int[34];
    /**
     * Long slots 16, 20, 22, 24, 26, 28 and 30 act as scratch registers, each with its own store
     * and load opcodes.
     */
    private final long[] longStack = new long[34];
    /**
     * Floats are only pushed and compared; no float slot serves as a register.
     */
    private final float[] floatStack = new float[34];
    /**
     * Doubles appear only in 0x17 and 0x18, and no fixed double slot is used.
     */
    private final double[] doubleStack = new double[34];
    /**
     * Object slots 11, 12, 13, 16, 17, 18, 19, 23, 25, 29, 31, 32 and 33 are named directly by
     * opcodes and act as registers. Popped object entries are set to null so the array stops
     * holding the reference.
     */
    private final Object[] objectStack = new Object[34];

    /**
     * Seeds object registers 11 and 12 with the two arguments. Slot 11 is read later by 0x23 and
     * 0x70. Slot 12 is read by 0x57, 0x5a, 0x7b, 0x7d, 0x7f and 0xb5 until 0x55 or 0x79 replaces
     * it.
     */
    public StackMachine(Object object, Object object2) {
        super();
        this.objectStack[11] = object;
        this.objectStack[12] = object2;
        this.stackTop = 0;
        this.readIndex = -1;
    }

    // Returns 0 when the instruction was handled, otherwise the instruction itself.
    public int execute(int instruction) {
        // Any opcode without a case falls through and returns the opcode itself. Opcode 0 has no
        // case, so it also returns 0, which looks the same to the caller as a handled instruction.
        switch(instruction) {
            case 0x1:
                // Pushes int 0. Only the int array is written, so the long, float, double and
                // object entries at that index keep whatever they held before.
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 0x2:
                // Drops intValue slots from the top and points the cursor at the lowest dropped
                // slot, so the dropped values can then be read upward in push order. Example:
                // stackTop 5 and intValue 2 give stackTop and readIndex both 3; a following 0x3
                // reads intStack[3] and moves the cursor to 4.
                this.readIndex = this.stackTop -= this.intValue;
                return 0;
            case 0x3:
                // Reads at the cursor and moves it up. The value stays in the array, because 0x2
                // has already placed the slot above stackTop.
                this.intResult = this.intStack[this.readIndex++];
                return 0;
            case 0x4:
                // Pushes the long input register; the other four arrays are not touched at this
                // index.
                this.longStack[this.stackTop++] = this.longValue;
                return 0;
            case 0x5:
                this.longStack[this.stackTop++] = 0;
                return 0;
            case 0x6:
                --this.stackTop;
                // Pops one long and writes the three-way comparison of the two longs as an int
                // into the lower operand's slot: -1 when lower is less than upper, 0 when they are
                // equal, otherwise 1. Example: longs 5 then 9 give int -1. The long at that index
                // is left as it was, but later int opcodes read the int.
                this.intStack[this.stackTop - 1] = this.longStack[this.stackTop - 1] < this.longStack[this.stackTop] ? -1 : this.longStack[this.stackTop - 1] == this.longStack[this.stackTop] ? 0 : 1;
                return 0;
            case 0x7:
                // Pushes a literal int; like every plain constant push, it writes only the int
                // array.
                this.intStack[this.stackTop++] = 22;
                return 0;
            case 0x8:
                // Pushes the object input register, which the caller sets before this call.
                this.objectStack[this.stackTop++] = this.pendingObject;
                return 0;
            case 0x9:
                {
                    // The read slot is set to null after its object is copied, so the array no
                    // longer refers to it; the cursor is left one past it.
                    Object top = this.objectStack[this.readIndex++];
                    this.objectStack[this.readIndex - 1] = null;
                    this.objectResult = top;
                    return 0;
                }
            case 0xa:
                // Pushes the int input register, the same field 0x2 uses as a drop count.
                this.intStack[this.stackTop++] = this.intValue;
                return 0;
            case 0xb:
                --this.stackTop;
                // Pops two ints and leaves their sum in the lower slot. Overflow wraps as in Java
                // int arithmetic: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
                this.intStack[this.stackTop - 1] += this.intStack[this.stackTop];
                return 0;
            case 0xc:
                // Pushes three int zeros in one instruction, raising the depth by three.
                this.intStack[this.stackTop++] = 0;
                this.intStack[this.stackTop++] = 0;
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 0xd:
                // The char cast keeps the low 16 bits as an unsigned value: -1 becomes 65535 and
                // 70000 becomes 4464.
                this.intStack[this.stackTop - 1] = (char)this.intStack[this.stackTop - 1];
                return 0;
            case 0xe:
                // Pops the top object into register slot 18, which 0x2b, 0x93, 0xcd and 0xdc push
                // back later.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[18] = top;
                    return 0;
                }
            case 0xf:
                this.intStack[this.stackTop++] = 23;
                return 0;
            case 0x10:
                // Adds the top two ints, then reuses the freed slot for constant 15, so the depth
                // is unchanged: [a, b] becomes [a+b, 15].
                --this.stackTop;
                this.intStack[this.stackTop - 1] += this.intStack[this.stackTop];
                ++this.stackTop;
                this.intStack[this.stackTop - 1] = 15;
                return 0;
            case 0x11:
                this.intStack[this.stackTop++] = 16;
                return 0;
            case 0x12:
                // With ints [a, b, c] on top, computes a + (b >> c) in two pops, removing c first
                // and then the shifted value. Example: a=1, b=16, c=2 leaves 5. The shift is
                // arithmetic, and Java uses only the low five bits of c.
                --this.stackTop;
                this.intStack[this.stackTop - 1] >>= this.intStack[this.stackTop];
                --this.stackTop;
                this.intStack[this.stackTop - 1] += this.intStack[this.stackTop];
                return 0;
            case 0x13:
                this.intStack[this.stackTop++] = -1;
                return 0;
            case 0x14:
                this.intStack[this.stackTop++] = 48;
                return 0;
            case 0x15:
                --this.stackTop;
                this.intStack[this.stackTop - 1] -= this.intStack[this.stackTop];
                return 0;
            case 0x16:
                // Moves the top object into register 19, then writes ints 37 and 0 into the freed
                // slot and the next one, so the depth grows by one overall.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[19] = top;
                    this.intStack[this.stackTop++] = 37;
                    this.intStack[this.stackTop++] = 0;
                    return 0;
                }
            case 0x17:
                this.doubleStack[this.stackTop++] = this.doubleValue;
                return 0;
            case 0x18:
                // Pushes double 0 and compares the double beneath it against it, giving 1, 0 or
                // -1; NaN fails both tests and gives -1. That sign is then subtracted from the int
                // one slot lower, so [i, d] becomes [i - sign(d)]. Example: i=10 and d=2.5 leave
                // 9.
                this.doubleStack[this.stackTop++] = 0;
                --this.stackTop;
                this.intStack[this.stackTop - 1] = this.doubleStack[this.stackTop - 1] > this.doubleStack[this.stackTop] ? 1 : (this.doubleStack[this.stackTop - 1] == this.doubleStack[this.stackTop] ? 0 : -1);
                --this.stackTop;
                this.intStack[this.stackTop - 1] -= this.intStack[this.stackTop];
                return 0;
            case 0x19:
                this.intStack[this.stackTop++] = 26;
                return 0;
            case 0x1a:
                // The same a + (b >> c) as 0x12, followed by a push of int 0, so three entries
                // become two.
                --this.stackTop;
                this.intStack[this.stackTop - 1] >>= this.intStack[this.stackTop];
                --this.stackTop;
                this.intStack[this.stackTop - 1] += this.intStack[this.stackTop];
                ++this.stackTop;
                this.intStack[this.stackTop - 1] = 0;
                return 0;
            case 0x1b:
                // Pushes the float input register; 0x1c below pushes float zero.
                this.floatStack[this.stackTop++] = this.floatValue;
                return 0;
            case 0x1c:
                this.floatStack[this.stackTop++] = 0;
                return 0;
            case 0x1d:
                --this.stackTop;
                // Writes the three-way comparison of the top two floats into one int, then applies
                // a char cast. The -1 case is stored as 65535, while 0 and 1 stay as they are. NaN
                // on either side also ends as 65535.
                this.intStack[this.stackTop - 1] = this.floatStack[this.stackTop - 1] > this.floatStack[this.stackTop] ? 1 : (this.floatStack[this.stackTop - 1] == this.floatStack[this.stackTop] ? 0 : -1);
                this.intStack[this.stackTop - 1] = (char)this.intStack[this.stackTop - 1];
                return 0;
            case 0x1e:
                // Moves the top object into register 32, then writes int 63 into the freed slot
                // and long 0 into the next one, leaving the depth one higher.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[32] = top;
                    this.intStack[this.stackTop++] = 63;
                    this.longStack[this.stackTop++] = 0;
                    return 0;
                }
            case 0x1f:
                // Long counterpart of 0x3: reads at the cursor and moves it up.
                this.longResult = this.longStack[this.readIndex++];
                return 0;
            case 0x20:
                // Subtracts the top int from the one beneath and reuses the freed slot for
                // constant 18: [a, b] becomes [a-b, 18].
                --this.stackTop;
                this.intStack[this.stackTop - 1] -= this.intStack[this.stackTop];
                ++this.stackTop;
                this.intStack[this.stackTop - 1] = 18;
                return 0;
            case 0x21:
                // Like 0x10, except the reused slot gets the constant 26209.
                --this.stackTop;
                this.intStack[this.stackTop - 1] += this.intStack[this.stackTop];
                ++this.stackTop;
                this.intStack[this.stackTop - 1] = 26209;
                return 0;
            case 0x22:
                // Pops the top object into register 33, which 0x30 and 0x86 push back.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[33] = top;
                    return 0;
                }
            case 0x23:
                // Pushes the first constructor argument, held in slot 11.
                this.objectStack[this.stackTop++] = this.objectStack[11];
                return 0;
            case 0x24:
                // Pops the top object into register 13, the slot that most array-reading opcodes
                // load from.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[13] = top;
                    return 0;
                }
            case 0x25:
                {
                    // Copies the top object to objectResult and sets its slot to null without
                    // lowering stackTop, so the slot still counts as occupied and now holds null.
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.objectResult = top;
                    return 0;
                }
            case 0x26:
                // The left index is evaluated before the right-hand side, so after stackTop++ the
                // expression stackTop - 2 names the old top, and the top long is duplicated.
                // Example: with stackTop 3, this writes longStack[3] = longStack[2] and leaves
                // stackTop at 4.
                this.longStack[this.stackTop++] = this.longStack[this.stackTop - 2];
                return 0;
            case 0x27:
                // Pops the top long into register 30; 0x29 pushes it back.
                this.longStack[30] = this.longStack[--this.stackTop];
                return 0;
            case 0x28:
                // Pops an int and sets intResult to 1 when it is nonzero, otherwise 0.
                this.intResult = this.intStack[--this.stackTop] != 0 ? 1 : 0;
                return 0;
            case 0x29:
                this.longStack[this.stackTop++] = this.longStack[30];
                return 0;
            case 0x2a:
                --this.stackTop;
                // Adds the top two longs into one slot, wrapping on overflow.
                this.longStack[this.stackTop - 1] += this.longStack[this.stackTop];
                return 0;
            case 0x2b:
                this.objectStack[this.stackTop++] = this.objectStack[18];
                return 0;
            case 0x2c:
                this.objectStack[this.stackTop++] = this.objectStack[19];
                return 0;
            case 0x2d:
                // Pushes two entries: a null object slot, then an int 0 slot above it.
                this.objectStack[this.stackTop++] = null;
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 0x2e:
                // Pops an int; intResult is 1 for zero or a positive value and 0 for a negative
                // one.
                this.intResult = this.intStack[--this.stackTop] >= 0 ? 1 : 0;
                return 0;
            case 0x2f:
                this.objectStack[this.stackTop++] = this.objectStack[32];
                return 0;
            case 0x30:
                this.objectStack[this.stackTop++] = this.objectStack[33];
                return 0;
            case 0x31:
                this.objectStack[this.stackTop++] = null;
                return 0;
            case 0x32:
                // Duplicates the top object through the same evaluation order as 0x26, so both
                // slots then refer to the same object.
                this.objectStack[this.stackTop++] = this.objectStack[this.stackTop - 2];
                return 0;
            case 0x33:
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[31] = top;
                    return 0;
                }
            case 0x34:
                {
                    // Pops the top object and sets its slot to null; intResult tells whether the
                    // object was non-null.
                    Object top = this.objectStack[--this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.intResult = top != null ? 1 : 0;
                    return 0;
                }
            case 0x35:
                this.objectStack[this.stackTop++] = this.objectStack[31];
                return 0;
            case 0x36:
                this.objectStack[this.stackTop++] = this.objectStack[13];
                return 0;
            case 0x37:
                {
                    // Swaps the top two objects and then drops the new top. The net effect removes
                    // the second object and keeps the original top: [x, y] becomes [y].
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    Object second = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = second;
                    this.objectStack[this.stackTop - 2] = top;
                    --this.stackTop;
                    this.objectStack[this.stackTop] = null;
                    return 0;
                }
            case 0x38:
                // Pops the top object and sets its slot to null.
                this.objectStack[--this.stackTop] = null;
                return 0;
            case 0x39:
                this.intStack[this.stackTop++] = 1;
                return 0;
            case 0x3a:
                {
                    // Grows the object stack by one and turns [a, b] into [b, b, a]: the first
                    // half copies b beneath a, and the second half swaps the top two.
                    ++this.stackTop;
                    Object top = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = top;
                    Object second = this.objectStack[this.stackTop - 3];
                    this.objectStack[this.stackTop - 3] = null;
                    this.objectStack[this.stackTop - 2] = second;
                    this.objectStack[this.stackTop - 3] = top;
                    top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    second = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = second;
                    this.objectStack[this.stackTop - 2] = top;
                    return 0;
                }
            case 0x3b:
                // Pushes int 0 and moves the top object above it, turning [array, item] into
                // [array, 0, item]. It then stores item at array[0] and pops all three entries.
                // The cast throws ClassCastException if the slot does not hold an Object[], and
                // ArrayStoreException if the item's type does not fit the array.
                this.intStack[this.stackTop++] = 0;
                {
                    Object top = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = top;
                    this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 1];
                    this.stackTop -= 3;
                    top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    Object[] array = (Object[])top;
                    int index = this.intStack[this.stackTop + 1];
                    Object item = this.objectStack[this.stackTop + 2];
                    this.objectStack[this.stackTop + 2] = null;
                    array[index] = item;
                    return 0;
                }
            case 0x3c:
                // The pushed 32 is popped again at once and used as the index. The top byte[] is
                // replaced by its element 32, negated. Bytes are sign-extended first, so 0x80
                // reads as -128 and ends as 128, outside byte range because no narrowing cast
                // follows.
                this.intStack[this.stackTop++] = 32;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    byte[] array = (byte[])top;
                    this.intStack[this.stackTop - 1] = array[this.intStack[this.stackTop]];
                    this.intStack[this.stackTop - 1] = -this.intStack[this.stackTop - 1];
                    return 0;
                }
            case 0x3d:
                // Narrows the top int to a signed byte: 200 becomes -56, and 127 stays 127.
                this.intStack[this.stackTop - 1] = (byte)this.intStack[this.stackTop - 1];
                return 0;
            case 0x3e:
                // Replaces the top byte[] with its sign-extended element 9.
                this.intStack[this.stackTop++] = 9;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    byte[] array = (byte[])top;
                    this.intStack[this.stackTop - 1] = array[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0x3f:
                // The same load, with the fixed index 1.
                this.intStack[this.stackTop++] = 1;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    byte[] array = (byte[])top;
                    this.intStack[this.stackTop - 1] = array[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0x40:
                // Negates, then narrows to a byte: -128 negates to 128, which narrows back to
                // -128.
                this.intStack[this.stackTop - 1] = -this.intStack[this.stackTop - 1];
                this.intStack[this.stackTop - 1] = (byte)this.intStack[this.stackTop - 1];
                return 0;
            case 0x41:
                this.intStack[this.stackTop++] = 8;
                return 0;
            case 0x42:
                --this.stackTop;
                // Bitwise AND of the top two ints into one slot.
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop] & this.intStack[this.stackTop - 1];
                return 0;
            case 0x43:
                this.intStack[this.stackTop++] = 9;
                return 0;
            case 0x44:
                // Pops an int index, then replaces the byte[] beneath it with that sign-extended
                // element. An index outside the array throws ArrayIndexOutOfBoundsException.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    byte[] array = (byte[])top;
                    this.intStack[this.stackTop - 1] = array[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0x45:
                // The same load as 0x3e, with the fixed index 35.
                this.intStack[this.stackTop++] = 35;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    byte[] array = (byte[])top;
                    this.intStack[this.stackTop - 1] = array[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0x46:
                // Duplicates the top object and pushes int 0, leaving [x, x, 0].
                this.objectStack[this.stackTop++] = this.objectStack[this.stackTop - 2];
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 0x47:
                {
                    // Pops three entries laid out as [array, index, item] (object, int, object)
                    // and performs array[index] = item. The array and item slots are set to null,
                    // while the index stays behind as an int that is no longer counted.
                    this.stackTop -= 3;
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    Object[] array = (Object[])top;
                    int index = this.intStack[this.stackTop + 1];
                    Object item = this.objectStack[this.stackTop + 2];
                    this.objectStack[this.stackTop + 2] = null;
                    array[index] = item;
                    return 0;
                }
            case 0x48:
                {
                    // Swaps the top two objects, pushes null and swaps again, so [x, y] becomes
                    // [y, null, x].
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    Object second = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = second;
                    this.objectStack[this.stackTop - 2] = top;
                    this.objectStack[this.stackTop++] = null;
                    top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    second = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = second;
                    this.objectStack[this.stackTop - 2] = top;
                    return 0;
                }
            case 0x49:
                // Pops the top int into int register 13.
                this.intStack[13] = this.intStack[--this.stackTop];
                return 0;
            case 0x4a:
                // Pushes object register 31 and then int register 13 as two new entries.
                this.objectStack[this.stackTop++] = this.objectStack[31];
                this.intStack[this.stackTop++] = this.intStack[13];
                return 0;
            case 0x4b:
                // Copies the top object into register 13 without changing the depth: it duplicates
                // the top, then pops the copy into the register and sets the temporary slot to
                // null.
                this.objectStack[this.stackTop++] = this.objectStack[this.stackTop - 2];
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[13] = top;
                    return 0;
                }
            case 0x4c:
                this.objectStack[this.stackTop++] = this.objectStack[19];
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 0x4d:
                // Pushes register 13 and then loads its element 1 as an Object[]. The index 1 is
                // pushed and popped again at once, so the depth grows by one in all.
                this.objectStack[this.stackTop++] = this.objectStack[13];
                this.intStack[this.stackTop++] = 1;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.objectStack[this.stackTop - 1] = ((Object[])top)[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0x4e:
                // Reads element 0 of the int[] on top, then pops that value into int register 15,
                // so the array is consumed and the depth shrinks by one.
                this.intStack[this.stackTop++] = 0;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.intStack[this.stackTop - 1] = ((int[])top)[this.intStack[this.stackTop]];
                    --this.stackTop;
                    this.intStack[15] = this.intStack[this.stackTop];
                    return 0;
                }
            case 0x4f:
                // Pushes object register 13 and then index 0.
                this.objectStack[this.stackTop++] = this.objectStack[13];
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 0x50:
                // Pops an int index and replaces the Object[] beneath it with that element.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.objectStack[this.stackTop - 1] = ((Object[])top)[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0x51:
                // Loads element 0 of the int[] on top and duplicates it. In the last statement the
                // left index is taken before stackTop++ runs, so slot n is written from slot n-1
                // and stackTop ends at n+1.
                this.intStack[this.stackTop++] = 0;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.intStack[this.stackTop - 1] = ((int[])top)[this.intStack[this.stackTop]];
                    this.intStack[this.stackTop] = this.intStack[this.stackTop++ - 1];
                    return 0;
                }
            case 0x52:
                // Pops the top int into register 14.
                this.intStack[14] = this.intStack[--this.stackTop];
                return 0;
            case 0x53:
                // Pushes int register 15, which 0x4e, 0x77 and 0x59 use as well.
                this.intStack[this.stackTop++] = this.intStack[15];
                return 0;
            case 0x54:
                {
                    // Pops two ints; intResult is 1 when they differ and 0 when they are equal.
                    this.stackTop -= 2;
                    this.intResult = this.intStack[this.stackTop] != this.intStack[this.stackTop + 1] ? 1 : 0;
                    return 0;
                }
            case 0x55:
                // Copies the top object into register 12 (duplicates it, then pops the copy into
                // the register), then pushes register 13, so the depth grows by one.
                this.objectStack[this.stackTop++] = this.objectStack[this.stackTop - 2];
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[12] = top;
                    this.objectStack[this.stackTop++] = this.objectStack[13];
                    return 0;
                }
            case 0x56:
                // Loads element 2 of the Object[] on top, in place.
                this.intStack[this.stackTop++] = 2;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.objectStack[this.stackTop - 1] = ((Object[])top)[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0x57:
                // Drops the top object and pushes registers 12 and 13, so the depth grows by one.
                --this.stackTop;
                this.objectStack[this.stackTop] = null;
                this.objectStack[this.stackTop++] = this.objectStack[12];
                this.objectStack[this.stackTop++] = this.objectStack[13];
                return 0;
            case 0x58:
                this.intStack[this.stackTop++] = 3;
                return 0;
            case 0x59:
                // Pushes int registers 14 and then 15.
                this.intStack[this.stackTop++] = this.intStack[14];
                this.intStack[this.stackTop++] = this.intStack[15];
                return 0;
            case 0x5a:
                // Pushes int 32 and then object register 12 as two separate entries. Only the int
                // array is written for the first and only the object array for the second.
                this.intStack[this.stackTop++] = 32;
                this.objectStack[this.stackTop++] = this.objectStack[12];
                return 0;
            case 0x5b:
                // Copies the top long into register 28 without changing the depth.
                this.longStack[this.stackTop++] = this.longStack[this.stackTop - 2];
                this.longStack[28] = this.longStack[--this.stackTop];
                return 0;
            case 0x5c:
                this.longStack[this.stackTop++] = this.longStack[28];
                return 0;
            case 0x5d:
                // Pops the top object into register 29, which 0x5e and 0x69 push back.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[29] = top;
                    return 0;
                }
            case 0x5e:
                this.objectStack[this.stackTop++] = this.objectStack[29];
                return 0;
            case 0x5f:
                {
                    // Swaps the top two objects.
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    Object second = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = second;
                    this.objectStack[this.stackTop - 2] = top;
                    return 0;
                }
            case 0x60:
                {
                    // Turns [a, b] into [b, a, b], placing a copy of the top beneath the second
                    // entry.
                    ++this.stackTop;
                    Object top = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = top;
                    Object second = this.objectStack[this.stackTop - 3];
                    this.objectStack[this.stackTop - 3] = null;
                    this.objectStack[this.stackTop - 2] = second;
                    this.objectStack[this.stackTop - 3] = top;
                    return 0;
                }
            case 0x61:
                // Pushes int 0 and then swaps it with the object beneath, giving [0, x]. Because
                // each slot holds one typed value, the swap moves the object up one slot and
                // copies the int down.
                this.intStack[this.stackTop++] = 0;
                {
                    Object top = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = top;
                    this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 1];
                    return 0;
                }
            case 0x62:
                this.intStack[this.stackTop++] = 32;
                return 0;
            case 0x63:
                // Pops an int index, loads that byte from the byte[] beneath and negates it.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    byte[] array = (byte[])top;
                    this.intStack[this.stackTop - 1] = array[this.intStack[this.stackTop]];
                    this.intStack[this.stackTop - 1] = -this.intStack[this.stackTop - 1];
                    return 0;
                }
            case 0x64:
                // Loads sign-extended element 9; the byte cast after it leaves the value as it is,
                // because the value already lies in -128..127.
                this.intStack[this.stackTop++] = 9;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    byte[] array = (byte[])top;
                    this.intStack[this.stackTop - 1] = array[this.intStack[this.stackTop]];
                    this.intStack[this.stackTop - 1] = (byte)this.intStack[this.stackTop - 1];
                    return 0;
                }
            case 0x65:
                // Loads element 1 and negates it; a stored -128 ends as 128.
                this.intStack[this.stackTop++] = 1;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    byte[] array = (byte[])top;
                    this.intStack[this.stackTop - 1] = array[this.intStack[this.stackTop]];
                    this.intStack[this.stackTop - 1] = -this.intStack[this.stackTop - 1];
                    return 0;
                }
            case 0x66:
                // ANDs the top int with 8, leaving either 8 or 0.
                this.intStack[this.stackTop++] = 8;
                --this.stackTop;
                this.intStack[this.stackTop - 1] &= this.intStack[this.stackTop];
                return 0;
            case 0x67:
                this.intStack[this.stackTop++] = 35;
                return 0;
            case 0x68:
                {
                    // Pushes null and swaps it under the top object: [x] becomes [null, x].
                    this.objectStack[this.stackTop++] = null;
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    Object second = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = second;
                    this.objectStack[this.stackTop - 2] = top;
                    return 0;
                }
            case 0x69:
                // Pops the top int into register 13, pushes object register 29, then pushes the
                // same int again. This inserts register 29 beneath the int: [i] becomes [obj29,
                // i].
                --this.stackTop;
                this.intStack[13] = this.intStack[this.stackTop];
                this.objectStack[this.stackTop++] = this.objectStack[29];
                this.intStack[this.stackTop++] = this.intStack[13];
                return 0;
            case 0x6a:
                // Pushes object register 13 and the index 1.
                this.objectStack[this.stackTop++] = this.objectStack[13];
                this.intStack[this.stackTop++] = 1;
                return 0;
            case 0x6b:
                // Loads element 0 of the int[] on top and pops it into int register 14, consuming
                // the array.
                this.intStack[this.stackTop++] = 0;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.intStack[this.stackTop - 1] = ((int[])top)[this.intStack[this.stackTop]];
                    this.intStack[14] = this.intStack[--this.stackTop];
                    return 0;
                }
            case 0x6c:
                // Pops an int index and replaces the int[] beneath it with that element.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.intStack[this.stackTop - 1] = ((int[])top)[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0x6d:
                // Copies the top int into register 13 without changing the depth: it duplicates
                // the top, then pops the copy into the register.
                this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
                this.intStack[13] = this.intStack[--this.stackTop];
                return 0;
            case 0x6e:
                this.intStack[this.stackTop++] = this.intStack[14];
                return 0;
            case 0x6f:
                // Pushes registers 13 and 14 and then the constant 2.
                this.intStack[this.stackTop++] = this.intStack[13];
                this.intStack[this.stackTop++] = this.intStack[14];
                this.intStack[this.stackTop++] = 2;
                return 0;
            case 0x70:
                // Copies object register 11 into register 13 through a temporary slot that is set
                // to null again, leaving the depth unchanged.
                this.objectStack[this.stackTop++] = this.objectStack[11];
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[13] = top;
                    return 0;
                }
            case 0x71:
                // Pops the top long into register 26; 0x72 pushes it back.
                this.longStack[26] = this.longStack[--this.stackTop];
                return 0;
            case 0x72:
                this.longStack[this.stackTop++] = this.longStack[26];
                return 0;
            case 0x73:
                {
                    // Swaps the top two objects, then pushes 0 and swaps the 0 beneath the top
                    // object, so [x, y] becomes [y, 0, x].
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    Object second = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = second;
                    this.objectStack[this.stackTop - 2] = top;
                    this.intStack[this.stackTop++] = 0;
                    top = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = top;
                    this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 1];
                    return 0;
                }
            case 0x74:
                // Replaces the top byte[] with its sign-extended element 32.
                this.intStack[this.stackTop++] = 32;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.intStack[this.stackTop - 1] = ((byte[])top)[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0x75:
                // ANDs, then narrows to a byte: 0xFF AND 0x80 is 128, which is stored as -128.
                --this.stackTop;
                this.intStack[this.stackTop - 1] = (this.intStack[this.stackTop - 1] & this.intStack[this.stackTop]);
                this.intStack[this.stackTop - 1] = (byte)this.intStack[this.stackTop - 1];
                return 0;
            case 0x76:
                // Replaces the top int[] with its element 0.
                this.intStack[this.stackTop++] = 0;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.intStack[this.stackTop - 1] = ((int[])top)[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0x77:
                // Pops the top int into register 15, then pushes object register 13 and the index
                // 0.
                --this.stackTop;
                this.intStack[15] = this.intStack[this.stackTop];
                this.objectStack[this.stackTop++] = this.objectStack[13];
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 0x78:
                // Pops an int index and loads that element of the int[] beneath. The value is then
                // copied to the free slot above the top and from there into int register 14, so it
                // stays on the stack and is also held in the register.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.intStack[this.stackTop - 1] = ((int[])top)[this.intStack[this.stackTop]];
                    this.intStack[this.stackTop] = this.intStack[this.stackTop - 1];
                    this.intStack[14] = this.intStack[this.stackTop];
                    return 0;
                }
            case 0x79:
                // Pops the top object into register 12 and pushes register 13 in its place.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[12] = top;
                    this.objectStack[this.stackTop++] = this.objectStack[13];
                    return 0;
                }
            case 0x7a:
                this.intStack[this.stackTop++] = 2;
                return 0;
            case 0x7b:
                // Pushes registers 12 and 13 and then the constant 3.
                this.objectStack[this.stackTop++] = this.objectStack[12];
                this.objectStack[this.stackTop++] = this.objectStack[13];
                this.intStack[this.stackTop++] = 3;
                return 0;
            case 0x7c:
                this.intStack[this.stackTop++] = 4;
                return 0;
            case 0x7d:
                // Replaces the top object with register 12.
                --this.stackTop;
                this.objectStack[this.stackTop] = null;
                this.objectStack[this.stackTop++] = this.objectStack[12];
                return 0;
            case 0x7e:
                // Pushes element 5 of object register 13, read as an Object[].
                this.objectStack[this.stackTop++] = this.objectStack[13];
                this.intStack[this.stackTop++] = 5;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.objectStack[this.stackTop - 1] = ((Object[])top)[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0x7f:
                this.objectStack[this.stackTop++] = this.objectStack[12];
                return 0;
            case 0x80:
                // Replaces the top Object[] with its element 6.
                this.intStack[this.stackTop++] = 6;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.objectStack[this.stackTop - 1] = ((Object[])top)[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0x81:
                this.intStack[this.stackTop++] = 7;
                return 0;
            case 0x82:
                // Replaces the top Object[] with its element 8.
                this.intStack[this.stackTop++] = 8;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.objectStack[this.stackTop - 1] = ((Object[])top)[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0x83:
                // Replaces the top object with int registers 14 and 15, so the depth grows by one.
                --this.stackTop;
                this.objectStack[this.stackTop] = null;
                this.intStack[this.stackTop++] = this.intStack[14];
                this.intStack[this.stackTop++] = this.intStack[15];
                return 0;
            case 0x84:
                // Pops the top long into register 24; 0x85 pushes it back.
                this.longStack[24] = this.longStack[--this.stackTop];
                return 0;
            case 0x85:
                this.longStack[this.stackTop++] = this.longStack[24];
                return 0;
            case 0x86:
                // Pushes object register 33 and then the index 0.
                this.objectStack[this.stackTop++] = this.objectStack[33];
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 0x87:
                // Pushes two null object entries.
                this.objectStack[this.stackTop++] = null;
                this.objectStack[this.stackTop++] = null;
                return 0;
            case 0x88:
                // Copies the top object into register 25 without changing the depth.
                this.objectStack[this.stackTop++] = this.objectStack[this.stackTop - 2];
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[25] = top;
                    return 0;
                }
            case 0x89:
                this.objectStack[this.stackTop++] = this.objectStack[25];
                return 0;
            case 0x8a:
                // Pops the top object into register 25.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[25] = top;
                    return 0;
                }
            case 0x8b:
                // Negates the top int; Integer.MIN_VALUE stays as it is, because its negation
                // overflows.
                this.intStack[this.stackTop - 1] = -this.intStack[this.stackTop - 1];
                return 0;
            case 0x8c:
                // Pops an index and loads that sign-extended byte; the narrowing cast leaves it as
                // it is.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    byte[] array = (byte[])top;
                    this.intStack[this.stackTop - 1] = array[this.intStack[this.stackTop]];
                    this.intStack[this.stackTop - 1] = (byte)this.intStack[this.stackTop - 1];
                    return 0;
                }
            case 0x8d:
                // Inserts object register 25 beneath the top int, using int register 13 as the
                // holding place, whose old value is overwritten.
                --this.stackTop;
                this.intStack[13] = this.intStack[this.stackTop];
                this.objectStack[this.stackTop++] = this.objectStack[25];
                this.intStack[this.stackTop++] = this.intStack[13];
                return 0;
            case 0x8e:
                // Replaces the top Object[] with its element 1.
                this.intStack[this.stackTop++] = 1;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.objectStack[this.stackTop - 1] = ((Object[])top)[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0x8f:
                // Replaces the top Object[] with its element 0.
                this.intStack[this.stackTop++] = 0;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.objectStack[this.stackTop - 1] = ((Object[])top)[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0x90:
                // Pushes registers 13 and 14 and then the constant 512.
                this.intStack[this.stackTop++] = this.intStack[13];
                this.intStack[this.stackTop++] = this.intStack[14];
                this.intStack[this.stackTop++] = 512;
                return 0;
            case 0x91:
                // Pops the top long into register 22; 0x92 pushes it back.
                this.longStack[22] = this.longStack[--this.stackTop];
                return 0;
            case 0x92:
                this.longStack[this.stackTop++] = this.longStack[22];
                return 0;
            case 0x93:
                // Adds the top two longs into one slot, then pushes object register 18 into the
                // freed slot. The sum stays in the long array at the slot below, and the depth is
                // unchanged.
                --this.stackTop;
                this.longStack[this.stackTop - 1] += this.longStack[this.stackTop];
                this.objectStack[this.stackTop++] = this.objectStack[18];
                return 0;
            case 0x94:
                // Copies the top object into register 23 without changing the depth.
                this.objectStack[this.stackTop++] = this.objectStack[this.stackTop - 2];
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[23] = top;
                    return 0;
                }
            case 0x95:
                this.objectStack[this.stackTop++] = this.objectStack[23];
                return 0;
            case 0x96:
                // Pops the top object into register 23.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[23] = top;
                    return 0;
                }
            case 0x97:
                {
                    // Swaps an object beneath with an int on top: [x, i] becomes [i, x]. The
                    // object moves up one slot and the int is copied down.
                    Object top = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = top;
                    this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 1];
                    return 0;
                }
            case 0x98:
                // Pops an index, loads that byte, negates it and then narrows it: -128 becomes 128
                // and narrows back to -128, while 5 becomes -5.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    byte[] array = (byte[])top;
                    this.intStack[this.stackTop - 1] = array[this.intStack[this.stackTop]];
                    this.intStack[this.stackTop - 1] = -this.intStack[this.stackTop - 1];
                    this.intStack[this.stackTop - 1] = (byte)this.intStack[this.stackTop - 1];
                    return 0;
                }
            case 0x99:
                // Inserts object register 23 beneath the top int, using int register 13 as the
                // holding place.
                --this.stackTop;
                this.intStack[13] = this.intStack[this.stackTop];
                this.objectStack[this.stackTop++] = this.objectStack[23];
                this.intStack[this.stackTop++] = this.intStack[13];
                return 0;
            case 0x9a:
                // Replaces the top int with int register 14 and keeps the replaced value in
                // register 13.
                --this.stackTop;
                this.intStack[13] = this.intStack[this.stackTop];
                this.intStack[this.stackTop++] = this.intStack[14];
                return 0;
            case 0x9b:
                // Pushes registers 13 and 14 and then the constant 4.
                this.intStack[this.stackTop++] = this.intStack[13];
                this.intStack[this.stackTop++] = this.intStack[14];
                this.intStack[this.stackTop++] = 4;
                return 0;
            case 0x9c:
                // Copies the top long into register 20 without changing the depth.
                this.longStack[this.stackTop++] = this.longStack[this.stackTop - 2];
                this.longStack[20] = this.longStack[--this.stackTop];
                return 0;
            case 0x9d:
                this.longStack[this.stackTop++] = this.longStack[20];
                return 0;
            case 0x9e:
                // Masks the top int with 8 and narrows it; the result is 8 or 0 either way, so the
                // cast does not change it.
                this.intStack[this.stackTop++] = 8;
                --this.stackTop;
                this.intStack[this.stackTop - 1] &= this.intStack[this.stackTop];
                this.intStack[this.stackTop - 1] = (byte)this.intStack[this.stackTop - 1];
                return 0;
            case 0x9f:
                // Pops an index, loads that element of the int[] beneath and duplicates it, using
                // the same left-before-right order as 0x51.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.intStack[this.stackTop - 1] = ((int[])top)[this.intStack[this.stackTop]];
                    this.intStack[this.stackTop] = this.intStack[this.stackTop++ - 1];
                    return 0;
                }
            case 0xa0:
                // Pops the top int into register 14 and pushes register 15 in its place.
                --this.stackTop;
                this.intStack[14] = this.intStack[this.stackTop];
                this.intStack[this.stackTop++] = this.intStack[15];
                return 0;
            case 0xa1:
                // Copies the top object into register 16, then pushes object register 13.
                this.objectStack[this.stackTop++] = this.objectStack[this.stackTop - 2];
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[16] = top;
                    this.objectStack[this.stackTop++] = this.objectStack[13];
                    return 0;
                }
            case 0xa2:
                // Pushes the int constant 16 and then object register 16; one 16 is a pushed value
                // and the other a slot index.
                this.intStack[this.stackTop++] = 16;
                this.objectStack[this.stackTop++] = this.objectStack[16];
                return 0;
            case 0xa3:
                // Copies the top long into long register 16. Long slot 16 and object slot 16 sit
                // in separate arrays, so this does not touch what 0xa1 stored.
                this.longStack[this.stackTop++] = this.longStack[this.stackTop - 2];
                this.longStack[16] = this.longStack[--this.stackTop];
                return 0;
            case 0xa4:
                this.longStack[this.stackTop++] = this.longStack[16];
                return 0;
            case 0xa5:
                // Pops the top object into register 17, which 0xa6 and 0xa9 read.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[17] = top;
                    return 0;
                }
            case 0xa6:
                this.objectStack[this.stackTop++] = this.objectStack[17];
                return 0;
            case 0xa7:
                // Loads element 35 of the top byte[] and negates it.
                this.intStack[this.stackTop++] = 35;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    byte[] array = (byte[])top;
                    this.intStack[this.stackTop - 1] = array[this.intStack[this.stackTop]];
                    this.intStack[this.stackTop - 1] = -this.intStack[this.stackTop - 1];
                    return 0;
                }
            case 0xa8:
                {
                    // Swaps the top two objects and pushes null above them: [x, y] becomes [y, x,
                    // null].
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    Object second = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = second;
                    this.objectStack[this.stackTop - 2] = top;
                    this.objectStack[this.stackTop++] = null;
                    return 0;
                }
            case 0xa9:
                // Inserts object register 17 beneath the top int, using int register 13 as the
                // holding place.
                --this.stackTop;
                this.intStack[13] = this.intStack[this.stackTop];
                this.objectStack[this.stackTop++] = this.objectStack[17];
                this.intStack[this.stackTop++] = this.intStack[13];
                return 0;
            case 0xaa:
                {
                    // Turns [i, x] (an int, then an object) into [x, x, i]: the object is copied
                    // into both lower slots and the int moves to the new top slot.
                    ++this.stackTop;
                    Object top = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = top;
                    this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 3];
                    this.objectStack[this.stackTop - 3] = top;
                    this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 2];
                    Object second = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.objectStack[this.stackTop - 2] = second;
                    return 0;
                }
            case 0xab:
                {
                    // Swaps the object beneath with the int on top, so [array, item, index]
                    // becomes [array, index, item]. It then stores item at array[index] and pops
                    // all three.
                    Object top = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = top;
                    this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 1];
                    this.stackTop -= 3;
                    top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    Object[] array = (Object[])top;
                    int index = this.intStack[this.stackTop + 1];
                    Object item = this.objectStack[this.stackTop + 2];
                    this.objectStack[this.stackTop + 2] = null;
                    array[index] = item;
                    return 0;
                }
            case 0xac:
                {
                    // Turns [i, x] into [x, i, x], copying the top object beneath the int.
                    ++this.stackTop;
                    Object top = this.objectStack[this.stackTop - 2];
                    this.objectStack[this.stackTop - 2] = null;
                    this.objectStack[this.stackTop - 1] = top;
                    this.intStack[this.stackTop - 2] = this.intStack[this.stackTop - 3];
                    this.objectStack[this.stackTop - 3] = top;
                    return 0;
                }
            case 0xad:
                {
                    // Swaps an int with the object above it: [i, x] becomes [x, i].
                    this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 2];
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.objectStack[this.stackTop - 2] = top;
                    return 0;
                }
            case 0xae:
                this.intStack[this.stackTop++] = 25;
                return 0;
            case 0xaf:
                // Narrows the top int to a byte and duplicates it; the second cast is applied to a
                // value already in byte range.
                this.intStack[this.stackTop - 1] = (byte)this.intStack[this.stackTop - 1];
                this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
                this.intStack[this.stackTop - 1] = (byte)this.intStack[this.stackTop - 1];
                return 0;
            case 0xb0:
                // Duplicates the top int through the same left-before-right evaluation order as
                // 0x26.
                this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
                return 0;
            case 0xb1:
                {
                    // Stores [array, index, item] as 0x47 does, then duplicates the object now on
                    // top and pushes the index 1. Example: [arr, arr, 0, x] stores x at arr[0] and
                    // leaves [arr, arr, 1].
                    this.stackTop -= 3;
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    Object[] array = (Object[])top;
                    int index = this.intStack[this.stackTop + 1];
                    Object item = this.objectStack[this.stackTop + 2];
                    this.objectStack[this.stackTop + 2] = null;
                    array[index] = item;
                    this.objectStack[this.stackTop++] = this.objectStack[this.stackTop - 2];
                    this.intStack[this.stackTop++] = 1;
                    return 0;
                }
            case 0xb2:
                {
                    // The same store, then duplicates the new top object without pushing an index.
                    this.stackTop -= 3;
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    Object[] array = (Object[])top;
                    int index = this.intStack[this.stackTop + 1];
                    Object item = this.objectStack[this.stackTop + 2];
                    this.objectStack[this.stackTop + 2] = null;
                    array[index] = item;
                    this.objectStack[this.stackTop++] = this.objectStack[this.stackTop - 2];
                    return 0;
                }
            case 0xb3:
                // Pushes element 0 of object register 13, read as an Object[].
                this.objectStack[this.stackTop++] = this.objectStack[13];
                this.intStack[this.stackTop++] = 0;
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.objectStack[this.stackTop - 1] = ((Object[])top)[this.intStack[this.stackTop]];
                    return 0;
                }
            case 0xb4:
                // Replaces the top object with int register 14.
                --this.stackTop;
                this.objectStack[this.stackTop] = null;
                this.intStack[this.stackTop++] = this.intStack[14];
                return 0;
            case 0xb5:
                // Pushes int register 15, the constant 8 and object register 12, one entry each.
                this.intStack[this.stackTop++] = this.intStack[15];
                this.intStack[this.stackTop++] = 8;
                this.objectStack[this.stackTop++] = this.objectStack[12];
                return 0;
            case 0xb6:
                // Compares the top float with 0 into an int: 1 for positive, 0 for either zero, -1
                // for negative or NaN.
                this.floatStack[this.stackTop++] = 0;
                --this.stackTop;
                this.intStack[this.stackTop - 1] = this.floatStack[this.stackTop - 1] > this.floatStack[this.stackTop] ? 1 : (this.floatStack[this.stackTop - 1] == this.floatStack[this.stackTop] ? 0 : -1);
                return 0;
            case 0xb7:
                // Narrows the top int to a short: 40000 becomes -25536.
                this.intStack[this.stackTop - 1] = (short)this.intStack[this.stackTop - 1];
                return 0;
            case 0xb8:
                this.intStack[this.stackTop++] = -43;
                return 0;
            case 0xb9:
                {
                    // Stores [array, index, item] and pops the three entries, then pushes object
                    // register 13.
                    this.stackTop -= 3;
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    Object[] array = (Object[])top;
                    int index = this.intStack[this.stackTop + 1];
                    Object item = this.objectStack[this.stackTop + 2];
                    this.objectStack[this.stackTop + 2] = null;
                    array[index] = item;
                    this.objectStack[this.stackTop++] = this.objectStack[13];
                    return 0;
                }
            case 0xba:
                // Subtracts the top two ints, then pushes long 0 into the freed slot.
                --this.stackTop;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] - this.intStack[this.stackTop];
                this.longStack[this.stackTop++] = 0;
                return 0;
            case 0xbb:
                // Pushes the ints 48, 0 and 0.
                this.intStack[this.stackTop++] = 48;
                this.intStack[this.stackTop++] = 0;
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 0xbc:
                --this.stackTop;
                // Subtracts the top two ints, then pushes -43 into the freed slot.
                this.intStack[this.stackTop - 1] -= this.intStack[this.stackTop];
                this.intStack[this.stackTop++] = -43;
                return 0;
            case 0xbd:
                this.intStack[this.stackTop++] = 24;
                return 0;
            case 0xbe:
                --this.stackTop;
                // Arithmetic right shift of the second int by the top one: -8 >> 1 is -4. Java
                // uses only the low five bits of the count, so 33 shifts by 1.
                this.intStack[this.stackTop - 1] >>= this.intStack[this.stackTop];
                return 0;
            case 0xbf:
                --this.stackTop;
                // Subtracts the top two ints, then pushes two zeros, so the depth grows by one.
                this.intStack[this.stackTop - 1] -= this.intStack[this.stackTop];
                ++this.stackTop;
                this.intStack[this.stackTop - 1] = 0;
                ++this.stackTop;
                this.intStack[this.stackTop - 1] = 0;
                return 0;
            case 0xc0:
                // Copies the top object into register 13. The slot is set to null and then
                // refilled from the register, so the depth is unchanged.
                --this.stackTop;
                {
                    Object top = this.objectStack[this.stackTop];
                    this.objectStack[this.stackTop] = null;
                    this.objectStack[13] = top;
                    this.objectStack[this.stackTop++] = this.objectStack[13];
                    return 0;
                }
            case 0xc1:
                // Pops an int; intResult is 1 when it is zero.
                --this.stackTop;
                this.intResult = this.intStack[this.stackTop] == 0 ? 1 : 0;
                return 0;
            case 0xc2:
                // The pushed 22 is consumed at once as the shift count, so the top int becomes top
                // >> 22.
                this.intStack[this.stackTop++] = 22;
                --this.stackTop;
                this.intStack[this.stackTop - 1] >>= this.intStack[this.stackTop];
                return 0;
            case 0xc3:
                // Shifts the top int right by 16: -65536 becomes -1 and 65536 becomes 1.
                this.intStack[this.stackTop++] = 16;
                --this.stackTop;
                this.intStack[this.stackTop - 1] >>= this.intStack[this.stackTop];
                return 0;
            case 0xc4:
                // Adds the top two ints, then pushes -42 into the freed slot.
                --this.stackTop;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] + this.intStack[this.stackTop];
                this.intStack[this.stackTop++] = -42;
                return 0;
            case 0xc5:
                // Pushes two int zeros.
                this.intStack[this.stackTop++] = 0;
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 0xc6:
                // Adds the top two ints, then pushes 0 into the freed slot.
                --this.stackTop;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] + this.intStack[this.stackTop];
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 0xc7:
                // Pushes 2 and 2 and takes their remainder at once, so the net effect is one new
                // int entry holding 0.
                this.intStack[this.stackTop++] = 2;
                this.intStack[this.stackTop++] = 2;
                --this.stackTop;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] % this.intStack[this.stackTop];
                return 0;
            case 0xc8:
                this.intStack[this.stackTop++] = 2;
                this.intStack[this.stackTop++] = 2;
                return 0;
            case 0xc9:
                // The remainder takes the dividend's sign: -7 % 2 is -1. A zero divisor throws
                // ArithmeticException.
                --this.stackTop;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] % this.intStack[this.stackTop];
                return 0;
            case 0xca:
                this.intStack[this.stackTop++] = 97;
                return 0;
            case 0xcb:
                // Adds the top two ints and duplicates the sum through the left-before-right index
                // order.
                --this.stackTop;
                this.intStack[this.stackTop - 1] += this.intStack[this.stackTop];
                this.intStack[this.stackTop] = this.intStack[this.stackTop++ - 1];
                return 0;
            case 0xcc:
                // Remainder by 128, with the dividend's sign: 300 gives 44 and -130 gives -2.
                this.intStack[this.stackTop++] = 128;
                --this.stackTop;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] % this.intStack[this.stackTop];
                return 0;
            case 0xcd:
                // Subtracts the top two longs into one slot, then pushes object register 18.
                --this.stackTop;
                this.longStack[this.stackTop - 1] -= this.longStack[this.stackTop];
                this.objectStack[this.stackTop++] = this.objectStack[18];
                return 0;
            case 0xce:
                // Pushes a null object entry and then an int 1.
                this.objectStack[this.stackTop++] = null;
                this.intStack[this.stackTop++] = 1;
                return 0;
            case 0xcf:
                // Adds 53 to the top int and duplicates the sum: 10 becomes [63, 63].
                this.intStack[this.stackTop++] = 53;
                --this.stackTop;
                this.intStack[this.stackTop - 1] += this.intStack[this.stackTop];
                this.intStack[this.stackTop] = this.intStack[this.stackTop++ - 1];
                return 0;
            case 0xd0:
                // Remainder by 2: odd positives give 1 and odd negatives give -1.
                this.intStack[this.stackTop++] = 2;
                --this.stackTop;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] % this.intStack[this.stackTop];
                return 0;
            case 0xd1:
                // Adds 123 to the top int and duplicates the sum.
                this.intStack[this.stackTop++] = 123;
                --this.stackTop;
                this.intStack[this.stackTop - 1] += this.intStack[this.stackTop];
                this.intStack[this.stackTop] = this.intStack[this.stackTop++ - 1];
                return 0;
            case 0xd2:
                this.intStack[this.stackTop++] = 128;
                return 0;
            case 0xd3:
                // Bitwise AND of the top two longs into one slot.
                --this.stackTop;
                this.longStack[this.stackTop - 1] &= this.longStack[this.stackTop];
                return 0;
            case 0xd4:
                // Pushes object register 19 and then the index 1.
                this.objectStack[this.stackTop++] = this.objectStack[19];
                this.intStack[this.stackTop++] = 1;
                return 0;
            case 0xd5:
                // Adds 19 to the top int and duplicates the sum.
                this.intStack[this.stackTop++] = 19;
                --this.stackTop;
                this.intStack[this.stackTop - 1] += this.intStack[this.stackTop];
                this.intStack[this.stackTop] = this.intStack[this.stackTop++ - 1];
                return 0;
            case 0xd6:
                this.intStack[this.stackTop++] = 43;
                return 0;
            case 0xd7:
                // Duplicates the top int and replaces the copy with its remainder by 128: [200]
                // becomes [200, 72].
                this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
                this.intStack[this.stackTop++] = 128;
                --this.stackTop;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] % this.intStack[this.stackTop];
                return 0;
            case 0xd8:
                this.intStack[this.stackTop++] = 3;
                this.intStack[this.stackTop++] = 4;
                return 0;
            case 0xd9:
                // Takes the remainder of the top two ints into one slot, then lowers stackTop once
                // more and sets the object entry there to null, so the depth falls by two in all.
                --this.stackTop;
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 1] % this.intStack[this.stackTop];
                this.objectStack[--this.stackTop] = null;
                return 0;
            case 0xda:
                this.intStack[this.stackTop++] = 75;
                return 0;
            case 0xdb:
                this.intStack[this.stackTop++] = 81;
                return 0;
            case 0xdc:
                --this.stackTop;
                // ORs the top two longs into one slot, then pushes object register 18.
                this.longStack[this.stackTop - 1] |= this.longStack[this.stackTop];
                this.objectStack[this.stackTop++] = this.objectStack[18];
                return 0;
            case 0xdd:
                // Adds 123 to the top int without duplicating it.
                this.intStack[this.stackTop++] = 123;
                --this.stackTop;
                this.intStack[this.stackTop - 1] += this.intStack[this.stackTop];
                return 0;
            case 0xde:
                {
                    this.objectStack[this.stackTop++] = null;
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.intStack[this.stackTop - 1] = ((int[])top).length;
                    return 0;
                }
            case 0xdf:
                this.intStack[this.stackTop++] = 49;
                return 0;
            case 0xe0:
                {
                    // Replaces the int[] on top with its length; a null entry throws
                    // NullPointerException.
                    Object top = this.objectStack[this.stackTop - 1];
                    this.objectStack[this.stackTop - 1] = null;
                    this.intStack[this.stackTop - 1] = ((int[])top).length;
                    return 0;
                }
            case 0xe1:
                // Pops the top int straight into intResult.
                this.intResult = this.intStack[--this.stackTop];
                return 0;
            case 0xe2:
                this.intStack[this.stackTop++] = 19;
                return 0;
            case 0xe3:
                this.intStack[this.stackTop++] = 77;
                return 0;
            case 0xe4:
                this.intStack[this.stackTop++] = 76;
                return 0;
            case 0xe5:
                // Each plain constant push from here to 0xed writes one int and changes nothing
                // else.
                this.intStack[this.stackTop++] = 47;
                return 0;
            case 0xe6:
                this.intStack[this.stackTop++] = 93;
                return 0;
            case 0xe7:
                this.intStack[this.stackTop++] = 92;
                return 0;
            case 0xe8:
                this.intStack[this.stackTop++] = 17;
                return 0;
            case 0xe9:
                this.intStack[this.stackTop++] = 3;
                return 0;
            case 0xea:
                this.intStack[this.stackTop++] = 54;
                return 0;
            case 0xeb:
                this.intStack[this.stackTop++] = 89;
                return 0;
            case 0xec:
                this.intStack[this.stackTop++] = 36;
                return 0;
            case 0xed:
                this.intStack[this.stackTop++] = 67;
                return 0;
            case 0xee:
                {
                    // Sets every object slot from stackTop-1 down to 0 to null, resets the pointer
                    // and pushes pendingObject, so afterwards the stack holds exactly one entry.
                    // Register slots at or above the old stackTop and all primitive slots keep
                    // their values.
                    for (int index = this.stackTop - 1; index >= 0; --index) {
                        this.objectStack[index] = null;
                    }
                    this.stackTop = 0;
                    this.objectStack[this.stackTop++] = this.pendingObject;
                    return 0;
                }
        }
        // Reached only for opcodes without a case; no state has changed on this path.
        return instruction;
    }
}
