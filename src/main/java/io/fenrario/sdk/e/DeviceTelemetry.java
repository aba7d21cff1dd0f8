/*
 * Holds the telemetry Message type and its Builder, whose setters each store one value
 * (identifiers, radio and permission flags, counters, location and version strings) into the
 * Message that the inherited field readResolve_3 refers to. Every setter calls the inherited
 * readObject() just before casting readResolve_3 to Message and forwarding its argument. Around
 * that write, a setter adds a fixed constant to one of the two static counters, lastState and
 * currentState, and stores the sum modulo 128 in the other. Because the counters are static, one
 * Builder's calls change which branches later calls on any Builder take.
 */
package io.fenrario.sdk.e;

import arithmetic.BitOps;
import com.common.util.isInitialized;

public final class DeviceTelemetry {
    /**
     * Message is typed against itself and its nested Builder through the isInitialized base, and
     * the Builder below writes into a Message instance instead of keeping fields of its own.
     */
    public static final class Message
            extends isInitialized<DeviceTelemetry.Message, DeviceTelemetry.Message.Builder>
            implements TelemetryMessageOrBuilder {
        private static byte[] table;
        public static final int DEFAULT_VALUE = 0;
        private static long seed;
        private static int position;

        // Builder whose setters pass device telemetry values on to the message.
        public static final class Builder
                extends isInitialized.valueOf<DeviceTelemetry.Message, Builder>
                implements TelemetryMessageOrBuilder {
            // Counters stepped on every call; their parity picks the branch taken.
            private static int lastState;
            /**
             * Starts at 1, while lastState starts at the int default 0; each shift-and-mask update
             * adds a constant to a value in 0..127 and reduces it with % 128, so the result stays
             * in 0..127 without overflow.
             */
            private static int currentState = 1;

            public final Builder setRelease(String value) {
                int state = currentState;
                // The expression equals state + 97: the first term is state ^ 0x61, and
                // subtracting ~x and then 1 adds x, where x is twice state & 0x61. From the
                // initial currentState of 1 this gives 96 + 2 = 98, so lastState becomes 98.
                int i = (state & ~0x61 | ~state & 0x61) - ~-(-((state & 0x61) << 1)) - 1;
                lastState = i % 128;
                int i1 = i % 2;
                readObject();
                ((Message) readResolve_3).setRelease(value);
                int state1 = currentState;
                // Twice (state | 0x13) minus (state ^ 0x13) is state + 19; with currentState still
                // 1 this gives 20, which is even, so the method returns the builder.
                int i2 = ((state1 | 0x13) << 1) - (state1 ^ 0x13);
                lastState = i2 % 128;
                if ((i2 % 2 != 0 ? 1 : 0) != 1) {
                    return this;
                }
                throw null;
            }

            public final Builder setCharging(boolean value) {
                int state = currentState;
                // state ^ 7 | state & 7 is state | 7 and the subtracted term is state ^ 7, so i
                // equals state + 7.
                int i = ((state ^ 7 | state & 7) << 1) - (~state & 7 | state & ~7);
                lastState = i % 128;
                int i1 = i % 2;
                readObject();
                ((Message) readResolve_3).setCharging(value);
                int state1 = currentState;
                int i2 = state1 & 0x5f;
                // (state | 0x5f) & ~i2 is state ^ 0x5f, and subtracting ~(i2 << 1) and then 1 adds
                // twice i2, giving state + 95; for example, 1 + 95 = 96 goes into lastState.
                int i3 = ((state1 | 0x5f) & ~i2) - ~(i2 << 1) - 1;
                lastState = i3 % 128;
                int i4 = i3 % 2;
                return this;
            }

            public final Builder setTimestampSec(long value) {
                int i = lastState + 97 - 1;
                // This setter reads lastState and writes currentState, the reverse of setRelease.
                // (i | -1) << 1 is -2, and subtracting ~i adds i + 1, so i1 is lastState + 95, for
                // example 95 when lastState is 0.
                int i1 = ((i | 0xffffffff) << 1) - ~i;
                currentState = i1 % 128;
                int i2 = i1 % 2;
                readObject();
                ((Message) readResolve_3).setTimestampSec(value);
                int state = currentState;
                int i3 = state & 0x3d;
                // (state & 0x3d) + (state | 0x3d) equals state + 61; an even result returns the
                // builder at once.
                int i4 = i3 + (state ^ 0x3d | i3);
                lastState = i4 % 128;
                if ((i4 % 2 != 0 ? 1 : 0) != 1) {
                    return this;
                }
                try {
                    int i5 = 43 / 0;
                    return this;
                } catch (Throwable e) {
                    throw e;
                }
            }

            public final Builder setDeviceid(String value) {
                int state = currentState;
                int i = state ^ 0x19;
                int i1 = 1;
                int i2 = (state & 0x19 | i) << 1;
                int i3 = -i;
                // The sum i2 + i3 is written as (i2 & i3) + (i2 | i3); it comes to 2·(state |
                // 0x19) − (state ^ 0x19) = state + 25, for example 26 from currentState 1.
                int i4 = (i2 & i3) + (i2 | i3);
                lastState = i4 % 128;
                int i5 = i4 % 2;
                readObject();
                ((Message) readResolve_3).setDeviceid(value);
                int state1 = currentState;
                int i6 = state1 & 0x49;
                int i7 = (state1 ^ 0x49 | i6) << 1;
                int i8 = -((state1 | 0x49) & ~i6);
                // i9 equals i7 + i8 = state + 73. Because i1 is 1, the test below returns the
                // builder when i9 is even, for example 74 from currentState 1.
                int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
                lastState = i9 % 128;
                if ((i9 % 2 == 0 ? 0 : i1) == 0) {
                    return this;
                }
                throw null;
            }

            public final Builder setPhone(String value) {
                int state = currentState;
                // The sum of state ^ 0x33 and twice state & 0x33 is state + 51.
                int i = (state ^ 0x33) + ((state & 0x33) << 1);
                lastState = i % 128;
                int i1 = i % 2;
                readObject();
                ((Message) readResolve_3).setPhone(value);
                // lastState now holds the value written just above, so this adds 89 to it. From
                // currentState 1: lastState is 52, i2 is 141, and currentState becomes 13.
                int i2 = lastState + 91 - 1 + 0 - 1;
                currentState = i2 % 128;
                // The marker 67 stands for an even i2, so the builder is returned only when i2 is
                // odd, as with the 13 in the example above.
                if ((i2 % 2 == 0 ? 67 : 80) != 67) {
                    return this;
                }
                throw null;
            }

            public final Builder setWifiIfaceOn(boolean value) {
                int state = currentState;
                int i = state & 0x4b;
                // This works out to state + 75. An even result, such as 76 from currentState 1,
                // takes the first branch, which forwards the value and then advances currentState.
                int i1 = ((state ^ 0x4b | i) << 1) - ((state | 0x4b) & ~i);
                lastState = i1 % 128;
                if ((i1 % 2 != 0 ? 0 : 1) != 0) {
                    readObject();
                    ((Message) readResolve_3).setWifiIfaceOn(value);
                    int last = lastState;
                    int i2 = last & ~0x5f | ~last & 0x5f;
                    int i3 = (last & 0x5f) << 1;
                    // Using the xor-plus-twice-and identity, i4 is last + 95; lastState 76 gives
                    // 171, which becomes 43 in currentState. That value is odd, which the marker 6
                    // records, so the builder is returned.
                    int i4 = (i2 & i3) + (i3 | i2);
                    currentState = i4 % 128;
                    if ((i4 % 2 == 0 ? 37 : 6) == 6) {
                        return this;
                    }
                    throw null;
                }
                // Reached when the first sum is odd; the value is still forwarded to the message
                // here.
                readObject();
                ((Message) readResolve_3).setWifiIfaceOn(value);
                throw null;
            }

            public final Builder setDefaultVersion() {
                int last = lastState;
                // Twice (last | 0x34) minus (last ^ 0x34) is last + 52, so after the final
                // subtraction i is lastState + 51.
                int i = ((last | 0x34) << 1) - (last ^ 0x34) - 1;
                currentState = i % 128;
                // The stored version comes only from this parity, not from any argument: an odd i
                // writes 1 and an even i writes 0. With lastState 0 the sum is 51, so version 1 is
                // written.
                if ((i % 2 == 0 ? 0 : 1) != 0) {
                    readObject();
                    ((Message) readResolve_3).setVersion(1);
                } else {
                    readObject();
                    ((Message) readResolve_3).setVersion(0);
                }
                return this;
            }

            public final Builder setAppInForeground(boolean value) {
                int state = currentState;
                int i = state & 0x43;
                int i1 = (state ^ 0x43 | i) << 1;
                int i2 = -((state | 0x43) & ~i);
                // i1 + i2 is twice (state | 0x43) minus (state ^ 0x43), that is state + 67.
                int i3 = (i1 & i2) + (i2 | i1);
                lastState = i3 % 128;
                int i4 = i3 % 2;
                readObject();
                ((Message) readResolve_3).setAppInForeground(value);
                int last = lastState;
                // The sum is last + 109, and only an odd result returns at the next test;
                // lastState 68 gives 177, which becomes 49 in currentState and is odd.
                int i5 = (last ^ 0x6d) + ((last & 0x6d) << 1);
                currentState = i5 % 128;
                if ((i5 % 2 == 0 ? 1 : 0) != 1) {
                    return this;
                }
                try {
                    int i6 = 56 / 0;
                    return this;
                } catch (Throwable e) {
                    throw e;
                }
            }

            public final Builder setBleScanFailedCount(int value) {
                // BitOps.combine takes currentState and three constants; its result modulo 128
                // becomes lastState.
                int a1 = BitOps.combine(currentState, 4, 0, -1);
                lastState = a1 % 128;
                int i1 = a1 % 2;
                readObject();
                ((Message) readResolve_3).setBleScanFailedCount(value);
                int last = lastState;
                int i2 = (last | 0x29) << 1;
                int i3 = -(last ^ 0x29);
                // (i2 ^ i3) + ((i3 & i2) << 1) equals i2 + i3, so i4 is last + 41.
                int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                currentState = i4 % 128;
                int i5 = i4 % 2;
                return this;
            }

            public final Builder setApiLevel(String value) {
                int last = lastState;
                int i = last | 3;
                int i1 = i << 1;
                int i2 = -(~(last & 3) & i);
                // ~(last & 3) & (last | 3) keeps the bits set in exactly one operand, so i2 is
                // -(last ^ 3). The outer expression adds i1 and i2, which gives last + 3.
                int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
                currentState = i3 % 128;
                int i4 = i3 % 2;
                readObject();
                ((Message) readResolve_3).setApiLevel(value);
                int state = currentState;
                // (state & 0x29) + (state | 0x29) is state + 41; an even result, marked 49,
                // returns the builder.
                int i5 = (state & 0x29) + (state | 0x29);
                lastState = i5 % 128;
                if ((i5 % 2 != 0 ? 20 : 49) == 49) {
                    return this;
                }
                throw null;
            }

            public final Builder setTimezone(int value) {
                int last = lastState;
                int i1 = last & ~0x7d | ~last & 0x7d;
                int i2 = 1;
                int i3 = -(-((last & 0x7d) << 1));
                // i1 is last ^ 0x7d and i3 is twice last & 0x7d, so i4 is last + 125. With
                // lastState 0 that is 125, which is odd, so the first branch runs.
                int i4 = ((i1 | i3) << 1) - (i3 ^ i1);
                currentState = i4 % 128;
                if ((i4 % 2 == 0 ? 0 : 1) == 1) {
                    readObject();
                    ((Message) readResolve_3).setTimezone(value);
                    int state = currentState;
                    // This gives state + 35; since i2 is 1, an even i5 returns the builder.
                    int i5 = ((state | 0x23) << 1) - (state ^ 0x23);
                    lastState = i5 % 128;
                    if ((i5 % 2 != 0 ? 0 : i2) != 0) {
                        return this;
                    }
                    throw null;
                }
                // Reached when i4 is even; the timezone is still forwarded here.
                readObject();
                ((Message) readResolve_3).setTimezone(value);
                throw null;
            }

            public final Builder setCellIfaceOn(boolean value) {
                int last = lastState;
                // (last & 0x4f) + (last | 0x4f) is last + 79, which is stored in currentState.
                int i = (last & 0x4f) + (last | 0x4f);
                currentState = i % 128;
                int i1 = i % 2;
                readObject();
                ((Message) readResolve_3).setCellIfaceOn(value);
                int state = currentState;
                // This gives state + 85 for lastState; the method returns whatever its parity.
                int i2 = (state ^ 0x55) + ((state & 0x55) << 1);
                lastState = i2 % 128;
                int i3 = i2 % 2;
                return this;
            }

            public final Builder setConfigVersion(String value) {
                int state = currentState;
                int i = state & ~0x39 | ~state & 0x39;
                int i1 = (state & 0x39) << 1;
                // This gives state + 57, built from state ^ 0x39 plus twice state & 0x39.
                int i2 = (i & i1) + (i1 | i);
                lastState = i2 % 128;
                int i3 = i2 % 2;
                readObject();
                ((Message) readResolve_3).setConfigVersion(value);
                int state1 = currentState;
                int i4 = state1 & 0x31;
                int i5 = (state1 ^ 0x31 | i4) << 1;
                int i6 = -((state1 | 0x31) & ~i4);
                // The same sum-of-parts pattern as at the end of setDeviceid gives state + 49; an
                // even value returns the builder.
                int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                lastState = i7 % 128;
                if ((i7 % 2 != 0 ? 1 : 0) != 1) {
                    return this;
                }
                throw null;
            }

            public final Builder setOs(String value) {
                int last = lastState;
                int i = last & 0x1b;
                // last + 27 goes into currentState.
                int i1 = i + (last ^ 0x1b | i);
                currentState = i1 % 128;
                int i2 = i1 % 2;
                readObject();
                ((Message) readResolve_3).setOs(value);
                int last1 = lastState;
                // Both updates here read lastState, which this method never changes, so the second
                // overwrites the first and currentState ends as (lastState + 111) % 128.
                int i3 = ((last1 | 0x6f) << 1) - (last1 ^ 0x6f);
                currentState = i3 % 128;
                int i4 = i3 % 2;
                return this;
            }

            public final Builder setLocationH3(String value) {
                int last = lastState;
                int i = ((last | 0x4e) << 1) - (last ^ 0x4e);
                // i is last + 78 and this step subtracts 1, so currentState becomes (lastState +
                // 77) % 128.
                int i1 = ((i | 0xffffffff) << 1) - ~i;
                currentState = i1 % 128;
                int i2 = i1 % 2;
                readObject();
                ((Message) readResolve_3).setLocationH3(value);
                int state = currentState;
                int i3 = state & 0x21;
                // (state & 0x21) + (state | 0x21) equals state + 33.
                int i4 = i3 + (state ^ 0x21 | i3);
                lastState = i4 % 128;
                int i5 = i4 % 2;
                return this;
            }

            public final Builder setBleIfaceOn(boolean value) {
                int i = lastState + 126;
                // i & ~0 is i and i | -1 is -1, so i1 is lastState + 125; an odd value takes the
                // branch at 312.
                int i1 = (i & ~0) + (i | 0xffffffff);
                currentState = i1 % 128;
                if ((i1 % 2 == 0 ? 1 : 0) != 0) {
                    readObject();
                    ((Message) readResolve_3).setBleIfaceOn(value);
                    try {
                        int i2 = 70 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    readObject();
                    ((Message) readResolve_3).setBleIfaceOn(value);
                }
                return this;
            }

            public final Builder setSdkVersion(String value) {
                int last = lastState;
                int i = (last ^ 0x1d) + ((last & 0x1d) << 1);
                currentState = i % 128;
                int i1 = i % 2;
                readObject();
                ((Message) readResolve_3).setSdkVersion(value);
                int state = currentState;
                int i2 = ((state | 0x4e) << 1) - (state ^ 0x4e);
                // i2 is state + 78 and this step subtracts 1, so lastState becomes (currentState +
                // 77) % 128, and an even result (marker 71) returns.
                int i3 = (i2 & ~0) + (i2 | 0xffffffff);
                lastState = i3 % 128;
                if ((i3 % 2 != 0 ? 31 : 71) == 71) {
                    return this;
                }
                throw null;
            }

            public final Builder setBattery(int value) {
                int last = lastState;
                int i1 = last & ~3 | ~last & 3;
                int i2 = (last & 3) << 1;
                // i3 is last + 3; an odd value sets the battery in the first branch and then falls
                // through to the final update.
                int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
                currentState = i3 % 128;
                int i4 = i3 % 2;
                int i5 = 0;
                if ((i4 == 0 ? 0 : 1) != 0) {
                    readObject();
                    ((Message) readResolve_3).setBattery(value);
                } else {
                    readObject();
                    ((Message) readResolve_3).setBattery(value);
                    try {
                        int i6 = 24 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int state = currentState;
                int i6 = state & 5;
                // i6 - ~x - 1 adds x, so i7 = (state & 5) + (state | 5) = state + 5; because i5 is
                // 0, an even i7 returns the builder.
                int i7 = i6 - ~(state ^ 5 | i6) - 1;
                lastState = i7 % 128;
                if ((i7 % 2 != 0 ? 1 : i5) != 1) {
                    return this;
                }
                throw null;
            }

            public final Builder setBlePayloadCount(int value) {
                int last = lastState;
                int i1 = last & 0x71;
                // (last & 0x71) + (last | 0x71) is last + 113; an odd sum uses the branch at 379.
                int i2 = i1 + (last ^ 0x71 | i1);
                currentState = i2 % 128;
                if ((i2 % 2 == 0 ? 1 : 0) != 0) {
                    readObject();
                    ((Message) readResolve_3).setBlePayloadCount(value);
                    try {
                        int i3 = 88 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    readObject();
                    ((Message) readResolve_3).setBlePayloadCount(value);
                }
                return this;
            }

            public final Builder setDeveloperMode(boolean value) {
                int state = currentState;
                int i = state ^ 0x61;
                // ~-i equals i - 1, so subtracting it and then 1 leaves 2·(state | 0x61) − (state
                // ^ 0x61) = state + 97. An even result sets the flag in the first branch.
                int i1 = ((state & 0x61 | i) << 1) - ~-i - 1;
                lastState = i1 % 128;
                if ((i1 % 2 != 0 ? 0 : 1) != 0) {
                    readObject();
                    ((Message) readResolve_3).setDeveloperMode(value);
                } else {
                    readObject();
                    ((Message) readResolve_3).setDeveloperMode(value);
                    try {
                        int i2 = 87 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int state1 = currentState;
                int i2 = state1 & 0x6b;
                int i3 = (state1 ^ 0x6b | i2) << 1;
                int i4 = -((state1 | 0x6b) & ~i2);
                // This gives state + 107 for lastState; the builder is returned whatever the
                // parity.
                int i5 = (i3 & i4) + (i4 | i3);
                lastState = i5 % 128;
                int i6 = i5 % 2;
                return this;
            }

            public final Builder setBundleRxCount(int value) {
                // lastState + 79 goes into currentState.
                int i1 = lastState + 80 - 1;
                currentState = i1 % 128;
                int i2 = i1 % 2;
                readObject();
                ((Message) readResolve_3).setBundleRxCount(value);
                int last = lastState;
                // ~-x is x - 1, so the expression is 2·(last | 0x6f) − (last ^ 0x6f) = last + 111.
                // An odd i3 skips the block and returns the builder.
                int i3 = ((last | 0x6f) << 1) - ~-(~last & 0x6f | last & ~0x6f) - 1;
                currentState = i3 % 128;
                if ((i3 % 2 == 0 ? 0 : 1) != 1) {
                    try {
                        int i4 = 82 / 0;
                        return this;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return this;
            }

            public final Builder setLocPermGranted(boolean value) {
                int state = currentState;
                // This gives state + 51; an even value takes the first branch, which returns after
                // advancing currentState.
                int i = ((state | 0x33) << 1) - (state ^ 0x33);
                lastState = i % 128;
                if ((i % 2 != 0 ? 0 : 1) != 0) {
                    readObject();
                    ((Message) readResolve_3).setLocPermGranted(value);
                    int last = lastState;
                    int i1 = last & 0x35;
                    // i1 - ~x - 1 adds x, so this is (last & 0x35) + (last | 0x35) = last + 53.
                    int i2 = i1 - ~(last ^ 0x35 | i1) - 1;
                    currentState = i2 % 128;
                    int i3 = i2 % 2;
                    return this;
                }
                readObject();
                ((Message) readResolve_3).setLocPermGranted(value);
                throw null;
            }

            public final Builder setBleScanSucceedCount(int value) {
                int last = lastState;
                int i1 = (last | 9) << 1;
                int i2 = -(~last & 9 | last & ~9);
                // i3 is i1 + i2 = 2·(last | 9) − (last ^ 9) = last + 9; an odd sum takes the first
                // branch and returns.
                int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
                currentState = i3 % 128;
                if ((i3 % 2 == 0 ? 1 : 0) != 1) {
                    readObject();
                    ((Message) readResolve_3).setBleScanSucceedCount(value);
                    return this;
                }
                readObject();
                ((Message) readResolve_3).setBleScanSucceedCount(value);
                throw null;
            }

            public final Builder setBundleTxCount(int value) {
                int state = currentState;
                // The doubled state | 0x45, minus state ^ 0x45, gives state + 69.
                int i1 = ((state ^ 0x45 | state & 0x45) << 1)
                        - ~-(~state & 0x45 | state & ~0x45) - 1;
                lastState = i1 % 128;
                int i2 = i1 % 2;
                readObject();
                ((Message) readResolve_3).setBundleTxCount(value);
                int last = lastState;
                // Twice (last | 0x59) minus (last ^ 0x59) is last + 89.
                int i3 = ((last | 0x59) << 1) - (last ^ 0x59);
                currentState = i3 % 128;
                int i4 = i3 % 2;
                return this;
            }

            public final Builder setGeoHash(String value) {
                // BitOps.combine takes currentState and three constants; its result modulo 128
                // becomes lastState.
                int a1 = BitOps.combine(currentState, 125, -1, -1);
                lastState = a1 % 128;
                // An even a1, marked 52, takes the first branch, which returns the builder.
                if ((a1 % 2 != 0 ? 47 : 52) != 47) {
                    readObject();
                    ((Message) readResolve_3).setGeoHash(value);
                    // After the two subtractions of 1 from 123, this adds 121 to lastState.
                    int i = lastState + 123 - 1 + 0 - 1;
                    currentState = i % 128;
                    int i1 = i % 2;
                    return this;
                }
                readObject();
                ((Message) readResolve_3).setGeoHash(value);
                throw null;
            }
        }
    }
}
