package io.fenrario.sdk.android.e;

/**
 * Executes single op-codes through {@link StackMachine#execute(int)} against
 * typed operand stacks that share one stack pointer.
 * <p>
 * Object slots 8 to 12 hold the constructor arguments and slot 13 is a
 * scratch slot. Op-codes that produce a value store it in
 * {@link StackMachine#result} or {@link StackMachine#objectResult};
 * {@link StackMachine#operand} and {@link StackMachine#constant} feed
 * op-codes that need an immediate value.
 */
public class StackMachine {
  public long longValue;
  public float floatValue;
  public Object objectResult;
  public double doubleValue;
  public long longSlot;
  public int operand;
  public double doubleSlot;
  public int result;
  public Object constant;
  public float floatSlot;
  /**
   * All five stacks are indexed by the one stackTop, so an int and an object can sit at the same
   * depth. Indices 8 to 13 are the fixed argument and scratch slots, so pushes must stay below
   * depth 8 or they overwrite argument0 onward.
   */
  private final int[] intStack = new int[14];
  private final long[] longStack = new long[14];
  private final float[] floatStack = new float[14];
  private final double[] doubleStack = new double[14];
  private final Object[] objectStack = new Object[14];
  private int stackTop;
  private int mark;

  /**
   * stackTop starts at 0 and mark at -1, so op-code 3 must run before 4 or 13; otherwise they read
   * index -1 and throw ArrayIndexOutOfBoundsException.
   */
  public StackMachine(Object argument0, Object argument1, Object argument2, Object arguments, Object examine) {
    objectStack[8] = argument0;
    objectStack[9] = argument1;
    objectStack[10] = argument2;
    objectStack[11] = arguments;
    objectStack[12] = examine;
    stackTop = 0;
    mark = -1;
  }

