/*
 * Holds one device status record: strings, numbers and flags such as API level, app name, battery,
 * BLE permission and interface state, BLE scan and payload counts, and bundle send and receive
 * counts, with a presence bitmask in bitField0_. Each set* method stores its argument in the
 * matching field and updates one mask bit; each has* method tests one mask bit and answers from
 * it. Every accessor also advances the static branchState and branchMix counters, which all
 * instances share, and their parity picks between some branches.
 */
package io.fenrario.sdk.proto;

import androidx.appcompat.widget.r0_2;
import com.proto.lite.LiteMessage;

/**
 * Final outer class with no shown members of its own; it groups the nested DeviceStatus type.
 */
public final class StatusProtos {

    /**
     * Status record whose fields pair with mask bits in bitField0_. The generic arguments name
     * this class and its nested Builder for the LiteMessage base.
     */
    public static final class DeviceStatus extends LiteMessage<StatusProtos.DeviceStatus, StatusProtos.DeviceStatus.Builder> implements DeviceStatusOrBuilder {

        // Counters stirred by every accessor; their parity steers the branches taken.
        private static int branchState;
        private static int branchMix;
        /**
         * Presence mask used by the accessors below: 2 version, 4 timestampSec, 8 timezone, 0x10
         * blePermGranted, 0x40 bleIfaceOn, 0x80 wifiIfaceOn, 0x200 appInForeground, 0x2000
         * sdkVersion, 0x20000 release, 0x40000 apiLevel, 0x100000 appName, 0x200000 battery,
         * 0x400000 phoneStorageAvailable, 0x800000 phoneStorageTotal, 0x1000000 sdkStorage,
         * 0x8000000 bundleRx, 0x10000000 bundleTx, 0x20000000 bleScanSucceed, 0x40000000
         * bleScanFailed, 0x80000000 blePayload.
         */
        private int bitField0_;
        private String apiLevel_ = "";
        private String appName_ = "";
        private int battery_;
        private boolean appInForeground_;
        private boolean blePermGranted_;
        private boolean bleIfaceOn_;
        private int bleScanSucceedCount_;
        private int bleScanFailedCount_;
        private int blePayloadCount_;
        private int bundleTxCount_;
        private int bundleRxCount_;

        public final boolean hasPhoneStorageAvailable() {
            // The local copy shadows the static field, so plain assignments to branchMix in this
            // method change only the copy; field writes use the qualified name.
            int branchMix = StatusProtos.DeviceStatus.branchMix;
            int i = branchMix & 0x47;
            int i1 = branchMix | 0x47;
            // Bit identity for branchMix + 0x47: with branchMix 10, i is 2, i1 is 79, (79 << 1) -
            // 77 = 81, so branchState becomes 81.
            int i2 = ((i | i1) << 1) - (i ^ i1);
            int i3 = i2 % 128;
            branchState = i3;
            int i4 = i2 % 2;
            // The inner ternary yields 0 when bit 0x400000 is set, so a set bit returns true and a
            // clear bit falls through to false.
            if (((bitField0_ & 0x400000) != 0 ? 0 : 1) != 1) {
                int i5 = i3 & 0x55;
                int i6 = -(-(i3 ^ 0x55 | i5));
                int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
                int i8 = i7 % 128;
                StatusProtos.DeviceStatus.branchMix = i8;
                int i9 = i7 % 2;
                // i10 is i8 XOR 0x73 and i11 is twice their common bits, so i12 is i8 + 0x73 and
                // branchState becomes that sum modulo 128.
                int i10 = i8 & ~0x73 | ~i8 & 0x73;
                int i11 = -(-((i8 & 0x73) << 1));
                int i12 = (i10 & i11) + (i11 | i10);
                branchState = i12 % 128;
                int i13 = i12 % 2;
                return true;
            }
            int i5 = (branchMix ^ 0x7c) + ((branchMix & 0x7c) << 1);
            // Adding (i5 | -1) subtracts one, so i6 is branchMix + 123; branchMix 10 gives 133 and
            // branchState 5.
            int i6 = (i5 & ~0) + (i5 | 0xffffffff);
            branchState = i6 % 128;
            int i7 = i6 % 2;
            return false;
        }

