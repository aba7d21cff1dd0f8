/*
 * Defines a protobuf-lite message whose static parse methods all hand the input, with the shared
 * DEFAULT_INSTANCE as prototype, to GeneratedMessageLite, and whose Builder setters first call
 * copyOnWrite and then forward each value to the same-named setter on the message it is building.
 * Around that work, each parse method and each builder setter rewrites a pair of static int
 * counters (opCounter/opState for parsing, builderIndex/builderState for building) by adding a
 * constant, reducing the sum mod 128 and testing its parity. Separate static helpers rebuild
 * strings from byte tables and offsets that the init methods assign, and a generic helper rethrows
 * any Throwable without a checked declaration.
 */
package io.fenrario.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Outer holder class; all working code lives in the nested DeviceStatus message and its Builder.
 */
public final class DeviceStatusProto {

    /**
     * Lite message type; parsing yields instances of it, and mutation goes through its Builder,
     * whose copyOnWrite step keeps the message being built separate from one that may be shared.
     */
    public static final class DeviceStatus extends GeneratedMessageLite<DeviceStatus, DeviceStatus.Builder> implements DeviceStatusOrBuilder {
        /**
         * Prototype shared by every parse method and by both newBuilder and the Builder
         * constructor; it must be assigned before any of them run, which the static initializer
         * below ensures at class load.
         */
        public static final DeviceStatus DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new DeviceStatus();
            // Registering the default instance lets the protobuf-lite runtime look it up by class,
            // which it needs to create and parse further instances of this type.
            GeneratedMessageLite.registerDefaultInstance(DeviceStatus.class, DEFAULT_INSTANCE);
        }
        /**
         * The parse methods and newBuilder read one of these two counters and write the other, so
         * the values depend on the order of earlier calls; both start at 0 and stay within 0..127
         * because every update is a non-negative sum taken mod 128.
         */
        private static int opCounter;
        private static int opState;
        /**
         * Table and offset slots filled only by the init methods below; the decoders read the
         * tables through their own local copies.
         */
        public static byte[] encodedTableA = null;
        public static int encodedOffsetB = 0;
        public static int encodedOffsetC = 0;
        public static byte[] encodedTableD = null;
        public static int encodedOffsetE = 0;
        private static long seedKey;
        private static byte[] encodedTableC;


