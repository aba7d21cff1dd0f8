package io.fenrario.sdk.e;

import androidx.appcompat.widget.r0_2;

import bitmath.BitMath;

import bitops.BitOps;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import io.fenrario.sdk.e.LocationMessages.Location;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Messages {

    public static final class Request extends GeneratedMessageLite<Request, Request.Builder>
        implements RequestOrBuilder {
        // Counters stepped by the arithmetic in every method; their parity picks the branches.
        private static int stateA;
        private static int stateB;
        public static final int SOURCE_FIELD_NUMBER = 1;
        public static final int KEY_FIELD_NUMBER = 2;
        public static final int NOUNCE_FIELD_NUMBER = 3;
        private static volatile Parser<Request> PARSER;
        public static final Request DEFAULT_INSTANCE;

        static {
            stateA = 1;
            DEFAULT_INSTANCE = new Request();
            GeneratedMessageLite.registerDefaultInstance(Request.class, DEFAULT_INSTANCE);
            int curB = stateB;
            int i = (curB & 0x69) + (curB | 0x69);
            stateA = i % 128;
            int i1 = i % 2;
        }

        private String source_ = "";
        private String key_ = "";
        private long nounce_;

        private Request() {
        }

        public static Request getDefaultInstance() {
            int curB = stateB;
            int i = (curB & 0x4d) + (curB | 0x4d);
            stateA = i % 128;
            if ((i % 2 == 0 ? 0 : 1) == 1) {
                return DEFAULT_INSTANCE;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final String getSource() {
            int curA = stateA;
            int i = ((curA | 0x6d) << 1) - (curA ^ 0x6d);
            int i1 = i % 128;
            stateB = i1;
            int i2 = i % 2;
            String source = this.source_;
            int i3 = i1 & ~0xd | ~i1 & 0xd;
            int i4 = -(-((i1 & 0xd) << 1));
            int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
            stateA = i5 % 128;
            if ((i5 % 2 == 0 ? 36 : 32) == 32) {
                return source;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final ByteString getSourceBytes() {
            int curB = stateB;
            int i = (curB ^ 0x1a) + ((curB & 0x1a) << 1) - 1;
            stateA = i % 128;
            if ((i % 2 == 0 ? 0 : 28) != 0) {
                ByteString bytes = ByteString.copyFromUtf8(source_);
                int curA = stateA;
                int i1 = (curA & 0x21) + (curA | 0x21);
                stateB = i1 % 128;
                if ((i1 % 2 != 0 ? 61 : 31) != 61) {
                    return bytes;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            ByteString.copyFromUtf8(source_);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final void setSource(String value) {
            int curB = stateB;
            int i = curB & 0x19;
            int i1 = -(-(curB ^ 0x19 | i));
            int i2 = (i ^ i1) + ((i & i1) << 1);
            stateA = i2 % 128;
            int i3 = i2 % 2;
            this.source_ = value;
            int i4 = curB & 0x2d;
            int i5 = i4 + (curB ^ 0x2d | i4);
            stateA = i5 % 128;
            int i6 = i5 % 2;
        }

        private void setSourceBytes(ByteString value) {
            int i = stateA + 79 - 1;
            int i1 = ~i + ((i & ~0) << 1);
            stateB = i1 % 128;
            int i2 = i1 % 2;
            AbstractMessageLite.checkByteStringIsUtf8(value);
            source_ = value.toStringUtf8();
            int i3 = stateA + 113;
            stateB = i3 % 128;
            if ((i3 % 2 != 0 ? 45 : 29) != 45) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void clearSource() {
            int curA = stateA;
            int i = curA & 0x21;
            int i1 = -(-(curA ^ 0x21 | i));
            int i2 = (i & i1) + (i1 | i);
            stateB = i2 % 128;
            if ((i2 % 2 != 0 ? 0 : 62) == 62) {
                source_ = getDefaultInstance().getSource();
                return;
            }
            source_ = getDefaultInstance().getSource();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final String getKey() {
            int curB = stateB;
            int i = (curB | 0x27) << 1;
            int i1 = -(0x27 & ~curB | curB & ~0x27);
            int i2 = (i ^ i1) + ((i1 & i) << 1);
            stateA = i2 % 128;
            int i3 = i2 % 2;
            String key = this.key_;
            int i4 = ((curB ^ 0x63 | curB & 0x63) << 1) - (~curB & 0x63 | curB & ~0x63);
            stateA = i4 % 128;
            if ((i4 % 2 == 0 ? 17 : 78) != 17) {
                return key;
            }
            try {
                int i5 = 86 / 0;
                return key;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final ByteString getKeyBytes() {
            int curB = stateB;
            int i = curB & 0x37;
            int i1 = ((curB ^ 0x37 | i) << 1) - ((curB | 0x37) & ~i);
            stateA = i1 % 128;
            int i2 = i1 % 2;
            ByteString bytes = ByteString.copyFromUtf8(key_);
            int curA = stateA;
            int i3 = (curA & 0x2f) + (curA | 0x2f);
            stateB = i3 % 128;
            if ((i3 % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int i4 = 26 / 0;
                    return bytes;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return bytes;
        }

        public final void setKey(String value) {
            int curB = stateB;
            int i = curB ^ 0x41;
            int i1 = 65;
            int i2 = (curB & 0x41 | i) << 1;
            int i3 = -i;
            int i4 = (i2 & i3) + (i2 | i3);
            int i5 = i4 % 128;
            stateA = i5;
            int i6 = i4 % 2;
            this.key_ = value;
            int i7 = i5 | 0x4d;
            int i8 = i7 << 1;
            int i9 = -(i7 & ~(i5 & 0x4d));
            int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
            stateB = i10 % 128;
            if ((i10 % 2 == 0 ? 43 : i1) == 43) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void setKeyBytes(ByteString value) {
            int curB = stateB;
            int i = curB & 0x37;
            int i1 = (curB | 0x37) & ~i;
            int i2 = -(-(i << 1));
            int i3 = (i1 & i2) + (i1 | i2);
            stateA = i3 % 128;
            if ((i3 % 2 == 0 ? 0 : 1) != 0) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                key_ = value.toStringUtf8();
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                key_ = value.toStringUtf8();
                try {
                    int i4 = 51 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int curA = stateA;
            int i4 = (curA & 0x18) + (curA | 0x18);
            int i5 = ~i4 + ((i4 & ~0) << 1);
            stateB = i5 % 128;
            int i6 = i5 % 2;
        }

        private void clearKey() {
            int curB = stateB;
            int i = curB | 0x6f;
            int i1 = (i << 1) - (~(curB & 0x6f) & i);
            stateA = i1 % 128;
            int i2 = i1 % 2;
            key_ = getDefaultInstance().getKey();
            int curA = stateA;
            int i3 = curA & 3;
            int i4 = -(-(curA | 3));
            int i5 = (i3 & i4) + (i4 | i3);
            stateB = i5 % 128;
            if ((i5 % 2 != 0 ? 0 : 1) != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final long getNounce() {
            int curA = stateA;
            int i = 1;
            int i1 = ((curA ^ 0x1f | curA & 0x1f) << 1) - (0x1f & ~curA | curA & ~0x1f);
            stateB = i1 % 128;
            if ((i1 % 2 != 0 ? 0 : 1) == 1) {
                long nounce = this.nounce_;
                int i2 = curA & 0x7b;
                int i3 = (curA ^ 0x7b | i2) << 1;
                int i4 = -((curA | 0x7b) & ~i2);
                int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
                stateB = i5 % 128;
                if ((i5 % 2 == 0 ? 0 : i) != 0) {
                    try {
                        int i6 = 25 / 0;
                        return nounce;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return nounce;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final void setNounce(long value) {
            int curA = stateA;
            int i = (curA & ~0x2f | ~curA & 0x2f) + ((curA & 0x2f) << 1);
            int i1 = i % 128;
            stateB = i1;
            int i2 = i % 2;
            this.nounce_ = value;
            int i3 = i1 ^ 0xb;
            int i4 = (i1 & 0xb) << 1;
            int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
            stateA = i5 % 128;
            int i6 = i5 % 2;
        }

        private void clearNounce() {
            int curA = stateA;
            int i = curA + 15;
            stateB = i % 128;
            int i1 = i % 2;
            nounce_ = 0L;
            int i2 = (curA ^ 0x3b) + ((curA & 0x3b) << 1);
            stateB = i2 % 128;
            int i3 = i2 % 2;
        }

        public static Request parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
            int curA = stateA;
            int i = curA & 0x63;
            int i1 = (curA ^ 0x63 | i) << 1;
            int i2 = -((curA | 0x63) & ~i);
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            stateB = i3 % 128;
            int i4 = i3 % 2;
            Request request = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            int i5 = stateB + 28 - 1;
            stateA = i5 % 128;
            int i6 = i5 % 2;
            return request;
        }

        public static Request parseFrom(
            ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            int i = stateB + 12 - 1;
            stateA = i % 128;
            int i1 = i % 2;
            Request request = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            int curA = stateA;
            int i2 = curA & ~0x63 | ~curA & 0x63;
            int i3 = -(-((curA & 0x63) << 1));
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            stateB = i4 % 128;
            int i5 = i4 % 2;
            return request;
        }

        public static Request parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
            int curB = stateB;
            int i = (curB & 0x57) + (curB | 0x57);
            stateA = i % 128;
            int i1 = i % 2;
            int i2 = 1;
            Request request;
            if ((i1 == 0 ? 1 : 0) != 0) {
                request = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                try {
                    int i3 = 91 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                request = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }
            int curA = stateA;
            int i3 = ((curA | 0x10) << 1) - (curA ^ 0x10) - 1;
            stateB = i3 % 128;
            if ((i3 % 2 == 0 ? 57 : i2) == 57) {
                return request;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static Request parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            int curA = stateA;
            int i = ((curA | 0x67) << 1) - (curA ^ 0x67);
            stateB = i % 128;
            int i1 = i % 2;
            Request request = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            int curB = stateB;
            int i2 = curB & 0x27;
            int i3 = -(-(curB ^ 0x27 | i2));
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            stateA = i4 % 128;
            if ((i4 % 2 == 0 ? 44 : 25) != 25) {
                try {
                    int i5 = 88 / 0;
                    return request;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return request;
        }

        public static Request parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            int curB = stateB;
            int i = curB & ~0x27 | ~curB & 0x27;
            int i1 = -(-((curB & 0x27) << 1));
            int i2 = (i & i1) + (i1 | i);
            stateA = i2 % 128;
            int i3 = i2 % 2;
            Request request = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            int curB2 = stateB;
            int i4 = curB2 & 0x2f;
            int i5 = i4 + (curB2 ^ 0x2f | i4);
            stateA = i5 % 128;
            if ((i5 % 2 == 0 ? 0 : 1) != 0) {
                return request;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static Request parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            int curA = stateA;
            int i = (curA ^ 0x68) + ((curA & 0x68) << 1);
            int i1 = ~i + ((i & ~0) << 1);
            stateB = i1 % 128;
            int i2 = i1 % 2;
            Request request = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            int curB = stateB;
            int i3 = curB & 0x73;
            int i4 = (curB | 0x73) & ~i3;
            int i5 = i3 << 1;
            int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
            stateA = i6 % 128;
            int i7 = i6 % 2;
            return request;
        }

        public static Request parseFrom(InputStream input)
            throws IOException {
            int curA = stateA;
            int i = ((curA | 0x42) << 1) - (curA ^ 0x42);
            int i1 = (i & ~0) + (i | 0xffffffff);
            stateB = i1 % 128;
            int i2 = i1 % 2;
            Request request = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            int i3 = stateB + 17 - 1;
            int i4 = (i3 & ~0) + (i3 | 0xffffffff);
            stateA = i4 % 128;
            int i5 = i4 % 2;
            return request;
        }

        public static Request parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
            int curA = stateA;
            int i = curA & 0x15;
            int i1 = curA | 0x15;
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            stateB = i2 % 128;
            if ((i2 % 2 != 0 ? 17 : 37) != 17) {
                Request request = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                int i3 = stateA + 75;
                stateB = i3 % 128;
                int i4 = i3 % 2;
                return request;
            }
            Request request = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static Request parseDelimitedFrom(
            InputStream input) throws IOException {
            int curA = stateA;
            int i = (curA & ~0x3d | ~curA & 0x3d) + ((curA & 0x3d) << 1);
            stateB = i % 128;
            if ((i % 2 != 0 ? 86 : 18) != 86) {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }
            Request request = GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static Request parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
            int i = stateA + 65 - 1;
            int i1 = ((i | 0xffffffff) << 1) - ~i;
            stateB = i1 % 128;
            int i2 = i1 % 2 == 0 ? 0 : 1;
            Request request = GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input,
                extensionRegistry);
            if (i2 == 0) {
                return request;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static Request parseFrom(CodedInputStream input)
            throws IOException {
            int curA = stateA;
            int i = curA | 0x7b;
            int i1 = (i << 1) - (~(curA & 0x7b) & i);
            stateB = i1 % 128;
            int i2 = i1 % 2;
            Request request = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            int curB = stateB;
            int i3 = (curB & 0x4f) + (curB | 0x4f);
            stateA = i3 % 128;
            int i4 = i3 % 2;
            return request;
        }

        public static Request parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
            int curA = stateA;
            int i = (curA & ~0x6d | ~curA & 0x6d) - ~-(-((curA & 0x6d) << 1)) - 1;
            stateB = i % 128;
            int i1 = i % 2;
            Request request = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            int next = BitOps.combine(stateA, 91, -1, -1);
            stateB = next % 128;
            int i2 = next % 2;
            return request;
        }

        public static Parser<Request> parser() {
            int curB = stateB;
            int i = curB & 3;
            int i1 = (curB ^ 3 | i) << 1;
            int i2 = -((curB | 3) & ~i);
            int i3 = (i1 & i2) + (i2 | i1);
            stateA = i3 % 128;
            int i4 = i3 % 2;
            Parser<Request> parser = DEFAULT_INSTANCE.getParserForType();
            int curA = stateA;
            int i5 = (curA ^ 0x50) + ((curA & 0x50) << 1);
            int i6 = ~i5 + ((i5 & ~0) << 1);
            stateB = i6 % 128;
            if ((i6 % 2 != 0 ? 0 : 1) != 0) {
                return parser;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static Builder newBuilder() {
            int curB = stateB;
            int i = ((curB | 0x43) << 1) - (~curB & 0x43 | curB & ~0x43);
            stateA = i % 128;
            Builder builder;
            if ((i % 2 != 0 ? 0 : 1) != 0) {
                builder = (Builder) DEFAULT_INSTANCE.createBuilder();
                try {
                    int i1 = 13 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                builder = (Builder) DEFAULT_INSTANCE.createBuilder();
            }
            return builder;
        }

        public static Builder newBuilder(Request prototype) {
            int curA = stateA;
            int i = curA & 0x65;
            int i1 = -(-(curA ^ 0x65 | i));
            int i2 = (i & i1) + (i1 | i);
            stateB = i2 % 128;
            Builder builder;
            if ((i2 % 2 != 0 ? 75 : 65) != 65) {
                builder = (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
                try {
                    int i3 = 67 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                builder = (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }
            return builder;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Request();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    {
                        Object[] objects = {"source_", "key_", "nounce_"};
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0002", objects);
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    {
                        Parser<Request> parser = PARSER;
                        if (parser == null) {
                            synchronized (Request.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

        public static final class Builder extends
            GeneratedMessageLite.Builder<Request, Request.Builder> implements
            RequestOrBuilder {
            private static int stateA;
            private static int stateB = 1;

            public Builder() {
                super(Request.DEFAULT_INSTANCE);
            }

            public final Builder setSource(String value) {
                int i = stateA + 41 - 1;
                int i1 = ~i + ((i & ~0) << 1);
                stateB = i1 % 128;
                int i2 = i1 % 2;
                copyOnWrite();
                instance.setSource(value);
                int curB = stateB;
                int i3 = (curB ^ 0x3a) + ((curB & 0x3a) << 1);
                int i4 = ~i3 + ((i3 & ~0) << 1);
                stateA = i4 % 128;
                int i5 = i4 % 2;
                return this;
            }

            public final Builder setKey(String value) {
                int curB = stateB;
                int i = (curB & 0x7e) + (curB | 0x7e);
                int i1 = ((i | 0xffffffff) << 1) - ~i;
                stateA = i1 % 128;
                int i2 = i1 % 2;
                copyOnWrite();
                instance.setKey(value);
                int curB2 = stateB;
                int i3 = (curB2 & 3) + (curB2 | 3);
                stateA = i3 % 128;
                int i4 = i3 % 2;
                return this;
            }

            public final Builder setNounce(long value) {
                int curA = stateA;
                int i = ((curA | 0x60) << 1) - (curA ^ 0x60);
                int i1 = ~i + ((i & ~0) << 1);
                stateB = i1 % 128;
                int i2 = i1 % 2;
                copyOnWrite();
                instance.setNounce(value);
                int curA2 = stateA;
                int i3 = curA2 & 0x69;
                int i4 = i3 + (curA2 ^ 0x69 | i3);
                stateB = i4 % 128;
                int i5 = i4 % 2;
                return this;
            }
        }
    }

    public static final class Envelope extends GeneratedMessageLite<Envelope, Envelope.Builder>
        implements EnvelopeOrBuilder {
        // Counters stepped by the arithmetic in every method; their parity picks the branches.
        private static int stateA = 1;
        private static int stateB;
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        public static final int DEVKEY_FIELD_NUMBER = 2;
        public static final int SDKID_FIELD_NUMBER = 3;
        public static final int TAGS_FIELD_NUMBER = 4;
        public static final int VERSION_FIELD_NUMBER = 5;
        public static final int LOCATION_FIELD_NUMBER = 6;
        private static volatile Parser<Envelope> PARSER;
        public static final Envelope DEFAULT_INSTANCE = new Envelope();

        static {
            GeneratedMessageLite.registerDefaultInstance(Envelope.class, DEFAULT_INSTANCE);
            int curA = stateA;
            int i = curA & 0x5f;
            int i1 = ((curA | 0x5f) & ~i) - ~(i << 1) - 1;
            stateB = i1 % 128;
            if ((i1 % 2 != 0 ? 0 : 1) != 1) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        private long timestamp_;
        private String devkey_ = "";
        private String sdkid_ = "";
        private String tags_ = "";
        private String version_ = "";
        private Location location_;

        private Envelope() {
        }

        public static Envelope getDefaultInstance() {
            int curA = stateA;
            int i = curA & 3;
            int i1 = -(-(curA ^ 3 | i));
            int i2 = (i ^ i1) + ((i & i1) << 1);
            stateB = i2 % 128;
            int i3 = i2 % 2;
            Envelope envelope = DEFAULT_INSTANCE;
            int i4 = (curA ^ 0x5b) - ~-(-((curA & 0x5b) << 1)) - 1;
            stateB = i4 % 128;
            if ((i4 % 2 != 0 ? 1 : 0) != 1) {
                return envelope;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final long getTimestamp() {
            int curB = stateB;
            int i = 0x41 & ~curB | curB & ~0x41;
            int i1 = -(-((curB & 0x41) << 1));
            int i2 = (i ^ i1) + ((i & i1) << 1);
            stateA = i2 % 128;
            int i3 = i2 % 2;
            long timestamp = this.timestamp_;
            int i4 = (curB ^ 0x2f | curB & 0x2f) << 1;
            int i5 = -(~curB & 0x2f | curB & ~0x2f);
            int i6 = (i4 & i5) + (i5 | i4);
            stateA = i6 % 128;
            if ((i6 % 2 == 0 ? 23 : 7) != 23) {
                return timestamp;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final void setTimestamp(long value) {
            int curA = stateA;
            int i = curA & ~0x25 | ~curA & 0x25;
            int i1 = -(-((curA & 0x25) << 1));
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            int i3 = i2 % 128;
            stateB = i3;
            int i4 = i2 % 2;
            this.timestamp_ = value;
            int i5 = (i3 ^ 0x57) - ~-(-((i3 & 0x57) << 1)) - 1;
            stateA = i5 % 128;
            if ((i5 % 2 != 0 ? 0 : 1) == 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void clearTimestamp() {
            int i = stateB + 39;
            stateA = i % 128;
            timestamp_ = (i % 2 == 0 ? 68 : 86) != 68 ? 0L : 1L;
        }

        public final String getDevkey() {
            int curB = stateB;
            int i = curB & 0x2f;
            int i1 = -(-(curB ^ 0x2f | i));
            int i2 = (i ^ i1) + ((i1 & i) << 1);
            stateA = i2 % 128;
            String devkey;
            if ((i2 % 2 == 0 ? 0 : 1) != 1) {
                devkey = this.devkey_;
                try {
                    int i3 = 10 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                devkey = this.devkey_;
            }
            return devkey;
        }

        public final ByteString getDevkeyBytes() {
            int i = stateA + 52;
            int i1 = ~i + ((i & ~0) << 1);
            stateB = i1 % 128;
            int i2 = i1 % 2;
            int i3 = 0;
            if ((i2 != 0 ? 0 : 1) != 0) {
                ByteString bytes = ByteString.copyFromUtf8(devkey_);
                int curB = stateB;
                int i4 = (curB & 0x79) + (curB | 0x79);
                stateA = i4 % 128;
                if ((i4 % 2 == 0 ? 1 : i3) != 1) {
                    return bytes;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            ByteString.copyFromUtf8(devkey_);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final void setDevkey(String value) {
            int curB = stateB;
            int i = curB & 0x25;
            int i1 = -(-(curB ^ 0x25 | i));
            int i2 = ((i | i1) << 1) - (i ^ i1);
            stateA = i2 % 128;
            int i3 = i2 % 2;
            this.devkey_ = value;
            int i4 = curB | 0x43;
            int i5 = i4 << 1;
            int i6 = -(i4 & ~(curB & 0x43));
            int i7 = (i5 & i6) + (i6 | i5);
            stateA = i7 % 128;
            int i8 = i7 % 2;
        }

        private void setDevkeyBytes(ByteString value) {
            int curB = stateB;
            int i = ((curB | 3) << 1) - (curB ^ 3);
            stateA = i % 128;
            int i1 = i % 2;
            AbstractMessageLite.checkByteStringIsUtf8(value);
            devkey_ = value.toStringUtf8();
            int curA = stateA;
            int i2 = curA & 0x1f;
            int i3 = (curA | 0x1f) & ~i2;
            int i4 = i2 << 1;
            int i5 = (i3 & i4) + (i3 | i4);
            stateB = i5 % 128;
            int i6 = i5 % 2;
        }

        private void clearDevkey() {
            int curA = stateA;
            int i = (curA & 0x14) + (curA | 0x14);
            int i1 = ((i | 0xffffffff) << 1) - ~i;
            stateB = i1 % 128;
            int i2 = i1 % 2;
            devkey_ = getDefaultInstance().getDevkey();
            int curA2 = stateA;
            int i3 = (curA2 & 0x57) - ~-(-(curA2 | 0x57)) - 1;
            stateB = i3 % 128;
            if ((i3 % 2 != 0 ? 88 : 54) != 88) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final String getSdkid() {
            int curB = stateB;
            int i = (curB ^ 0x4e) + ((curB & 0x4e) << 1) - 1;
            stateA = i % 128;
            if ((i % 2 == 0 ? 9 : 69) == 69) {
                return sdkid_;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final ByteString getSdkidBytes() {
            int curA = stateA;
            int i = curA & 0x31;
            int i1 = i - ~(curA ^ 0x31 | i) - 1;
            stateB = i1 % 128;
            if ((i1 % 2 != 0 ? 0 : 1) != 0) {
                ByteString bytes = ByteString.copyFromUtf8(sdkid_);
                int curB = stateB;
                int i2 = curB & 0x29;
                int i3 = i2 + (curB ^ 0x29 | i2);
                stateA = i3 % 128;
                int i4 = i3 % 2;
                return bytes;
            }
            ByteString.copyFromUtf8(sdkid_);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final void setSdkid(String value) {
            int curB = stateB;
            int next = BitOps.combine(curB & 0xa, curB | 0xa, 0, -1);
            stateA = next % 128;
            int i = next % 2;
            this.sdkid_ = value;
            int i1 = ((curB | 0x4f) << 1) - (curB ^ 0x4f);
            stateA = i1 % 128;
            if ((i1 % 2 == 0 ? 19 : 32) == 32) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void setSdkidBytes(ByteString value) {
            int i = stateB + 40;
            int i1 = (i & ~0) + (i | 0xffffffff);
            stateA = i1 % 128;
            if ((i1 % 2 == 0 ? 28 : 50) == 50) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                sdkid_ = value.toStringUtf8();
                int curA = stateA;
                int i2 = curA & 0xf;
                int i3 = ((curA ^ 0xf | i2) << 1) - ~-((curA | 0xf) & ~i2) - 1;
                stateB = i3 % 128;
                if ((i3 % 2 == 0 ? 0 : 1) != 0) {
                    try {
                        int i4 = 29 / 0;
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return;
            }
            AbstractMessageLite.checkByteStringIsUtf8(value);
            sdkid_ = value.toStringUtf8();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void clearSdkid() {
            int next = r0_2.a(stateB, 26, 0, 1);
            stateA = next % 128;
            int i = next % 2;
            sdkid_ = getDefaultInstance().getSdkid();
            int curB = stateB;
            int i1 = curB & 0x35;
            int i2 = i1 - ~(curB ^ 0x35 | i1) - 1;
            stateA = i2 % 128;
            if ((i2 % 2 != 0 ? 1 : 0) == 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final String getTags() {
            int i = stateA + 8;
            int i1 = (i & ~0) + (i | 0xffffffff);
            int i2 = i1 % 128;
            stateB = i2;
            int i3 = i1 % 2;
            String tags = this.tags_;
            int i4 = i2 & 0x39;
            int i5 = i4 + (i2 ^ 0x39 | i4);
            stateA = i5 % 128;
            if ((i5 % 2 == 0 ? 7 : 32) != 7) {
                return tags;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final ByteString getTagsBytes() {
            int i = stateA + 22;
            int i1 = (i & ~0) + (i | 0xffffffff);
            stateB = i1 % 128;
            ByteString bytes;
            if ((i1 % 2 != 0 ? 1 : 0) != 0) {
                bytes = ByteString.copyFromUtf8(tags_);
                try {
                    int i2 = 61 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                bytes = ByteString.copyFromUtf8(tags_);
            }
            int curB = stateB;
            int i2 = curB & 1;
            int i3 = -(-(curB | 1));
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            stateA = i4 % 128;
            int i5 = i4 % 2;
            return bytes;
        }

        public final void setTags(String value) {
            int curB = stateB;
            int i = curB & 0x33;
            int i1 = curB ^ 0x33 | i;
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            int i3 = i2 % 128;
            stateA = i3;
            int i4 = i2 % 2;
            this.tags_ = value;
            int i5 = ((i3 | 0x6a) << 1) - (i3 ^ 0x6a);
            int i6 = (i5 & ~0) + (i5 | 0xffffffff);
            stateB = i6 % 128;
            int i7 = i6 % 2;
        }

        private void setTagsBytes(ByteString value) {
            int curB = stateB;
            int i = ((curB | 0x17) << 1) - (curB ^ 0x17);
            stateA = i % 128;
            if ((i % 2 == 0 ? 16 : 2) != 2) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                tags_ = value.toStringUtf8();
                try {
                    int i1 = 40 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                tags_ = value.toStringUtf8();
            }
        }

        private void clearTags() {
            int i = stateB + 99;
            stateA = i % 128;
            int i1 = i % 2;
            tags_ = getDefaultInstance().getTags();
            int curB = stateB;
            int i2 = curB & 0x31;
            int i3 = i2 - ~-(-(curB ^ 0x31 | i2)) - 1;
            stateA = i3 % 128;
            if ((i3 % 2 == 0 ? 49 : 30) != 49) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final String getVersion() {
            int curA = stateA;
            int i = (curA & 0x13) + (curA | 0x13);
            int i1 = i % 128;
            stateB = i1;
            int i2 = i % 2;
            String version = this.version_;
            int i3 = i1 & 0x71;
            int i4 = (i1 | 0x71) & ~i3;
            int i5 = -(-(i3 << 1));
            int i6 = (i4 & i5) + (i4 | i5);
            stateA = i6 % 128;
            int i7 = i6 % 2;
            return version;
        }

        public final ByteString getVersionBytes() {
            int curB = stateB;
            int i = ((curB ^ 0x1f | curB & 0x1f) << 1) - (~curB & 0x1f | curB & ~0x1f);
            stateA = i % 128;
            int i1 = i % 2;
            ByteString bytes = ByteString.copyFromUtf8(version_);
            int curB2 = stateB;
            int i2 = ((curB2 ^ 0x5f | curB2 & 0x5f) << 1)
                - (~curB2 & 0x5f | curB2 & ~0x5f);
            stateA = i2 % 128;
            if ((i2 % 2 == 0 ? 16 : 98) == 98) {
                return bytes;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final void setVersion(String value) {
            int curA = stateA;
            int i = curA & 0x55;
            int i1 = ((curA ^ 0x55 | i) << 1) - ((curA | 0x55) & ~i);
            stateB = i1 % 128;
            int i2 = i1 % 2 == 0 ? 0 : 1;
            this.version_ = value;
            if (i2 == 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void setVersionBytes(ByteString value) {
            int curA = stateA;
            int i = (curA & 6) + (curA | 6);
            int i1 = ((i | 0xffffffff) << 1) - ~i;
            stateB = i1 % 128;
            int i2 = i1 % 2;
            AbstractMessageLite.checkByteStringIsUtf8(value);
            version_ = value.toStringUtf8();
            int curB = stateB;
            int i3 = (curB & 0x71) + (curB | 0x71);
            stateA = i3 % 128;
            int i4 = i3 % 2;
        }

        private void clearVersion() {
            int i = stateA + 30 - 1;
            stateB = i % 128;
            int i1 = i % 2;
            version_ = getDefaultInstance().getVersion();
            int i2 = stateA + 10 - 1;
            stateB = i2 % 128;
            if ((i2 % 2 != 0 ? 38 : 8) == 8) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final boolean hasLocation() {
            int curA = stateA;
            int i = (curA ^ 0x41 | curA & 0x41) << 1;
            int i1 = -(~curA & 0x41 | curA & ~0x41);
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            int i3 = i2 % 128;
            stateB = i3;
            if ((i2 % 2 != 0 ? 96 : 23) == 23) {
                if ((location_ != null ? 16 : 74) != 16) {
                    int i4 = i3 ^ 0x5f;
                    int i5 = ((i3 & 0x5f | i4) << 1) - i4;
                    stateA = i5 % 128;
                    if ((i5 % 2 == 0 ? 25 : 26) != 25) {
                        return false;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int i4 = (i3 & ~0x51 | ~i3 & 0x51) - ~((i3 & 0x51) << 1) - 1;
                stateA = i4 % 128;
                int i5 = i4 % 2;
                return true;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final Location getLocation() {
            int curB = stateB;
            int i = curB & 0x6d;
            int i1 = ~i & (curB | 0x6d);
            int i2 = 1;
            int i3 = -(-(i << 1));
            int i4 = ((i1 | i3) << 1) - (i3 ^ i1);
            int i5 = i4 % 128;
            stateA = i5;
            if ((i4 % 2 == 0 ? 48 : 95) == 95) {
                Location location = this.location_;
                int i6 = 0;
                if ((location == null ? 85 : 77) != 85) {
                    int i7 = i5 ^ 7;
                    int i8 = (i5 & 7 | i7) << 1;
                    int i9 = -i7;
                    int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                    stateB = i10 % 128;
                    if ((i10 % 2 == 0 ? 0 : i2) == 0) {
                        return location;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                curB += 79;
                stateA = curB % 128;
                if ((curB % 2 != 0 ? 1 : i6) == 1) {
                    Location defaultInstance = Location.getDefaultInstance();
                    int curA = stateA;
                    int i7 = (curA & ~0x77 | ~curA & 0x77) + ((curA & 0x77) << 1);
                    stateB = i7 % 128;
                    int i8 = i7 % 2;
                    return defaultInstance;
                }
                Location.getDefaultInstance();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public final void setLocation(Location value) {
            int curA = stateA;
            int i = curA + 2 - 1;
            stateB = i % 128;
            int i1 = i % 2 == 0 ? 0 : 1;
            this.location_ = value;
            if (i1 != 0) {
                try {
                    int i2 = 70 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int i2 = curA & 0x3f;
            int i3 = curA ^ 0x3f | i2;
            int i4 = (i2 & i3) + (i2 | i3);
            stateB = i4 % 128;
            int i5 = i4 % 2;
        }

        private void mergeLocation(Location value) {
            int curA = stateA;
            int i = curA & 1;
            int i1 = 1;
            int i2 = i - ~-(-(curA ^ 1 | i)) - 1;
            stateB = i2 % 128;
            int i3 = i2 % 2;
            Location current = this.location_;
            l1: {
                if ((current != null ? 43 : 84) != 84) {
                    int i4 = curA & 0x1f;
                    int i5 = (curA | 0x1f) & ~i4;
                    int i6 = i4 << 1;
                    int i7 = (i5 & i6) + (i5 | i6);
                    stateB = i7 % 128;
                    if ((i7 % 2 != 0 ? 72 : 17) != 72) {
                        if ((current != Location.getDefaultInstance() ? 50 : 76) != 50) {
                            break l1;
                        }
                    } else {
                        Location defaultInstance = Location.getDefaultInstance();
                        int i8;
                        try {
                            int i9 = 50 / 0;
                            i8 = current != defaultInstance ? 93 : 98;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (i8 == 98) {
                            break l1;
                        }
                    }
                    int curB = stateB;
                    int i8 = (curB ^ 0x4c) + ((curB & 0x4c) << 1);
                    int i9 = ~i8 + ((i8 & ~0) << 1);
                    stateA = i9 % 128;
                    if ((i9 % 2 == 0 ? 0 : 1) != 0) {
                        this.location_ = Location.newBuilder(this.location_).mergeFrom(value).buildPartial();
                    } else {
                        this.location_ = Location.newBuilder(this.location_).mergeFrom(value).buildPartial();
                        try {
                            int i10 = 32 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    int i10 = stateA + 119;
                    stateB = i10 % 128;
                    if ((i10 % 2 == 0 ? 0 : i1) == 0) {
                        return;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            this.location_ = value;
            int curA2 = stateA;
            int i4 = (curA2 ^ 0x55) + ((curA2 & 0x55) << 1);
            stateB = i4 % 128;
            if ((i4 % 2 != 0 ? 82 : 67) != 82) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        private void clearLocation() {
            int curA = stateA;
            int i = curA & 0x1f;
            int i1 = i + (curA ^ 0x1f | i);
            stateB = i1 % 128;
            int i2 = i1 % 2;
            location_ = null;
            int i3 = curA & 0x39;
            int i4 = (curA | 0x39) & ~i3;
            int i5 = -(-(i3 << 1));
            int i6 = (i4 & i5) + (i4 | i5);
            stateB = i6 % 128;
            int i7 = i6 % 2;
        }

        public static Envelope parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
            int curB = stateB;
            int i = curB ^ 0x4d;
            int i1 = (curB & 0x4d | i) << 1;
            int i2 = -i;
            int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
            stateA = i3 % 128;
            int i4 = i3 % 2;
            Envelope envelope = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            int curA = stateA;
            int i5 = (curA & 0x65) + (curA | 0x65);
            stateB = i5 % 128;
            int i6 = i5 % 2;
            return envelope;
        }

        public static Envelope parseFrom(
            ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            int curB = stateB;
            int next = BitMath.combine((curB | 0x56) << 1, curB ^ 0x56, 0, 1);
            stateA = next % 128;
            int i = next % 2 == 0 ? 1 : 0;
            Envelope envelope = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            if (i != 1) {
                return envelope;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static Envelope parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
            int curA = stateA;
            int i = curA & 0x17;
            int i1 = (curA | 0x17) & ~i;
            int i2 = -(-(i << 1));
            int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
            stateB = i3 % 128;
            int i4 = i3 % 2;
            Envelope envelope = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            int curA2 = stateA;
            int i5 = (curA2 & 0x31) + (curA2 | 0x31);
            stateB = i5 % 128;
            if ((i5 % 2 == 0 ? 0 : 1) == 0) {
                return envelope;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static Envelope parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            int curB = stateB;
            int i = (curB ^ 5 | curB & 5) << 1;
            int i1 = -(~curB & 5 | curB & ~5);
            int i2 = (i ^ i1) + ((i1 & i) << 1);
            stateA = i2 % 128;
            Envelope envelope;
            if ((i2 % 2 == 0 ? 11 : 41) != 41) {
                envelope = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                try {
                    int i3 = 20 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                envelope = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }
            return envelope;
        }

        public static Envelope parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            int curB = stateB;
            int i = curB & 0x4b;
            int i1 = i + (curB ^ 0x4b | i);
            stateA = i1 % 128;
            int i2 = i1 % 2;
            Envelope envelope = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            int curB2 = stateB;
            int next = BitOps.combine(curB2 ^ 0x3e, (curB2 & 0x3e) << 1, 0, -1);
            stateA = next % 128;
            if ((next % 2 == 0 ? 82 : 2) != 82) {
                return envelope;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static Envelope parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            int curA = stateA;
            int i = curA & 0x41;
            int i1 = (curA | 0x41) & ~i;
            int i2 = i << 1;
            int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
            stateB = i3 % 128;
            if ((i3 % 2 != 0 ? 10 : 72) == 72) {
                Envelope envelope = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                int curA2 = stateA;
                int i4 = curA2 & 0x4d;
                int i5 = ((curA2 | 0x4d) & ~i4) + (i4 << 1);
                stateB = i5 % 128;
                if ((i5 % 2 == 0 ? 91 : 77) == 91) {
                    return envelope;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            Envelope envelope = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static Envelope parseFrom(InputStream input)
            throws IOException {
            int curB = stateB;
            int i = (curB | 1) << 1;
            int i1 = -(curB ^ 1);
            int i2 = (i & i1) + (i1 | i);
            stateA = i2 % 128;
            int i3 = i2 % 2;
            Envelope envelope = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            int curB2 = stateB;
            int i4 = ((curB2 | 0x1f) << 1) - (curB2 ^ 0x1f);
            stateA = i4 % 128;
            int i5 = i4 % 2;
            return envelope;
        }

        public static Envelope parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
            int i = stateB + 41 - 1;
            int i1 = ~i + ((i & ~0) << 1);
            stateA = i1 % 128;
            if ((i1 % 2 == 0 ? 1 : 0) != 1) {
                Envelope envelope = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                int curA = stateA;
                int i2 = (curA & 0x6c) + (curA | 0x6c);
                int i3 = ((i2 | 0xffffffff) << 1) - ~i2;
                stateB = i3 % 128;
                if ((i3 % 2 != 0 ? 44 : 60) != 44) {
                    return envelope;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            Envelope envelope = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static Envelope parseDelimitedFrom(
            InputStream input) throws IOException {
            int curA = stateA;
            int i = (curA | 0x1f) << 1;
            int i1 = -(~curA & 0x1f | curA & ~0x1f);
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            stateB = i2 % 128;
            int i3 = i2 % 2;
            Envelope envelope = GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            int curA2 = stateA;
            int i4 = curA2 & 0x41;
            int i5 = ((curA2 ^ 0x41 | i4) << 1) - ((curA2 | 0x41) & ~i4);
            stateB = i5 % 128;
            if ((i5 % 2 == 0 ? 0 : 1) != 0) {
                try {
                    int i6 = 79 / 0;
                    return envelope;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return envelope;
        }

        public static Envelope parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
            int curB = stateB;
            int i = curB & 0x5b;
            int i1 = i + (curB ^ 0x5b | i);
            stateA = i1 % 128;
            int i2 = i1 % 2;
            Envelope envelope = GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            int curB2 = stateB;
            int i3 = curB2 & 0x77;
            int i4 = curB2 ^ 0x77 | i3;
            int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
            stateA = i5 % 128;
            int i6 = i5 % 2;
            return envelope;
        }

        public static Envelope parseFrom(CodedInputStream input)
            throws IOException {
            int curB = stateB;
            int i = ((curB ^ 0x65 | curB & 0x65) << 1) - ~-(~curB & 0x65 | curB & ~0x65)
                - 1;
            stateA = i % 128;
            if ((i % 2 == 0 ? 12 : 18) != 12) {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }
            Envelope envelope = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static Envelope parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
            int curA = stateA;
            int i = curA & ~0x2f | ~curA & 0x2f;
            int i1 = (curA & 0x2f) << 1;
            int i2 = (i & i1) + (i1 | i);
            stateB = i2 % 128;
            int i3 = i2 % 2;
            Envelope envelope = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            int curA2 = stateA;
            int i4 = (curA2 ^ 0x34) + ((curA2 & 0x34) << 1);
            int i5 = ~i4 + ((i4 & ~0) << 1);
            stateB = i5 % 128;
            int i6 = i5 % 2;
            return envelope;
        }

        public static Parser<Envelope> parser() {
            int curB = stateB;
            int i = curB ^ 0x1d;
            int i1 = (curB & 0x1d) << 1;
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            stateA = i2 % 128;
            int i3 = i2 % 2;
            Parser<Envelope> parser = DEFAULT_INSTANCE.getParserForType();
            int i4 = stateA + 96 - 1;
            stateB = i4 % 128;
            int i5 = i4 % 2;
            return parser;
        }

        public static Builder newBuilder() {
            int i = stateB + 100 - 1;
            stateA = i % 128;
            int i1 = i % 2;
            Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder();
            int curB = stateB;
            int i2 = curB & 0x43;
            int i3 = curB ^ 0x43 | i2;
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            stateA = i4 % 128;
            int i5 = i4 % 2;
            return builder;
        }

        public static Builder newBuilder(Envelope prototype) {
            int curA = stateA;
            int i = curA & 0x73;
            int i1 = (curA | 0x73) & ~i;
            int i2 = i << 1;
            int i3 = (i1 & i2) + (i1 | i2);
            stateB = i3 % 128;
            int i4 = i3 % 2;
            Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            int curA2 = stateA;
            int i5 = ((curA2 ^ 0x47 | curA2 & 0x47) << 1) - (~curA2 & 0x47 | curA2 & ~0x47);
            stateB = i5 % 128;
            if ((i5 % 2 != 0 ? 0 : 1) != 0) {
                return builder;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Envelope();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    {
                        Object[] objects = {"timestamp_", "devkey_", "sdkid_", "tags_", "version_", "location_"};
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0006\0\0\u0001\u0006\u0006\0\0\0\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\t",
                            objects);
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    {
                        Parser<Envelope> parser = PARSER;
                        if (parser == null) {
                            synchronized (Envelope.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

        public static final class Builder extends
            GeneratedMessageLite.Builder<Envelope, Envelope.Builder> implements
            EnvelopeOrBuilder {
            private static int stateA;
            private static int stateB = 1;

            public Builder() {
                super(Envelope.DEFAULT_INSTANCE);
            }

            public final Builder setTimestamp(long value) {
                int next = r0_2.a(stateB, 100, 0, 1);
                stateA = next % 128;
                if ((next % 2 != 0 ? 0 : 1) != 0) {
                    copyOnWrite();
                    instance.setTimestamp(value);
                } else {
                    copyOnWrite();
                    instance.setTimestamp(value);
                    try {
                        int i = 76 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return this;
            }

            public final Builder setLocation(Location value) {
                int curA = stateA;
                int i = curA & 0x21;
                int i1 = i - ~(curA ^ 0x21 | i) - 1;
                stateB = i1 % 128;
                int i2 = i1 % 2;
                copyOnWrite();
                instance.setLocation(value);
                int curA2 = stateA;
                int i3 = curA2 & 0x49;
                int i4 = curA2 ^ 0x49 | i3;
                int i5 = (i3 & i4) + (i4 | i3);
                stateB = i5 % 128;
                int i6 = i5 % 2;
                return this;
            }

            public final Builder setTags(String value) {
                int curB = stateB;
                int i = (curB ^ 0x65) + ((curB & 0x65) << 1);
                stateA = i % 128;
                int i1 = i % 2;
                copyOnWrite();
                instance.setTags(value);
                int curB2 = stateB;
                int i2 = curB2 & ~0x1f | ~curB2 & 0x1f;
                int i3 = (curB2 & 0x1f) << 1;
                int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
                stateA = i4 % 128;
                if ((i4 % 2 != 0 ? 1 : 0) != 1) {
                    return this;
                }
                try {
                    int i5 = 42 / 0;
                    return this;
                } catch (Throwable e) {
                    throw e;
                }
            }

            public final Builder setSdkid(String value) {
                int i = stateA + 17 - 1;
                int i1 = ((i | 0xffffffff) << 1) - ~i;
                stateB = i1 % 128;
                if ((i1 % 2 == 0 ? 58 : 24) == 24) {
                    copyOnWrite();
                    instance.setSdkid(value);
                    int curB = stateB;
                    int i2 = (curB & ~0x27 | ~curB & 0x27) - ~((curB & 0x27) << 1) - 1;
                    stateA = i2 % 128;
                    if ((i2 % 2 != 0 ? 43 : 39) == 39) {
                        return this;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                copyOnWrite();
                instance.setSdkid(value);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            public final Builder setVersion(String value) {
                int curA = stateA;
                int i = curA ^ 0x19;
                int i1 = -(-((curA & 0x19) << 1));
                int i2 = (i & i1) + (i1 | i);
                stateB = i2 % 128;
                int i3 = i2 % 2;
                copyOnWrite();
                instance.setVersion(value);
                int curB = stateB;
                int i4 = (curB ^ 0x46) + ((curB & 0x46) << 1);
                int i5 = ((i4 | 0xffffffff) << 1) - ~i4;
                stateA = i5 % 128;
                if ((i5 % 2 != 0 ? 0 : 1) != 0) {
                    return this;
                }
                try {
                    int i6 = 20 / 0;
                    return this;
                } catch (Throwable e) {
                    throw e;
                }
            }

            public final Builder setDevkey(String value) {
                int curA = stateA;
                int i = (curA & 0x4e) + (curA | 0x4e) - 1;
                stateB = i % 128;
                int i1 = i % 2;
                copyOnWrite();
                instance.setDevkey(value);
                int curB = stateB;
                int i2 = (curB & 0x43) + (curB | 0x43);
                stateA = i2 % 128;
                int i3 = i2 % 2;
                return this;
            }
        }
    }
}