        public final boolean hasPhoneStorageTotal() {
            int branchMix = StatusProtos.DeviceStatus.branchMix;
            boolean z = true;
            // Doubling (branchMix | 0x3b) and adding the negated XOR gives branchMix + 59.
            int i = (branchMix ^ 0x3b | branchMix & 0x3b) << 1;
            int i1 = -(0x3b & ~branchMix | branchMix & ~0x3b);
            int i2 = (i ^ i1) + ((i1 & i) << 1);
            int i3 = i2 % 128;
            branchState = i3;
            int i4 = i2 % 2;
            int i5 = (bitField0_ & 0x800000) != 0 ? 0 : 1;
            int i6 = 15;
            // i5 is 0 only when bit 0x800000 is set, and only that case returns z, which is true.
            if (i5 != 1) {
                int i7 = ((i3 | 6) << 1) - (i3 ^ 6) - 1;
                StatusProtos.DeviceStatus.branchMix = i7 % 128;
                return z;
            }
            // Updates branchState from the starting branchMix plus 15; the static branchMix stays
            // as it was.
            int i7 = branchMix + 15;
            branchState = i7 % 128;
            int i8 = i7 % 2;
            return false;
        }

        public final boolean hasRelease() {
            int branchMix = StatusProtos.DeviceStatus.branchMix;
            int i = branchMix + 9;
            int i1 = i % 128;
            branchState = i1;
            int i2 = i % 2;
            // Bit 0x20000 set returns true after both counters advance.
            if (((bitField0_ & 0x20000) != 0 ? 1 : 0) != 0) {
                int i3 = i1 & 0x5b;
                int i4 = -(-(i1 ^ 0x5b | i3));
                int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
                int i6 = i5 % 128;
                StatusProtos.DeviceStatus.branchMix = i6;
                int i7 = i5 % 2;
                int i8 = i6 & 0x3b;
                int i9 = (i6 ^ 0x3b | i8) << 1;
                int i10 = -((i6 | 0x3b) & ~i8);
                int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
                branchState = i11 % 128;
                int i12 = i11 % 2;
                return true;
            }
            // This += changes only the local copy, so i3 is the starting branchMix plus 115 and
            // the static field keeps its value.
            branchMix += 117;
            int i3 = branchMix - 1 - 0 - 1;
            branchState = i3 % 128;
            // An even i3 returns false.
            if ((i3 % 2 != 0 ? 0 : 24) == 24) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final boolean hasSdkStorage() {
            int branchMix = StatusProtos.DeviceStatus.branchMix;
            int i = branchMix & 0x69;
            int i1 = ~i & (branchMix | 0x69);
            int i2 = -(-(i << 1));
            // i1 is branchMix XOR 0x69 and i2 is twice their common bits, so i3 is branchMix +
            // 0x69.
            int i3 = (i1 & i2) + (i2 | i1);
            int i4 = i3 % 128;
            branchState = i4;
            l1: {
                // Both parity branches test the same bit 0x1000000, so the result depends only on
                // that bit; the counters alone change with parity.
                if ((i3 % 2 != 0 ? 0 : 1) != 0) {
                    if (((this.bitField0_ & 0x1000000) != 0 ? 0 : 1) == 1) {
                        break l1;
                    }
                } else {
                    int bitField0_ = this.bitField0_;
                    if (((bitField0_ & 0x1000000) != 0 ? 0 : 1) == 1) {
                        break l1;
                    }
                }
                int i5 = (branchMix & ~0x19 | ~branchMix & 0x19) + ((branchMix & 0x19) << 1);
                branchState = i5 % 128;
                int i6 = i5 % 2;
                // Again only the local copy grows; branchState written just above is overwritten
                // with the starting branchMix plus 77.
                branchMix += 78;
                int i7 = branchMix - 1;
                branchState = i7 % 128;
                int i8 = i7 % 2;
                return true;
            }
            int i5 = i4 & 0x59;
            // Since ~-x equals x - 1, this reduces to i4 + 0x59, stored modulo 128 into branchMix.
            int i6 = ((i4 ^ 0x59 | i5) << 1) - ~-((i4 | 0x59) & ~i5) - 1;
            StatusProtos.DeviceStatus.branchMix = i6 % 128;
            int i7 = i6 % 2;
            return false;
        }

        public final boolean hasSdkVersion() {
            // Unlike the methods above, this one starts from branchState and writes branchMix
            // first.
            int branchState = StatusProtos.DeviceStatus.branchState;
            int i = branchState & 0x15;
            // (s & 0x15) + (s | 0x15) equals s + 0x15, so branchMix becomes branchState + 21
            // modulo 128.
            int i1 = i + (branchState ^ 0x15 | i);
            branchMix = i1 % 128;
            int i2 = i1 % 2;
            // 96 marks bit 0x2000 as set and 48 as clear.
            int i3 = (bitField0_ & 0x2000) != 0 ? 96 : 48;
            int i4 = 0;
            if (i3 != 48) {
                int a1 = r0_2.a(branchState, 16, 0, 1);
                int i5 = a1 % 128;
                branchMix = i5;
                // z is true exactly when the value a1 returned by the call above is odd, so the
                // answer on this path comes from that value, not from the mask.
                boolean z = (a1 % 2 == 0 ? 1 : 0) != 1;
                int i6 = (i5 & ~0x4b | ~i5 & 0x4b) + ((i5 & 0x4b) << 1);
                StatusProtos.DeviceStatus.branchState = i6 % 128;
                if ((i6 % 2 != 0 ? 1 : i4) == 0) {
                    return z;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // The local copy grows by 64, so i5 is the starting branchState plus 63.
            branchState += 64;
            int i5 = branchState - 1;
            branchMix = i5 % 128;
            // An odd i5 returns false.
            if ((i5 % 2 == 0 ? 9 : 94) != 9) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final boolean hasTimestampSec() {
            int branchState = StatusProtos.DeviceStatus.branchState;
            int i = branchState & 0x43;
            // The sum equals branchState + 0x43, stored modulo 128 into branchMix.
            int i1 = (~i & (branchState | 0x43)) + (i << 1);
            int i2 = i1 % 128;
            branchMix = i2;
            int i3;
            // Both parity branches test bit 4; a clear bit returns false and a set bit reaches the
            // true return below.
            if ((i1 % 2 == 0 ? 1 : 0) != 0) {
                int bitField0_ = this.bitField0_;
                int i4 = bitField0_ & ~2;
                int i5 = (bitField0_ | 0xffffffff) & ~(bitField0_ & ~0) & 2;
                if (((bitField0_ & 4) != 0 ? 13 : 10) != 13) {
                    i3 = (i2 ^ 0x6b) + ((i2 & 0x6b) << 1);
                    StatusProtos.DeviceStatus.branchState = i3 % 128;
                    int i6 = i3 % 2;
                    return false;
                }
            } else if (((this.bitField0_ & 4) != 0 ? 81 : 16) == 16) {
                i3 = (i2 ^ 0x6b) + ((i2 & 0x6b) << 1);
                StatusProtos.DeviceStatus.branchState = i3 % 128;
                int i4 = i3 % 2;
                return false;
            }
            // Local-only increment; i4 is the starting branchState plus 89.
            branchState += 90;
            int i4 = branchState - 1;
            int i5 = i4 % 128;
            branchMix = i5;
            int i6 = i4 % 2;
            int i7 = i5 & 0x63;
            int i8 = -(-(i5 ^ 0x63 | i7));
            // i8 is i5 | 0x63, so the sum of common and union bits gives i5 + 0x63.
            int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
            StatusProtos.DeviceStatus.branchState = i9 % 128;
            int i10 = i9 % 2;
            return true;
        }

        public final boolean hasTimezone() {
            int branchMix = StatusProtos.DeviceStatus.branchMix;
            int i = 1;
            // Reduces to branchMix + 15 because the doubled OR minus XOR is a sum.
            int i1 = ((branchMix ^ 0xf | branchMix & 0xf) << 1) - ~-(0xf & ~branchMix | branchMix & ~0xf)
                    - 1;
            int i2 = i1 % 128;
            branchState = i2;
            int i3 = i1 % 2;
            // Bit 8 clear takes this path; 62 is only a marker for a set bit.
            if (((bitField0_ & 8) != 0 ? 62 : 8) != 62) {
                int i4 = i2 ^ 0x11;
                int i5 = (i2 & 0x11 | i4) << 1;
                int i6 = -i4;
                int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                StatusProtos.DeviceStatus.branchMix = i7 % 128;
                // An odd i7 returns false.
                if ((i7 % 2 != 0 ? 0 : i) == 0) {
                    return false;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Built from the starting branchMix, not from branchState written above: branchMix +
            // 0x45.
            int i4 = ((branchMix | 0x45) << 1) - (branchMix ^ 0x45);
            int i5 = i4 % 128;
            branchState = i5;
            int i6 = i4 % 2;
            int i7 = (i5 ^ 0x57) + ((i5 & 0x57) << 1);
            StatusProtos.DeviceStatus.branchMix = i7 % 128;
            // An odd i7 returns true.
            if ((i7 % 2 == 0 ? 54 : 67) == 67) {
                return true;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final boolean hasVersion() {
            int branchMix = StatusProtos.DeviceStatus.branchMix;
            int i = (branchMix ^ 9) + ((branchMix & 9) << 1);
            int i1 = i % 128;
            branchState = i1;
            int i2 = i % 2;
            // 25 marks bit 2 as set; a clear bit returns false.
            if (((bitField0_ & 2) != 0 ? 25 : 17) != 25) {
                // Evaluates to branchMix + 0x29 and overwrites the branchState value stored above.
                int i3 = ((branchMix | 0x29) << 1) - ~-(~branchMix & 0x29 | branchMix & ~0x29) - 1;
                branchState = i3 % 128;
                int i4 = i3 % 2;
                return false;
            }
            // The nested negations cancel, leaving i1 + 0x7b.
            int i3 = (i1 ^ 0x7b) - ~-(-((i1 & 0x7b) << 1)) - 1;
            StatusProtos.DeviceStatus.branchMix = i3 % 128;
            int i4 = i3 % 2;
            return true;
        }

        public final boolean hasWifiIfaceOn() {
            int branchMix = StatusProtos.DeviceStatus.branchMix;
            int i = branchMix & 0x19;
            int i1 = (branchMix | 0x19) & ~i;
            int i2 = -(-(i << 1));
            int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
            int i4 = i3 % 128;
            branchState = i4;
            int i5 = i3 % 2;
            // Bit 0x80 clear returns false; 85 is only a marker for a set bit.
            if (((bitField0_ & 0x80) != 0 ? 85 : 2) != 85) {
                int i6 = i4 & 0x31;
                int i7 = -(-(i4 | 0x31));
                // i6 + i7 equals (i4 & 0x31) + (i4 | 0x31), which is i4 + 0x31.
                int i8 = (i6 & i7) + (i7 | i6);
                StatusProtos.DeviceStatus.branchMix = i8 % 128;
                int i9 = i8 % 2;
                return false;
            }
            int i6 = i4 & 0x71;
            int i7 = (~i6 & (i4 | 0x71)) + (i6 << 1);
            StatusProtos.DeviceStatus.branchMix = i7 % 128;
            int i8 = i7 % 2;
            int i9 = i4 & 0x65;
            int i10 = -(-(i4 ^ 0x65 | i9));
            int i11 = (i9 & i10) + (i10 | i9);
            // branchMix is written twice on this path; this second value, i4 + 0x65, is the one
            // kept.
            StatusProtos.DeviceStatus.branchMix = i11 % 128;
            int i12 = i11 % 2;
            return true;
        }

        public final void setApiLevel(String string) {
            // branchMix + 107, stored modulo 128 into branchState.
            int i = branchMix + 108 - 1;
            branchState = i % 128;
            int i1;
            // Both branches produce bitField0_ | 0x40000: with bitField0_ 0, i2 is 0x40000 and i3
            // is 0, giving 0x40000; with the bit already set, i3 & i2 is 0 and i2 ^ i3 restores
            // the original value.
            if ((i % 2 != 0 ? 1 : 0) != 1) {
                int bitField0_ = this.bitField0_;
                int i2 = bitField0_ ^ 0x40000;
                int i3 = bitField0_ & 0x40000;
                i1 = i3 & i2 | i2 ^ i3;
            } else {
                i1 = this.bitField0_ | 0x40000;
            }
            this.bitField0_ = i1;
            // The string is stored as given; a null argument stays null.
            this.apiLevel_ = string;
        }

        public final void setAppInForeground(boolean z) {
            int branchMix = StatusProtos.DeviceStatus.branchMix;
            int i = branchMix & 0x47;
            int i1 = (branchMix | 0x47) & ~i;
            int i2 = -(-(i << 1));
            int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
            branchState = i3 % 128;
            int i4;
            int i5;
            // Both branches compute the same two terms, and the combination at the assignment
            // below equals bitField0_ | 0x200.
            if ((i3 % 2 != 0 ? 20 : 41) != 41) {
                int bitField0_ = this.bitField0_;
                i4 = bitField0_ & ~0x200 | ~bitField0_ & 0x200;
                i5 = bitField0_ & 0x200;
            } else {
                int bitField0_ = this.bitField0_;
                i4 = bitField0_ & ~0x200 | ~bitField0_ & 0x200;
                i5 = bitField0_ & 0x200;
            }
            this.bitField0_ = i5 & i4 | i4 ^ i5;
            this.appInForeground_ = z;
        }

        public final void setAppName(String string) {
            int i = branchMix + 21 - 1;
            // ~i + 2i equals i - 1, so branchState becomes branchMix + 19 modulo 128.
            int i1 = ~i + ((i & ~0) << 1);
            branchState = i1 % 128;
            int i2;
            if ((i1 % 2 != 0 ? 72 : 77) != 77) {
                i2 = this.bitField0_ | 0x100000;
            } else {
                int bitField0_ = this.bitField0_;
                int i3 = bitField0_ & 0x100000;
                // Clearing the shared bit then OR-ing it back gives bitField0_ | 0x100000.
                i2 = (bitField0_ | 0x100000) & ~i3 | i3;
            }
            this.bitField0_ = i2;
            this.appName_ = string;
        }

        public final void setBattery(int i) {
            int branchState = StatusProtos.DeviceStatus.branchState;
            int i0 = branchState & 0x5b;
            int i1 = (branchState | 0x5b) & ~i0;
            int i2 = i0 << 1;
            int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
            branchMix = i3 % 128;
            int bitField0_;
            int i4;
            // On an odd i3 this branch combines to bitField0_ | 0x200000 at the assignment below.
            if ((i3 % 2 == 0 ? 0 : 1) != 0) {
                bitField0_ = this.bitField0_;
                i4 = ~0x200000 & bitField0_ | ~bitField0_ & 0x200000;
            } else {
                int bitField0_1 = this.bitField0_;
                i4 = ~0x200000 & bitField0_1;
                bitField0_ = (bitField0_1 | 0xffffffff) & ~(bitField0_1 & ~0);
            }
            int i5 = 0x200000 & bitField0_;
            this.bitField0_ = i4 & i5 | i4 ^ i5;
            // Any int, including negatives, is stored unchanged.
            this.battery_ = i;
        }

        public final void setBleIfaceOn(boolean z) {
            int branchState = StatusProtos.DeviceStatus.branchState;
            int i = (branchState & ~0x27 | ~branchState & 0x27) + ((branchState & 0x27) << 1);
            int i1 = i % 128;
            branchMix = i1;
            int i2 = i % 2;
            int bitField0_ = this.bitField0_;
            // bitField0_ & 0x40 restores the bit when XOR would clear it, so the result is
            // bitField0_ | 0x40.
            this.bitField0_ = bitField0_ & 0x40 | bitField0_ ^ 0x40;
            this.bleIfaceOn_ = z;
            // Subtracting the complement of the doubled common bits adds them, giving i1 + 0x17.
            int i3 = (i1 & ~0x17 | ~i1 & 0x17) - ~((i1 & 0x17) << 1) - 1;
            StatusProtos.DeviceStatus.branchState = i3 % 128;
            int i4 = i3 % 2;
        }

        public final void setBlePayloadCount(int i) {
            int branchMix = StatusProtos.DeviceStatus.branchMix;
            int i0 = branchMix & 0x59;
            int i1 = (branchMix ^ 0x59 | i0) << 1;
            int i2 = -((branchMix | 0x59) & ~i0);
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            int i4 = i3 % 128;
            branchState = i4;
            int i5 = i3 % 2;
            int bitField0_ = this.bitField0_;
            // 0x80000000 is the sign bit, so after this call bitField0_ is negative; read presence
            // with masks, never by comparing bitField0_ with zero.
            this.bitField0_ = bitField0_ & 0x80000000 | bitField0_ ^ 0x80000000;
            this.blePayloadCount_ = i;
            int i6 = ((i4 | 0x5a) << 1) - (i4 ^ 0x5a);
            // i6 is i4 + 0x5a and ~i6 + 2·i6 subtracts one, so branchMix becomes i4 + 89 modulo
            // 128.
            int i7 = ~i6 + ((i6 & ~0) << 1);
            StatusProtos.DeviceStatus.branchMix = i7 % 128;
            int i8 = i7 % 2;
        }

        public final void setBlePermGranted(boolean z) {
            int branchMix = StatusProtos.DeviceStatus.branchMix;
            int i = branchMix + 8;
            // branchMix + 8 then minus one gives branchMix + 7 for branchState.
            int i1 = ~i + ((i & ~0) << 1);
            branchState = i1 % 128;
            int i2 = i1 % 2;
            int bitField0_ = this.bitField0_;
            int i3 = bitField0_ & ~0x10 | ~bitField0_ & 0x10;
            int i4 = bitField0_ & 0x10;
            this.bitField0_ = i4 & i3 | i3 ^ i4;
            this.blePermGranted_ = z;
            // Overwrites branchState again, from the starting branchMix plus 0x6f.
            int i5 = ((branchMix | 0x6f) << 1) - (branchMix ^ 0x6f);
            branchState = i5 % 128;
            int i6 = i5 % 2;
        }

        public final void setBleScanFailedCount(int r3) {
            int branchState = StatusProtos.DeviceStatus.branchState;
            int i = branchState & ~7 | ~branchState & 7;
            int i1 = (branchState & 7) << 1;
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            branchMix = i2 % 128;
            int i3;
            // Only an odd i2 takes the first branch; either branch gives bitField0_ | 0x40000000.
            if ((i2 % 2 == 0 ? 1 : 0) != 1) {
                int bitField0_ = this.bitField0_;
                int i4 = 0xbfffffff & bitField0_ | ~bitField0_ & 0x40000000;
                int i5 = bitField0_ & 0x40000000;
                i3 = i5 & i4 | i4 ^ i5;
            } else {
                i3 = this.bitField0_ | 0x40000000;
            }
            this.bitField0_ = i3;
            this.bleScanFailedCount_ = r3;
        }

        public final void setBleScanSucceedCount(int r3) {
            int branchMix = StatusProtos.DeviceStatus.branchMix;
            int i = (branchMix ^ 0x29) + ((branchMix & 0x29) << 1);
            int i1 = i % 128;
            branchState = i1;
            int i2 = i % 2;
            int i3 = 0;
            int bitField0_;
            int i4;
            // The first branch, taken when i2 is 0, combines to bitField0_ | 0x20000000 at the
            // assignment below.
            if ((i2 != 0 ? 0 : 1) != 0) {
                bitField0_ = this.bitField0_;
                i4 = 0xdfffffff & bitField0_ | ~bitField0_ & 0x20000000;
            } else {
                int bitField0_1 = this.bitField0_;
                i4 = 0xdfffffff & bitField0_1;
                bitField0_ = ~bitField0_1 & ~0 | bitField0_1 & 0;
            }
            int i5 = bitField0_ & 0x20000000;
            this.bitField0_ = i5 & i4 | i4 ^ i5;
            this.bleScanSucceedCount_ = r3;
            int i6 = i1 ^ 0x6f;
            int i7 = (i1 & 0x6f | i6) << 1;
            int i8 = -i6;
            int i9 = (i7 & i8) + (i8 | i7);
            StatusProtos.DeviceStatus.branchMix = i9 % 128;
            if ((i9 % 2 == 0 ? 1 : i3) != 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final void setBundleRxCount(int r3) {
            int branchMix = StatusProtos.DeviceStatus.branchMix;
            int i = ((branchMix | 0x6e) << 1) - (branchMix ^ 0x6e);
            // The doubled OR minus XOR gives branchMix + 0x6e, and the next step subtracts one, so
            // branchState is branchMix + 109 modulo 128.
            int i1 = ~i + ((i & ~0) << 1);
            branchState = i1 % 128;
            if (i1 % 2 != 0) {}
            int bitField0_ = this.bitField0_;
            // Bit 0x8000000 is OR-ed in regardless of the parity check above.
            this.bitField0_ = bitField0_ & 0x8000000 | bitField0_ ^ 0x8000000;
            this.bundleRxCount_ = r3;
        }

        public final void setBundleTxCount(int r3) {
            int branchState = StatusProtos.DeviceStatus.branchState;
            int i = ((branchState ^ 0xf | branchState & 0xf) << 1) - (~branchState & 0xf | branchState & ~0xf);
            branchMix = i % 128;
            int i1;
            // An odd i takes the else branch, which gives bitField0_ | 0x10000000.
            if ((i % 2 == 0 ? 9 : 87) != 87) {
                int bitField0_ = this.bitField0_;
                int i2 = bitField0_ & 0x10000000;
                i1 = (bitField0_ | 0x10000000) & ((i2 | 0xffffffff) & ~(i2 & ~0));
            } else {
                int bitField0_ = this.bitField0_;
                int i2 = bitField0_ ^ 0x10000000;
                int i3 = bitField0_ & 0x10000000;
                i1 = i3 & i2 | i2 ^ i3;
            }
            this.bitField0_ = i1;
            // The count is stored unchanged, whatever its sign.
            this.bundleTxCount_ = r3;
        }
    }
}
