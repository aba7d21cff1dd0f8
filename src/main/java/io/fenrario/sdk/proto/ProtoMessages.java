/*
 * Holds the DeviceInfo message, whose setters each store one device or SDK attribute and mostly
 * record that it was set in a presence bit mask. Most setters mark their field by OR-ing a fixed
 * bit into bitField0_, while developer mode uses bit 0 of bitField1_ and setDevkey writes its
 * string without touching either mask. Alongside the write, a setter computes a new value for one
 * of two static counters, mostly the other counter plus a fixed offset, mod 128, and in many
 * setters the parity of that sum picks the branch that runs. Because the counters are static, the
 * branch a call takes depends on earlier setter calls on any instance.
 */
package io.fenrario.sdk.proto;

import androidx.appcompat.widget.s0_2;
import arith.BitOps;
import com.proto.lite.MessageBase;

/**
 * Serves only as the outer holder for the nested message type and declares no members of its own.
 */
public final class ProtoMessages {
    /**
     * Per-instance state is the field values plus two int masks of presence bits, and the two
     * static counters are the only state that instances share.
     */
    public static final class DeviceInfo
            extends MessageBase<ProtoMessages.DeviceInfo, ProtoMessages.DeviceInfo.Builder>
            implements DeviceInfoOrBuilder {
        // Counters stepped by every setter; they only decide which of the equivalent branches runs.
        private static int flowSeed;
        /**
         * flowStep starts at 1 and flowSeed at 0, so the first setter call has a fixed outcome;
         * for example, setCellIfaceOn computes 1 + 83 = 84, stores 84 in flowSeed, takes the even
         * branch and leaves flowStep at (84 + 125) % 128 = 81.
         */
        private static int flowStep = 1;
        /**
         * Presence bits, one per field as marked by its setter: deviceid 0x1, version 0x2,
         * timestampSec 0x4, timezone 0x8, locPermGranted 0x20, wifiIfaceOn 0x80, cellIfaceOn
         * 0x100, charging 0x400, geoHash 0x800, locationH3 0x1000, sdkVersion 0x2000,
         * configVersion 0x4000, os 0x8000, phone 0x10000, release 0x20000, hardware 0x80000, the
         * two phone storage fields 0x400000 and 0x800000, sdkStorage 0x1000000, httpIn 0x2000000
         * and httpOut 0x4000000.
         */
        private int bitField0_;
        /**
         * Only bit 0 is written here, by setDeveloperMode.
         */
        private int bitField1_;
        private boolean cellIfaceOn_;
        private boolean charging_;
        private boolean developerMode_;
        private boolean locPermGranted_;
        private long timestampSec_;
        private int timezone_;
        private int version_;
        private boolean wifiIfaceOn_;
        /**
         * String fields start as the empty string rather than null.
         */
        private String devkey_ = "";
        private String deviceid_ = "";
        private String geoHash_ = "";
        private String locationH3_ = "";
        private String sdkVersion_ = "";
        private String configVersion_ = "";
        private String os_ = "";
        private String phone_ = "";
        private String release_ = "";
        private String hardware_ = "";
        private String phoneStorageAvailable_ = "";
        private String phoneStorageTotal_ = "";
        private String sdkStorage_ = "";
        private String httpIn_ = "";
        private String httpOut_ = "";

        public final void setCellIfaceOn(boolean cellIfaceOn_) {
            int flowStep = ProtoMessages.DeviceInfo.flowStep;
            int i = flowStep | 0x53;
            // Twice (a | b) minus the bits set in only one operand equals a + b, so i1 is flowStep
            // + 83.
            int i1 = (i << 1) - (~(flowStep & 0x53) & i);
            int i2 = i1 % 128;
            flowSeed = i2;
            int i3;
            if ((i1 % 2 != 0 ? 1 : 0) != 0) {
                i3 = this.bitField0_ & 0x75c2;
            } else {
                int bitField0_ = this.bitField0_;
                int i4 = bitField0_ & 0x100;
                int i5 = (bitField0_ | 0x100) & ~i4;
                i3 = i5 & i4 | i5 ^ i4;
            }
            this.bitField0_ = i3;
            this.cellIfaceOn_ = cellIfaceOn_;
            // The next flowStep is the flowSeed just stored plus 125, mod 128.
            i2 += 125;
            ProtoMessages.DeviceInfo.flowStep = i2 % 128;
            int i4 = i2 % 2;
        }

        public final void setCharging(boolean charging_) {
            int flowStep = ProtoMessages.DeviceInfo.flowStep;
            int i = flowStep + 43 - 1;
            // The term i | 0xffffffff is -1 and undoes the +1 above, so i1 is flowStep + 41.
            int i1 = (i & ~0) + (i | 0xffffffff);
            flowSeed = i1 % 128;
            int i2;
            // An even i1 maps to 60, which differs from 14, so even values run this branch and
            // mark charging with bit 0x400.
            if ((i1 % 2 != 0 ? 14 : 60) != 14) {
                int bitField0_ = this.bitField0_;
                int i3 = bitField0_ & ~0x400 | ~bitField0_ & 0x400;
                int i4 = bitField0_ & 0x400;
                i2 = i4 & i3 | i3 ^ i4;
            } else {
                int bitField0_ = this.bitField0_;
                // x & m | (x ^ m) equals x | m, so this path ORs all of 0x6a1f into the mask.
                i2 = bitField0_ & 0x6a1f | (bitField0_ & ~0x6a1f | ~bitField0_ & 0x6a1f);
            }
            this.bitField0_ = i2;
            this.charging_ = charging_;
            // flowSeed is set to the BitOps.sum result mod 128, built from the flowStep read at
            // entry.
            int a1 = BitOps.sum(flowStep ^ 0x3a, (flowStep & 0x3a) << 1, 0, -1);
            flowSeed = a1 % 128;
            int i3 = a1 % 2;
        }

        public final void setConfigVersion(String configVersion_) {
            int flowSeed = ProtoMessages.DeviceInfo.flowSeed;
            int i = flowSeed | 0x71;
            int i1 = i << 1;
            int i2 = -(~(flowSeed & 0x71) & i);
            // i2 is the negated XOR of flowSeed and 0x71, so i3 = flowSeed + 113; for example,
            // flowSeed 84 gives 197 and a flowStep of 69.
            int i3 = (i1 & i2) + (i2 | i1);
            int i4 = i3 % 128;
            flowStep = i4;
            int i5 = i3 % 2;
            int bitField0_ = this.bitField0_;
            int i6 = bitField0_ & 0x4000;
            int i7 = (bitField0_ | 0x4000) & ~i6;
            // Flip-then-restore gives bitField0_ | 0x4000 whether or not the bit was set, so a
            // repeated call leaves the mask unchanged.
            this.bitField0_ = i7 & i6 | i7 ^ i6;
            this.configVersion_ = configVersion_;
            int i8 = i4 & 0x43;
            int i9 = (i4 | 0x43) & ~i8;
            int i10 = i8 << 1;
            // i9 and i10 are the carry-free sum and the carry of i4 and 0x43, so i11 is the new
            // flowStep plus 67.
            int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
            ProtoMessages.DeviceInfo.flowSeed = i11 % 128;
            if ((i11 % 2 == 0 ? 0 : 1) != 0) {
                try {
                    int i12 = 33 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        public final void setDeveloperMode(boolean developerMode_) {
            int flowSeed = ProtoMessages.DeviceInfo.flowSeed;
            int i = 1;
            int i1 = (flowSeed ^ 0x4c) + ((flowSeed & 0x4c) << 1);
            // ~i1 is -i1 - 1, so adding 2 * i1 yields i1 - 1, and overall i2 = flowSeed + 75.
            int i2 = ~i1 + ((i1 & ~0) << 1);
            int i3 = i2 % 128;
            flowStep = i3;
            int i4;
            // An odd i2 maps to 37, not 75, so odd values take this branch, which sets bit 0 of
            // bitField1_.
            if ((i2 % 2 == 0 ? 75 : 37) != 75) {
                int bitField1_ = this.bitField1_;
                i4 = bitField1_ & 1 | bitField1_ ^ 1;
            } else {
                int bitField1_ = this.bitField1_;
                int i5 = bitField1_ & 1;
                i4 = (bitField1_ ^ 1 | i5) & (i5 & 0 | ~i5 & ~0);
            }
            this.bitField1_ = i4;
            this.developerMode_ = developerMode_;
            // flowSeed becomes the new flowStep plus 89, mod 128.
            i3 += 90;
            int i5 = i3 - 1;
            ProtoMessages.DeviceInfo.flowSeed = i5 % 128;
            if ((i5 % 2 == 0 ? 0 : i) == 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final void setDeviceid(String deviceid_) {
            // Reads the static flowStep directly without a local copy; flowSeed becomes (flowStep
            // + 105) % 128.
            int i = flowStep + 105;
            int i1 = i % 128;
            flowSeed = i1;
            int i2 = i % 2;
            int bitField0_ = this.bitField0_;
            // The parenthesized part is an XOR with 1, and OR-ing bitField0_ & 1 back keeps a bit
            // that was already set, so the result is bitField0_ | 1.
            this.bitField0_ = bitField0_ & 1 | (bitField0_ & ~1 | ~bitField0_ & 1);
            this.deviceid_ = deviceid_;
            int i3 = i1 & 7;
            // (a & b) + (a | b) equals a + b, so flowStep ends at (flowSeed + 7) % 128.
            int i4 = i3 + (i1 ^ 7 | i3);
            flowStep = i4 % 128;
            int i5 = i4 % 2;
        }

        public final void setDevkey(String devkey_) {
            int flowStep = ProtoMessages.DeviceInfo.flowStep;
            int i = flowStep & 0x59;
            // ~-x is x - 1, so i1 = (flowStep & 0x59) + (flowStep | 0x59), which is flowStep + 89.
            int i1 = i - ~-(-(flowStep ^ 0x59 | i)) - 1;
            flowSeed = i1 % 128;
            int i2 = i1 % 2 != 0 ? 0 : 1;
            // devkey_ is stored before any branch, and neither mask changes, so this field has no
            // presence bit.
            this.devkey_ = devkey_;
            if (i2 != 0) {
                // On this path flowSeed is overwritten with (flowStep + 101) % 128, using the
                // flowStep read at entry.
                int i3 = flowStep & 0x65;
                int i4 = i3 - ~-(-(flowStep ^ 0x65 | i3)) - 1;
                flowSeed = i4 % 128;
                int i5 = i4 % 2;
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final void setGeoHash(String geoHash_) {
            int flowStep = ProtoMessages.DeviceInfo.flowStep;
            // flowSeed gets (flowStep + 99) % 128, and no further counter update follows the field
            // write.
            int i = ((flowStep | 0x63) << 1) - (flowStep ^ 0x63);
            flowSeed = i % 128;
            int i1;
            // An even i takes this branch, which reduces to bitField0_ | 0x800; an odd i ORs in
            // 0x5935 instead.
            if ((i % 2 != 0 ? 1 : 0) != 1) {
                int bitField0_ = this.bitField0_;
                int i2 = bitField0_ & 0x800;
                int i3 = (bitField0_ | 0x800) & ~i2;
                i1 = i3 & i2 | i3 ^ i2;
            } else {
                i1 = this.bitField0_ | 0x5935;
            }
            this.bitField0_ = i1;
            this.geoHash_ = geoHash_;
        }

        public final void setHardware(String hardware_) {
            int flowStep = ProtoMessages.DeviceInfo.flowStep;
            int i = flowStep & 0x69;
            int i1 = flowStep | 0x69;
            // (a ^ b) + 2 * (a & b), with a and b the AND and OR of flowStep and 0x69, is flowStep
            // + 105.
            int i2 = (i ^ i1) + ((i1 & i) << 1);
            flowSeed = i2 % 128;
            int i3;
            // An even i2 takes this branch, where i4 flips bit 0x80000 and i5 restores it, giving
            // bitField0_ | 0x80000.
            if ((i2 % 2 != 0 ? 0 : 1) != 0) {
                int bitField0_ = this.bitField0_;
                int i4 = ~0x80000 & bitField0_ | ~bitField0_ & 0x80000;
                int i5 = 0x80000 & bitField0_;
                i3 = i5 & i4 | i4 ^ i5;
            } else {
                i3 = 0x80000 & this.bitField0_;
            }
            this.bitField0_ = i3;
            this.hardware_ = hardware_;
        }

        public final void setHttpIn(String httpIn_) {
            int flowSeed = ProtoMessages.DeviceInfo.flowSeed;
            int i = (flowSeed & 0x60) + (flowSeed | 0x60);
            // (i | -1) << 1 is -2, and subtracting ~i adds i + 1, so i1 = i - 1 and flowStep =
            // (flowSeed + 95) % 128.
            int i1 = ((i | 0xffffffff) << 1) - ~i;
            int i2 = i1 % 128;
            flowStep = i2;
            int i3 = i1 % 2;
            int bitField0_ = this.bitField0_;
            // 0xfdffffff is the complement of 0x2000000, so the parenthesized part is an XOR with
            // that bit and the line equals bitField0_ | 0x2000000.
            this.bitField0_ = bitField0_ & 0x2000000 | (0xfdffffff & bitField0_ | ~bitField0_ & 0x2000000);
            this.httpIn_ = httpIn_;
            int i4 = (i2 ^ 0xa) + ((i2 & 0xa) << 1);
            // flowSeed ends at the new flowStep plus 10 minus 1, mod 128.
            int i5 = ((i4 | 0xffffffff) << 1) - ~i4;
            ProtoMessages.DeviceInfo.flowSeed = i5 % 128;
            int i6 = i5 % 2;
        }

        public final void setHttpOut(String httpOut_) {
            int flowStep = ProtoMessages.DeviceInfo.flowStep;
            int a1 = BitOps.sum(flowStep & 0x22, flowStep | 0x22, 0, -1);
            flowSeed = a1 % 128;
            int i;
            // Both branches compute bitField0_ | 0x4000000, so the bit is set for either parity of
            // the BitOps.sum result.
            if ((a1 % 2 != 0 ? 8 : 35) != 35) {
                int bitField0_ = this.bitField0_;
                i = bitField0_ & 0x4000000 | bitField0_ ^ 0x4000000;
            } else {
                int bitField0_ = this.bitField0_;
                int i1 = 0xfbffffff & bitField0_ | ~bitField0_ & 0x4000000;
                int i2 = bitField0_ & 0x4000000;
                i = i2 & i1 | i1 ^ i2;
            }
            this.bitField0_ = i;
            this.httpOut_ = httpOut_;
        }

        public final void setLocPermGranted(boolean locPermGranted_) {
            int flowStep = ProtoMessages.DeviceInfo.flowStep;
            int i = flowStep & 0x2f;
            // i1 = (flowStep & 0x2f) + (flowStep | 0x2f) = flowStep + 47.
            int i1 = i + (flowStep ^ 0x2f | i);
            flowSeed = i1 % 128;
            int i2 = i1 % 2;
            int bitField0_ = this.bitField0_;
            // x & m | x ^ m is x | m, which marks bit 0x20.
            this.bitField0_ = bitField0_ & 0x20 | bitField0_ ^ 0x20;
            this.locPermGranted_ = locPermGranted_;
            // flowSeed is overwritten with flowStep + 61, using the entry value, which replaces
            // the sum stored a few lines earlier.
            int i3 = flowStep + 62 - 1;
            flowSeed = i3 % 128;
            if ((i3 % 2 != 0 ? 69 : 95) != 69) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final void setLocationH3(String locationH3_) {
            int flowSeed = ProtoMessages.DeviceInfo.flowSeed;
            int i = flowSeed ^ 0x71;
            int i1 = -(-((flowSeed & 0x71) << 1));
            // With i the XOR and i1 the doubled AND, (i & i1) + (i1 | i) equals i + i1, so
            // flowStep = (flowSeed + 113) % 128.
            int i2 = (i & i1) + (i1 | i);
            int i3 = i2 % 128;
            flowStep = i3;
            int i4 = i2 % 2;
            int bitField0_ = this.bitField0_;
            int i5 = bitField0_ & 0x1000;
            // OR-ing i5 back keeps an already-set bit, so bit 0x1000 ends up set in every case.
            this.bitField0_ = (bitField0_ | 0x1000) & ~i5 | i5;
            this.locationH3_ = locationH3_;
            // flowSeed becomes the new flowStep plus 75, mod 128.
            int i6 = (i3 & 0x4c) + (i3 | 0x4c) - 1;
            ProtoMessages.DeviceInfo.flowSeed = i6 % 128;
            int i7 = i6 % 2;
        }

        public final void setOs(String os_) {
            int flowSeed = ProtoMessages.DeviceInfo.flowSeed;
            // -~y is y + 1, and the trailing -1 cancels it, so i = flowSeed + 69.
            int i = (flowSeed & 0x45) - ~(flowSeed | 0x45) - 1;
            flowStep = i % 128;
            int i1;
            // An odd i takes this branch and yields bitField0_ | 0x8000.
            if ((i % 2 == 0 ? 1 : 0) != 1) {
                int bitField0_ = this.bitField0_;
                int i2 = bitField0_ & 0x8000;
                int i3 = (bitField0_ | 0x8000) & ~i2;
                i1 = i3 & i2 | i3 ^ i2;
            } else {
                i1 = this.bitField0_ & 0x8000;
            }
            this.bitField0_ = i1;
            this.os_ = os_;
        }

        public final void setPhone(String phone_) {
            int flowSeed = ProtoMessages.DeviceInfo.flowSeed;
            int i = flowSeed & 0x33;
            // 2 * (flowSeed | 0x33) - (flowSeed ^ 0x33) is flowSeed + 51.
            int i1 = ((flowSeed ^ 0x33 | i) << 1) - (~i & (flowSeed | 0x33));
            flowStep = i1 % 128;
            int i2 = i1 % 2;
            int bitField0_ = this.bitField0_;
            int i3 = bitField0_ ^ 0x10000;
            int i4 = bitField0_ & 0x10000;
            // i4 & i3 is always 0 because they disagree on bit 0x10000, and i3 ^ i4 turns the bit
            // back on if it was set, so the result is bitField0_ | 0x10000.
            this.bitField0_ = i4 & i3 | i3 ^ i4;
            this.phone_ = phone_;
            int i5 = flowSeed ^ 0x2d;
            // ~-i5 is i5 - 1, so i6 = 2 * (flowSeed | 0x2d) - i5 = flowSeed + 45, again from the
            // entry value.
            int i6 = ((flowSeed & 0x2d | i5) << 1) - ~-i5 - 1;
            flowStep = i6 % 128;
            if ((i6 % 2 != 0 ? 0 : 1) == 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final void setPhoneStorageAvailable(String phoneStorageAvailable_) {
            int flowSeed = ProtoMessages.DeviceInfo.flowSeed;
            int i = flowSeed & 3;
            int i1 = -(-(flowSeed | 3));
            // i and i1 are the AND and OR of flowSeed and 3, so flowStep = (flowSeed + 3) % 128.
            int i2 = (i ^ i1) + ((i & i1) << 1);
            flowStep = i2 % 128;
            int i3;
            // An odd i2 maps to 44 and takes this branch, giving bitField0_ | 0x400000.
            if ((i2 % 2 == 0 ? 0 : 44) != 0) {
                int bitField0_ = this.bitField0_;
                i3 = bitField0_ & 0x400000 | bitField0_ ^ 0x400000;
            } else {
                i3 = this.bitField0_ & 0x400000;
            }
            this.bitField0_ = i3;
            this.phoneStorageAvailable_ = phoneStorageAvailable_;
            int i4 = (flowSeed & 0x72) + (flowSeed | 0x72);
            // ~i4 + 2 * i4 is i4 - 1, so flowStep is replaced by (flowSeed + 113) % 128, computed
            // from the entry value.
            int i5 = ~i4 + ((i4 & ~0) << 1);
            flowStep = i5 % 128;
            int i6 = i5 % 2;
        }

        public final void setPhoneStorageTotal(String phoneStorageTotal_) {
            int flowStep = ProtoMessages.DeviceInfo.flowStep;
            int i = flowStep & 0x67;
            int i1 = flowStep | 0x67;
            // flowSeed = (flowStep + 103) % 128.
            int i2 = (i ^ i1) + ((i & i1) << 1);
            flowSeed = i2 % 128;
            int i3 = i2 % 2;
            int bitField0_ = this.bitField0_;
            this.bitField0_ = bitField0_ & 0x800000 | bitField0_ ^ 0x800000;
            this.phoneStorageTotal_ = phoneStorageTotal_;
            // The operands are flowStep ^ 5 and twice flowStep & 5, so i4 = flowStep + 5, which
            // overwrites flowSeed again from the entry value.
            int i4 = (flowStep & ~5 | ~flowStep & 5) + ((flowStep & 5) << 1);
            flowSeed = i4 % 128;
            if ((i4 % 2 != 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final void setRelease(String release_) {
            // flowStep = (flowSeed + 85) % 128, read straight from the static field.
            int i = flowSeed + 86 - 1;
            int i1 = i % 128;
            flowStep = i1;
            int i2;
            // Both branches produce bitField0_ | 0x20000 through different bit identities, so the
            // bit is set for either parity of i.
            if ((i % 2 == 0 ? 0 : 1) != 1) {
                int bitField0_ = this.bitField0_;
                i2 = bitField0_ & 0x20000 | bitField0_ ^ 0x20000;
            } else {
                int bitField0_ = this.bitField0_;
                int i3 = bitField0_ ^ 0x20000;
                int i4 = bitField0_ & 0x20000;
                i2 = i4 & i3 | i3 ^ i4;
            }
            this.bitField0_ = i2;
            this.release_ = release_;
            // flowSeed = (new flowStep + 113) % 128.
            int i3 = (i1 ^ 0x71) + ((i1 & 0x71) << 1);
            flowSeed = i3 % 128;
            int i4 = i3 % 2;
        }

        public final void setSdkStorage(String sdkStorage_) {
            int flowSeed = ProtoMessages.DeviceInfo.flowSeed;
            int a1 = s0_2.a((flowSeed | 0x1e) << 1, flowSeed ^ 0x1e, 0, -1);
            flowStep = a1 % 128;
            int i = a1 % 2;
            // bitField0_ is updated in place with a plain OR of 0x1000000, which no branch
            // affects.
            bitField0_ |= 0x1000000;
            this.sdkStorage_ = sdkStorage_;
            // flowStep is replaced by (flowSeed + 105) % 128, from the entry value.
            int i1 = (flowSeed & 0x6a) + (flowSeed | 0x6a) - 1;
            flowStep = i1 % 128;
            if ((i1 % 2 == 0 ? 30 : 79) != 79) {
                try {
                    int i2 = 71 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        public final void setSdkVersion(String sdkVersion_) {
            int flowSeed = ProtoMessages.DeviceInfo.flowSeed;
            // (flowSeed ^ 0x55) + 2 * (flowSeed & 0x55) is flowSeed + 85.
            int i = (flowSeed & ~0x55 | ~flowSeed & 0x55) + ((flowSeed & 0x55) << 1);
            flowStep = i % 128;
            int i1;
            int i2;
            // An even i takes this branch, whose parts combine to bitField0_ | 0x4faa; an odd i
            // yields bitField0_ | 0x2000.
            if ((i % 2 == 0 ? 0 : 1) != 1) {
                int bitField0_ = this.bitField0_;
                int i3 = bitField0_ & ~0x4faa | ~bitField0_ & 0x4faa;
                int i4 = bitField0_ & 0x4faa;
                i1 = i3 ^ i4;
                i2 = i4 & i3;
            } else {
                int bitField0_ = this.bitField0_;
                int i3 = bitField0_ & 0x2000;
                int i4 = (bitField0_ | 0x2000) & ~i3;
                i1 = i4 ^ i3;
                i2 = i4 & i3;
            }
            // i2 is 0 on both paths, so the XOR part alone carries the new mask.
            this.bitField0_ = i2 | i1;
            this.sdkVersion_ = sdkVersion_;
        }

        public final void setTimestampSec(long timestampSec_) {
            int flowStep = ProtoMessages.DeviceInfo.flowStep;
            int i = flowStep & 0xf;
            int i1 = -(-(flowStep | 0xf));
            // i2 = flowStep + 15; for example, flowStep 81 gives 96, which is even and runs the
            // else branch.
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            flowSeed = i2 % 128;
            int i3;
            // An odd i2 gives bitField0_ | 5 and an even one gives bitField0_ | 4, so bit 0x4 is
            // set on both paths.
            if ((i2 % 2 != 0 ? 81 : 61) != 61) {
                int bitField0_ = this.bitField0_;
                int i4 = bitField0_ & ~5 | ~bitField0_ & 5;
                int i5 = bitField0_ & 5;
                i3 = i5 & i4 | i4 ^ i5;
            } else {
                int bitField0_ = this.bitField0_;
                i3 = bitField0_ & 4 | (bitField0_ & ~4 | ~bitField0_ & 4);
            }
            this.bitField0_ = i3;
            this.timestampSec_ = timestampSec_;
        }

        public final void setTimezone(int timezone_) {
            int flowStep = ProtoMessages.DeviceInfo.flowStep;
            // flowSeed = (flowStep + 57) % 128.
            int i = (flowStep ^ 0x39) + ((flowStep & 0x39) << 1);
            flowSeed = i % 128;
            int i1;
            // An even i sets bit 0x8; an odd i ORs in 0x68, which also contains 0x8.
            if ((i % 2 != 0 ? 0 : 1) != 0) {
                int bitField0_ = this.bitField0_;
                int i2 = bitField0_ & 8;
                int i3 = (bitField0_ | 8) & ~i2;
                i1 = i3 & i2 | i3 ^ i2;
            } else {
                int bitField0_ = this.bitField0_;
                i1 = bitField0_ & 0x68 | bitField0_ ^ 0x68;
            }
            this.bitField0_ = i1;
            this.timezone_ = timezone_;
        }

        public final void setVersion(int version_) {
            int flowSeed = ProtoMessages.DeviceInfo.flowSeed;
            int i = ((flowSeed | 0x2f) << 1) - (flowSeed ^ 0x2f);
            int i1 = i % 128;
            flowStep = i1;
            int i2;
            int i3;
            // An even i maps to 9 and runs this branch, and the combining line after the branches
            // gives bitField0_ | 3 here and bitField0_ | 2 on the odd path, so bit 0x2 is set
            // either way.
            if ((i % 2 == 0 ? 9 : 56) != 56) {
                int bitField0_ = this.bitField0_;
                i2 = bitField0_ & ~3 | ~bitField0_ & 3;
                i3 = bitField0_ & 3;
            } else {
                int bitField0_ = this.bitField0_;
                i2 = bitField0_ & ~2 | ~bitField0_ & 2;
                i3 = bitField0_ & 2;
            }
            this.bitField0_ = i3 & i2 | i2 ^ i3;
            this.version_ = version_;
            // flowSeed = (new flowStep + 102 - 1) % 128.
            int i4 = ((i1 | 0x66) << 1) - (i1 ^ 0x66);
            int i5 = ((i4 | 0xffffffff) << 1) - ~i4;
            ProtoMessages.DeviceInfo.flowSeed = i5 % 128;
            int i6 = i5 % 2;
        }

        public final void setWifiIfaceOn(boolean wifiIfaceOn_) {
            int flowSeed = ProtoMessages.DeviceInfo.flowSeed;
            int i = (flowSeed & 0x36) + (flowSeed | 0x36);
            // i = flowSeed + 54 and i1 = i - 1, so flowStep = (flowSeed + 53) % 128.
            int i1 = (i & ~0) + (i | 0xffffffff);
            int i2 = i1 % 128;
            flowStep = i2;
            int i3 = i1 % 2;
            int bitField0_ = this.bitField0_;
            int i4 = bitField0_ & ~0x80 | ~bitField0_ & 0x80;
            int i5 = bitField0_ & 0x80;
            // Flip-and-restore sets bit 0x80 whatever its previous state.
            this.bitField0_ = i5 & i4 | i4 ^ i5;
            this.wifiIfaceOn_ = wifiIfaceOn_;
            int i6 = i2 & ~0x11 | ~i2 & 0x11;
            int i7 = -(-((i2 & 0x11) << 1));
            // i6 and i7 are the carry-free sum and the carry of the new flowStep and 0x11, so
            // flowSeed ends at flowStep + 17, mod 128.
            int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
            ProtoMessages.DeviceInfo.flowSeed = i8 % 128;
            if ((i8 % 2 != 0 ? 35 : 44) != 35) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
