/*
 * Carries out one numbered command per call against parallel typed arrays, where a value pushed at
 * position sp lands in the int, long or object array at that same index. A caller sets pushValue,
 * longArg or step before a command that reads them, calls execute, and afterwards reads result,
 * longResult or popped. The operand stack grows upward from slot 0, while slots 12 to 21 hold
 * constructor arguments that later commands load and store like locals. A second cursor, ip, is
 * set by command 2 and lets commands 3, 11 and 187 read a dropped block of slots back in push
 * order. Each case returns 0, and any number without a case is returned unchanged.
 */
package io.fenrario.sdk.android.e;

/**
 * Small stack-based interpreter: each command performs one step on typed value stacks
 * (int, long and object slots share one stack pointer).
 */
public class StackMachine {

    /**
     * Stores the single argument in object slot 12, which commands 1, 102, 387 and 389 push. sp
     * starts at 0, below every local slot, and ip stays -1 until command 2 assigns it.
     */
    public StackMachine(Object obj2) {
        objStack[12] = obj2;
        sp = 0;
        ip = -1;
    }

    /**
     * Fills object slots 12 and 13. Commands 101, 102, 280 and 341 read slot 13, and command 140
     * replaces it.
     */
    public StackMachine(Object obj2, Object obj3) {
        objStack[12] = obj2;
        objStack[13] = obj3;
        sp = 0;
        ip = -1;
    }

    /**
     * Long arguments go to longStack 14 and 16 (read by 143, 341 and 342, replaced by 141, 348 and
     * 351) and the extra objects to slots 18 and 19 (read by 339 and 340, replaced by 353 and
     * 356). Object slot 15 is not seeded here; commands 223, 226 and 247 use it as a scratch
     * local.
     */
    public StackMachine(Object obj2, Object obj3, long j, long j2, Object obj4, Object obj5) {
        objStack[12] = obj2;
        objStack[13] = obj3;
        longStack[14] = j;
        longStack[16] = j2;
        objStack[18] = obj4;
        objStack[19] = obj5;
        sp = 0;
        ip = -1;
    }

    /**
     * Also seeds int slot 20, which commands 346, 347, 349 and 352 push onto the stack, and object
     * slot 21.
     */
    public StackMachine(Object obj2, Object obj3, long j, long j2, Object obj4, Object obj5, int i, Object obj6) {
        objStack[12] = obj2;
        objStack[13] = obj3;
        longStack[14] = j;
        longStack[16] = j2;
        objStack[18] = obj4;
        objStack[19] = obj5;
        intStack[20] = i;
        objStack[21] = obj6;
        sp = 0;
        ip = -1;
    }

    /**
     * Int output of the test and fetch commands: 32, 66, 189, 224, 284 and 397 set it to 0 or 1,
     * and 11, 51 and 394 copy a stack value into it. Each such command overwrites it, so it must
     * be read before the next one runs. The meaning of 0 differs per command; see each case.
     */
    public int result;

    /**
     * Set by command 58 from the top long without popping it, and by command 187 from the slot at
     * ip, which also advances ip.
     */
    public long longResult;

    public float floatResult;

    public double doubleResult;

    /**
     * Count that command 2 uses to drop that many slots and start ip at the first one dropped;
     * command 10 pushes it as an int.
     */
    public int step;

    /**
     * Object pushed by command 4 and left as the only stack entry by command 54. It is read when
     * the command runs, so it must be set before calling execute.
     */
    public Object pushValue;

    /**
     * Receives the object taken by command 3 (at ip) or command 8 (top of stack). Both commands
     * null the slot they read, so the stack array no longer holds that reference afterwards.
     */
    public Object popped;

    /**
     * Value that command 55 pushes onto the long array.
     */
    public long longArg;

    public float floatArg;

    public double doubleArg;


    /**
     * Twenty-two int slots. Positions from 0 up form the operand stack; 13, 14 and 20 serve as int
     * locals. These are separate from object slots 13 and 14 and long slot 14, so an int local and
     * an object local with the same number coexist. A push always writes at index sp, so the stack
     * must stay below slot 12 to leave every local intact.
     */
    private final int[] intStack = new int[22];

    /**
     * Long values sit at the same positions as ints and objects; one long takes one slot. Slots 14
     * and 16 act as long locals.
     */
    private final long[] longStack = new long[22];

    private final float[] floatStack = new float[22];

    private final double[] doubleStack = new double[22];

    /**
     * Object slots. Commands that pop set the vacated object slot to null, even when the popped
     * value was an int, because all arrays share sp and a stale reference would otherwise stay
     * reachable through the array.
     */
    private final Object[] objStack = new Object[22];

    /**
     * Next free slot. A push writes at sp and then increments it, so the top value is at sp - 1.
     * The array that last wrote a slot decides its type; the others keep stale values there.
     */
    private int sp;

    /**
     * Read cursor for commands 3, 11 and 187, which each read slot ip and then advance it. It is
     * -1 after construction, so command 2 has to run first; otherwise those commands index -1 and
     * throw ArrayIndexOutOfBoundsException.
     */
    private int ip;