        public static DeviceStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            int i = opCounter;
            // (i | 13) + (i & 13) equals i + 13; for example, opCounter 5 gives 13 + 5 = 18, so
            // opState becomes 18.
            int i2 = (i | 13) + (i & 13);
            opState = i2 % 128;
            int i3 = i2 % 2;
            // The whole parse is delegated: the runtime reads a length prefix from the stream and
            // then decodes exactly that many bytes into a new message.
            DeviceStatus message = GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            int i4 = opCounter;
            int i5 = (i4 | 53) + (i4 & 53);
            opState = i5 % 128;
            int i6 = i5 % 2;
            return message;
        }

        public static DeviceStatus parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            int i = opCounter;
            // (i ^ 83) + ((i & 83) << 1) is another form of i + 83, because XOR gives the
            // carry-free sum and the shifted AND adds back the carries.
            int i2 = (i ^ 83) + ((i & 83) << 1);
            opState = i2 % 128;
            DeviceStatus message = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            if (i2 % 2 != 0) {
                int i3 = 14 / 0;
            }
            // This update reads opState and writes opCounter, the reverse of the first update, so
            // the two counters advance each other.
            int i4 = opState;
            int i5 = (i4 ^ 47) + ((i4 & 47) << 1);
            opCounter = i5 % 128;
            int i6 = i5 % 2;
            return message;
        }

        public static DeviceStatus parseFrom(CodedInputStream rhs) throws IOException {
            int i = opCounter;
            int i2 = (i ^ 91) + ((i & 91) << 1);
            opState = i2 % 128;
            int i3 = i2 % 2;
            DeviceStatus message = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, rhs);
            int i4 = opCounter;
            int i5 = (i4 ^ 111) + ((i4 & 111) << 1);
            opState = i5 % 128;
            int i6 = i5 % 2;
            return message;
        }

        public static DeviceStatus parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws IOException {
            int i = opState;
            // (i & 24) + (i | 24) - 1 equals i + 23; with opState 10, that gives 33, which is odd,
            // so opCounter becomes 33.
            int i2 = ((i & 24) + (i | 24)) - 1;
            opCounter = i2 % 128;
            if (i2 % 2 != 0) {
                DeviceStatus message = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                int i3 = opCounter;
                int i4 = ((i3 & 8) + (i3 | 8)) - 1;
                opState = i4 % 128;
                int i5 = i4 % 2;
                return message;
            }
            GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            throw null;
        }

        public static DeviceStatus parseFrom(ByteString rhs) throws InvalidProtocolBufferException {
            // Adding 44 here and then adding -1 through (i & -1) + (i | -1) gives a net step of i
            // + 43.
            int i = opState + 44;
            int i2 = (i & -1) + (i | -1);
            opCounter = i2 % 128;
            int i3 = i2 % 2;
            DeviceStatus message = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, rhs);
            int i4 = opCounter;
            int i5 = (i4 ^ 45) + ((i4 & 45) << 1);
            opState = i5 % 128;
            int i6 = i5 % 2;
            return message;
        }

        public static DeviceStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            int i = opState;
            int i2 = (i ^ 115) + ((i & 115) << 1);
            opCounter = i2 % 128;
            int i3 = i2 % 2;
            DeviceStatus message = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            int i4 = opState;
            // A net step of +1, so an opState of 127 makes opCounter 128 % 128 = 0.
            int i5 = (i4 + 2) - 1;
            opCounter = i5 % 128;
            int i6 = i5 % 2;
            return message;
        }

        public static DeviceStatus parseFrom(InputStream input) throws IOException {
            int i = opCounter;
            int i2 = (i & 15) + (i | 15);
            opState = i2 % 128;
            if (i2 % 2 == 0) {
                DeviceStatus message = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
                int i3 = opCounter;
                int i4 = (i3 & 93) + (i3 | 93);
                opState = i4 % 128;
                if (i4 % 2 == 0) {
                    return message;
                }
                throw null;
            }
            GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            throw null;
        }

        public static DeviceStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            int i = opCounter;
            int i2 = (i & 81) + (i | 81);
            opState = i2 % 128;
            int i3 = i2 % 2;
            DeviceStatus message = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            int i4 = opState;
            int i5 = ((i4 | 79) << 1) - (i4 ^ 79);
            opCounter = i5 % 128;
            int i6 = i5 % 2;
            return message;
        }

        public static DeviceStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
            int i = opState;
            int i2 = (i & 110) + (i | 110);
            // (i2 & -1) + (i2 | -1) equals i2 - 1, so the step from the old opState is +109 in
            // total.
            int i3 = (i2 & -1) + (i2 | -1);
            opCounter = i3 % 128;
            int i4 = i3 % 2;
            DeviceStatus message = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            int i5 = opState;
            int i6 = ((i5 | 77) << 1) - (i5 ^ 77);
            opCounter = i6 % 128;
            if (i6 % 2 == 0) {
                int i7 = 67 / 0;
            }
            return message;
        }

        public static DeviceStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            int i = opState;
            int i2 = (i & 111) + (i | 111);
            opCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }
            GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            throw null;
        }

        /**
         * createBuilder(prototype) returns a Builder that already holds the prototype's field
         * values, so later setters change only the fields they name.
         */
        public static Builder newBuilder(DeviceStatus prototype) {
            int i = (opState & 63) + (opState | 63);
            int i2 = i % 128;
            opCounter = i2;
            int i3 = i % 2;
            // The cast is needed because createBuilder is declared with the generic builder type.
            Builder builder = (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            int i4 = opCounter;
            int i5 = (i4 & 121) + (i4 | 121);
            opState = i5 % 128;
            int i6 = i5 % 2;
            return builder;
        }

        /**
         * Each setter returns this so calls can be chained; builderIndex and builderState are
         * static, so they are shared by all Builder instances and not kept per object.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DeviceStatus, Builder> implements DeviceStatusOrBuilder {
            /**
             * Starts at 1 rather than 0, so the first setter's sum is one higher than it would be
             * from builderState alone.
             */
            private static int builderIndex = 1;
            private static int builderState;

            public Builder() {
                // Passing the default instance means a new builder starts with every field at its
                // protobuf default.
                super(DeviceStatus.DEFAULT_INSTANCE);
            }

            public final Builder setAppName(String value) {
                int i = builderState;
                int i2 = (i & 115) + (i | 115);
                builderIndex = i2 % 128;
                int i3 = i2 % 2;
                // copyOnWrite must run before the field write; without it, a setter could change a
                // message that an earlier build call already returned.
                copyOnWrite();
                ((DeviceStatus) instance).setAppName(value);
                int i4 = builderIndex;
                int i5 = (i4 & 106) + (i4 | 106);
                // Adding 106 and then -1 gives builderIndex + 105; for builderIndex 3, that is
                // 108, which is even, so builderState becomes 108.
                int i6 = (i5 & -1) + (i5 | -1);
                builderState = i6 % 128;
                if (i6 % 2 == 0) {
                    return this;
                }
                int i7 = 0 / 0;
                return this;
            }

            public final Builder setDevkey(String value) {
                int i = builderState;
                int i2 = (i ^ 55) + ((i & 55) << 1);
                builderIndex = i2 % 128;
                if (i2 % 2 != 0) {
                    copyOnWrite();
                    ((DeviceStatus) instance).setDevkey(value);
                    int i3 = builderState;
                    int i4 = (i3 ^ 124) + ((i3 & 124) << 1);
                    // ~i4 + (i4 << 1) equals i4 - 1, so together with the +124 before it, the step
                    // from builderState is +123.
                    int i5 = ~i4 + (i4 << 1);
                    builderIndex = i5 % 128;
                    if (i5 % 2 != 0) {
                        return this;
                    }
                    int i6 = 9 / 0;
                    return this;
                }
                copyOnWrite();
                ((DeviceStatus) instance).setDevkey(value);
                throw null;
            }

            public final Builder setBlePermGranted(boolean value) {
                int i = builderState;
                int i2 = ((i | 35) << 1) - (i ^ 35);
                builderIndex = i2 % 128;
                copyOnWrite();
                ((DeviceStatus) instance).setBlePermGranted(value);
                if (i2 % 2 == 0) {
                    int i3 = 33 / 0;
                }
                int i5 = builderState;
                int i6 = (i5 & 115) + (i5 | 115);
                builderIndex = i6 % 128;
                int i7 = i6 % 2;
                return this;
            }

            public final Builder setSdkStorage(String value) {
                int i = builderState;
                int i2 = ((i | 125) << 1) - (i ^ 125);
                builderIndex = i2 % 128;
                int i3 = i2 % 2;
                copyOnWrite();
                ((DeviceStatus) instance).setSdkStorage(value);
                // (builderIndex + 72) - 1 is builderIndex + 71; with builderIndex 57, that gives
                // 128, which reduces to builderState 0.
                int i4 = (builderIndex + 72) - 1;
                builderState = i4 % 128;
                if (i4 % 2 == 0) {
                    return this;
                }
                throw null;
            }

            public final Builder setHttpIn(String value) {
                int i = builderState;
                int i2 = (i & 83) + (i | 83);
                builderIndex = i2 % 128;
                copyOnWrite();
                ((DeviceStatus) instance).setHttpIn(value);
                if (i2 % 2 == 0) {
                    int i3 = 8 / 0;
                }
                return this;
            }

            public final Builder setPhoneStorageAvailable(String value) {
                int i = builderState;
                int i2 = (i & 81) + (i | 81);
                builderIndex = i2 % 128;
                copyOnWrite();
                ((DeviceStatus) instance).setPhoneStorageAvailable(value);
                if (i2 % 2 == 0) {
                    int i3 = 80 / 0;
                }
                return this;
            }

            public final Builder setHardware(String value) {
                int i = builderState;
                int i2 = (i ^ 63) + ((i & 63) << 1);
                int i3 = i2 % 128;
                builderIndex = i3;
                int i4 = i2 % 2;
                copyOnWrite();
                ((DeviceStatus) instance).setHardware(value);
                int i5 = builderState;
                int i6 = ((i5 & 20) + (i5 | 20)) - 1;
                builderIndex = i6 % 128;
                int i7 = i6 % 2;
                return this;
            }

            public final Builder setHttpOut(String value) {
                // (builderState + 126) - 1 is builderState + 125; its parity picks which of the
                // two branches below runs.
                int i = (builderState + 126) - 1;
                builderIndex = i % 128;
                if (i % 2 != 0) {
                    copyOnWrite();
                    ((DeviceStatus) instance).setHttpOut(value);
                    int i2 = (builderState + 39) - 1;
                    int i3 = ~i2 + (i2 << 1);
                    builderIndex = i3 % 128;
                    if (i3 % 2 != 0) {
                        return this;
                    }
                    throw null;
                }
                copyOnWrite();
                ((DeviceStatus) instance).setHttpOut(value);
                throw null;
            }

            public final Builder setPhoneStorageTotal(String value) {
                int i = builderState;
                int i2 = (i ^ 53) + ((i & 53) << 1);
                builderIndex = i2 % 128;
                int i3 = i2 % 2;
                copyOnWrite();
                ((DeviceStatus) instance).setPhoneStorageTotal(value);
                int i4 = builderState + 64;
                // The +64 followed by the -1 from (i4 & -1) + (i4 | -1) gives builderState + 63.
                int i5 = (i4 & -1) + (i4 | -1);
                builderIndex = i5 % 128;
                int i6 = i5 % 2;
                return this;
            }
        }

        public static void initEncodedTableC() {
            // Sets an empty, non-null table, so decodeStringC skips its null-table start and reads
            // from this array.
            encodedTableC = new byte[0];
            encodedOffsetC = 111;
        }

        // Decodes a string from encodedTableC into objArr[0].
        private static void decodeStringC(short s, short s2, byte b, Object[] objArr) {
            // Output length is 16 - 3*s and the first table index is 19 - 15*s2; for example, s =
            // 1 and s2 = 0 give a 13-byte result read from index 19 onward.
            int i = 0;
            int i2 = 19 - (15 * s2);
            int i3 = 16 - (3 * s);
            byte[] bArr = new byte[i3];
            int i4 = i3 - 1;
            // The first output byte is b + 105; each later byte is the previous one minus the
            // current table byte plus 2.
            int i5 = b + 105;
            if (encodedTableC == null) {
                i5 = (i4 - i2) + 2;
                i2++;
            }
            while (true) {
                bArr[i] = (byte) i5;
                if (i != i4) {
                    i5 = (i5 - encodedTableC[i2]) + 2;
                    i2++;
                    i++;
                } else {
                    // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte
                    // into the char with the same unsigned value from 0 to 255, with no charset
                    // decoding.
                    objArr[0] = new String(bArr, 0);
                    return;
                }
            }
        }

        public static void initEncodedTableA() {
            // Sets an empty, non-null table, so decodeStringA uses 119 - b as its first byte.
            encodedTableA = new byte[0];
            encodedOffsetB = 234;
        }

        // Decodes a string from encodedTableA into objArr[0].
        private static void decodeStringA(short s, short s2, byte b, Object[] objArr) {
            byte[] table = encodedTableA;
            // Reading starts at index 4 + s2, but the index is advanced before each read, so the
            // first table byte used is at 5 + s2.
            int i = 4 + s2;
            int i2 = 119 - b;
            // The result has 6 + s bytes; for example, s = 0 makes a 6-byte string that needs five
            // table reads.
            byte[] bArr = new byte[(6 + s)];
            int length = bArr.length - 1;
            if (table == null) {
                i2 = i + i2;
            }
            int i3 = 0;
            while (true) {
                bArr[i3] = (byte) i2;
                i++;
                if (i3 == length) {
                    objArr[0] = new String(bArr, 0);
                    return;
                }
                i3++;
                // Each later byte is the running value plus the next table byte, cast to byte on
                // store, so sums wrap modulo 256.
                i2 = table[i] + i2;
            }
        }

        public static void initEncodedTableD() {
            // Sets an empty, non-null table for decodeStringD and stores its offset.
            encodedTableD = new byte[0];
            encodedOffsetE = 182;
        }

        // Decodes a string from encodedTableD into objArr[0].
        private static void decodeStringD(byte b, int i, byte b2, Object[] objArr) {
            byte[] table = encodedTableD;
            // The table index starts at 4 + 3*i, and each later byte subtracts the table byte at
            // that index before the index advances.
            int i2 = 4 + (3 * i);
            // The length is 1 - 3*b, so b must be 0 or negative to get a positive size; b = -1
            // gives 4 bytes, and b = 0 gives a single byte that needs no table read.
            int i4 = 1 - (3 * b);
            byte[] bArr = new byte[i4];
            // The first output byte is 2*b2 + 65; for example, b2 = 0 gives 65.
            int b5 = (b2 * 2) + 65;
            int i5 = 0;
            if (table == null) {
                b5 = b5 + (-i4);
                i2++;
            }
            while (true) {
                int i6 = i5;
                i5++;
                bArr[i6] = (byte) b5;
                if (i5 == i4) {
                    objArr[0] = new String(bArr, 0);
                    return;
                } else {
                    b5 = b5 + (-table[i2]);
                    i2++;
                }
            }
        }

        public static void initSeedKey() {
            // Assigns a fixed value to seedKey.
            seedKey = -142854730058537685L;
        }

        // Throws any throwable without declaring it as checked.
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // Because of type erasure, the cast to T is not checked at run time, so the same
            // Throwable object propagates unchanged even when it is a checked exception. The
            // RuntimeException return type lets callers write throw rethrowUnchecked(t) so the
            // compiler sees the path end.
            throw (T) thrown;
        }
    }
}
