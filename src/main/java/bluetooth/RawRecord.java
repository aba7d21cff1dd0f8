/*
 * Public mutable holder of four numeric fields, with no behaviour.
 */
package bluetooth;

public class RawRecord {
    public int length;
    public byte kind;
    public int count;
    public int capacity;
}