    /** Runs one command; returns 0 when handled, otherwise the unknown command itself. */
    public int execute(int command) {
        // No case checks bounds or types. Underflow, or a push past slot 21, throws
        // ArrayIndexOutOfBoundsException, and a cast case meeting the wrong object throws
        // ClassCastException. Many cases fuse several primitive steps. The comments below give the
        // net effect with the top of stack on the right, so [a, b] means b is on top.
        switch (command) {
            // Loads constructor argument slot 12 onto the stack.
            case 1: objStack[sp++] = objStack[12]; return 0;
            // Drops step slots and points ip at the first dropped one, so the values can be read
            // back in the order they were pushed. Example: sp 5 and step 3 give sp 2 and ip 2, and
            // three reads then cover slots 2, 3 and 4. The slots are not cleared, so a push made
            // before the reads overwrites a value not yet read.
            case 2: ip = (sp -= step); return 0;
            // Hands the object at ip to popped, nulls that slot and advances ip.
            case 3: popped = objStack[ip]; objStack[ip++] = null; return 0;
            // Pushes whatever pushValue holds when the command runs, including null.
            case 4: objStack[sp++] = pushValue; return 0;
            case 5: intStack[sp++] = 2; intStack[sp++] = 2; return 0;
            // [a, b] becomes a % b. Java's remainder takes the sign of a, so -7 % 2 is -1. A zero
            // b throws ArithmeticException.
            case 6: sp--; intStack[sp - 1] %= intStack[sp]; return 0;
            // Plain pop. The object slot is nulled whatever type the value had.
            case 7: sp--; objStack[sp] = null; return 0;
            // Moves the top object to popped but leaves sp unchanged, so the slot still counts as
            // occupied and now holds null.
            case 8: popped = objStack[sp - 1]; objStack[sp - 1] = null; return 0;
            case 9: return 0;
            // Pushes the current step value as an int.
            case 10: intStack[sp++] = step; return 0;
            // Copies the int at ip into result and advances ip. The slot itself is not cleared.
            case 11: result = intStack[ip++]; return 0;
            case 12: intStack[sp++] = 394; return 0;
            // Duplicates the top two ints: [a, b] becomes [a, b, a, b]. The same four statements
            // recur in many fused cases below.
            case 13: sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 14: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            // Pushes -1, the all-ones mask that a following XOR uses to flip every bit.
            case 15: intStack[sp++] = -1; return 0;
            // Computes a & ~b from [a, b]: XOR with the pushed -1 turns b into its complement
            // before the AND. Example: 12 and 10 give 10 ^ -1 = -11, then 12 & -11 = 4.
            case 16: intStack[sp++] = -1; sp--; intStack[sp-1] = intStack[sp-1] ^ intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            // The first five statements copy the top below the next two, [a, b, c] to [c, a, b,
            // c]. A pop and a swap follow, so the net effect reverses three values to [c, b, a].
            case 17: sp++; int i17 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i17; sp--; objStack[sp] = null; int s17 = intStack[sp - 1]; intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = s17; return 0;
            // Bitwise NOT of the top: x ^ -1 equals ~x, so 5 becomes -6.
            case 18: intStack[sp++] = -1; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            // ORs the top two, then copies the result under the two values beneath: [a, b, c, d]
            // becomes [c | d, a, b, c | d].
            case 19: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp++; int i19 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i19; return 0;
            // Same shape as case 19 but with XOR: [a, b, c, d] becomes [c ^ d, a, b, c ^ d].
            case 20: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp++; int i20 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i20; return 0;
            // ORs, duplicates the resulting pair and pushes -1 ready for a NOT: [a, b, c] becomes
            // [a, b | c, a, b | c, -1].
            case 21: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp++] = -1; return 0;
            case 22: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp--; objStack[sp] = null; return 0;
            // ANDs the top two and shifts right by 18 with the sign kept. Example: 0x7FFC0000 & -1
            // stays 0x7FFC0000, and shifting gives 8191.
            case 23: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = 18; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            case 24: intStack[sp++] = 1; return 0;
            // Duplicates the top pair, then pushes -1 for a following NOT.
            case 25: sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp++] = -1; return 0;
            case 26: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = -1; return 0;
            // Pops the top, then ORs the next two: [a, b, c] becomes a | b.
            case 27: sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; return 0;
            case 28: sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            // NOTs the top, then copies it below the two values under it: [a, b, c] becomes [~c,
            // a, b, ~c].
            case 29: intStack[sp++] = -1; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp++; int i29 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i29; return 0;
            case 30: sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            case 31: sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            // Pops an int and sets result to 0 when the value was zero and to 1 for any other
            // value. Command 66 is the inverse.
            case 32: result = intStack[--sp] == 0 ? 0 : 1; return 0;
            case 33: objStack[sp++] = null; return 0;
            case 34: intStack[sp++] = 842; return 0;
            case 35: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            // [a, b] becomes [a, b, a, ~b]; the duplicate pair's top is complemented.
            case 36: sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp++] = -1; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            case 37: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp++; int i37 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i37; return 0;
            case 38: sp--; objStack[sp] = null; int i38 = intStack[sp - 1]; intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = i38; intStack[sp++] = -1; return 0;
            // [a, b, c, d] becomes a | (b & (c ^ d)), evaluated from the top down.
            case 39: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; return 0;
            // Rotates the top down two places, drops the top, then duplicates the new top pair:
            // [a, b, c] becomes [c, a, b, a, b].
            case 40: sp++; int i40 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i40; sp--; objStack[sp] = null; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            // Rotates the top value two places down: [a, b, c] becomes [c, a, b].
            case 41: sp++; int i41 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i41; sp--; objStack[sp] = null; return 0;
            case 42: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; return 0;
            case 43: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp--; objStack[sp] = null; return 0;
            // Shifts right by 26 and keeps the sign, leaving six high bits: 0x7C000000 gives 31
            // and -64 gives -1.
            case 44: intStack[sp++] = 26; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            case 45: intStack[sp++] = 1; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 46: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp++; int i46 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i46; return 0;
            case 47: int i47 = intStack[sp - 1]; intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = i47; intStack[sp++] = -1; return 0;
            case 48: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            case 49: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            case 50: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; objStack[sp] = null; return 0;
            // Pops an int into result. Unlike command 394, the value leaves the stack.
            case 51: result = intStack[--sp]; return 0;
            case 52: intStack[sp++] = 86; return 0;
            case 53: intStack[sp++] = 29; return 0;
            // Nulls every object slot from sp - 1 down to 0, resets sp to 0 and leaves pushValue
            // as the only entry. Int and long slots below the old sp keep stale values but count
            // as empty. Slots at or above the old sp are untouched, so locals from 12 up survive
            // when sp was at most 12.
            case 54: for (int i = sp - 1; i >= 0; i--) objStack[i] = null; sp = 0; objStack[sp++] = pushValue; return 0;
            case 55: longStack[sp++] = longArg; return 0;
            case 56: intStack[sp++] = 2; return 0;
            case 57: intStack[sp++] = 2; sp--; intStack[sp - 1] = intStack[sp - 1] % intStack[sp]; sp--; objStack[sp] = null; return 0;
            // Reads the top long into longResult without popping it.
            case 58: longResult = longStack[sp-1]; return 0;
            case 59: intStack[sp++] = 152; return 0;
            // Duplicates the top pair twice and pushes -1: [a, b] becomes [a, b, a, b, a, b, -1].
            case 60: sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp++] = -1; return 0;
            // Copies the top int under the two values beneath it: [a, b, c] becomes [c, a, b, c].
            case 61: sp++; int i61 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i61; return 0;
            case 62: sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 63: intStack[sp++] = -1; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            case 64: intStack[sp++] = 20; return 0;
            case 65: sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; intStack[sp++] = 1; return 0;
            // Pops an int and sets result to 0 for a nonzero value and to 1 for zero, the inverse
            // of command 32.
            case 66: result = intStack[--sp] != 0 ? 0 : 1; return 0;
            case 67: intStack[sp++] = 0; return 0;
            case 68: sp--; intStack[sp - 1] = intStack[sp - 1] % intStack[sp]; sp--; objStack[sp] = null; return 0;
            case 69: intStack[sp++] = 956; return 0;
            case 70: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            case 71: int i71 = intStack[sp - 1]; intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = i71; intStack[sp++] = -1; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            case 72: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            // Shifts right by 25, keeping seven high bits signed, then pushes 1.
            case 73: intStack[sp++] = 25; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; intStack[sp++] = 1; return 0;
            case 74: sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp++] = -1; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            // [a, b, c] becomes a | (b & c).
            case 75: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; return 0;
            case 76: intStack[sp++] = 519; return 0;
            case 77: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = -1; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            case 78: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            // ANDs, rotates the result down, then pops its upper copy: [a, b, c, d] becomes [c &
            // d, a, b].
            case 79: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp++; int i79 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i79; sp--; objStack[sp] = null; return 0;
            case 80: intStack[sp++] = 17; return 0;
            case 81: sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            case 82: intStack[sp++] = 1; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp++] = -1; return 0;
            case 83: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            case 84: intStack[sp++] = 38; return 0;
            case 85: intStack[sp++] = 140; return 0;
            // [a, b] becomes (a ^ b) >> 16.
            case 86: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; intStack[sp++] = 16; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            // Replaces an int[] on top with its length in the same slot. Another object type
            // throws ClassCastException, and null throws NullPointerException when .length is
            // read.
            case 87: Object o87 = objStack[sp - 1]; objStack[sp - 1] = null; intStack[sp - 1] = ((int[]) o87).length; return 0;
            case 88: intStack[sp++] = 27; return 0;
            case 89: intStack[sp++] = 19; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            // Swaps the top two ints.
            case 90: int i90 = intStack[sp - 1]; intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = i90; return 0;
            case 91: intStack[sp++] = 7; return 0;
            case 92: intStack[sp++] = 99; return 0;
            case 93: intStack[sp++] = 455; return 0;
            // Shifts right by one and pushes 1. The shift rounds toward negative infinity, so -5
            // gives -3 where -5 / 2 would give -2.
            case 94: intStack[sp++] = 1; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; intStack[sp++] = 1; return 0;
            case 95: sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = -1; return 0;
            case 96: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp++; int i96 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i96; sp--; objStack[sp] = null; return 0;
            // Drops the top, then swaps the next two: [a, b, c] becomes [b, a].
            case 97: sp--; objStack[sp] = null; int i97 = intStack[sp - 1]; intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = i97; return 0;
            case 98: intStack[sp++] = 51; return 0;
            case 99: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; intStack[sp++] = 19; return 0;
            // [a, b] becomes a >> b, then 1 is pushed and the pair is duplicated: [r, 1, r, 1].
            case 100: sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; intStack[sp++] = 1; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            // Pushes object slot 13, the second constructor argument or whatever command 140 last
            // stored there.
            case 101: objStack[sp++] = objStack[13]; return 0;
            // Pushes object slots 12 and 13 in that order, so slot 13's object ends on top.
            case 102: objStack[sp] = objStack[12]; sp++; objStack[sp] = objStack[13]; sp++; return 0;
            case 103: intStack[sp++] = 451; return 0;
            case 104: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp++; int i104 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i104; return 0;
            case 105: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 106: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 4; return 0;
            case 107: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            // Pushes 10 and 0 and divides. Java integer division by zero throws
            // ArithmeticException, so this case never completes normally.
            case 108: intStack[sp++] = 10; intStack[sp++] = 0; sp--; intStack[sp - 1] = intStack[sp - 1] / intStack[sp]; return 0;
            case 109: intStack[sp++] = 758; return 0;
            // Rotates the top down, drops its upper copy, then ORs: [a, b, c] becomes [c, a | b].
            case 110: sp++; int i110 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i110; sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; return 0;
            case 111: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 1; return 0;
            case 112: sp--; objStack[sp] = null; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp++] = -1; return 0;
            case 113: intStack[sp++] = 66; return 0;
            case 114: intStack[sp++] = 45; return 0;
            // Remainder by 2 gives 0 for even values, 1 for positive odd values and -1 for
            // negative odd values.
            case 115: intStack[sp++] = 2; sp--; intStack[sp - 1] = intStack[sp - 1] % intStack[sp]; return 0;
            case 116: intStack[sp++] = 265; return 0;
            // NOTs the top, then duplicates the pair: [a, b] becomes [a, ~b, a, ~b].
            case 117: intStack[sp++] = -1; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 118: sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; return 0;
            // Shift by 24 keeps the high byte signed: 0x80000000 gives -128.
            case 119: intStack[sp++] = 24; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            case 120: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 121: sp--; objStack[sp] = null; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 122: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = -1; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 123: intStack[sp++] = 11; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            case 124: intStack[sp++] = 2; intStack[sp++] = 2; sp--; intStack[sp - 1] = intStack[sp - 1] % intStack[sp]; return 0;
            case 125: intStack[sp++] = 164; return 0;
            case 126: sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp++; int i126 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i126; return 0;
            case 127: intStack[sp++] = -1; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 128: sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            // On [a, b, c, d], the top is copied under b, the upper copy is popped, and the
            // remaining top two are ANDed, giving [a, d, b & c].
            case 129: sp++; int i129 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i129; sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            // [a, b] becomes (a | b) >> 7.
            case 130: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 7; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            case 131: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            case 132: intStack[sp++] = 633; return 0;
            case 133: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp++] = -1; return 0;
            case 134: intStack[sp++] = -1; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            case 135: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 14; return 0;
            case 136: intStack[sp++] = 32; return 0;
            // Divides the top by a pushed 0, which throws ArithmeticException for any value.
            case 137: intStack[sp++] = 0; sp--; intStack[sp - 1] = intStack[sp - 1] / intStack[sp]; return 0;
            case 138: intStack[sp++] = 64; return 0;
            case 139: intStack[sp++] = 65; return 0;
            // Pops an object into slot 13, replacing the constructor argument stored there.
            case 140: sp--; Object o140 = objStack[sp]; objStack[sp] = null; objStack[13] = o140; return 0;
            // Copies the top long into long slot 14 while leaving it on the stack: the duplicate
            // is pushed and then popped into the local.
            case 141: sp++; longStack[sp - 1] = longStack[sp - 2]; sp--; longStack[14] = longStack[sp]; return 0;
            // Pops two longs and writes -1, 0 or 1 into the int array at the lower slot as the
            // first is less than, equal to or greater than the second. Example: 3L under 7L gives
            // -1. The long value left at that slot is stale.
            case 142: sp--; intStack[sp - 1] = (longStack[sp-1]<longStack[sp])?-1:(longStack[sp-1] == longStack[sp])?0:1; return 0;
            // Pushes long slot 14.
            case 143: longStack[sp++] = longStack[14]; return 0;
            // Adds the top two longs, then pushes ints -124 and 0 above the sum.
            case 144: sp--; longStack[sp - 1] = longStack[sp - 1] + longStack[sp]; intStack[sp++] = -124; intStack[sp++] = 0; return 0;
            // Negation wraps in two's complement, so Integer.MIN_VALUE stays Integer.MIN_VALUE.
            case 145: intStack[sp-1] = -intStack[sp - 1]; return 0;
            // Adds and narrows to a signed byte: 100 + 100 = 200 becomes -56.
            case 146: sp--; intStack[sp - 1] = intStack[sp - 1] + intStack[sp]; intStack[sp-1] = (byte) intStack[sp - 1]; return 0;
            case 147: intStack[sp++] = -101; return 0;
            // Shift by 16 keeps the high half signed: 0x12340000 gives 0x1234 and -65536 gives -1.
            case 148: intStack[sp++] = 16; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            // Negates the top, then duplicates the pair twice: [a, b] becomes [a, -b, a, -b, a,
            // -b].
            case 149: intStack[sp-1] = -intStack[sp - 1]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 150: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 1; return 0;
            // Left shift uses only the low five bits of the count, so 1 << 33 equals 2.
            case 151: sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; return 0;
            case 152: intStack[sp-1] = -intStack[sp - 1]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            // Int addition wraps on overflow: Integer.MAX_VALUE + 1 becomes Integer.MIN_VALUE.
            case 153: sp--; intStack[sp - 1] = intStack[sp - 1] + intStack[sp]; return 0;
            case 154: longStack[sp++] = 0; return 0;
            // Negated long comparison: [x, y] gives -compare(x, y), so 3L under 7L yields 1.
            case 155: sp--; intStack[sp - 1] = (longStack[sp-1]<longStack[sp])?-1:(longStack[sp-1] == longStack[sp])?0:1; intStack[sp-1] = -intStack[sp - 1]; return 0;
            // Shifts left, rotates the result down and pops its upper copy: [a, b, c, d] becomes
            // [c << d, a, b].
            case 156: sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; sp++; int i156 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i156; sp--; objStack[sp] = null; return 0;
            // [a, b] becomes a - b, wrapping on overflow like the other int arithmetic.
            case 157: sp--; intStack[sp - 1] = intStack[sp - 1] - intStack[sp]; return 0;
            case 158: intStack[sp++] = 8; return 0;
            case 159: sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp++; int i159 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i159; return 0;
            case 160: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = 1; return 0;
            case 161: sp--; intStack[sp - 1] = intStack[sp - 1] + intStack[sp]; intStack[sp++] = -84; return 0;
            // Compares the top long with 0 and negates the result: 5L gives -1, a negative long
            // gives 1 and 0L gives 0.
            case 162: longStack[sp++] = 0; sp--; intStack[sp - 1] = (longStack[sp-1]<longStack[sp])?-1:(longStack[sp-1] == longStack[sp])?0:1; intStack[sp-1] = -intStack[sp - 1]; return 0;
            // Duplicates the pair and negates the copy on top: [a, b] becomes [a, b, a, -b].
            case 163: sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp-1] = -intStack[sp - 1]; return 0;
            // [a, b] becomes (a | b) << 1.
            case 164: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 1; sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; return 0;
            // Narrows to a signed 16-bit value: 70000 becomes 4464 and 40000 becomes -25536.
            case 165: intStack[sp - 1] = (short) intStack[sp - 1]; return 0;
            case 166: intStack[sp++] = -108; return 0;
            case 167: intStack[sp++] = 22; return 0;
            case 168: intStack[sp++] = 1; sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 169: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 1; return 0;
            case 170: sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; sp++; int i170 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i170; return 0;
            // [a, b, c] becomes (byte)(a - (b ^ c)). The XOR runs first because it takes the top
            // two.
            case 171: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] - intStack[sp]; intStack[sp-1] = (byte) intStack[sp - 1]; return 0;
            case 172: intStack[sp++] = -109; return 0;
            // Compares the top long with 0 and leaves -1, 0 or 1 in its int slot: -9L gives -1.
            case 173: longStack[sp++] = 0; sp--; intStack[sp-1] = (longStack[sp-1]<longStack[sp])?-1:(longStack[sp-1] == longStack[sp])?0:1; return 0;
            case 174: sp++; int i174 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i174; sp--; objStack[sp] = null; intStack[sp-1] = -intStack[sp - 1]; return 0;
            // [a, b] becomes a + (b << 1), so 3 and 5 give 13; the sum wraps on overflow.
            case 175: intStack[sp++] = 1; sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] + intStack[sp]; return 0;
            case 176: intStack[sp++] = 48; return 0;
            case 177: intStack[sp++] = 0; intStack[sp++] = 0; return 0;
            // [a, b] becomes -(a << b), then that result is duplicated along with the value
            // beneath it.
            case 178: sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; intStack[sp-1] = -intStack[sp - 1]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            // [a, b] becomes a ^ -b.
            case 179: intStack[sp-1] = -intStack[sp - 1]; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            // [a, b] becomes a & -b, then 1 is pushed. With equal operands only the lowest set bit
            // survives: 12 & -12 = 4.
            case 180: intStack[sp-1] = -intStack[sp - 1]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = 1; return 0;
            // [a, b, c] becomes a + (b << c); 1, 3, 2 give 1 + 12 = 13.
            case 181: sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] + intStack[sp]; return 0;
            // Duplicates the top int.
            case 182: sp++; intStack[sp - 1] = intStack[sp - 2]; return 0;
            // Duplicates the pair, ORs the copy and pushes 1: [a, b] becomes [a, b, a | b, 1].
            case 183: sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 1; return 0;
            // Drops the top, then XORs: [a, b, c] becomes a ^ b.
            case 184: sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            case 185: intStack[sp-1] = -intStack[sp - 1]; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp++; int i185 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i185; return 0;
            case 186: sp--; intStack[sp - 1] = intStack[sp - 1] + intStack[sp]; intStack[sp++] = -27; return 0;
            // Reads the long at ip into longResult and advances ip; it works with command 2 as
            // command 11 does for ints.
            case 187: longResult = longStack[ip++]; return 0;
            // Pushes a null object, then writes int 0 into the next slot, so the two new entries
            // differ in type: null below, 0 on top.
            case 188: objStack[sp] = null; sp++; intStack[sp] = 0; sp++; return 0;
            // Pops an int and sets result to 0 for a negative value and to 1 for zero or positive.
            case 189: result = intStack[--sp] < 0 ? 0 : 1; return 0;
            case 190: intStack[sp++] = 107; return 0;
            case 191: sp--; intStack[sp - 1] = intStack[sp - 1] + intStack[sp]; intStack[sp-1] = (byte) intStack[sp - 1]; intStack[sp++] = -97; return 0;
            // Negates the top, duplicates it and pushes -1: 5 gives [-5, -5, -1].
            case 192: intStack[sp-1] = -intStack[sp - 1]; sp++; intStack[sp - 1] = intStack[sp - 2]; intStack[sp++] = -1; return 0;
            case 193: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; int i193 = intStack[sp - 1]; intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = i193; sp--; objStack[sp] = null; return 0;
            // [a, b] becomes [a, -b, a ^ -b]; the pair is duplicated after the negation, and its
            // copy is XORed.
            case 194: intStack[sp-1] = -intStack[sp - 1]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            case 195: intStack[sp++] = 1; sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; return 0;
            // Produces -1 by pushing 1 and negating it.
            case 196: intStack[sp++] = 1; intStack[sp-1] = -intStack[sp - 1]; return 0;
            // [a, b, c] becomes a - (b ^ c).
            case 197: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] - intStack[sp]; return 0;
            case 198: intStack[sp++] = 16; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; intStack[sp-1] = -intStack[sp - 1]; return 0;
            // [a, b] becomes [a, b, a & -b].
            case 199: sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp-1] = -intStack[sp - 1]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            case 200: sp--; intStack[sp - 1] = intStack[sp - 1] + intStack[sp]; intStack[sp++] = 73; return 0;
            case 201: intStack[sp++] = 59; return 0;
            case 202: intStack[sp++] = 8; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            // [a, b] becomes (a & b) << 1.
            case 203: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = 1; sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; return 0;
            case 204: intStack[sp++] = -105; intStack[sp++] = 0; return 0;
            case 205: intStack[sp-1] = -intStack[sp - 1]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            // Duplicates the top, negates the copy and pushes -1: 5 gives [5, -5, -1].
            case 206: sp++; intStack[sp - 1] = intStack[sp - 2]; intStack[sp-1] = -intStack[sp - 1]; intStack[sp++] = -1; return 0;
            case 207: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; int i207 = intStack[sp - 1]; intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = i207; return 0;
            // Decrements the top int by subtracting a pushed 1.
            case 208: intStack[sp++] = 1; sp--; intStack[sp - 1] = intStack[sp - 1] - intStack[sp]; return 0;
            // Duplicates the top pair twice: [a, b] becomes [a, b, a, b, a, b].
            case 209: sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 210: sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = 1; return 0;
            // [a, b] becomes -(a << b), then the result is duplicated.
            case 211: sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; intStack[sp-1] = -intStack[sp - 1]; sp++; intStack[sp - 1] = intStack[sp - 2]; return 0;
            case 212: intStack[sp-1] = -intStack[sp - 1]; intStack[sp++] = -1; return 0;
            // Drops the top, subtracts and pushes 1: [a, b, c] becomes [a - b, 1].
            case 213: sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] - intStack[sp]; intStack[sp++] = 1; return 0;
            case 214: intStack[sp++] = -87; intStack[sp++] = 0; return 0;
            case 215: intStack[sp-1] = -intStack[sp - 1]; sp++; intStack[sp - 1] = intStack[sp - 2]; return 0;
            // Swaps, drops the value swapped up, then duplicates the pair: [x, a, b] becomes [x,
            // b, x, b].
            case 216: int i216 = intStack[sp - 1]; intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = i216; sp--; objStack[sp] = null; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 217: intStack[sp-1] = -intStack[sp - 1]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; return 0;
            // Doubles the top with << 1 and copies it below the two values beneath it.
            case 218: intStack[sp++] = 1; sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; sp++; int i218 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i218; return 0;
            case 219: intStack[sp++] = 1; intStack[sp-1] = -intStack[sp - 1]; sp++; intStack[sp - 1] = intStack[sp - 2]; return 0;
            // Swaps, drops the value swapped up, then subtracts: [x, a, b] becomes x - b.
            case 220: int i220 = intStack[sp - 1]; intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = i220; sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] - intStack[sp]; return 0;
            // Decrements and narrows to short, so -32768 wraps to 32767.
            case 221: intStack[sp++] = 1; sp--; intStack[sp - 1] = intStack[sp - 1] - intStack[sp]; intStack[sp-1] = (short) intStack[sp - 1]; return 0;
            case 222: objStack[sp] = null; sp++; objStack[sp] = null; sp++; return 0;
            // Copies the top object into slot 15 and leaves it on the stack; the duplicate is
            // pushed and then moved out.
            case 223: sp++; objStack[sp - 1] = objStack[sp - 2]; sp--; Object o223 = objStack[sp]; objStack[sp] = null; objStack[15] = o223; return 0;
            // Pops an object and sets result to 0 if it was null and to 1 otherwise.
            case 224: sp--; Object o224 = objStack[sp]; objStack[sp] = null; result = o224 == null ? 0 : 1; return 0;
            case 225: objStack[sp++] = objStack[15]; return 0;
            // Pops into object slot 15 without keeping a copy, unlike command 223.
            case 226: sp--; Object o226 = objStack[sp]; objStack[sp] = null; objStack[15] = o226; return 0;
            // Duplicates the top object.
            case 227: sp++; objStack[sp - 1] = objStack[sp - 2]; return 0;
            // Removes the object beneath the top: [a, b] becomes [b]. The swap moves b down and
            // the pop then nulls a's slot.
            case 228: Object o228 = objStack[sp - 1]; objStack[sp - 1] = null; Object p228 = objStack[sp - 2]; objStack[sp - 2] = null; objStack[sp - 1] = p228; objStack[sp - 2] = o228; sp--; objStack[sp] = null; return 0;
            // Copies the top object beneath the second: [a, b] becomes [b, a, b].
            case 229: sp++; Object o229 = objStack[sp - 2]; objStack[sp - 2] = null; objStack[sp - 1] = o229; Object p229 = objStack[sp - 3]; objStack[sp - 3] = null; objStack[sp - 2] = p229; objStack[sp - 3] = o229; return 0;
            // Swaps the top two objects and pushes int 0 above them.
            case 230: Object o230 = objStack[sp - 1]; objStack[sp - 1] = null; Object p230 = objStack[sp - 2]; objStack[sp - 2] = null; objStack[sp - 1] = p230; objStack[sp - 2] = o230; intStack[sp++] = 0; return 0;
            // Takes [arr, value, index], moves value up and index down across their typed slots,
            // then does arr[index] = value and pops all three. An array of primitives throws
            // ClassCastException, an incompatible value throws ArrayStoreException and a bad index
            // throws ArrayIndexOutOfBoundsException.
            case 231: Object o231 = objStack[sp - 2]; objStack[sp - 2] = null; objStack[sp - 1] = o231; intStack[sp - 2] = intStack[sp - 1]; sp -= 3; Object a231 = objStack[sp]; objStack[sp] = null; Object[] arr231 = (Object[]) a231; int idx231 = intStack[sp + 1]; Object v231 = objStack[sp + 2]; objStack[sp + 2] = null; arr231[idx231] = v231; return 0;
            case 232: intStack[sp++] = 5; return 0;
            // [bytes, i] becomes bytes[i] as a sign-extended int, so a stored 0xF0 reads as -16.
            case 233: sp--; Object o233 = objStack[sp - 1]; objStack[sp - 1] = null; intStack[sp - 1] = ((byte[]) o233)[intStack[sp]]; return 0;
            // Pushes -1, then duplicates the pair: [a] becomes [a, -1, a, -1].
            case 234: intStack[sp++] = 1; intStack[sp-1] = -intStack[sp - 1]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            // [x, a, b] becomes [x, r, x, r] where r = -(a & b).
            case 235: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp-1] = -intStack[sp - 1]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 236: intStack[sp-1] = (byte) intStack[sp - 1]; return 0;
            // Duplicates the top and narrows the copy to a byte, keeping the original below: 300
            // gives [300, 44].
            case 237: sp++; intStack[sp - 1] = intStack[sp - 2]; intStack[sp-1] = (byte) intStack[sp - 1]; return 0;
            // Both values end in byte range. The second cast changes nothing, since the copy is
            // already narrowed.
            case 238: intStack[sp-1] = (byte) intStack[sp - 1]; sp++; intStack[sp - 1] = intStack[sp - 2]; intStack[sp-1] = (byte) intStack[sp - 1]; return 0;
            // Duplicates the top, then pushes -1 as 1 negated: 5 gives [5, 5, -1].
            case 239: sp++; intStack[sp - 1] = intStack[sp - 2]; intStack[sp++] = 1; intStack[sp-1] = -intStack[sp - 1]; return 0;
            case 240: sp++; intStack[sp - 1] = intStack[sp - 2]; intStack[sp++] = -1; return 0;
            // [a, b] becomes a - b - 1; 10 and 3 give 6.
            case 241: sp--; intStack[sp - 1] = intStack[sp - 1] - intStack[sp]; intStack[sp++] = 1; sp--; intStack[sp - 1] = intStack[sp - 1] - intStack[sp]; return 0;
            case 242: intStack[sp-1] = -intStack[sp - 1]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            // [a, b, c] becomes (byte)(a + (b << c)); 1, 1, 7 give 129, which narrows to -127.
            case 243: sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] + intStack[sp]; intStack[sp-1] = (byte) intStack[sp - 1]; return 0;
            // Stores with operands in stack order [arr, index, value] and pops all three. Only the
            // array and value object slots are nulled.
            case 244: sp -= 3; Object o244 = objStack[sp]; objStack[sp] = null; Object[] arr244 = (Object[]) o244; int idx244 = intStack[sp + 1]; Object v244 = objStack[sp + 2]; objStack[sp + 2] = null; arr244[idx244] = v244; return 0;
            // Swaps the top two objects and pushes null above them.
            case 245: Object o245 = objStack[sp - 1]; objStack[sp - 1] = null; Object p245 = objStack[sp - 2]; objStack[sp - 2] = null; objStack[sp - 1] = p245; objStack[sp - 2] = o245; objStack[sp++] = null; return 0;
            // Swaps the top two objects.
            case 246: Object o246 = objStack[sp - 1]; objStack[sp - 1] = null; Object p246 = objStack[sp - 2]; objStack[sp - 2] = null; objStack[sp - 1] = p246; objStack[sp - 2] = o246; return 0;
            // Pops an int into int slot 13, then pushes object slot 15 into the freed position, so
            // sp ends where it started.
            case 247: sp--; intStack[13] = intStack[sp]; objStack[sp++] = objStack[15]; return 0;
            // Pushes int slot 13, the value stored by command 247 or 282.
            case 248: intStack[sp] = intStack[13]; sp++; return 0;
            case 249: intStack[sp++] = -124; return 0;
            case 250: intStack[sp++] = 16; return 0;
            // [a, b] becomes a >> b, then the result and the value beneath it are duplicated
            // twice.
            case 251: sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 252: intStack[sp-1] = (byte) intStack[sp - 1]; intStack[sp++] = -101; return 0;
            // Shifts right by 16 and duplicates: 0x12345678 gives [0x1234, 0x1234].
            case 253: intStack[sp++] = 16; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; sp++; intStack[sp - 1] = intStack[sp - 2]; return 0;
            // [a, b] becomes -(a << b).
            case 254: sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; intStack[sp-1] = -intStack[sp - 1]; return 0;
            // [a, b, c] becomes a + (b | c).
            case 255: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] + intStack[sp]; return 0;
            case 256: intStack[sp++] = 20; intStack[sp-1] = -intStack[sp - 1]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            // On [p, q, a, b], computes r = a & -b and places a copy under p and q: [r, p, q, r].
            case 257: intStack[sp-1] = -intStack[sp - 1]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp++; int i257 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i257; return 0;
            // Drops the top, negates the next and ORs: [x, a, b] becomes x | -a.
            case 258: sp--; objStack[sp] = null; intStack[sp-1] = -intStack[sp - 1]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; return 0;
            case 259: intStack[sp++] = 6; return 0;
            // [a, b] becomes -(a >> b).
            case 260: sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; intStack[sp-1] = -intStack[sp - 1]; return 0;
            case 261: sp--; intStack[sp - 1] = intStack[sp - 1] + intStack[sp]; intStack[sp++] = 1; return 0;
            case 262: intStack[sp++] = -83; return 0;
            case 263: sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; intStack[sp-1] = -intStack[sp - 1]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            // [a, b, c] becomes (short)(a + (b << c)); 0, 1, 15 give 32768, which narrows to
            // -32768.
            case 264: sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] + intStack[sp]; intStack[sp-1] = (short) intStack[sp - 1]; return 0;
            // [a, b] becomes -(a | b).
            case 265: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp-1] = -intStack[sp - 1]; return 0;
            case 266: intStack[sp-1] = (byte) intStack[sp - 1]; intStack[sp++] = -108; return 0;
            // Pushes 1 and shifts, then negates: 5 gives -10.
            case 267: intStack[sp++] = 1; sp--; intStack[sp - 1] = intStack[sp - 1] << intStack[sp]; intStack[sp-1] = -intStack[sp - 1]; return 0;
            case 268: int i268 = intStack[sp - 1]; intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = i268; sp--; objStack[sp] = null; return 0;
            case 269: intStack[sp-1] = -intStack[sp - 1]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp++] = -1; return 0;
            // [a, b] becomes [a, b, a ^ -b].
            case 270: sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp-1] = -intStack[sp - 1]; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            // Drops the top and negates the new top: [a, b] becomes [-a].
            case 271: sp--; objStack[sp] = null; intStack[sp-1] = -intStack[sp - 1]; return 0;
            // Compares the top long with 0, then duplicates the int result together with the value
            // beneath it.
            case 272: longStack[sp++] = 0; sp--; intStack[sp - 1] = (longStack[sp-1]<longStack[sp])?-1:(longStack[sp-1] == longStack[sp])?0:1; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            // [a, b, c, d] becomes a - (b & (c | d)).
            case 273: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] - intStack[sp]; return 0;
            case 274: intStack[sp++] = -27; return 0;
            case 275: intStack[sp++] = 48; intStack[sp++] = 0; return 0;
            // On [p, q, a, b, c], computes r = a | (b & c) and places a copy under p and q: [r, p,
            // q, r].
            case 276: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp++; int i276 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i276; return 0;
            // [a, b] becomes [a, b, a ^ b].
            case 277: sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            // Replaces an Object[] on top with its element 1. An array shorter than two throws
            // ArrayIndexOutOfBoundsException.
            case 278: intStack[sp++] = 1; sp--; Object o278 = objStack[sp - 1]; objStack[sp - 1] = null; objStack[sp - 1] = ((Object[]) o278)[intStack[sp]]; return 0;
            // Replaces an int[] on top with its element 0.
            case 279: intStack[sp++] = 0; sp--; Object o279 = objStack[sp - 1]; objStack[sp - 1] = null; intStack[sp - 1] = ((int[]) o279)[intStack[sp]]; return 0;
            // Pops an int into int slot 14 and pushes object slot 13 in its place.
            case 280: sp--; intStack[14] = intStack[sp]; objStack[sp++] = objStack[13]; return 0;
            // [arr, i] becomes arr[i] for an Object[].
            case 281: sp--; Object o281 = objStack[sp - 1]; objStack[sp - 1] = null; objStack[sp - 1] = ((Object[]) o281)[intStack[sp]]; return 0;
            // Pops an int into int slot 13. Unlike command 247, it pushes nothing back.
            case 282: intStack[13] = intStack[--sp]; return 0;
            case 283: intStack[sp++] = intStack[14]; return 0;
            // Pops two ints and sets result to 0 when they are equal and to 1 when they differ.
            case 284: sp -= 2; result = intStack[sp] == intStack[sp + 1] ? 0 : 1; return 0;
            // Pushes int slot 14 followed by 2.
            case 285: intStack[sp] = intStack[14]; sp++; intStack[sp++] = 2; return 0;
            case 286: intStack[sp++] = 541; return 0;
            // [a, b] becomes [b, a, -1, a, -1].
            case 287: int i287 = intStack[sp - 1]; intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = i287; intStack[sp++] = -1; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 288: intStack[sp++] = 13; return 0;
            case 289: intStack[sp++] = 911; return 0;
            case 290: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 9; return 0;
            case 291: intStack[sp++] = 4; intStack[sp++] = 3; return 0;
            case 292: sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; sp--; objStack[sp] = null; return 0;
            case 293: intStack[sp++] = 34; return 0;
            // [a] becomes [a, -1, a, -1, -1].
            case 294: intStack[sp++] = -1; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp++] = -1; return 0;
            case 295: intStack[sp++] = 204; return 0;
            case 296: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 29; return 0;
            case 297: intStack[sp++] = 642; return 0;
            // Pushes 4 / 4, which is 1; the constant divisor cannot be zero.
            case 298: intStack[sp++] = 4; intStack[sp++] = 4; sp--; intStack[sp - 1] = intStack[sp - 1] / intStack[sp]; return 0;
            case 299: intStack[sp++] = 63; return 0;
            case 300: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            // Shifts right by 3 and pushes 1: 20 gives [2, 1].
            case 301: intStack[sp++] = 3; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; intStack[sp++] = 1; return 0;
            // [x, a, b, c] becomes [x, r, x, r] where r = a & (b | c).
            case 302: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 303: intStack[sp++] = 507; return 0;
            case 304: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = 15; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            case 305: intStack[sp++] = 241; return 0;
            // On [p, q, a, b, c], computes r = a & b & c and places a copy under p and q: [r, p,
            // q, r].
            case 306: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp++; int i306 = intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = intStack[sp - 3]; intStack[sp - 3] = intStack[sp - 4]; intStack[sp - 4] = i306; return 0;
            case 307: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 18; return 0;
            case 308: intStack[sp++] = 7; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; intStack[sp++] = 1; return 0;
            case 309: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp--; objStack[sp] = null; return 0;
            case 310: intStack[sp++] = 5; intStack[sp++] = 2; return 0;
            case 311: sp--; intStack[sp - 1] = intStack[sp - 1] >>> intStack[sp]; sp--; objStack[sp] = null; return 0;
            case 312: intStack[sp++] = 229; return 0;
            case 313: intStack[sp++] = 31; return 0;
            // Pushes 4 / 2, which is 2.
            case 314: intStack[sp++] = 4; intStack[sp++] = 2; sp--; intStack[sp - 1] = intStack[sp - 1] / intStack[sp]; return 0;
            case 315: intStack[sp++] = 532; return 0;
            case 316: intStack[sp++] = 12; return 0;
            case 317: intStack[sp++] = 83; return 0;
            case 318: intStack[sp++] = 98; return 0;
            case 319: intStack[sp++] = 78; return 0;
            case 320: intStack[sp++] = 28; return 0;
            case 321: intStack[sp++] = 26; return 0;
            case 322: intStack[sp++] = 60; return 0;
            case 323: intStack[sp++] = 84; return 0;
            case 324: intStack[sp++] = 55; return 0;
            case 325: intStack[sp++] = 14; return 0;
            case 326: intStack[sp++] = 47; return 0;
            case 327: intStack[sp++] = 42; return 0;
            case 328: intStack[sp++] = 97; return 0;
            case 329: intStack[sp++] = 556; return 0;
            case 330: intStack[sp++] = 6; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            // [a, b] becomes (a & b) >> 1.
            case 331: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = 1; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            case 332: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp++] = -1; return 0;
            case 333: intStack[sp++] = 192; return 0;
            case 334: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 26; return 0;
            case 335: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp--; objStack[sp] = null; return 0;
            case 336: intStack[sp++] = 1000; return 0;
            case 337: intStack[sp++] = 16; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; intStack[sp++] = 1; return 0;
            case 338: intStack[sp++] = 4; return 0;
            case 339: objStack[sp++] = objStack[18]; return 0;
            case 340: objStack[sp++] = objStack[19]; return 0;
            // Pushes object slot 13 and then long slot 14, so the long ends on top.
            case 341: objStack[sp] = objStack[13]; sp++; longStack[sp] = longStack[14]; sp++; return 0;
            // Pushes long slot 16.
            case 342: longStack[sp++] = longStack[16]; return 0;
            case 343: intStack[sp++] = 350; return 0;
            case 344: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 0; return 0;
            case 345: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp--; objStack[sp] = null; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            // Pushes the low bit of int slot 20: 7 gives 1 and 6 gives 0.
            case 346: intStack[sp] = intStack[20]; sp++; intStack[sp++] = 1; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; return 0;
            case 347: intStack[sp] = intStack[20]; sp++; intStack[sp++] = 2; return 0;
            // Pops the top long into long slot 14.
            case 348: longStack[14] = longStack[--sp]; return 0;
            // Pushes int slot 20 and 4, then duplicates the pair: [i, 4, i, 4].
            case 349: intStack[sp] = intStack[20]; sp++; intStack[sp++] = 4; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            // [a, b, c] becomes a ^ (b | c).
            case 350: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            // Pops the top long into long slot 16.
            case 351: longStack[16] = longStack[--sp]; return 0;
            case 352: intStack[sp++] = intStack[20]; return 0;
            // Pops into object slot 18, replacing the constructor argument.
            case 353: sp--; Object o353 = objStack[sp]; objStack[sp] = null; objStack[18] = o353; return 0;
            case 354: intStack[sp++] = 16; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp++] = -1; return 0;
            case 355: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            // Pops into object slot 19, replacing the constructor argument.
            case 356: sp--; Object o356 = objStack[sp]; objStack[sp] = null; objStack[19] = o356; return 0;
            case 357: intStack[sp++] = 418; return 0;
            // [a, b, c] becomes a & (b | c), with 31 pushed above.
            case 358: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = 31; return 0;
            case 359: intStack[sp++] = 68; return 0;
            case 360: intStack[sp++] = 0; return 0;
            // [a, b] becomes a / b, truncated toward zero so -7 / 2 is -3. A zero b throws
            // ArithmeticException.
            case 361: sp--; intStack[sp - 1] = intStack[sp - 1] / intStack[sp]; return 0;
            case 362: intStack[sp++] = 653; return 0;
            // Shifting by 29 leaves the top three bits signed, in the range -4 to 3. Then 1 is
            // pushed.
            case 363: intStack[sp++] = 29; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; intStack[sp++] = 1; return 0;
            case 364: intStack[sp++] = 3; return 0;
            // Pushes null and reads it as an int[] length, which throws NullPointerException.
            case 365: objStack[sp++] = null; Object o365 = objStack[sp - 1]; objStack[sp - 1] = null; intStack[sp - 1] = ((int[]) o365).length; sp--; objStack[sp] = null; return 0;
            case 366: intStack[sp++] = 128; return 0;
            case 367: intStack[sp++] = 770; return 0;
            case 368: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = 2; return 0;
            case 369: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; objStack[sp] = null; return 0;
            case 370: intStack[sp++] = 5; intStack[sp++] = 2; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 371: sp--; intStack[sp - 1] = intStack[sp - 1] + intStack[sp]; sp--; objStack[sp] = null; return 0;
            case 372: intStack[sp++] = 855; return 0;
            // [a, b, c] becomes a ^ (b & c).
            case 373: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            case 374: intStack[sp++] = 339; return 0;
            // Drops the top, ANDs the next two and pushes -1: [a, b, c] becomes [a & b, -1].
            case 375: sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = -1; return 0;
            case 376: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = 6; return 0;
            case 377: intStack[sp++] = 62; intStack[sp++] = 0; return 0;
            case 378: intStack[sp++] = 754; return 0;
            // [a, b] becomes (a & b) >> 30, which keeps the top two bits signed, in the range -2
            // to 1.
            case 379: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = 30; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            case 380: intStack[sp++] = 70; return 0;
            case 381: intStack[sp++] = 96; return 0;
            case 382: intStack[sp++] = 85; return 0;
            case 383: intStack[sp++] = 41; return 0;
            case 384: intStack[sp++] = 17; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            case 385: intStack[sp++] = 73; return 0;
            case 386: intStack[sp++] = 52; return 0;
            // Multiplies the top by 31, then pushes object slot 12. The product wraps, so
            // 100000000 gives -1194967296.
            case 387: intStack[sp++] = 31; sp--; intStack[sp - 1] = intStack[sp - 1] * intStack[sp]; objStack[sp] = objStack[12]; sp++; return 0;
            // NOTs the top and swaps it under the value beneath: [a, b] becomes [~b, a].
            case 388: intStack[sp++] = -1; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; int i388 = intStack[sp - 1]; intStack[sp - 1] = intStack[sp - 2]; intStack[sp - 2] = i388; return 0;
            // [a, b] becomes a * b, followed by object slot 12.
            case 389: sp--; intStack[sp - 1] = intStack[sp - 1] * intStack[sp]; objStack[sp] = objStack[12]; sp++; return 0;
            // Adds the top two and pushes 31, the factor that command 387 multiplies by.
            case 390: sp--; intStack[sp - 1] = intStack[sp - 1] + intStack[sp]; intStack[sp++] = 31; return 0;
            case 391: intStack[sp-1] = -intStack[sp - 1]; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; intStack[sp-1] = -intStack[sp - 1]; return 0;
            // [a, b, c] becomes a + (b | c), then 31 is pushed.
            case 392: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] + intStack[sp]; intStack[sp++] = 31; return 0;
            // Wrapping int multiplication of the top two.
            case 393: sp--; intStack[sp - 1] = intStack[sp - 1] * intStack[sp]; return 0;
            // Copies the top int into result without popping, so the value stays available to the
            // next command.
            case 394: result = intStack[sp - 1]; return 0;
            case 395: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; intStack[sp++] = 2; return 0;
            // [a, b] becomes (a | b) >> 13.
            case 396: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 13; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            // Pops two objects and compares references, not equals(): result is 1 when both are
            // the same instance or both are null, and 0 otherwise.
            case 397: sp -= 2; Object o397 = objStack[sp]; objStack[sp] = null; Object p397 = objStack[sp + 1]; objStack[sp + 1] = null; result = o397 != p397 ? 0 : 1; return 0;
            case 398: intStack[sp++] = 936; return 0;
            case 399: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 26; return 0;
            case 400: intStack[sp++] = 923; return 0;
            case 401: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = 21; return 0;
            // [a, b, c, d] becomes a ^ (b | (c & d)).
            case 402: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; return 0;
            case 403: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 31; return 0;
            case 404: sp--; intStack[sp - 1] = intStack[sp - 1] ^ intStack[sp]; sp--; objStack[sp] = null; sp += 2; intStack[sp - 1] = intStack[sp - 3]; intStack[sp - 2] = intStack[sp - 4]; return 0;
            case 405: intStack[sp++] = 238; return 0;
            case 406: intStack[sp++] = 440; return 0;
            case 407: intStack[sp++] = 18; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            case 408: intStack[sp++] = 596; return 0;
            case 409: intStack[sp++] = 18; return 0;
            case 410: intStack[sp++] = 640; return 0;
            case 411: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 10; return 0;
            case 412: intStack[sp++] = 544; return 0;
            case 413: sp--; intStack[sp - 1] = intStack[sp - 1] | intStack[sp]; intStack[sp++] = 9; sp--; intStack[sp - 1] = intStack[sp - 1] >> intStack[sp]; return 0;
            case 414: sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = 13; return 0;
            case 415: intStack[sp++] = 552; return 0;
            // Drops the top, ANDs the next two and pushes 15.
            case 416: sp--; objStack[sp] = null; sp--; intStack[sp - 1] = intStack[sp - 1] & intStack[sp]; intStack[sp++] = 15; return 0;
            case 417: intStack[sp++] = 943; return 0;
            case 418: intStack[sp++] = 25; return 0;
            case 419: intStack[sp++] = 71; return 0;
            case 420: intStack[sp++] = 50; return 0;
            case 421: intStack[sp++] = 53; return 0;
            case 422: intStack[sp++] = 94; return 0;
        }
        // Numbers without a case, including negatives, come back unchanged, so a nonzero return
        // means nothing ran. Command 0 has no case and also returns 0, which cannot be told apart
        // from a handled command.
        return command;
    }
}