  /**
   * Returns 0 when the op-code was handled and returns the op-code itself when it is unknown.
   */
  public int execute(int opCode) {
    switch (opCode) {
      case 1:
        objectStack[stackTop++] = objectStack[9];
        return 0;
      case 2:
        objectStack[stackTop++] = constant;
        return 0;
      case 3:
        // Drops operand entries without clearing them, and mark then walks them bottom to top.
        // With stackTop 5 and operand 2, ops 4 and 13 read index 3, then index 4.
        stackTop -= operand;
        mark = stackTop;
        return 0;
      case 4:
        objectResult = objectStack[mark];
        // Only this read clears its slot; op-code 13 leaves the int in place.
        objectStack[mark++] = null;
        return 0;
      case 5:
        objectStack[stackTop++] = objectStack[10];
        return 0;
      case 6:
        objectStack[stackTop++] = objectStack[11];
        return 0;
      case 7:
        objectStack[stackTop++] = objectStack[12];
        return 0;
      case 8:
        objectStack[stackTop] = objectStack[stackTop - 1];
        stackTop++;
        return 0;
      case 9: {
        // Each pop nulls the vacated slot so the stack holds no reference to the popped object.
        Object value = objectStack[--stackTop];
        objectStack[stackTop] = null;
        // The popped value goes to scratch slot 13, and argument slot 9 is pushed in its place.
        objectStack[13] = value;
        objectStack[stackTop++] = objectStack[9];
        return 0;
      }
      case 10: {
        Object value = objectStack[--stackTop];
        objectStack[stackTop] = null;
        objectStack[9] = value;
        return 0;
      }
      case 11:
        objectStack[stackTop++] = objectStack[13];
        return 0;
      case 12: {
        Object value = objectStack[--stackTop];
        objectStack[stackTop] = null;
        objectStack[10] = value;
        return 0;
      }
      case 13:
        result = intStack[mark++];
        return 0;
      case 14:
        intStack[stackTop++] = 11;
        return 0;
      case 15: {
        Object value = objectStack[--stackTop];
        objectStack[stackTop] = null;
        objectStack[9] = value;
        objectStack[stackTop++] = objectStack[10];
        return 0;
      }
      case 16:
        intStack[stackTop++] = 46;
        return 0;
      case 17: {
        Object value = objectStack[--stackTop];
        objectStack[stackTop] = null;
        // Sets result to 1 for any non-null object and 0 for null.
        result = value == null ? 0 : 1;
        return 0;
      }
      case 18: {
        // swap the two topmost objects
        Object top = objectStack[stackTop - 1];
        objectStack[stackTop - 1] = null;
        Object second = objectStack[stackTop - 2];
        objectStack[stackTop - 2] = null;
        objectStack[stackTop - 1] = second;
        objectStack[stackTop - 2] = top;
        return 0;
      }
      case 19:
        objectStack[--stackTop] = null;
        return 0;
      case 20:
        // Takes the top object but leaves stackTop unchanged, so the slot counts as occupied while
        // holding null.
        objectResult = objectStack[stackTop - 1];
        objectStack[stackTop - 1] = null;
        return 0;
      case 21:
        intStack[stackTop++] = 2;
        return 0;
      case 22: {
        // copy the top object below the second one
        stackTop++;
        // With a, b on top this leaves b, a, b.
        Object value = objectStack[stackTop - 2];
        objectStack[stackTop - 2] = null;
        objectStack[stackTop - 1] = value;
        Object below = objectStack[stackTop - 3];
        objectStack[stackTop - 3] = null;
        objectStack[stackTop - 2] = below;
        objectStack[stackTop - 3] = value;
        return 0;
      }
      case 23: {
        // Writes 1 beneath the top object as an int, turning array, element into array, 1, element
        // for a later array store.
        intStack[stackTop++] = 1;
        Object value = objectStack[stackTop - 2];
        objectStack[stackTop - 2] = null;
        objectStack[stackTop - 1] = value;
        intStack[stackTop - 2] = intStack[stackTop - 1];
        return 0;
      }
      case 24: {
        // array store: array, index, element
        stackTop -= 3;
        Object target = objectStack[stackTop];
        objectStack[stackTop] = null;
        Object[] array = (Object[]) target;
        int index = intStack[stackTop + 1];
        Object element = objectStack[stackTop + 2];
        objectStack[stackTop + 2] = null;
        array[index] = element;
        // After the store, the two objects below are reordered. With x, y below the array this
        // leaves y, y, x.
        stackTop++;
        Object value = objectStack[stackTop - 2];
        objectStack[stackTop - 2] = null;
        objectStack[stackTop - 1] = value;
        Object below = objectStack[stackTop - 3];
        objectStack[stackTop - 3] = null;
        objectStack[stackTop - 2] = below;
        objectStack[stackTop - 3] = value;
        Object top = objectStack[stackTop - 1];
        objectStack[stackTop - 1] = null;
        Object second = objectStack[stackTop - 2];
        objectStack[stackTop - 2] = null;
        objectStack[stackTop - 1] = second;
        objectStack[stackTop - 2] = top;
        return 0;
      }
      case 25: {
        intStack[stackTop++] = 0;
        Object value = objectStack[stackTop - 2];
        objectStack[stackTop - 2] = null;
        objectStack[stackTop - 1] = value;
        intStack[stackTop - 2] = intStack[stackTop - 1];
        stackTop -= 3;
        Object target = objectStack[stackTop];
        objectStack[stackTop] = null;
        Object[] array = (Object[]) target;
        int index = intStack[stackTop + 1];
        Object element = objectStack[stackTop + 2];
        objectStack[stackTop + 2] = null;
        array[index] = element;
        return 0;
      }
      case 26:
        intStack[stackTop++] = 0;
        return 0;
      case 27: {
        stackTop -= 3;
        Object target = objectStack[stackTop];
        objectStack[stackTop] = null;
        Object[] array = (Object[]) target;
        int index = intStack[stackTop + 1];
        Object element = objectStack[stackTop + 2];
        objectStack[stackTop + 2] = null;
        array[index] = element;
        return 0;
      }
      case 28:
        // Duplicates the top object and puts int 1 at the next depth, ready as an array and an
        // index.
        objectStack[stackTop] = objectStack[stackTop - 1];
        stackTop++;
        intStack[stackTop++] = 1;
        return 0;
      case 29: {
        // copy the top object below the third one
        stackTop++;
        // With a, b, c on top this leaves c, a, b, c.
        Object value = objectStack[stackTop - 2];
        objectStack[stackTop - 2] = null;
        objectStack[stackTop - 1] = value;
        Object second = objectStack[stackTop - 3];
        objectStack[stackTop - 3] = null;
        objectStack[stackTop - 2] = second;
        Object third = objectStack[stackTop - 4];
        objectStack[stackTop - 4] = null;
        objectStack[stackTop - 3] = third;
        objectStack[stackTop - 4] = value;
        return 0;
      }
      case 30: {
        Object value = objectStack[--stackTop];
        objectStack[stackTop] = null;
        objectStack[11] = value;
        return 0;
      }
      case 31:
        intStack[stackTop++] = 2;
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
        objectStack[--stackTop] = null;
        return 0;
      case 32:
        // The two pushes fold to 2 % 2, so the net effect is a single 0 pushed.
        intStack[stackTop++] = 2;
        intStack[stackTop++] = 2;
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
        return 0;
      case 33:
        break;
      case 34:
        intStack[stackTop++] = operand;
        break;
      case 35:
        intStack[stackTop++] = 418;
        return 0;
      case 36:
        stackTop += 2;
        // Int copy of the top pair: a, b becomes a, b, a, b.
        intStack[stackTop - 1] = intStack[stackTop - 3];
        intStack[stackTop - 2] = intStack[stackTop - 4];
        return 0;
      case 37:
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
        intStack[stackTop++] = -1;
        return 0;
      case 38:
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
        stackTop++;
        // The four moves copy the top int under the next two: a, b, c becomes c, a, b, c.
        intStack[stackTop - 1] = intStack[stackTop - 2];
        intStack[stackTop - 2] = intStack[stackTop - 3];
        intStack[stackTop - 3] = intStack[stackTop - 4];
        intStack[stackTop - 4] = intStack[stackTop - 1];
        objectStack[--stackTop] = null;
        return 0;
      case 39:
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
        stackTop++;
        intStack[stackTop - 1] = intStack[stackTop - 2];
        intStack[stackTop - 2] = intStack[stackTop - 3];
        intStack[stackTop - 3] = intStack[stackTop - 4];
        intStack[stackTop - 4] = intStack[stackTop - 1];
        return 0;
      case 40:
        objectStack[--stackTop] = null;
        stackTop += 2;
        intStack[stackTop - 1] = intStack[stackTop - 3];
        intStack[stackTop - 2] = intStack[stackTop - 4];
        return 0;
      case 41:
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] & intStack[stackTop];
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
        stackTop += 2;
        intStack[stackTop - 1] = intStack[stackTop - 3];
        intStack[stackTop - 2] = intStack[stackTop - 4];
        return 0;
      case 42:
        // XOR with -1 is bitwise NOT, so with a on top of b this leaves ~a ^ b.
        intStack[stackTop++] = -1;
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop] ^ intStack[stackTop - 1];
        return 0;
      case 43:
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop] & intStack[stackTop - 1];
        return 0;
      case 44:
        intStack[stackTop++] = 3;
        stackTop--;
        // Arithmetic shift keeps the sign: -16 >> 3 gives -2.
        intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
        intStack[stackTop++] = 1;
        return 0;
      case 45:
        stackTop += 2;
        intStack[stackTop - 1] = intStack[stackTop - 3];
        intStack[stackTop - 2] = intStack[stackTop - 4];
        // After the pair copy the new top is inverted: a, b becomes a, b, a, ~b.
        intStack[stackTop++] = -1;
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop] ^ intStack[stackTop - 1];
        return 0;
      case 46:
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] ^ intStack[stackTop];
        objectStack[--stackTop] = null;
        return 0;
      case 47:
        // Sets result to 1 for a nonzero int; op-code 57 gives the inverse.
        result = intStack[--stackTop] == 0 ? 0 : 1;
        return 0;
      case 48: {
        objectStack[stackTop++] = null;
        Object value = objectStack[stackTop - 1];
        objectStack[stackTop - 1] = null;
        intStack[stackTop - 1] = ((int[]) value).length;
        return 0;
      }
      case 49:
        intStack[stackTop++] = 330;
        return 0;
      case 50:
        intStack[stackTop++] = -1;
        return 0;
      case 51:
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop] ^ intStack[stackTop - 1];
        return 0;
      case 52:
        stackTop++;
        intStack[stackTop - 1] = intStack[stackTop - 2];
        intStack[stackTop - 2] = intStack[stackTop - 3];
        intStack[stackTop - 3] = intStack[stackTop - 4];
        intStack[stackTop - 4] = intStack[stackTop - 1];
        return 0;
      case 53:
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] | intStack[stackTop];
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop] & intStack[stackTop - 1];
        return 0;
      case 54:
        intStack[stackTop++] = 29;
        return 0;
      case 55:
        stackTop--;
        // Java uses only the low five bits of the shift count, so a count of 33 shifts by 1.
        intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
        return 0;
      case 56:
        intStack[stackTop++] = 1;
        return 0;
      case 57:
        result = intStack[--stackTop] != 0 ? 0 : 1;
        return 0;
      case 58:
        intStack[stackTop++] = 5;
        return 0;
      case 59:
        stackTop--;
        // A zero divisor throws ArithmeticException. The sign follows the dividend: -7 % 2 gives
        // -1.
        intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
        return 0;
      case 60:
        result = intStack[--stackTop];
        return 0;
      case 61:
        // clear the object stack and start over with the constant
        for (int i = stackTop - 1; i >= 0; i--) {
          objectStack[i] = null;
        }
        stackTop = 0;
        objectStack[stackTop++] = constant;
        return 0;
      default:
        return opCode;
    }
    return 0;
  }
}
