package io.fenrario.sdk.proto;

import util.BitOps;
import com.common.util.checkMessageInitialized;
import com.common.util.isInitialized;

public final class SdkProtos {
    public static final class DeviceStatus extends isInitialized<SdkProtos.DeviceStatus, SdkProtos.DeviceStatus.Builder> implements DeviceStatusOrBuilder {
        public static final int DEFAULT_INT_VALUE = 0;
        public static final SdkProtos.DeviceStatus DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new SdkProtos.DeviceStatus();
            isInitialized.registerDefaultInstance(SdkProtos.DeviceStatus.class, DEFAULT_INSTANCE);
        }
        // Counters whose parity drives the guard branches in the accessors below.
        private static int stateA;
        private static int stateB;
        private static volatile checkMessageInitialized<SdkProtos.DeviceStatus> PARSER;
        private int bitField0_;
        private String devkey_ = "";
        private String deviceid_ = "";
        private String geoHash_ = "";
        private String locationH3_ = "";
        private String sdkVersion_ = "";
        private String configVersion_ = "";
        private String os_ = "";
        private String phone_ = "";
        private String release_ = "";
        private String apiLevel_ = "";
        private String hardware_ = "";
        private String phoneStorageAvailable_ = "";
        private String phoneStorageTotal_ = "";
        private String sdkStorage_ = "";
        private String httpIn_ = "";
        private String httpOut_ = "";
        private int bitField1_;
        private int version_;
        private long timestampSec_;
        private int timezone_;
        private boolean blePermGranted_;
        private boolean locPermGranted_;
        private boolean bleIfaceOn_;
        private boolean wifiIfaceOn_;
        private boolean cellIfaceOn_;
        private boolean appInForeground_;
        private boolean charging_;
        private String appName_ = "";
        private int battery_;
        private int bundleRxCount_;
        private int bundleTxCount_;
        private int bleScanSucceedCount_;
        private int bleScanFailedCount_;
        private int blePayloadCount_;
        private boolean developerMode_;

        private void setConfigVersionBytes(com.b.a.toByteArray bytes) {
            int next = stateA + 46 - 1;
            stateB = next % 128;
            int parity = next % 2;
            com.b.a.readObject.checkByteStringIsUtf8(bytes);
            configVersion_ = bytes.valueOf();
            int bits = this.bitField0_;
            int flipped = bits & ~0x4000 | ~bits & 0x4000;
            int kept = bits & 0x4000;
            this.bitField0_ = kept & flipped | flipped ^ kept;
            int current = stateA;
            int after = ((current | 9) << 1) - (current ^ 9);
            stateB = after % 128;
            int afterParity = after % 2;
        }

