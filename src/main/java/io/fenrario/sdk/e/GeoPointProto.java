package io.fenrario.sdk.e;

import androidx.appcompat.widget.r0_2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GeoPointProto {
    public static final class GeoPoint extends GeneratedMessageLite<GeoPoint, GeoPoint.Builder> implements GeoPointOrBuilder {
        public static final int ACCURACY_FIELD_NUMBER = 5;
        public static final int ALTITUDE_FIELD_NUMBER = 4;
        public static final int GEOTIME_FIELD_NUMBER = 1;
        public static final int LATITUDE_FIELD_NUMBER = 2;
        public static final int LONGITUDE_FIELD_NUMBER = 3;
        private static volatile Parser<GeoPoint> PARSER;
        // Opaque branch state: rewritten on every call and used to choose between a normal return and a deliberate throw.
        private static int controlFlowSeed = 1;
        public static final GeoPoint DEFAULT_INSTANCE = new GeoPoint();
        private static int controlFlowState;
        private float accuracy_;
        private double altitude_;
        private long geotime_;
        private double latitude_;
        private double longitude_;

        private GeoPoint() {
        }

        public static GeoPoint parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            int seed = controlFlowSeed;
            int xored = seed ^ 0xf;
            int next = ((seed & 0xf | xored) << 1) - ~-xored - 1;
            controlFlowState = next % 128;
            int parity = next % 2;
            GeoPoint result = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
            int seedAfter = controlFlowSeed;
            int masked = seedAfter & 0xb;
            int doubled = (seedAfter ^ 0xb | masked) << 1;
            int negated = -((seedAfter | 0xb) & ~masked);
            int after = (doubled ^ negated) + ((negated & doubled) << 1);
            controlFlowState = after % 128;
            int afterParity = after % 2;
            return result;
        }

        public static GeoPoint parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            int sum = controlFlowSeed + 121 - 1;
            int next = ((sum | 0xffffffff) << 1) - ~sum;
            controlFlowState = next % 128;
            int parity = next % 2;
            GeoPoint result = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
            int after = controlFlowSeed + 53;
            controlFlowState = after % 128;
            int afterParity = after % 2;
            return result;
        }

        public static GeoPoint parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            int seed = controlFlowSeed;
            int next = ((seed ^ 0xd | seed & 0xd) << 1) - ~-(~seed & 0xd | seed & ~0xd) - 1;
            controlFlowState = next % 128;
            if ((next % 2 != 0 ? 27 : 74) == 74) {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
            }
            GeoPoint result = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
            throw null;
        }

        public static GeoPoint parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            int seed = controlFlowSeed;
            int xored = seed ^ 0x2f;
            int next = ((seed & 0x2f | xored) << 1) - ~-xored - 1;
            controlFlowState = next % 128;
            int parity = next % 2;
            GeoPoint result = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
            int state = controlFlowState;
            int after = (state ^ 0x33) + ((state & 0x33) << 1);
            controlFlowSeed = after % 128;
            int afterParity = after % 2;
            return result;
        }

        public static GeoPoint parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            int next = controlFlowState + 118 - 1;
            controlFlowSeed = next % 128;
            int parity = next % 2;
            GeoPoint result = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
            int seed = controlFlowSeed;
            int xored = seed ^ 0x13;
            int carry = -(-((seed & 0x13) << 1));
            int after = ((xored | carry) << 1) - (carry ^ xored);
            controlFlowState = after % 128;
            int afterParity = after % 2;
            return result;
        }

        public static GeoPoint parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            int sum = controlFlowSeed + 86;
            int next = (sum & ~0) + (sum | 0xffffffff);
            controlFlowState = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
            }
            GeoPoint result = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
            throw null;
        }

        public static GeoPoint parseFrom(InputStream inputStream) throws IOException {
            int state = controlFlowState;
            int sum = ((state | 0x5e) << 1) - (state ^ 0x5e);
            int next = (sum & ~0) + (sum | 0xffffffff);
            controlFlowSeed = next % 128;
            int parity = next % 2;
            GeoPoint result = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
            int stateAfter = controlFlowState;
            int after = (stateAfter ^ 0x1d) + ((stateAfter & 0x1d) << 1);
            controlFlowSeed = after % 128;
            int afterParity = after % 2;
            return result;
        }

        public static GeoPoint parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            int state = controlFlowState;
            int next = (state & ~0x19 | ~state & 0x19) + ((state & 0x19) << 1);
            controlFlowSeed = next % 128;
            if ((next % 2 == 0 ? 10 : 71) == 71) {
                GeoPoint result = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
                int seed = controlFlowSeed;
                int after = (seed & 0x11) + (seed | 0x11);
                controlFlowState = after % 128;
                int afterParity = after % 2;
                return result;
            }
            GeoPoint result = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            throw null;
        }

        public static GeoPoint parseFrom(CodedInputStream codedInputStream) throws IOException {
            int state = controlFlowState;
            int masked = state & 0x75;
            int next = masked - ~(state ^ 0x75 | masked) - 1;
            controlFlowSeed = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                GeoPoint result = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
                int mixed = r0_2.a(controlFlowState, 67, 1, 1);
                controlFlowSeed = mixed % 128;
                int afterParity = mixed % 2;
                return result;
            }
            GeoPoint result = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            throw null;
        }

        public static GeoPoint parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            int next = controlFlowSeed + 96 - 1;
            controlFlowState = next % 128;
            if ((next % 2 != 0 ? 24 : 96) == 96) {
                GeoPoint result = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
                int seed = controlFlowSeed;
                int xored = seed ^ 0x39;
                int carry = (seed & 0x39) << 1;
                int after = (xored ^ carry) + ((carry & xored) << 1);
                controlFlowState = after % 128;
                int afterParity = after % 2;
                return result;
            }
            GeoPoint result = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
            throw null;
        }

        public static Parser<GeoPoint> parser() {
            int sum = controlFlowState + 86;
            int next = (sum & ~0) + (sum | 0xffffffff);
            controlFlowSeed = next % 128;
            Parser<GeoPoint> parserForType;
            if ((next % 2 == 0 ? 44 : 51) != 44) {
                parserForType = DEFAULT_INSTANCE.getParserForType();
            } else {
                parserForType = DEFAULT_INSTANCE.getParserForType();
                int trap = 15 / 0;
            }
            return parserForType;
        }

        public static Builder newBuilder() {
            int next = controlFlowSeed + 26 - 1;
            controlFlowState = next % 128;
            Builder builder;
            if ((next % 2 != 0 ? 87 : 7) != 87) {
                builder = (Builder) DEFAULT_INSTANCE.createBuilder();
            } else {
                builder = (Builder) DEFAULT_INSTANCE.createBuilder();
                int trap = 27 / 0;
            }
            return builder;
        }

        public static Builder newBuilder(GeoPoint geoPoint) {
            int state = controlFlowState;
            int sum = (state ^ 0x36) + ((state & 0x36) << 1);
            int next = (sum & ~0) + (sum | 0xffffffff);
            controlFlowSeed = next % 128;
            int parity = next % 2;
            Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder(geoPoint);
            int stateAfter = controlFlowState;
            int masked = stateAfter & 0x37;
            int doubled = (stateAfter ^ 0x37 | masked) << 1;
            int negated = -((stateAfter | 0x37) & ~masked);
            int after = (doubled & negated) + (negated | doubled);
            controlFlowSeed = after % 128;
            if ((after % 2 == 0 ? 0 : 1) != 1) {
                int trap = 73 / 0;
                return builder;
            }
            return builder;
        }

        public static GeoPoint parseDelimitedFrom(InputStream inputStream) throws IOException {
            int seed = controlFlowSeed;
            int xored = seed ^ 0x4f;
            int carry = (seed & 0x4f) << 1;
            int next = ((xored | carry) << 1) - (carry ^ xored);
            controlFlowState = next % 128;
            int parity = next % 2;
            GeoPoint result = GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            int state = controlFlowState;
            int masked = state & 0x4b;
            int combined = -(-(state ^ 0x4b | masked));
            int after = (masked ^ combined) + ((combined & masked) << 1);
            controlFlowSeed = after % 128;
            if ((after % 2 == 0 ? 0 : 65) == 65) {
                return result;
            }
            throw null;
        }

        public static GeoPoint parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            int next = controlFlowSeed + 27;
            controlFlowState = next % 128;
            int parity = next % 2;
            GeoPoint result = GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            int seed = controlFlowSeed;
            int doubled = (seed ^ 0xf | seed & 0xf) << 1;
            int negated = -(~seed & 0xf | seed & ~0xf);
            int after = (doubled ^ negated) + ((negated & doubled) << 1);
            controlFlowState = after % 128;
            int afterParity = after % 2;
            return result;
        }

        public final float getAccuracy() {
            int sum = controlFlowState + 121 - 1;
            int next = (sum & ~0) + (sum | 0xffffffff);
            controlFlowSeed = next % 128;
            float accuracy;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                accuracy = this.accuracy_;
                int trap = 99 / 0;
            } else {
                accuracy = this.accuracy_;
            }
            return accuracy;
        }

        public final long getGeotime() {
            int state = controlFlowState;
            int xored = 0x43 & ~state | state & ~0x43;
            int carry = (state & 0x43) << 1;
            int next = (xored ^ carry) + ((xored & carry) << 1);
            controlFlowSeed = next % 128;
            if ((next % 2 == 0 ? 24 : 37) == 37) {
                long geotime = this.geotime_;
                int masked = state & 0x39;
                int after = masked + (state ^ 0x39 | masked);
                controlFlowSeed = after % 128;
                if ((after % 2 == 0 ? 1 : 0) != 1) {
                    return geotime;
                }
                throw null;
            }
            throw null;
        }

        public final double getAltitude() {
            int state = controlFlowState;
            int next = (state ^ 0x12) + ((state & 0x12) << 1) - 1;
            int seed = next % 128;
            controlFlowSeed = seed;
            if ((next % 2 == 0 ? 45 : 16) != 45) {
                double altitude = this.altitude_;
                int after = (seed & 0x25) + (seed | 0x25);
                controlFlowState = after % 128;
                int afterParity = after % 2;
                return altitude;
            }
            throw null;
        }

        public final double getLatitude() {
            int state = controlFlowState;
            int mixed = r0_2.a(state & 0x4e, state | 0x4e, 0, 1);
            int seed = mixed % 128;
            controlFlowSeed = seed;
            if ((mixed % 2 == 0 ? 1 : 0) != 1) {
                double latitude = this.latitude_;
                int after = (seed & 0xd) + (seed | 0xd);
                controlFlowState = after % 128;
                int afterParity = after % 2;
                return latitude;
            }
            throw null;
        }

        public final double getLongitude() {
            int state = controlFlowState;
            int masked = state & 0x25;
            int combined = state ^ 0x25 | masked;
            int next = (masked ^ combined) + ((masked & combined) << 1);
            controlFlowSeed = next % 128;
            int parity = next % 2;
            double longitude = this.longitude_;
            int lowBits = state & 0x15;
            int merged = state | 0x15;
            int after = (lowBits & merged) + (merged | lowBits);
            controlFlowSeed = after % 128;
            int afterParity = after % 2;
            return longitude;
        }

        public final void setAccuracy(float accuracy) {
            int next = controlFlowState + 81;
            int seed = next % 128;
            controlFlowSeed = seed;
            int marker = next % 2 == 0 ? 59 : 86;
            this.accuracy_ = accuracy;
            if (marker == 86) {
                int masked = seed & 0x71;
                int merged = -(-(seed | 0x71));
                int after = (masked & merged) + (masked | merged);
                controlFlowState = after % 128;
                if ((after % 2 != 0 ? 0 : 1) != 1) {
                    int trap = 96 / 0;
                    return;
                }
                return;
            }
            throw null;
        }

        public final void setGeotime(long geotime) {
            int seed = controlFlowSeed;
            int masked = seed & 0x3f;
            int merged = -(-(seed | 0x3f));
            int next = (masked & merged) + (masked | merged);
            controlFlowState = next % 128;
            int marker = next % 2 != 0 ? 27 : 49;
            this.geotime_ = geotime;
            if (marker == 49) {
                int lowBits = seed & 0x61;
                int after = (~lowBits & (seed | 0x61)) - ~-(-(lowBits << 1)) - 1;
                controlFlowState = after % 128;
                int afterParity = after % 2;
                return;
            }
            throw null;
        }

        public final void setAltitude(double altitude) {
            int state = controlFlowState;
            int xored = state ^ 7;
            int carry = -(-((state & 7) << 1));
            int next = (xored & carry) + (carry | xored);
            int seed = next % 128;
            controlFlowSeed = seed;
            int parity = next % 2;
            this.altitude_ = altitude;
            int after = (seed ^ 0x47) + ((seed & 0x47) << 1);
            controlFlowState = after % 128;
            if ((after % 2 != 0 ? 26 : 96) == 96) {
                return;
            }
            throw null;
        }

        public final void setLatitude(double latitude) {
            int seed = controlFlowSeed;
            int next = seed + 68 - 1;
            controlFlowState = next % 128;
            int parity = next % 2;
            this.latitude_ = latitude;
            int masked = seed & 0x27;
            int combined = seed ^ 0x27 | masked;
            int after = ((masked | combined) << 1) - (masked ^ combined);
            controlFlowState = after % 128;
            int afterParity = after % 2;
        }

        public final void setLongitude(double longitude) {
            int seed = controlFlowSeed;
            int masked = seed & 0x7b;
            int combined = seed ^ 0x7b | masked;
            int next = ((masked | combined) << 1) - (combined ^ masked);
            int state = next % 128;
            controlFlowState = state;
            int marker = next % 2 != 0 ? 1 : 0;
            this.longitude_ = longitude;
            if (marker != 0) {
                int trap = 71 / 0;
            }
            int xored = state ^ 0x65;
            int doubled = (state & 0x65 | xored) << 1;
            int negated = -xored;
            int after = (doubled & negated) + (negated | doubled);
            controlFlowSeed = after % 128;
            int afterParity = after % 2;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<GeoPoint, Builder> implements GeoPointOrBuilder {
            private static int controlFlowSeed = 1;
            private static int controlFlowState;

            public Builder() {
                super(GeoPoint.DEFAULT_INSTANCE);
            }

            public final Builder setLongitude(double longitude) {
                int sum = controlFlowSeed + 72;
                int next = ~sum + ((sum & ~0) << 1);
                controlFlowState = next % 128;
                int parity = next % 2;
                copyOnWrite();
                ((GeoPoint) this.instance).setLongitude(longitude);
                int seed = controlFlowSeed;
                int xored = seed & ~5 | ~seed & 5;
                int carry = -(-((seed & 5) << 1));
                int after = ((xored | carry) << 1) - (carry ^ xored);
                controlFlowState = after % 128;
                int afterParity = after % 2;
                return this;
            }

            public final Builder setGeotime(long geotime) {
                int seed = controlFlowSeed;
                int next = (seed ^ 0x17) + ((seed & 0x17) << 1);
                controlFlowState = next % 128;
                if ((next % 2 != 0 ? 24 : 88) != 24) {
                    copyOnWrite();
                    ((GeoPoint) this.instance).setGeotime(geotime);
                } else {
                    copyOnWrite();
                    ((GeoPoint) this.instance).setGeotime(geotime);
                    int trap = 74 / 0;
                }
                return this;
            }

            public final Builder setLatitude(double latitude) {
                int seed = controlFlowSeed;
                int xored = seed ^ 0x55;
                int carry = (seed & 0x55) << 1;
                int next = (xored & carry) + (carry | xored);
                controlFlowState = next % 128;
                int parity = next % 2;
                copyOnWrite();
                ((GeoPoint) this.instance).setLatitude(latitude);
                int state = controlFlowState;
                int after = (state & 9) + (state | 9);
                controlFlowSeed = after % 128;
                int afterParity = after % 2;
                return this;
            }

            public final Builder setAccuracy(float accuracy) {
                int state = controlFlowState;
                int masked = state & 0x61;
                int cleared = (state | 0x61) & ~masked;
                int doubled = masked << 1;
                int next = (cleared ^ doubled) + ((cleared & doubled) << 1);
                controlFlowSeed = next % 128;
                if ((next % 2 == 0 ? 0 : 1) != 0) {
                    copyOnWrite();
                    ((GeoPoint) this.instance).setAccuracy(accuracy);
                    return this;
                }
                copyOnWrite();
                ((GeoPoint) this.instance).setAccuracy(accuracy);
                throw null;
            }

            public final Builder setAltitude(double altitude) {
                int seed = controlFlowSeed;
                int next = (seed ^ 0x5f) + ((seed & 0x5f) << 1);
                controlFlowState = next % 128;
                int parity = next % 2;
                copyOnWrite();
                ((GeoPoint) this.instance).setAltitude(altitude);
                int seedAfter = controlFlowSeed;
                int doubled = (seedAfter ^ 0x31 | seedAfter & 0x31) << 1;
                int negated = -(~seedAfter & 0x31 | seedAfter & ~0x31);
                int after = ((doubled | negated) << 1) - (negated ^ doubled);
                controlFlowState = after % 128;
                int afterParity = after % 2;
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new GeoPoint();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0003\u0002\u0000\u0003\u0000\u0004\u0000\u0005\u0001", new Object[]{"geotime_", "latitude_", "longitude_", "altitude_", "accuracy_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<GeoPoint> parser = PARSER;
                    if (parser == null) {
                        synchronized (GeoPoint.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(GeoPoint.class, DEFAULT_INSTANCE);
            int seed = controlFlowSeed;
            int next = ((seed | 0x41) << 1) - (~seed & 0x41 | seed & ~0x41);
            controlFlowState = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                throw null;
            }
        }

        private void clearAccuracy() {
            int seed = controlFlowSeed;
            int masked = seed & 3;
            int next = (~masked & (seed | 3)) - ~(masked << 1) - 1;
            controlFlowState = next % 128;
            int parity = next % 2;
            accuracy_ = 0.0F;
            int after = seed + 67;
            controlFlowState = after % 128;
            if ((after % 2 != 0 ? 75 : 17) != 75) {
                return;
            }
            throw null;
        }

        private void clearAltitude() {
            int state = controlFlowState;
            int masked = state & 0x17;
            int combined = -(-(state ^ 0x17 | masked));
            int next = (masked ^ combined) + ((masked & combined) << 1);
            controlFlowSeed = next % 128;
            int parity = next % 2;
            altitude_ = 0.0;
            int lowBits = state & 7;
            int after = lowBits - ~(state ^ 7 | lowBits) - 1;
            controlFlowSeed = after % 128;
            int afterParity = after % 2;
        }

        private void clearGeotime() {
            int seed = controlFlowSeed;
            int masked = seed & 0x1f;
            int next = masked - ~-(-(seed ^ 0x1f | masked)) - 1;
            controlFlowState = next % 128;
            int parity = next % 2;
            geotime_ = 0L;
            int after = (seed ^ 0x7d) + ((seed & 0x7d) << 1);
            controlFlowState = after % 128;
            int afterParity = after % 2;
        }

        private void clearLatitude() {
            int state = controlFlowState;
            int next = (state & ~0x7b | ~state & 0x7b) + ((state & 0x7b) << 1);
            controlFlowSeed = next % 128;
            int parity = next % 2;
            latitude_ = 0.0;
            int doubled = (state | 0x2b) << 1;
            int negated = -(~state & 0x2b | state & ~0x2b);
            int after = (doubled ^ negated) + ((negated & doubled) << 1);
            controlFlowSeed = after % 128;
            if ((after % 2 == 0 ? 0 : 1) != 0) {
                return;
            }
            throw null;
        }

        private void clearLongitude() {
            int seed = controlFlowSeed;
            int next = seed + 37;
            controlFlowState = next % 128;
            int parity = next % 2;
            longitude_ = 0.0;
            int after = ((seed ^ 0x71 | seed & 0x71) << 1) - ~-(~seed & 0x71 | seed & ~0x71) - 1;
            controlFlowState = after % 128;
            if ((after % 2 != 0 ? 88 : 57) != 88) {
                return;
            }
            throw null;
        }

        public static GeoPoint getDefaultInstance() {
            int seed = controlFlowSeed;
            int masked = seed & 0x2b;
            int next = ((seed ^ 0x2b | masked) << 1) - ((seed | 0x2b) & ~masked);
            int state = next % 128;
            controlFlowState = state;
            int parity = next % 2;
            GeoPoint defaultInstance = DEFAULT_INSTANCE;
            int stateMasked = state & 0x59;
            int after = stateMasked - ~(state ^ 0x59 | stateMasked) - 1;
            controlFlowSeed = after % 128;
            if ((after % 2 == 0 ? 13 : 82) != 13) {
                return defaultInstance;
            }
            throw null;
        }
    }
}
