/*
 * Defines nine kind markers as nested final subclasses of an abstract Kind. Each subclass has a
 * private constructor and one public INSTANCE, created when that subclass is first initialized.
 * Because no second object of a subclass can be built, kinds can be compared by identity or
 * matched by type. Every subclass reaches the base through its byte constructor, passing 0.
 */
package io.fenrario.sdk.android.bluetooth.status;

import arith.BitOps;

import org.jetbrains.annotations.NotNull;

public abstract class Kind {
    /**
     * Private, so it runs only when the byte constructor chains to it.
     */
    private Kind() {}

    /**
     * The byte argument is ignored; it only gives subclasses a visible constructor that chains to
     * the private one.
     */
    public Kind(byte b) {
        this();
    }

    /**
     * Stream marker. The private constructor keeps INSTANCE its only object.
     */
    public static final class Stream extends Kind {
        private static int opaqueCounter;
        @NotNull
        public static final Kind.Stream INSTANCE;
        private static int opaqueState;

        static {
            opaqueState = 1;
            INSTANCE = new Kind.Stream();
            int next = opaqueCounter + 83 - 1;
            int step = ~next + ((next & ~0) << 1);
            opaqueState = step % 128;
            if ((step % 2 == 0 ? 18 : 39) != 39) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        private Stream() {
            super((byte) 0);
        }
    }

    /**
     * Raw marker, created once in the static block; compare against INSTANCE by identity.
     */
    public static final class Raw extends Kind {
        private static int opaqueCounter;
        @NotNull
        public static final Kind.Raw INSTANCE;
        private static int opaqueState;

        static {
            opaqueState = 1;
            INSTANCE = new Kind.Raw();
            int counter = opaqueCounter;
            int both = counter & 0x5b;
            int either = counter ^ 0x5b | both;
            int next = ((both | either) << 1) - (either ^ both);
            opaqueState = next % 128;
            int parity = next % 2;
        }

        private Raw() {
            super((byte) 0);
        }
    }

    /**
     * Serialized marker. INSTANCE is built in its field initializer, which runs before the static
     * block because static initializers execute in text order.
     */
    public static final class Serialized extends Kind {
        private static int opaqueCounter = 1;
        @NotNull
        public static final Kind.Serialized INSTANCE = new Kind.Serialized();
        private static int opaqueState;

        static {
            int next = opaqueCounter + 90;
            int step = ~next + ((next & ~0) << 1);
            opaqueState = step % 128;
            int parity = step % 2;
        }

        private Serialized() {
            super((byte) 0);
        }
    }

    /**
     * Delimited marker. Like Stream, INSTANCE is assigned inside the static block rather than at
     * its declaration.
     */
    public static final class Delimited extends Kind {
        private static int opaqueCounter;
        @NotNull
        public static final Kind.Delimited INSTANCE;
        private static int opaqueState;

        static {
            opaqueState = 1;
            INSTANCE = new Kind.Delimited();
            int counter = opaqueCounter;
            int mixed = counter & ~0x15 | ~counter & 0x15;
            int carry = -(-((counter & 0x15) << 1));
            int next = ((mixed | carry) << 1) - (carry ^ mixed);
            opaqueState = next % 128;
            int parity = next % 2;
        }

        private Delimited() {
            super((byte) 0);
        }
    }

    /**
     * Typed marker. Its single INSTANCE exists once the class is initialized, and no other Typed
     * can be constructed.
     */
    public static final class Typed extends Kind {
        private static int opaqueCounter;
        @NotNull
        public static final Kind.Typed INSTANCE;
        private static int opaqueState;

        static {
            opaqueState = 1;
            INSTANCE = new Kind.Typed();
            int counter = opaqueCounter;
            int sum = (counter ^ 0x30) + ((counter & 0x30) << 1);
            int next = ((sum | 0xffffffff) << 1) - ~sum;
            opaqueState = next % 128;
            int parity = next % 2;
        }

        private Typed() {
            super((byte) 0);
        }
    }

    /**
     * Sink marker, a singleton whose INSTANCE is assigned in the static block before any counter
     * arithmetic runs.
     */
    public static final class Sink extends Kind {
        private static int opaqueCounter;
        @NotNull
        public static final Kind.Sink INSTANCE;
        private static int opaqueState;

        static {
            opaqueState = 1;
            INSTANCE = new Kind.Sink();
            int next = opaqueCounter + 39 - 1;
            int step = ~next + ((next & ~0) << 1);
            opaqueState = step % 128;
            if ((step % 2 == 0 ? 0 : 1) == 0) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        private Sink() {
            super((byte) 0);
        }
    }

    /**
     * Default marker. INSTANCE comes from its field initializer, so it is already set when the
     * static block starts.
     */
    public static final class Default extends Kind {
        private static int opaqueCounter = 1;
        @NotNull
        public static final Kind.Default INSTANCE = new Kind.Default();
        private static int opaqueState;

        static {
            int counter = opaqueCounter;
            int both = counter & 0x5d;
            int next = both + (counter ^ 0x5d | both);
            opaqueState = next % 128;
            if ((next % 2 != 0 ? 0 : 1) == 0) {
                try {
                    int trap = 91 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        private Default() {
            super((byte) 0);
        }
    }

    /**
     * Resolved marker. As with Default, the field initializer creates INSTANCE ahead of the static
     * block.
     */
    public static final class Resolved extends Kind {
        private static int opaqueCounter = 1;
        @NotNull
        public static final Kind.Resolved INSTANCE = new Kind.Resolved();
        private static int opaqueState;

        static {
            int counter = opaqueCounter;
            int both = counter & 0x2f;
            int either = -(-(counter | 0x2f));
            int next = ((both | either) << 1) - (either ^ both);
            opaqueState = next % 128;
            if ((next % 2 != 0 ? 0 : 1) == 0) {
                try {
                    int trap = 19 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        private Resolved() {
            super((byte) 0);
        }
    }

    /**
     * Binary marker, the last of the nine singletons; its private constructor passes 0 to the base
     * like the others.
     */
    public static final class Binary extends Kind {
        private static int opaqueCounter;
        @NotNull
        public static final Kind.Binary INSTANCE;
        private static int opaqueState;

        static {
            opaqueState = 1;
            INSTANCE = new Kind.Binary();
            int counter = opaqueCounter;
            int next = BitOps.sum(counter ^ 0x64, (counter & 0x64) << 1, 0, -1);
            opaqueState = next % 128;
            if ((next % 2 == 0 ? 84 : 53) != 53) {
                try {
                    int trap = 67 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        private Binary() {
            super((byte) 0);
        }
    }
}
