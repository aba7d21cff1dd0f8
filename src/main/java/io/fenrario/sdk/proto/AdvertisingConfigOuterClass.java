package io.fenrario.sdk.proto;

import util.BitOps;

import com.common.util.addAll;
import com.common.util.checkMessageInitialized;
import com.common.util.isInitialized;
import com.common.util.mergeVarintField;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AdvertisingConfigOuterClass {

    public static final class AdvertisingConfig extends isInitialized<AdvertisingConfig, AdvertisingConfig.Builder> implements AdvertisingConfigOrBuilder {
        public static final int ADVMODE_FIELD_NUMBER = 3;
        public static final int DURATION_FIELD_NUMBER = 1;
        public static final AdvertisingConfig DEFAULT_INSTANCE;
        public static final int HASMANUFACTURERDATA_FIELD_NUMBER = 4;
        public static final int HASSERVICEUUID_FIELD_NUMBER = 7;
        public static final int MANUFACTURERDATA_FIELD_NUMBER = 6;
        public static final int MANUFACTURERID_FIELD_NUMBER = 5;
        private static volatile checkMessageInitialized<AdvertisingConfig> PARSER = null;
        public static final int SERVICEUUID_FIELD_NUMBER = 8;
        // Counters stepped on every call; their parity picks the branches below.
        private static int seqA = 0;
        private static int seqB = 1;
        public static final int TXPOWER_FIELD_NUMBER = 2;
        private int advMode_;
        private long duration_;
        private boolean hasManufacturerData_;
        private boolean hasServiceUUID_;
        private int manufacturerId_;
        private int txPower_;
        private com.b.a.toByteArray manufacturerData_ = com.b.a.toByteArray.writeObject;
        private String serviceUUID_ = "";

        private AdvertisingConfig() {
        }

        private void setDuration(long value) {
            int stateB = seqB;
            int i = stateB & 0x59;
            int i1 = i + (stateB ^ 0x59 | i);
            seqA = i1 % 128;
            int i2 = i1 % 2 != 0 ? 0 : 1;
            this.duration_ = value;
            if (i2 != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void clearDuration() {
            int stateB = seqB;
            int i = (stateB & 0x55) + (stateB | 0x55);
            seqA = i % 128;
            int i1 = i % 2;
            this.duration_ = 0L;
            int i2 = ((stateB | 0xa) << 1) - (stateB ^ 0xa) - 1;
            seqA = i2 % 128;
            if ((i2 % 2 != 0 ? 0 : 1) != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void setTxPower(int value) {
            int stateB = seqB;
            int i = stateB & 0x3b;
            int i1 = ((stateB | 0x3b) & ~i) - ~-(-(i << 1)) - 1;
            int i2 = seqA = i1 % 128;
            int i3 = i1 % 2;
            this.txPower_ = value;
            int i4 = i2 + 50 - 1;
            seqB = i4 % 128;
            int i5 = i4 % 2;
        }

        private void clearTxPower() {
            int stateB = seqB;
            int i = (stateB ^ 0x11 | stateB & 0x11) << 1;
            int i1 = -(~stateB & 0x11 | stateB & ~0x11);
            int i2 = (i ^ i1) + ((i1 & i) << 1);
            seqA = i2 % 128;
            if ((i2 % 2 != 0 ? 86 : 58) != 86) {
                this.txPower_ = 0;
            } else {
                this.txPower_ = 1;
            }
        }

        private void setAdvMode(int value) {
            int stateA = seqA;
            int i = ((stateA ^ 0x5d | stateA & 0x5d) << 1) - ~-(~stateA & 0x5d | stateA & ~0x5d) - 1;
            seqB = i % 128;
            int i1 = i % 2 == 0 ? 1 : 0;
            this.advMode_ = value;
            if (i1 != 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void clearAdvMode() {
            int stateA = seqA;
            int i = stateA & 0x1b;
            int i1 = ((stateA ^ 0x1b | i) << 1) - (~i & (stateA | 0x1b));
            seqB = i1 % 128;
            int i2 = i1 % 2;
            this.advMode_ = 0;
            int i3 = stateA + 62;
            int i4 = ((i3 | 0xffffffff) << 1) - ~i3;
            seqB = i4 % 128;
            int i5 = i4 % 2;
        }

        private void setHasManufacturerData(boolean value) {
            int stateA = seqA;
            int i = stateA & 0x17;
            int i1 = (stateA | 0x17) & ~i;
            int i2 = -(-(i << 1));
            int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
            seqB = i3 % 128;
            int i4 = i3 % 2 == 0 ? 0 : 1;
            this.hasManufacturerData_ = value;
            if (i4 != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void clearHasManufacturerData() {
            int stateB = seqB;
            int i = 1;
            int i1 = (stateB ^ 0x4c) + ((stateB & 0x4c) << 1) - 1;
            seqA = i1 % 128;
            if ((i1 % 2 != 0 ? 1 : 0) != 1) {
                this.hasManufacturerData_ = false;
            } else {
                this.hasManufacturerData_ = true;
            }
            int i2 = stateB & 0x49;
            int i3 = (stateB ^ 0x49 | i2) << 1;
            int i4 = -((stateB | 0x49) & ~i2);
            int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
            seqA = i5 % 128;
            if ((i5 % 2 != 0 ? 0 : i) != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void setManufacturerId(int value) {
            int stateB = seqB;
            int i = stateB + 30 - 1;
            seqA = i % 128;
            int i1 = i % 2;
            this.manufacturerId_ = value;
            int i2 = (stateB & 0x79) + (stateB | 0x79);
            seqA = i2 % 128;
            int i3 = i2 % 2;
        }

        private void clearManufacturerId() {
            int stateB = seqB;
            int i = ((stateB | 0x28) << 1) - (stateB ^ 0x28);
            int i1 = ~i + ((i & ~0) << 1);
            int i2 = i1 % 128;
            seqA = i2;
            int i3 = i1 % 2;
            this.manufacturerId_ = 0;
            int i4 = i2 & 0x27;
            int i5 = (i2 | 0x27) & ~i4;
            int i6 = -(-(i4 << 1));
            int i7 = (i5 & i6) + (i6 | i5);
            seqB = i7 % 128;
            int i8 = i7 % 2;
        }

        private void setManufacturerData(com.b.a.toByteArray value) {
            int stateA = seqA;
            int i = stateA & 1;
            int i1 = ((stateA | 1) & ~i) - ~(i << 1) - 1;
            int i2 = i1 % 128;
            seqB = i2;
            int i3 = i1 % 2;
            this.manufacturerData_ = value;
            int i4 = ((i2 | 0xf) << 1) - (0xf & ~i2 | i2 & ~0xf);
            seqA = i4 % 128;
            int i5 = i4 % 2;
        }

        private void clearManufacturerData() {
            int stateA = seqA;
            int sum = BitOps.add(stateA ^ 0x62, (stateA & 0x62) << 1, 0, -1);
            seqB = sum % 128;
            int i = sum % 2;
            this.manufacturerData_ = getDefaultInstance().getManufacturerData();
            int stateB = seqB;
            int i1 = (stateB ^ 0x32) + ((stateB & 0x32) << 1);
            int i2 = ~i1 + ((i1 & ~0) << 1);
            seqA = i2 % 128;
            int i3 = i2 % 2;
        }

        private void setHasServiceUUID(boolean value) {
            int stateA = seqA;
            int i = stateA & 0x73;
            int i1 = stateA ^ 0x73 | i;
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            seqB = i2 % 128;
            int i3 = i2 % 2 == 0 ? 0 : 1;
            this.hasServiceUUID_ = value;
            if (i3 != 1) {
                try {
                    int i4 = 38 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        private void clearHasServiceUUID() {
            int i = seqA + 60;
            int i1 = ~i + ((i & ~0) << 1);
            seqB = i1 % 128;
            if (i1 % 2 == 0) {
            }
            this.hasServiceUUID_ = false;
        }

        private void setServiceUUID(String value) {
            int stateB = seqB;
            int i = stateB + 31 - 1;
            int i1 = (i & ~0) + (i | 0xffffffff);
            seqA = i1 % 128;
            int i2 = i1 % 2;
            this.serviceUUID_ = value;
            int i3 = (stateB ^ 0x22) + ((stateB & 0x22) << 1);
            int i4 = (i3 & ~0) + (i3 | 0xffffffff);
            seqA = i4 % 128;
            if ((i4 % 2 != 0 ? 19 : 62) != 62) {
                try {
                    int i5 = 44 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        private void setServiceUUIDBytes(com.b.a.toByteArray value) {
            int i = seqA + 39;
            seqB = i % 128;
            int i1 = i % 2;
            com.b.a.readObject.checkByteStringIsUtf8(value);
            this.serviceUUID_ = value.valueOf();
            int stateB = seqB;
            int i2 = stateB & ~7 | ~stateB & 7;
            int i3 = (stateB & 7) << 1;
            int i4 = (i2 & i3) + (i3 | i2);
            seqA = i4 % 128;
            int i5 = i4 % 2;
        }

        private void clearServiceUUID() {
            int stateA = seqA;
            int i = ((stateA ^ 0x5d | stateA & 0x5d) << 1) - (~stateA & 0x5d | stateA & ~0x5d);
            seqB = i % 128;
            int i1 = i % 2;
            this.serviceUUID_ = getDefaultInstance().getServiceUUID();
            int laterA = seqA;
            int i2 = laterA ^ 0x1b;
            int i3 = (laterA & 0x1b | i2) << 1;
            int i4 = -i2;
            int i5 = (i3 & i4) + (i3 | i4);
            seqB = i5 % 128;
            int i6 = i5 % 2;
        }

        public final String getServiceUUID() {
            int stateA = seqA;
            int i = stateA & ~0x4f | ~stateA & 0x4f;
            int i1 = -(-((stateA & 0x4f) << 1));
            int i2 = (i & i1) + (i | i1);
            seqB = i2 % 128;
            int i3 = i2 % 2;
            String result = this.serviceUUID_;
            int i4 = (stateA & 0x20) + (stateA | 0x20);
            int i5 = ((i4 | 0xffffffff) << 1) - ~i4;
            seqB = i5 % 128;
            int i6 = i5 % 2;
            return result;
        }

        public final com.b.a.toByteArray getServiceUUIDBytes() {
            int stateA = seqA;
            int i = stateA & 0x55;
            int i1 = -(-(stateA ^ 0x55 | i));
            int i2 = (i ^ i1) + ((i1 & i) << 1);
            seqB = i2 % 128;
            int i3 = i2 % 2;
            com.b.a.toByteArray result = com.b.a.toByteArray.readResolve(this.serviceUUID_);
            int stateB = seqB;
            int i4 = (stateB & ~0x67 | ~stateB & 0x67) + ((stateB & 0x67) << 1);
            seqA = i4 % 128;
            if ((i4 % 2 != 0 ? 47 : 90) == 90) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final boolean getHasServiceUUID() {
            int stateB = seqB;
            int i = stateB & 0x19;
            int i1 = -(-(stateB ^ 0x19 | i));
            int i2 = (i & i1) + (i | i1);
            seqA = i2 % 128;
            int i3 = i2 % 2;
            boolean result = this.hasServiceUUID_;
            int i4 = stateB & 0x21;
            int i5 = -(-(stateB ^ 0x21 | i4));
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            seqA = i6 % 128;
            int i7 = i6 % 2;
            return result;
        }

        public final int getTxPower() {
            int stateA = seqA;
            int i = stateA & 0x1d;
            int i1 = i - ~-(-(stateA ^ 0x1d | i)) - 1;
            int i2 = i1 % 128;
            seqB = i2;
            if ((i1 % 2 == 0 ? 1 : 0) != 1) {
                int result = this.txPower_;
                int i3 = i2 & 0x27;
                int i4 = i2 ^ 0x27 | i3;
                int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
                seqA = i5 % 128;
                int i6 = i5 % 2;
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final int getAdvMode() {
            int stateB = seqB;
            int i = stateB & 0x11;
            int i1 = i + (stateB ^ 0x11 | i);
            seqA = i1 % 128;
            int i2 = i1 % 2;
            int result = this.advMode_;
            int i3 = stateB + 9 - 1;
            int i4 = ~i3 + ((i3 & ~0) << 1);
            seqA = i4 % 128;
            int i5 = i4 % 2;
            return result;
        }

        public final boolean getHasManufacturerData() {
            int stateA = seqA;
            int i = ((stateA | 0x7d) << 1) - (stateA ^ 0x7d);
            int i1 = i % 128;
            seqB = i1;
            int i2 = i % 2;
            boolean result = this.hasManufacturerData_;
            int i3 = i1 & 0x27;
            int i4 = i3 + (i1 ^ 0x27 | i3);
            seqA = i4 % 128;
            if ((i4 % 2 != 0 ? 1 : 0) != 1) {
                return result;
            }
            try {
                int i5 = 42 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final int getManufacturerId() {
            int stateA = seqA;
            int i = (stateA & 0x7a) + (stateA | 0x7a) - 1;
            seqB = i % 128;
            int i1 = i % 2;
            int result = this.manufacturerId_;
            int i2 = ((stateA ^ 0x21 | stateA & 0x21) << 1) - (~stateA & 0x21 | stateA & ~0x21);
            seqB = i2 % 128;
            if ((i2 % 2 == 0 ? 1 : 0) != 1) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final com.b.a.toByteArray getManufacturerData() {
            int i = seqA + 79;
            seqB = i % 128;
            com.b.a.toByteArray result;
            if ((i % 2 == 0 ? 3 : 69) != 69) {
                result = this.manufacturerData_;
                try {
                    int i1 = 20 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                result = this.manufacturerData_;
            }
            return result;
        }

        @Override
        public final Object dynamicMethod(isInitialized.writeTo method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AdvertisingConfig();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = {"duration_", "txPower_", "advMode_", "hasManufacturerData_", "manufacturerId_",
                            "manufacturerData_", "hasServiceUUID_", "serviceUUID_"};
                    return isInitialized.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\b\0\0\u0001\b\b\0\0\0\u0001\u0003\u0002\u0004\u0003\u0004\u0004\u0007\u0005\u0004\u0006\n\u0007\u0007\b\u0208",
                            objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    checkMessageInitialized<AdvertisingConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized (AdvertisingConfig.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new isInitialized.readObject<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            AdvertisingConfig advertisingConfig = new AdvertisingConfig();
            DEFAULT_INSTANCE = advertisingConfig;
            isInitialized.registerDefaultInstance(AdvertisingConfig.class, advertisingConfig);
            int stateA = seqA;
            int i = stateA & 0x5f;
            int i1 = (stateA ^ 0x5f | i) << 1;
            int i2 = -((stateA | 0x5f) & ~i);
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            seqB = i3 % 128;
            int i4 = i3 % 2;
        }

        public static AdvertisingConfig getDefaultInstance() {
            int stateA = seqA;
            int i = (stateA ^ 0x13 | stateA & 0x13) << 1;
            int i1 = -(~stateA & 0x13 | stateA & ~0x13);
            int i2 = (i & i1) + (i1 | i);
            int i3 = i2 % 128;
            seqB = i3;
            int i4 = i2 % 2;
            AdvertisingConfig advertisingConfig = DEFAULT_INSTANCE;
            int i5 = ((i3 | 0x57) << 1) - (i3 ^ 0x57);
            seqA = i5 % 128;
            int i6 = i5 % 2;
            return advertisingConfig;
        }

        public static com.b.a.checkMessageInitialized<AdvertisingConfig> parser() {
            int stateA = seqA;
            int i = stateA & 0x27;
            int i1 = i - ~(stateA ^ 0x27 | i) - 1;
            seqB = i1 % 128;
            checkMessageInitialized<AdvertisingConfig> parserForType;
            if ((i1 % 2 == 0 ? 42 : 2) != 42) {
                parserForType = DEFAULT_INSTANCE.getParserForType();
            } else {
                parserForType = DEFAULT_INSTANCE.getParserForType();
                try {
                    int i2 = 78 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int laterA = seqA;
            int i2 = ((laterA ^ 0x1f | laterA & 0x1f) << 1) - (~laterA & 0x1f | laterA & ~0x1f);
            seqB = i2 % 128;
            int i3 = i2 % 2;
            return parserForType;
        }

        public final long getDuration() {
            int stateB = seqB;
            int i = ((stateB ^ 0x37 | stateB & 0x37) << 1) - (~stateB & 0x37 | stateB & ~0x37);
            int i1 = i % 128;
            seqA = i1;
            long result;
            if ((i % 2 != 0 ? 0 : 1) != 0) {
                result = this.duration_;
            } else {
                result = this.duration_;
                try {
                    int i2 = 57 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int i2 = ((i1 | 0x67) << 1) - (i1 ^ 0x67);
            seqB = i2 % 128;
            int i3 = i2 % 2;
            return result;
        }

        public static Builder newBuilder() {
            int stateB = seqB;
            int i = ((stateB | 0x25) << 1) - (stateB ^ 0x25);
            seqA = i % 128;
            int i1 = i % 2;
            Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder();
            int i2 = seqA + 75;
            seqB = i2 % 128;
            int i3 = i2 % 2;
            return builder;
        }

        public static Builder newBuilder(AdvertisingConfig advertisingConfig) {
            int stateB = seqB;
            int i = stateB ^ 0x17;
            int i1 = (stateB & 0x17 | i) << 1;
            int i2 = -i;
            int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
            seqA = i3 % 128;
            int i4 = i3 % 2 == 0 ? 0 : 1;
            Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder(advertisingConfig);
            if (i4 == 0) {
                return builder;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static AdvertisingConfig parseFrom(ByteBuffer byteBuffer) throws mergeVarintField {
            int stateB = seqB;
            int i = (stateB & 0x2f) + (stateB | 0x2f);
            seqA = i % 128;
            int i1 = i % 2;
            AdvertisingConfig advertisingConfig = isInitialized.parseFrom(DEFAULT_INSTANCE, byteBuffer);
            int laterB = seqB;
            int i2 = ((laterB ^ 0x47 | laterB & 0x47) << 1) - ~-(~laterB & 0x47 | laterB & ~0x47) - 1;
            seqA = i2 % 128;
            if ((i2 % 2 != 0 ? 61 : 44) == 44) {
                return advertisingConfig;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static AdvertisingConfig parseFrom(ByteBuffer byteBuffer, addAll registry) throws mergeVarintField {
            int stateA = seqA;
            int i = stateA & 0x17;
            int i1 = (stateA | 0x17) & ~i;
            int i2 = -(-(i << 1));
            int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
            seqB = i3 % 128;
            int i4 = i3 % 2;
            AdvertisingConfig advertisingConfig = isInitialized.parseFrom(DEFAULT_INSTANCE, byteBuffer, registry);
            int stateB = seqB;
            int i5 = stateB & ~0x53 | ~stateB & 0x53;
            int i6 = -(-((stateB & 0x53) << 1));
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            seqA = i7 % 128;
            int i8 = i7 % 2;
            return advertisingConfig;
        }

        public static AdvertisingConfig parseFrom(com.b.a.toByteArray data) throws mergeVarintField {
            int stateB = seqB;
            int i = stateB & 0x45;
            int i1 = -(-(stateB ^ 0x45 | i));
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            seqA = i2 % 128;
            int i3 = i2 % 2;
            AdvertisingConfig advertisingConfig = isInitialized.parseFrom(DEFAULT_INSTANCE, data);
            int laterB = seqB;
            int i4 = (laterB | 9) << 1;
            int i5 = -(~laterB & 9 | laterB & ~9);
            int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
            seqA = i6 % 128;
            if ((i6 % 2 != 0 ? 0 : 1) == 1) {
                return advertisingConfig;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static AdvertisingConfig parseFrom(com.b.a.toByteArray data, addAll registry) throws mergeVarintField {
            int stateB = seqB;
            int i = ((stateB | 0x1e) << 1) - (stateB ^ 0x1e) - 1;
            seqA = i % 128;
            int i1 = i % 2;
            AdvertisingConfig advertisingConfig = isInitialized.parseFrom(DEFAULT_INSTANCE, data, registry);
            int laterB = seqB;
            int i2 = laterB & 0x43;
            int i3 = i2 + (laterB ^ 0x43 | i2);
            seqA = i3 % 128;
            int i4 = i3 % 2;
            return advertisingConfig;
        }

        public static AdvertisingConfig parseFrom(byte[] data) throws mergeVarintField {
            int i = seqB + 31;
            seqA = i % 128;
            AdvertisingConfig advertisingConfig;
            if ((i % 2 != 0 ? 1 : 0) != 0) {
                advertisingConfig = isInitialized.parseFrom(DEFAULT_INSTANCE, data);
                try {
                    int i1 = 81 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                advertisingConfig = isInitialized.parseFrom(DEFAULT_INSTANCE, data);
            }
            int stateB = seqB;
            int i1 = stateB & 5;
            int i2 = i1 + (stateB ^ 5 | i1);
            seqA = i2 % 128;
            if ((i2 % 2 != 0 ? 39 : 22) == 22) {
                return advertisingConfig;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static AdvertisingConfig parseFrom(byte[] data, addAll registry) throws mergeVarintField {
            int stateB = seqB;
            int i = stateB & 3;
            int i1 = (stateB | 3) & ~i;
            int i2 = -(-(i << 1));
            int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
            seqA = i3 % 128;
            int i4 = i3 % 2;
            AdvertisingConfig advertisingConfig = isInitialized.parseFrom(DEFAULT_INSTANCE, data, registry);
            int laterB = seqB;
            int i5 = ((laterB | 0x53) << 1) - (laterB ^ 0x53);
            seqA = i5 % 128;
            int i6 = i5 % 2;
            return advertisingConfig;
        }

        public static AdvertisingConfig parseFrom(InputStream inputStream) throws IOException {
            int stateA = seqA;
            int i = stateA & 0x49;
            int i1 = (stateA | 0x49) & ~i;
            int i2 = i << 1;
            int i3 = (i1 & i2) + (i1 | i2);
            seqB = i3 % 128;
            AdvertisingConfig advertisingConfig;
            if ((i3 % 2 == 0 ? 17 : 90) != 17) {
                advertisingConfig = isInitialized.parseFrom(DEFAULT_INSTANCE, inputStream);
            } else {
                advertisingConfig = isInitialized.parseFrom(DEFAULT_INSTANCE, inputStream);
                try {
                    int i4 = 39 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int laterA = seqA;
            int i4 = laterA & 0x33;
            int i5 = (laterA ^ 0x33 | i4) << 1;
            int i6 = -((laterA | 0x33) & ~i4);
            int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
            seqB = i7 % 128;
            if ((i7 % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int i8 = 97 / 0;
                    return advertisingConfig;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return advertisingConfig;
        }

        public static AdvertisingConfig parseFrom(InputStream inputStream, addAll registry) throws IOException {
            int stateB = seqB;
            int i = stateB & 0x25;
            int i1 = ((stateB | 0x25) & ~i) + (i << 1);
            seqA = i1 % 128;
            int i2 = i1 % 2 == 0 ? 70 : 37;
            AdvertisingConfig advertisingConfig = isInitialized.parseFrom(DEFAULT_INSTANCE, inputStream, registry);
            if (i2 == 70) {
                int i3 = seqB + 12;
                int i4 = (i3 & ~0) + (i3 | 0xffffffff);
                seqA = i4 % 128;
                int i5 = i4 % 2;
                return advertisingConfig;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static AdvertisingConfig parseDelimitedFrom(InputStream inputStream) throws IOException {
            int i = seqA + 29;
            seqB = i % 128;
            int i1 = i % 2;
            AdvertisingConfig advertisingConfig = isInitialized.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            int stateA = seqA;
            int i2 = ((stateA | 0x77) << 1) - (stateA ^ 0x77);
            seqB = i2 % 128;
            if ((i2 % 2 == 0 ? 92 : 64) == 64) {
                return advertisingConfig;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static AdvertisingConfig parseDelimitedFrom(InputStream inputStream, addAll registry) throws IOException {
            int stateB = seqB;
            int i = (stateB ^ 0x55 | stateB & 0x55) << 1;
            int i1 = -(~stateB & 0x55 | stateB & ~0x55);
            int i2 = (i & i1) + (i1 | i);
            seqA = i2 % 128;
            int i3 = i2 % 2;
            AdvertisingConfig advertisingConfig = isInitialized.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, registry);
            int laterB = seqB;
            int i4 = laterB ^ 0x41;
            int i5 = (laterB & 0x41 | i4) << 1;
            int i6 = -i4;
            int i7 = (i5 & i6) + (i5 | i6);
            seqA = i7 % 128;
            if ((i7 % 2 != 0 ? 2 : 60) != 2) {
                return advertisingConfig;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static AdvertisingConfig parseFrom(com.b.a.writeDelimitedTo input) throws IOException {
            int i = seqA + 80;
            int i1 = ((i | 0xffffffff) << 1) - ~i;
            seqB = i1 % 128;
            int i2 = i1 % 2;
            AdvertisingConfig advertisingConfig = isInitialized.parseFrom(DEFAULT_INSTANCE, input);
            int i3 = seqA + 98 - 1;
            seqB = i3 % 128;
            int i4 = i3 % 2;
            return advertisingConfig;
        }

        public static AdvertisingConfig parseFrom(com.b.a.writeDelimitedTo input, addAll registry) throws IOException {
            int stateA = seqA;
            int i = ((stateA | 0x42) << 1) - (stateA ^ 0x42) - 1;
            seqB = i % 128;
            int i1 = i % 2;
            AdvertisingConfig advertisingConfig = isInitialized.parseFrom(DEFAULT_INSTANCE, input, registry);
            int stateB = seqB;
            int i2 = stateB ^ 0x15;
            int i3 = (stateB & 0x15 | i2) << 1;
            int i4 = -i2;
            int i5 = (i3 & i4) + (i3 | i4);
            seqA = i5 % 128;
            if ((i5 % 2 != 0 ? 0 : 1) != 0) {
                return advertisingConfig;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static final class Builder extends isInitialized.valueOf<AdvertisingConfig, Builder> implements AdvertisingConfigOrBuilder {
            public Builder() {
                super(AdvertisingConfig.DEFAULT_INSTANCE);
            }
        }
    }
}
