/*
 * Messages nests DeviceInfo, a message type that stores device status as booleans, int counters
 * and strings, each read through a getter, with a ByteSequence form for every string. Every getter
 * also advances two static counters, stateA and stateB, and in many getters the parity of the
 * stepped value decides whether the call returns its field or raises NullPointerException or
 * ArithmeticException. The counters are shared by all instances, so whether a getter succeeds
 * depends on the order of every earlier getter call on any instance, not only on the object.
 * Getters with no failing branch still move the counters and so change later outcomes.
 */
package io.fenrario.sdk.proto;

import util.BitOps;

import androidx.appcompat.widget.r0_2;
import androidx.appcompat.widget.s0_2;
import com.lib.proto.ByteSequence;
import com.lib.proto.MessageBase;

public final class Messages {

    /**
     * Strings default to the empty string and booleans and ints to false and zero, so on an
     * untouched instance a getter returns those defaults whenever its parity check lets it
     * through.
     */
    public static final class DeviceInfo extends MessageBase<DeviceInfo, DeviceInfo.Builder>
            implements DeviceInfoOrBuilder {
        // Scrambled counters stepped by every accessor; the parity of each step picks
        // between the normal return and a deliberate failure.
        private static int stateA;
        /**
         * Both counters start at zero as static ints. Each update stores a sum mod 128, and since
         * 128 is even that keeps the sum's parity, so a parity check on the stored value agrees
         * with one on the sum.
         */
        private static int stateB;
        private boolean developerMode_;
        private String phone_ = "";
        private String os_ = "";
        private boolean cellIfaceOn_;
        private boolean charging_;
        private String configVersion_ = "";
        private String devkey_ = "";
        private String deviceid_ = "";
        private boolean blePermGranted_;
        private int bleScanSucceedCount_;
        private int bleScanFailedCount_;
        private boolean locPermGranted_;
        private String geoHash_ = "";
        private String locationH3_ = "";
        private String hardware_ = "";
        private String httpIn_ = "";
        private String httpOut_ = "";
        private int bundleRxCount_;
        private int bundleTxCount_;

        public final String getDevkey() {
            // There is no branch, so this always returns devkey_. With stateB at 0, stateA becomes
            // 105 and stateB becomes 150 mod 128, which is 22.
            int step = stateB + 105;
            int next = step % 128;
            stateA = next;
            String result = devkey_;
            stateB = (next + 45) % 128;
            return result;
        }

        public final ByteSequence
        getDevkeyBytes() {
            // Every branch returns the conversion; the parity of stateA plus 95 only decides
            // whether one extra conversion runs first.
            int step = stateA + 95;
            stateB = step % 128;
            if (step % 2 == 0) {
                // The conversion runs and is discarded before the return, so its cost and any
                // exception it raises come first.
                ByteSequence.fromString(devkey_);
                return ByteSequence.fromString(devkey_);
            }
            return ByteSequence.fromString(devkey_);
        }

        /**
         * An even stateB makes step odd and returns early, and an odd stateB
         * makes both step and second even. stateA has already been updated before either return.
         */
        public final String getDeviceid() {
            int current = stateB;
            int step = current + 63;
            stateA = step % 128;
            if (step % 2 != 0) {
                return deviceid_;
            }
            String result = deviceid_;
            int second = current + 65;
            stateA = second % 128;
            if (second % 2 != 0) {
                throw null;
            }
            return result;
        }

        public final ByteSequence
        getDeviceidBytes() {
            // Both branches return the same bytes, so parity has no effect here beyond the new
            // values of stateA and stateB.
            int step = stateB + 47;
            stateA = step % 128;
            ByteSequence bytes = ByteSequence.fromString(deviceid_);
            int second = stateA + 37;
            stateB = second % 128;
            if (second % 2 == 0) {
                return bytes;
            }
            return bytes;
        }

        /**
         * This returns early whenever stateB is even, since second is then odd. The first value written
         * to stateA is always overwritten.
         */
        public final String getPhone() {
            int current = stateB;
            int step = current + 57;
            stateA = step % 128;
            String result = phone_;
            int second = current + 121;
            stateA = second % 128;
            if (second % 2 != 0) {
                return result;
            }
            return result;
        }

        public final ByteSequence
        getPhoneBytes() {
            int current = stateB;
            // The parity of step follows from what s0_2.a returns for these arguments, and either
            // way this getter returns the bytes.
            int step = s0_2.a((current | 0x40) << 1, current ^ 0x40, 0, -1);
            stateA = step % 128;
            ByteSequence bytes = ByteSequence.fromString(phone_);
            int second = stateA + 27;
            stateB = second % 128;
            if (second % 2 == 0) {
                // This branch returns the bytes, where other
                // accessors raise NullPointerException through throw null.
                return bytes;
            }
            return bytes;
        }

        public final boolean getDeveloperMode() {
            // Both branches return developerMode_; the only effect is stateB set to stateA plus
            // 81, mod 128.
            int step = stateA + 81;
            stateB = step % 128;
            boolean result = developerMode_;
            if (step % 2 == 0) {
                return result;
            }
            return result;
        }

        public final String getOs() {
            int step = stateA + 49;
            stateB = step % 128;
            String result = os_;
            if (step % 2 == 0) {
                return result;
            }
            return result;
        }

        public final ByteSequence
        getOsBytes() {
            int current = stateA;
            // The parity of step comes from r0_2.a: an even result throws NullPointerException
            // after one conversion, and an odd result returns a fresh conversion.
            int step = r0_2.a(current & 6, current | 6, 0, 1);
            stateB = step % 128;
            if (step % 2 == 0) {
                ByteSequence.fromString(os_);
                throw null;
            }
            return ByteSequence.fromString(os_);
        }

        public final boolean getCellIfaceOn() {
            // An even stateB gives an odd step, for example 0 plus 9 is 9, and the integer
            // division by zero then raises ArithmeticException before the flag is returned.
            int step = stateB + 9;
            stateA = step % 128;
            boolean result = cellIfaceOn_;
            if (step % 2 != 0) {
                int unused = 13 / 0;
            }
            return result;
        }

        /**
         * This never throws. stateA ends at stateB plus 89, mod 128.
         */
        public final boolean getCharging() {
            int current = stateB;
            int step = current + 73;
            stateA = step % 128;
            boolean result = charging_;
            int second = current + 89;
            stateA = second % 128;
            if (second % 2 != 0) {
                return result;
            }
            return result;
        }

        /**
         * For stateA within 0 to 127, wrapping at 128 subtracts an even number, so second has the
         * same parity as stateA plus 152. This returns the value for either parity of stateA.
         */
        public final String getConfigVersion() {
            int step = stateA + 109;
            int next = step % 128;
            stateB = next;
            String result = configVersion_;
            int second = next + 43;
            stateA = second % 128;
            if (second % 2 != 0) {
                return result;
            }
            return result;
        }

        public final ByteSequence
        getConfigVersionBytes() {
            // stateB is read twice with no change between, so an even stateB makes second odd, for
            // example 0 plus 93, and throws, while an odd stateB returns the bytes. The write of
            // step to stateA is replaced by second.
            int step = stateB + 19;
            stateA = step % 128;
            ByteSequence bytes = ByteSequence.fromString(configVersion_);
            int second = stateB + 93;
            stateA = second % 128;
            if (second % 2 != 0) {
                throw null;
            }
            return bytes;
        }

        public final boolean getBlePermGranted() {
            // No failing branch; stateB becomes stateA plus 79, mod 128.
            int step = stateA + 79;
            stateB = step % 128;
            if (step % 2 == 0) {
                return blePermGranted_;
            }
            return blePermGranted_;
        }

        public final boolean getLocPermGranted() {
            int current = stateB;
            // Nothing is checked, so this always returns the flag, and stateA ends at stateB plus
            // 9, mod 128, replacing the first write.
            int step = current + 37;
            stateA = step % 128;
            boolean result = locPermGranted_;
            stateA = (current + 9) % 128;
            return result;
        }

        public final String getGeoHash() {
            // There is no branch, so this always returns geoHash_. With stateB at 0, stateA
            // becomes 91 and stateB becomes 212 mod 128, which is 84.
            int step = stateB + 91;
            int next = step % 128;
            stateA = next;
            String result = geoHash_;
            stateB = (next + 121) % 128;
            return result;
        }

        public final ByteSequence
        getGeoHashBytes() {
            int current = stateB;
            // The parity of step comes from BitOps.combine, and an odd result throws. When it is
            // even, stateA is even too, so second is odd, the later check does not throw, and the
            // even case returns the bytes.
            int step = BitOps.combine(current ^ 0x44, (current & 0x44) << 1, 0, -1);
            stateA = step % 128;
            if (step % 2 != 0) {
                ByteSequence.fromString(geoHash_);
                throw null;
            }
            ByteSequence bytes = ByteSequence.fromString(geoHash_);
            int second = stateA + 93;
            stateB = second % 128;
            if (second % 2 == 0) {
                throw null;
            }
            return bytes;
        }

        public final String getLocationH3() {
            // An odd stateA makes step even, for example 1 plus 17 is 18, and the division by zero
            // then raises ArithmeticException.
            int step = stateA + 17;
            stateB = step % 128;
            String result = locationH3_;
            if (step % 2 == 0) {
                int unused = 12 / 0;
            }
            return result;
        }

        public final ByteSequence
        getLocationH3Bytes() {
            // An even stateA gives an odd stateB and an even second, so the bytes are returned. An
            // odd stateA, such as 1, gives stateB 42 and second 45, which throws.
            int step = stateA + 41;
            stateB = step % 128;
            ByteSequence bytes = ByteSequence.fromString(locationH3_);
            int second = stateB + 3;
            stateA = second % 128;
            if (second % 2 != 0) {
                throw null;
            }
            return bytes;
        }

        public final int getBleScanSucceedCount() {
            // No failing branch; both returns give the same count.
            int step = stateB + 109;
            stateA = step % 128;
            if (step % 2 != 0) {
                return bleScanSucceedCount_;
            }
            return bleScanSucceedCount_;
        }

        public final int getBleScanFailedCount() {
            int current = stateB;
            // An even stateB makes step odd and throws before the field is read. An odd one, such
            // as 1, returns the count and sets stateA to 12.
            int step = current + 5;
            stateA = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            int result = bleScanFailedCount_;
            stateA = (current + 11) % 128;
            return result;
        }

        public final String getHardware() {
            // No failing branch. From stateB 0, stateA becomes 93 and stateB becomes 216 mod 128,
            // which is 88.
            int step = stateB + 93;
            int next = step % 128;
            stateA = next;
            String result = hardware_;
            int second = next + 123;
            stateB = second % 128;
            if (second % 2 == 0) {
                return result;
            }
            return result;
        }

        public final ByteSequence
        getHardwareBytes() {
            // An even stateB throws NullPointerException after one conversion. An odd stateB makes
            // step, and so stateA, even, so second is odd and the division is skipped, returning
            // the bytes.
            int step = stateB + 113;
            stateA = step % 128;
            if (step % 2 != 0) {
                ByteSequence.fromString(hardware_);
                throw null;
            }
            ByteSequence bytes = ByteSequence.fromString(hardware_);
            int second = stateA + 79;
            stateB = second % 128;
            if (second % 2 == 0) {
                int unused = 27 / 0;
            }
            return bytes;
        }

        /**
         * An odd stateA returns at the first check. An even stateA passes both checks and then
         * leaves stateB at stateA plus 61, mod 128.
         */
        public final String getHttpIn() {
            int current = stateA;
            int step = current + 113;
            stateB = step % 128;
            if (step % 2 == 0) {
                return httpIn_;
            }
            String result = httpIn_;
            int second = current + 61;
            stateB = second % 128;
            if (second % 2 == 0) {
                throw null;
            }
            return result;
        }

        public final ByteSequence
        getHttpInBytes() {
            // stateA is not written here, so second has the parity of stateA plus 17: an even
            // stateA returns the bytes and an odd one throws. The first write to stateB is
            // replaced.
            int step = stateA + 43;
            stateB = step % 128;
            ByteSequence bytes = ByteSequence.fromString(httpIn_);
            int second = stateA + 17;
            stateB = second % 128;
            if (second % 2 == 0) {
                throw null;
            }
            return bytes;
        }

        public final String getHttpOut() {
            // An even stateB, such as 0, makes step 111, which is odd and throws; an odd stateB
            // returns httpOut_.
            int step = stateB + 111;
            stateA = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return httpOut_;
        }

        public final ByteSequence
        getHttpOutBytes() {
            // An odd stateA throws after one conversion. An even stateA, such as 0, sets stateB to
            // 5, then stateA to 64, and returns the bytes.
            int step = stateA + 5;
            stateB = step % 128;
            if (step % 2 == 0) {
                ByteSequence.fromString(httpOut_);
                throw null;
            }
            ByteSequence bytes = ByteSequence.fromString(httpOut_);
            stateA = (stateB + 59) % 128;
            return bytes;
        }

        public final int getBundleRxCount() {
            // An even stateA gives an odd stateB and an even second, so the count is returned. An
            // odd stateA, such as 1, gives stateB 126 and second 225, which is odd and divides by
            // zero.
            int step = stateA + 125;
            int next = step % 128;
            stateB = next;
            int result = bundleRxCount_;
            int second = next + 99;
            stateA = second % 128;
            if (second % 2 != 0) {
                int unused = 65 / 0;
            }
            return result;
        }

        public final int getBundleTxCount() {
            // No failing branch; stateB becomes stateA plus 35, mod 128.
            int step = stateA + 35;
            stateB = step % 128;
            if (step % 2 == 0) {
                return bundleTxCount_;
            }
            return bundleTxCount_;
        }
    }
}
