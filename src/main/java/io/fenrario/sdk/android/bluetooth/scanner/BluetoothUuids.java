/*
 * Turns the raw UUID bytes of Bluetooth data into ParcelUuid values. Sixteen bytes are read as two
 * little-endian longs and used directly. Two or four bytes are read as a little-endian integer and
 * shifted into the upper 32 bits of the Bluetooth base UUID, leaving its other bits unchanged.
 * Null, or a length other than 2, 4 or 16, never yields a UUID; the checks for them throw
 * IllegalArgumentException.
 */
package io.fenrario.sdk.android.bluetooth.scanner;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public final class BluetoothUuids {
    // Opaque-predicate counters; the arithmetic on them only decides dead branches.
    private static int opaqueCounter = 1;
    /**
     * Bluetooth base UUID. Its most significant 32 bits are zero, so a 16- or 32-bit short UUID
     * can be added into them without touching any other bit.
     */
    private static final ParcelUuid BASE_UUID = ParcelUuid.fromString("00000000-0000-1000-8000-00805F9B34FB");
    private static int opaqueState;

    static {
        int counter = BluetoothUuids.opaqueCounter;
        int mixed = counter ^ 0x4b;
        int carry = (counter & 0x4b | mixed) << 1;
        int negated = -mixed;
        int next = ((carry | negated) << 1) - (carry ^ negated);
        opaqueState = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Parses a 16-, 32- or 128-bit little-endian UUID, placing short forms onto the Bluetooth base UUID.
    public static ParcelUuid fromBytes(byte[] uuidBytes) {
        int state = BluetoothUuids.opaqueState;
        int next = ((state ^ 0x53 | state & 0x53) << 1) - ~-(~state & 0x53 | state & ~0x53) - 1;
        int counter = next % 128;
        opaqueCounter = counter;
        checked: {
            if ((next % 2 == 0 ? 13 : 37) != 13) {
                if (uuidBytes == null) {
                    break checked;
                }
            } else {
                try {
                    int trap = 65 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (uuidBytes == null) {
                    break checked;
                }
            }
            // Any length other than 2, 4 and 16 fails the combined test below whichever way the
            // parity test goes, and throws with the length in the message, e.g. "uuidBytes length
            // invalid - 3".
            int length = uuidBytes.length;
            if ((length != 2 ? 74 : 38) != 38) {
                int sum = (counter ^ 0x70) + ((counter & 0x70) << 1);
                int step = ~sum + ((sum & ~0) << 1);
                BluetoothUuids.opaqueState = step % 128;
                if (((step % 2 != 0 ? 16 : 82) != 16 ? (length != 4 ? 54 : 63) == 54 : (length != 2 ? 7 : 68) != 68)
                        && length != 16) {
                    throw new IllegalArgumentException("uuidBytes length invalid - ".concat(String.valueOf(length)));
                }
            }
            // The full 128-bit UUID is stored least significant byte first. Bytes 8..15 form the
            // most significant half and bytes 0..7 the least, so byte 15 becomes the first byte of
            // the usual text form and byte 0 the last.
            if (length == 16) {
                ByteBuffer buffer = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN);
                long mostSignificant = buffer.getLong(8);
                long leastSignificant = buffer.getLong(0);
                ParcelUuid uuid = new ParcelUuid(new UUID(mostSignificant, leastSignificant));
                int stateNow = BluetoothUuids.opaqueState;
                int both = stateNow & 0x73;
                int after = both - ~(stateNow ^ 0x73 | both) - 1;
                opaqueCounter = after % 128;
                int parity = after % 2;
                return uuid;
            }
            long shortUuid;
            int mark;
            // Only lengths 2 and 4 reach this point, so anything other than 2 is read as a 32-bit
            // value.
            if ((length == 2 ? 0 : 1) != 0) {
                // Little-endian 32-bit assembly, e.g. bytes {0x78, 0x56, 0x34, 0x12} give
                // 0x12345678.
                shortUuid = (long) (uuidBytes[0] & 0xff) + ((uuidBytes[1] & 0xff) << 8) + ((uuidBytes[2] & 0xff) << 16) + ((uuidBytes[3] & 0xff) << 24);
                counter += 95;
                int prev = counter - 1;
                mark = ~prev + ((prev & ~0) << 1);
                BluetoothUuids.opaqueState = mark % 128;
            } else {
                int mixed = counter ^ 0x4f;
                int carry = -(-((counter & 0x4f) << 1));
                int sum = ((mixed | carry) << 1) - (carry ^ mixed);
                int stateNow = sum % 128;
                BluetoothUuids.opaqueState = stateNow;
                int parity = sum % 2;
                // Little-endian 16-bit assembly, e.g. bytes {0x0D, 0x18} give 0x180D.
                shortUuid = (long) (uuidBytes[0] & 0xff) + ((uuidBytes[1] & 0xff) << 8);
                mark = ((stateNow ^ 0x23 | stateNow & 0x23) << 1) - (~stateNow & 0x23 | stateNow & ~0x23);
                opaqueCounter = mark % 128;
            }
            int markParity = mark % 2;
            ParcelUuid base = BluetoothUuids.BASE_UUID;
            // Shifting by 32 places the short value in the top 32 bits of the base. For example,
            // 0x180D makes msb 0x0000180D00001000, which with the base's low half gives
            // 0000180d-0000-1000-8000-00805f9b34fb.
            long msb = base.getUuid().getMostSignificantBits() + (shortUuid << 32);
            long leastSignificantBits = base.getUuid().getLeastSignificantBits();
            ParcelUuid uuid = new ParcelUuid(new UUID(msb, leastSignificantBits));
            int stateNow = BluetoothUuids.opaqueState;
            int mixed = stateNow ^ 0x15;
            int carry = -(-((stateNow & 0x15) << 1));
            int sum = ((mixed | carry) << 1) - (carry ^ mixed);
            opaqueCounter = sum % 128;
            int parity = sum % 2;
            return uuid;
        }
        // Reached only by breaking out of the labelled block when the array is null.
        throw new IllegalArgumentException("uuidBytes cannot be null");
    }
}
