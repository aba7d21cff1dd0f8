/*
 * Builds a read-only summary of a Bluetooth LE advertisement, either by copying fields from a
 * platform ScanRecord or by walking the raw advertisement bytes in parse. parse reads the bytes as
 * a run of length/type/data fields, sends each field type to copyRange, parseUuids or
 * parseUuidsInto, and collects the results in lists and maps. It then hands them to the private
 * constructor, which converts the UUID list and the SparseArray to plain Java types through
 * toUuidList and toMap. Every method reads and rewrites the two static counters shared by all
 * calls, so the branch a call takes depends on the calls made before it.
 */
package io.fenrario.sdk.android.bluetooth.scan;

import arith.BitMath;

import android.bluetooth.le.ScanRecord;
import android.os.Build;
import android.os.ParcelUuid;
import android.util.ArrayMap;
import android.util.SparseArray;

import androidx.appcompat.widget.r0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Scan record data. The parity of flowCounter / flowIndex selects between the
 * normal path and one that throws.
 */
public final class ScanData implements io.fenrario.sdk.scan.ScanRecordInfo {

    /**
     * Solicitation UUIDs: an empty list below API 29 on the ScanRecord path, and the list parse
     * collected otherwise.
     */
    private final List<ParcelUuid> serviceSolicitationUuids;
    /**
     * Service UUIDs unwrapped from ParcelUuid; parse passes null here when the advertisement
     * listed none.
     */
    private final List<UUID> serviceUuids;
    /**
     * Manufacturer payloads keyed by the 16-bit company identifier, copied out of a SparseArray by
     * toMap.
     */
    private final Map<Integer, byte[]> manufacturerData;
    private final Map<ParcelUuid, byte[]> serviceData;
    /**
     * Set to -1 by parse when no flags field is present.
     */
    private final int advertiseFlags;
    /**
     * Set to Integer.MIN_VALUE by parse when no TX power field is present.
     */
    private final int txPowerLevel;
    private final String deviceName;
    /**
     * The raw advertisement array as passed in; getBytes returns this same array, so changes made
     * through it show here.
     */
    private final byte[] bytes;
    /**
     * Two counters shared by every instance and every call; each update reduces the value with %
     * 128.
     */
    private static int flowCounter = 1;
    private static int flowIndex = 0;

    /**
     * Copies each field from an already parsed platform record, converting only the UUID list and
     * the manufacturer SparseArray.
     */
    public ScanData(ScanRecord scanRecord) {
        // ScanRecord.getServiceSolicitationUuids exists only from API 29, so older platforms get
        // an empty list instead.
        if (Build.VERSION.SDK_INT >= 29) {
            this.serviceSolicitationUuids        = scanRecord.getServiceSolicitationUuids();
        } else {
            this.serviceSolicitationUuids        = new ArrayList<>(0);
        }
        this.serviceUuids             = toUuidList(scanRecord.getServiceUuids());
        this.manufacturerData         = toMap(scanRecord.getManufacturerSpecificData());
        this.serviceData              = scanRecord.getServiceData();
        this.deviceName               = scanRecord.getDeviceName();
        this.advertiseFlags           = scanRecord.getAdvertiseFlags();
        this.txPowerLevel             = scanRecord.getTxPowerLevel();
        this.bytes                    = scanRecord.getBytes();
    }