        private void setDeviceidBytes(com.b.a.toByteArray bytes) {
            int current = stateA;
            int next = (current & 5) + (current | 5);
            stateB = next % 128;
            int parity = next % 2;
            com.b.a.readObject.checkByteStringIsUtf8(bytes);
            deviceid_ = bytes.valueOf();
            int bits = this.bitField0_;
            int flipped = bits & ~1 | ~bits & 1;
            int kept = bits & 1;
            this.bitField0_ = kept & flipped | flipped ^ kept;
            int state = stateB;
            int common = state & 0x5f;
            int doubled = (state ^ 0x5f | common) << 1;
            int negated = -((state | 0x5f) & ~common);
            int after = (doubled ^ negated) + ((negated & doubled) << 1);
            stateA = after % 128;
            if ((after % 2 != 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void setDevkeyBytes(com.b.a.toByteArray bytes) {
            int current = stateA;
            int next = ((current | 0x1b) << 1) - (current ^ 0x1b);
            stateB = next % 128;
            if ((next % 2 == 0 ? 1 : 0) == 0) {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                devkey_ = bytes.valueOf();
                int state = stateA;
                int sum = (state & 0x24) + (state | 0x24);
                int after = ~sum + ((sum & ~0) << 1);
                stateB = after % 128;
                if ((after % 2 == 0 ? 99 : 2) != 2) {
                    try {
                        int unused = 33 / 0;
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return;
            }
            com.b.a.readObject.checkByteStringIsUtf8(bytes);
            devkey_ = bytes.valueOf();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void setGeoHashBytes(com.b.a.toByteArray bytes) {
            int state = stateB;
            int common = state & 0x75;
            int next = common - ~-(-(state ^ 0x75 | common)) - 1;
            stateA = next % 128;
            int flipped;
            int kept;
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                geoHash_ = bytes.valueOf();
                int bits = this.bitField0_;
                flipped = bits ^ 0x800;
                kept = bits & 0x800;
            } else {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                geoHash_ = bytes.valueOf();
                int bits = this.bitField0_;
                flipped = bits ^ 0x800;
                kept = bits & 0x800;
            }
            this.bitField0_ = kept | flipped;
        }

        private void setHardwareBytes(com.b.a.toByteArray bytes) {
            int state = stateB;
            int diff = state ^ 1;
            int doubled = (state & 1 | diff) << 1;
            int negated = -diff;
            int next = (doubled & negated) + (doubled | negated);
            stateA = next % 128;
            int parity = next % 2;
            com.b.a.readObject.checkByteStringIsUtf8(bytes);
            hardware_ = bytes.valueOf();
            int bits = this.bitField0_;
            int kept = bits & 0x80000;
            this.bitField0_ = (bits | 0x80000) & ~kept | kept;
            int after = stateA + 12 - 1;
            stateB = after % 128;
            int afterParity = after % 2;
        }

        private void setHttpInBytes(com.b.a.toByteArray bytes) {
            int state = stateB;
            int doubled = (state ^ 1 | state & 1) << 1;
            int negated = -(~state & 1 | state & ~1);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            stateA = next % 128;
            int updated;
            if ((next % 2 != 0 ? 66 : 39) != 66) {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                httpIn_ = bytes.valueOf();
                int bits = this.bitField0_;
                updated = bits & 0x2000000 | bits ^ 0x2000000;
            } else {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                httpIn_ = bytes.valueOf();
                int bits = this.bitField0_;
                int kept = bits & 0x2000000;
                updated = bits ^ 0x2000000 | kept;
            }
            this.bitField0_ = updated;
        }

        private void setHttpOutBytes(com.b.a.toByteArray bytes) {
            int next = stateB + 29;
            stateA = next % 128;
            int bits;
            int cleared;
            if ((next % 2 != 0 ? 94 : 81) != 94) {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                httpOut_ = bytes.valueOf();
                bits = this.bitField0_;
                cleared = bits & 0xfbffffff | ~bits & 0x4000000;
            } else {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                httpOut_ = bytes.valueOf();
                int current = this.bitField0_;
                cleared = current | 0x4000000;
                bits = ~current & ~0 | current & 0;
            }
            int flag = bits & 0x4000000;
            this.bitField0_ = flag & cleared | cleared ^ flag;
        }

        private void setLocationH3Bytes(com.b.a.toByteArray bytes) {
            int state = stateB;
            int common = state & 0x29;
            int either = -(-(state | 0x29));
            int next = ((common | either) << 1) - (either ^ common);
            stateA = next % 128;
            int updated;
            if ((next % 2 != 0 ? 39 : 84) != 84) {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                locationH3_ = bytes.valueOf();
                int bits = this.bitField0_;
                int kept = bits & 0x1000;
                updated = bits ^ 0x1000 | kept;
            } else {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                locationH3_ = bytes.valueOf();
                int bits = this.bitField0_;
                int flipped = bits ^ 0x1000;
                int kept = bits & 0x1000;
                updated = kept & flipped | flipped ^ kept;
            }
            this.bitField0_ = updated;
            int current = stateA;
            int after = ((current | 0x7b) << 1) - (current ^ 0x7b);
            stateB = after % 128;
            int afterParity = after % 2;
        }

        private void setOsBytes(com.b.a.toByteArray bytes) {
            int next = stateA + 19;
            stateB = next % 128;
            int updated;
            if ((next % 2 == 0 ? 71 : 14) != 14) {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                os_ = bytes.valueOf();
                updated = this.bitField0_ | 0x8000;
            } else {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                os_ = bytes.valueOf();
                int bits = this.bitField0_;
                int kept = bits & 0x8000;
                int toggled = (bits | 0x8000) & ~kept;
                updated = toggled & kept | toggled ^ kept;
            }
            this.bitField0_ = updated;
            int after = BitOps.combine(stateB, 14, 0, -1);
            stateA = after % 128;
            if ((after % 2 != 0 ? 61 : 30) != 61) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void setPhoneBytes(com.b.a.toByteArray bytes) {
            int state = stateB;
            int doubled = (state | 0x75) << 1;
            int negated = -(state ^ 0x75);
            int next = (doubled ^ negated) + ((negated & doubled) << 1);
            stateA = next % 128;
            int parity = next % 2;
            com.b.a.readObject.checkByteStringIsUtf8(bytes);
            phone_ = bytes.valueOf();
            int bits = this.bitField0_;
            int kept = bits & 0x10000;
            this.bitField0_ = (bits | 0x10000) & ~kept | kept;
            int current = stateA;
            int common = current & 3;
            int doubledAfter = (current ^ 3 | common) << 1;
            int negatedAfter = -((current | 3) & ~common);
            int after = (doubledAfter & negatedAfter) + (negatedAfter | doubledAfter);
            stateB = after % 128;
            if ((after % 2 == 0 ? 39 : 22) != 39) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void setPhoneStorageAvailableBytes(com.b.a.toByteArray bytes) {
            int state = stateB;
            int common = state & 0x19;
            int one = 1;
            int next = ((state ^ 0x19 | common) << 1) - ~-((state | 0x19) & ~common) - 1;
            stateA = next % 128;
            int updated;
            if ((next % 2 != 0 ? 0 : 1) != 0) {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                phoneStorageAvailable_ = bytes.valueOf();
                int bits = this.bitField0_;
                updated = bits & 0x400000 | bits ^ 0x400000;
            } else {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                phoneStorageAvailable_ = bytes.valueOf();
                int bits = this.bitField0_;
                int kept = bits & 0x400000;
                updated = (bits | 0x400000) & ((kept | 0xffffffff) & ~(kept & 0));
            }
            this.bitField0_ = updated;
            int current = stateB;
            int sum = (current & 0x1c) + (current | 0x1c);
            int after = ((sum | 0xffffffff) << 1) - ~sum;
            stateA = after % 128;
            if ((after % 2 != 0 ? 0 : one) != 0) {
                return;
            }
            try {
                int unused = 69 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void setPhoneStorageTotalBytes(com.b.a.toByteArray bytes) {
            int state = stateB;
            int diff = state & ~0x1f | ~state & 0x1f;
            int carry = -(-((state & 0x1f) << 1));
            int next = (diff ^ carry) + ((carry & diff) << 1);
            stateA = next % 128;
            int parity = next % 2;
            com.b.a.readObject.checkByteStringIsUtf8(bytes);
            phoneStorageTotal_ = bytes.valueOf();
            int bits = this.bitField0_;
            this.bitField0_ = bits & 0x800000 | bits ^ 0x800000;
            int current = stateA;
            int common = current & 0x2f;
            int after = common + (current ^ 0x2f | common);
            stateB = after % 128;
            int afterParity = after % 2;
        }

        private void setReleaseBytes(com.b.a.toByteArray bytes) {
            int current = stateA;
            int common = current & 0x21;
            int either = current ^ 0x21 | common;
            int next = (common & either) + (either | common);
            stateB = next % 128;
            int updated;
            if ((next % 2 == 0 ? 17 : 70) != 17) {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                release_ = bytes.valueOf();
                int bits = this.bitField0_;
                int flipped = bits & ~0x20000 | ~bits & 0x20000;
                int kept = bits & 0x20000;
                updated = kept & flipped | flipped ^ kept;
            } else {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                release_ = bytes.valueOf();
                int bits = this.bitField0_;
                updated = bits | 0x20000;
            }
            this.bitField0_ = updated;
            int state = stateB;
            int diff = state & ~0x25 | ~state & 0x25;
            int carry = -(-((state & 0x25) << 1));
            int after = (diff & carry) + (carry | diff);
            stateA = after % 128;
            int afterParity = after % 2;
        }

        private void setSdkStorageBytes(com.b.a.toByteArray bytes) {
            int state = stateB;
            int next = (state ^ 0x65) + ((state & 0x65) << 1);
            stateA = next % 128;
            int updated;
            if ((next % 2 != 0 ? 41 : 56) != 56) {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                sdkStorage_ = bytes.valueOf();
                updated = this.bitField0_ | 0x1000000;
            } else {
                com.b.a.readObject.checkByteStringIsUtf8(bytes);
                sdkStorage_ = bytes.valueOf();
                int bits = this.bitField0_;
                int kept = bits & 0x1000000;
                int toggled = (bits | 0x1000000) & ~kept;
                updated = toggled & kept | toggled ^ kept;
            }
            this.bitField0_ = updated;
            int current = stateB;
            int common = current & 0x13;
            int after = common + (current ^ 0x13 | common);
            stateA = after % 128;
            if ((after % 2 != 0 ? 34 : 84) != 34) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void setSdkVersionBytes(com.b.a.toByteArray bytes) {
            int next = stateA + 17;
            stateB = next % 128;
            int parity = next % 2;
            com.b.a.readObject.checkByteStringIsUtf8(bytes);
            sdkVersion_ = bytes.valueOf();
            int bits = this.bitField0_;
            int flipped = bits ^ 0x2000;
            int kept = bits & 0x2000;
            this.bitField0_ = kept & flipped | flipped ^ kept;
            int state = stateB;
            int after = (state & 0x10) + (state | 0x10) - 1;
            stateA = after % 128;
            if ((after % 2 != 0 ? 0 : 1) != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final Object dynamicMethod(isInitialized.writeTo method, Object argument, Object extra) {
            switch (SdkProtos$5.$SwitchMap$com$b$a$isInitialized$writeTo[method.ordinal()]) {
                case 1:
                    return new SdkProtos.DeviceStatus();
                case 2:
                    return new Builder();
                case 3: {
                    Object[] fieldNames = {"bitField0_", "bitField1_", "devkey_", "deviceid_", "version_", "timestampSec_",
                            "timezone_", "blePermGranted_", "locPermGranted_", "bleIfaceOn_", "wifiIfaceOn_",
                            "cellIfaceOn_", "appInForeground_", "charging_", "geoHash_", "locationH3_",
                            "sdkVersion_", "configVersion_", "os_", "phone_", "release_", "apiLevel_", "hardware_",
                            "appName_", "battery_", "phoneStorageAvailable_", "phoneStorageTotal_", "sdkStorage_",
                            "httpIn_", "httpOut_", "bundleRxCount_", "bundleTxCount_", "bleScanSucceedCount_",
                            "bleScanFailedCount_", "blePayloadCount_", "developerMode_"};
                    return isInitialized.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\"\0\u0002\u0001=\"\0\0\0\u0001\u0208\u0002\u1208\0\u0003\u1004\u0001\u0004\u1003\u0002\u0005\u1004\u0003\n\u1007\u0004\u000b\u1007\u0005\f\u1007\u0006\r\u1007\u0007\u000e\u1007\b\u000f\u1007\t\u0010\u1007\n\u001d\u1208\u000b\u001e\u1208\f\u001f\u1208\r \u1208\u000e!\u1208\u000f\"\u1208\u0010#\u1208\u0011$\u1208\u0012%\u1208\u0013&\u1208\u00142\u1004\u00153\u1208\u00164\u1208\u00175\u1208\u00186\u1208\u00197\u1208\u001a8\u1004\u001b9\u1004\u001c:\u1004\u001d;\u1004\u001e<\u1004\u001f=\u1007 ",
                            fieldNames);
                }
                case 4:
                    return DEFAULT_INSTANCE;
                case 5: {
                    checkMessageInitialized<SdkProtos.DeviceStatus> parser = PARSER;
                    if (parser == null) {
                        synchronized (SdkProtos.DeviceStatus.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new isInitialized.readObject<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public final String getApiLevel() {
            int current = stateA;
            int next = ((current ^ 0x25 | current & 0x25) << 1) - (~current & 0x25 | current & ~0x25);
            stateB = next % 128;
            if ((next % 2 != 0 ? 0 : 1) == 0) {
                return apiLevel_;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final com.b.a.toByteArray getApiLevelBytes() {
            int next = stateB + 5;
            stateA = next % 128;
            int parity = next % 2;
            com.b.a.toByteArray bytes = com.b.a.toByteArray.readResolve(apiLevel_);
            int current = stateA;
            int common = current & 0x43;
            int either = current ^ 0x43 | common;
            int after = (common & either) + (either | common);
            stateB = after % 128;
            if ((after % 2 == 0 ? 1 : 0) == 0) {
                return bytes;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