    /**
     * Reads back-to-back UUIDs of i2 bytes each, starting at offset s, until i bytes are used, and
     * returns the offset just past the last one. Example: s=5, i=4, i2=2 reads bytes 5–6 and 7–8
     * and returns 9.
     */
    private static int parseUuidsInto(byte[] bArray, int s, int i, int i2, List<ParcelUuid> list) {
        while (i > 0) {
            flowIndex = (flowCounter + 0x2d) % 128;
            list.add(UuidVerifier.valueOf(copyRange(bArray, s, i2)));
            i = i - i2;
            s = s + i2;
            flowCounter = (flowIndex + 0x15) % 128;
        }
        int i3 = flowCounter + 13;
        flowIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int unused = 57 / 0;
        }
        return s;
    }

    /**
     * Copies each key/value pair into a HashMap; the byte arrays are shared, not cloned.
     * SparseArray keys are unique, so no entry overwrites another.
     */
    private static Map<Integer, byte[]> toMap(SparseArray<byte[]> sparseArray) {
        int i = flowCounter + 0x41;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        // A record with no manufacturer data gives a null map on this path rather than an empty
        // one.
        if (sparseArray == null) {
            flowCounter = (flowIndex + 0x6f) % 128;
            return null;
        }
        HashMap<Integer, byte[]> hashMap = new HashMap<>();
        flowCounter = (flowIndex + 0x25) % 128;
        for (int i2 = 0; i2 < sparseArray.size(); i2++) {
            flowCounter = (flowIndex + 15) % 128;
            hashMap.put(sparseArray.keyAt(i2), sparseArray.valueAt(i2));
            flowCounter = (flowIndex + 1) % 128;
        }
        flowIndex = (flowCounter + 0x73) % 128;
        return hashMap;
    }

    /**
     * Parses raw advertisement bytes as a sequence of length / type / data fields.
     * A malformed field yields a record that only holds the raw bytes.
     */
    public static ScanData parse(byte[] bArray) {
        int i = flowCounter + 11;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        if (bArray == null) {
            int i2 = flowIndex + 0x19;
            flowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return null;
            }
            throw new NullPointerException();
        }
        // Collectors in order: service UUIDs, solicitation UUIDs, manufacturer data by company id,
        // and service data by UUID.
        ArrayList<ParcelUuid> arrayList = new ArrayList<>();
        ArrayList<ParcelUuid> arrayList2 = new ArrayList<>();
        SparseArray<byte[]> sparseArray = new SparseArray<>();
        ArrayMap<ParcelUuid, byte[]> arrayMap = new ArrayMap<>();
        int i3 = flowCounter;
        flowIndex = r0_2.a(i3 ^ 0x3e, (i3 & 0x3e) << 1, 0, 1) % 128;
        parsing:
        {
            int position = 0;
            // Defaults that stay in place when the matching field never appears.
            int flags = -1;
            String name = null;
            int txPower = Integer.MIN_VALUE;
            // Each field is one length byte, then a type byte, then length-1 data bytes. Example:
            // bytes 02 01 06 give length 2, type 1 at index 1, one data byte (6) at index 2, and
            // the next field at index 3.
            while (position < bArray.length) {
                int loopCounter = flowCounter;
                flowIndex = r0_2.a(loopCounter & 4, loopCounter | 4, 0, 1) % 128;
                int typePosition = position + 1;
                // Masking with 0xff turns the signed byte into 0..255, so lengths above 127 are
                // not read as negative.
                int length = bArray[position] & 0xff;
                // A zero length marks trailing padding and ends the walk; what was collected so
                // far is still used.
                if (length == 0) {
                    break;
                }
                int i4 = loopCounter + 0x4d;
                int checkIndex = i4 % 128;
                flowIndex = checkIndex;
                int dataLength;
                int dataPosition;
                int type;
                try {
                    if (i4 % 2 == 0) {
                        // The data length leaves out the type byte, which the length byte also
                        // counts.
                        dataLength = length - 1;
                        dataPosition = typePosition + 1;
                        type = bArray[typePosition] & 0xff;
                    } else {
                        dataLength = length + 11;
                        dataPosition = typePosition + 0x6b;
                        type = bArray[typePosition] | 0x68fa;
                    }
                } catch (Exception e) {
                    // Every catch in this walk leaves the labelled block and falls through to the
                    // final return, which keeps only the raw bytes and the default values.
                    break parsing;
                }
                // Type codes follow the Bluetooth assigned AD types: 1 flags, 2–7 service UUID
                // lists of 16, 32 and 128 bits, 8–9 local name, 10 TX power, 20/31/21 solicitation
                // UUIDs of 16/32/128 bits, 22/32/33 service data, 255 manufacturer data. Any other
                // type is skipped by length.
                switch (type) {
                    case 1:
                        try {
                            flags = bArray[dataPosition] & 0xff;
                        } catch (Exception e) {
                            break parsing;
                        }
                        flowIndex = (loopCounter + 1) % 128;
                        break;
                    case 2:
                    case 3:
                        try {
                            parseUuids(bArray, dataPosition, dataLength, 2, arrayList);
                        } catch (Exception e) {
                            break parsing;
                        }
                        flowIndex = (flowCounter + 0x6f) % 128;
                        break;
                    case 4:
                    case 5:
                        try {
                            parseUuids(bArray, dataPosition, dataLength, 4, arrayList);
                        } catch (Exception e) {
                            break parsing;
                        }
                        flowIndex = (flowCounter + 0x63) % 128;
                        break;
                    case 6:
                    case 7:
                        try {
                            parseUuids(bArray, dataPosition, dataLength, 16, arrayList);
                        } catch (Exception e) {
                            break parsing;
                        }
                        flowIndex = (flowCounter + 0xb) % 128;
                        break;
                    case 8:
                    case 9:
                        try {
                            // Decoded with the platform default charset, which is UTF-8 on
                            // Android.
                            name = new String(copyRange(bArray, dataPosition, dataLength));
                        } catch (Exception e) {
                            break parsing;
                        }
                        flowCounter = (flowIndex + 0x3b) % 128;
                        break;
                    case 10: {
                        byte b;
                        try {
                            b = bArray[dataPosition];
                        } catch (Exception e) {
                            break parsing;
                        }
                        flowCounter = (checkIndex + 7) % 128;
                        // The byte keeps its sign when widened, so 0xF4 becomes -12.
                        txPower = b;
                        break;
                    }
                    case 20: {
                        try {
                            parseUuidsInto(bArray, dataPosition, dataLength, 2, arrayList2);
                        } catch (Exception e) {
                            break parsing;
                        }
                        int i5 = flowCounter;
                        flowIndex = BitMath.combine((i5 | 0x46) << 1, i5 ^ 0x46, 0, 1) % 128;
                        break;
                    }
                    case 21:
                        try {
                            parseUuidsInto(bArray, dataPosition, dataLength, 16, arrayList2);
                        } catch (Exception e) {
                            break parsing;
                        }
                        flowCounter = (flowIndex + 0x63) % 128;
                        break;
                    case 31:
                        try {
                            parseUuidsInto(bArray, dataPosition, dataLength, 4, arrayList2);
                        } catch (Exception e) {
                            break parsing;
                        }
                        flowCounter = r0_2.a(flowIndex, 31, 1, 1) % 128;
                        break;
                    case 22:
                    case 32:
                    case 33: {
                        int uuidLength;
                        // Service data opens with a UUID whose width depends on the type, and the
                        // rest of the field is the payload. Example: type 22 with length 5 gives
                        // dataLength 4, a 2-byte UUID and a 2-byte payload.
                        if (type == 32) {
                            int i6 = loopCounter + 0x79;
                            flowIndex = i6 % 128;
                            uuidLength = i6 % 2 == 0 ? 4 : 2;
                        } else if (type == 33) {
                            flowCounter = r0_2.a(checkIndex ^ 0x36, (checkIndex & 0x36) << 1, 0, 1) % 128;
                            flowIndex = (flowCounter + 0x73) % 128;
                            uuidLength = 16;
                        } else {
                            uuidLength = 2;
                        }
                        try {
                            ParcelUuid valueOf = UuidVerifier.valueOf(copyRange(bArray, dataPosition, uuidLength));
                            // A repeated UUID replaces the earlier entry, so the last field with
                            // that UUID wins.
                            arrayMap.put(valueOf, copyRange(bArray, dataPosition + uuidLength, dataLength - uuidLength));
                        } catch (Exception e) {
                            break parsing;
                        }
                        flowCounter = (flowIndex + 0x65) % 128;
                        break;
                    }
                    case 255: {
                        try {
                            // The company id is stored low byte first: data bytes 0x34 0x12 give
                            // 0x1234.
                            int manufacturerId = ((bArray[dataPosition + 1] & 0xff) << 8) + (bArray[dataPosition] & 0xff);
                            int dataStart = r0_2.a(dataPosition & 3, dataPosition | 3, 0, 1);
                            // The payload leaves out the two company id bytes, so its length is
                            // dataLength - 2.
                            byte[] data = copyRange(bArray, dataStart, dataLength - 2);
                            // A repeated company id replaces the earlier payload.
                            sparseArray.put(manufacturerId, data);
                        } catch (Exception e) {
                            break parsing;
                        }
                        flowIndex = (flowCounter + 0x61) % 128;
                        break;
                    }
                    default:
                        break;
                }
                // The next field starts right after this field's data, which is position + 1 +
                // length.
                position = dataLength + dataPosition;
                flowCounter = (flowIndex + 119) % 128;
            }
            // An empty service UUID list is passed on as null rather than as an empty list.
            if (arrayList.isEmpty()) {
                int i7 = flowCounter + 0x72 - 1;
                flowIndex = i7 % 128;
                flowCounter = (flowIndex + 7) % 128;
                arrayList = null;
            }
            ScanData scanData;
            try {
                scanData = new ScanData(arrayList, arrayList2, sparseArray, arrayMap, flags, txPower, name, bArray);
            } catch (Exception e) {
                break parsing;
            }
            int i8 = flowCounter + 91;
            flowIndex = i8 % 128;
            if (i8 % 2 != 0) {
                int unused = 85 / 0;
            }
            return scanData;
        }
        // Fallback for malformed input: only the raw bytes are kept, with the same defaults as an
        // advertisement that has no fields.
        return new ScanData(null, null, null, null, -1, Integer.MIN_VALUE, null, bArray);
    }

    /**
     * Same stepping as parseUuidsInto: it copies i2-byte UUIDs from offset s into list until the i
     * data bytes are used up.
     */
    private static int parseUuids(byte[] bArray, int s, int i, int i2, List<ParcelUuid> list) {
        while (true) {
            if (i <= 0) {
                int i3 = flowCounter + 0x6b;
                flowIndex = i3 % 128;
                if (i3 % 2 != 0) {
                    int unused = 47 / 0;
                }
                return s;
            }
            int i4 = flowIndex + 0x4d;
            flowCounter = i4 % 128;
            if (i4 % 2 != 0) {
                list.add(UuidVerifier.valueOf(copyRange(bArray, s, i2)));
                s = s + i2;
                i = i - i2;
                continue;
            }
            list.add(UuidVerifier.valueOf(copyRange(bArray, s, i2)));
            i <<= i2;
            s = s + i2;
        }
    }

    /**
     * Unwraps each ParcelUuid with getUuid, in order, into a list sized up front.
     */
    private static List<UUID> toUuidList(List<ParcelUuid> list) {
        int i = flowIndex;
        flowCounter = (i + 0xd) % 128;
        if (list == null) {
            flowCounter = (i + 0x2f) % 128;
            int i2 = i + 0x17;
            flowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return null;
            }
            throw new NullPointerException();
        }
        ArrayList<UUID> arrayList = new ArrayList<>(list.size());
        Iterator<ParcelUuid> iterator = list.iterator();
        flowIndex = (flowCounter + 93) % 128;
        while (iterator.hasNext()) {
            int i3 = flowIndex + 0x35;
            flowCounter = i3 % 128;
            arrayList.add(iterator.next().getUuid());
            if (i3 % 2 == 0) {
                int unused = 77 / 0;
            }
        }
        flowIndex = (flowCounter + 121) % 128;
        return arrayList;
    }

    @Override
    public final List<UUID> getServiceUuids() {
        int i = flowIndex;
        flowCounter = (i + 0x11) % 128;
        List<UUID> list = this.serviceUuids;
        int i2 = i + 0x79;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int unused = 48 / 0;
        }
        return list;
    }

    @Override
    public final Map<Integer, byte[]> getManufacturerSpecificData() {
        int i = flowCounter + 0x2d;
        flowIndex = i % 128;
        Map<Integer, byte[]> map = this.manufacturerData;
        if (i % 2 != 0) {
            int unused = 9 / 0;
        }
        return map;
    }

    @Override
    public final byte[] getBytes() {
        int i = flowCounter;
        flowIndex = (i + 0x31) % 128;
        byte[] bArr = this.bytes;
        flowIndex = (i + 0x17) % 128;
        return bArr;
    }

    /**
     * Returns a new array holding i bytes from offset s. System.arraycopy throws
     * IndexOutOfBoundsException when the range runs past the source, and parse catches that as a
     * malformed field. Both branches do the same copy.
     */
    private static byte[] copyRange(byte[] bArray, int s, int i) {
        byte[] bArray2;
        int i2 = flowIndex + 0xb;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            bArray2 = new byte[i];
            System.arraycopy(bArray, s, bArray2, 0, i);
        } else {
            bArray2 = new byte[i];
            System.arraycopy(bArray, s, bArray2, 0, i);
        }
        return bArray2;
    }

    /**
     * Used by parse: keeps the solicitation list and service-data map as given, converts the UUID
     * list with toUuidList and the SparseArray with toMap.
     */
    private ScanData(List<ParcelUuid> list, List<ParcelUuid> list2, SparseArray<byte[]> sparseArray, Map<ParcelUuid, byte[]> map, int i, int i2, String str, byte[] bArray) {
        this.serviceSolicitationUuids = list2;
        this.serviceUuids = toUuidList(list);
        this.manufacturerData = toMap(sparseArray);
        this.serviceData = map;
        this.deviceName = str;
        this.advertiseFlags = i;
        this.txPowerLevel = i2;
        this.bytes = bArray;
    }
}
