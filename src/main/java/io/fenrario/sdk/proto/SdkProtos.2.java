/*
 * Stores scalar and string fields in a lite message. Its has-methods test single bits of
 * bitField0_, and its getters return a field as stored or encoded as a UTF-8 ByteBlock. Every
 * accessor adds a constant to one of the two static counters and writes the sum modulo 128 into a
 * counter. The parity of such a sum picks the branch taken, and on one parity some accessors end
 * by throwing. The counters are static and shared by all instances, so the order of earlier calls
 * decides which branch each later call takes.
 */
package io.fenrario.sdk.proto;

import arith.BitOps;

import androidx.appcompat.widget.r0_2;
import com.message.lite.LiteMessage;

public final class SdkProtos {
  public static final class Info extends LiteMessage<SdkProtos.Info, SdkProtos.Info.Builder>
      implements InfoOrBuilder {
    // Counters that every accessor advances to drive its branch checks.
    private static int state;
    private static int nextState;
    /**
     * Presence bits tested by the has-methods, one mask per field: 0x10, 0x40, 0x200, 0x40000,
     * 0x100000, 0x200000, 0x40000000 and the sign bit 0x80000000.
     */
    private int bitField0_;

    private long timestampSec_;

    private int timezone_;

    private int version_;

    private boolean wifiIfaceOn_;

    private String sdkVersion_ = "";

    private String release_ = "";

    private String phoneStorageAvailable_ = "";

    private String phoneStorageTotal_ = "";

    private String sdkStorage_ = "";

    public final boolean hasBlePermGranted() {
      // Both counters start at 0. With state 0, i is 85 and nextState becomes 85. With bit 0x10
      // clear, i3 is 85 + 53 = 138, state becomes 10, and the even sum returns false.
      int state = SdkProtos.Info.state;
      int i = state + 85;
      int i1 = i % 128;
      nextState = i1;
      int i2 = i % 2;
      if (((bitField0_ & 0x10) != 0 ? 1 : 0) != 0) {
        // Only the local copy moves here, so the static state written later is nextState + 115
        // (the i6/i7 arithmetic equals i4 + 0x73), not state + 38.
        state += 38;
        int i3 = state - 1;
        int i4 = i3 % 128;
        nextState = i4;
        int i5 = i3 % 2;
        int i6 = (i4 ^ 0x73 | i4 & 0x73) << 1;
        int i7 = -(~i4 & 0x73 | i4 & ~0x73);
        int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
        SdkProtos.Info.state = i8 % 128;
        int i9 = i8 % 2;
        return true;
      }
      // ((a | b) << 1) - (a ^ b) equals a + b, so i3 is i1 + 53. An even sum returns false, and an
      // odd one reaches the throw.
      int i3 = ((i1 | 0x35) << 1) - (i1 ^ 0x35);
      SdkProtos.Info.state = i3 % 128;
      if ((i3 % 2 != 0 ? 0 : 1) == 1) {
        return false;
      }
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    }

    public final boolean hasAppName() {
      int state = SdkProtos.Info.state;
      int i = state & 0x37;
      // (state ^ 0x37) + 2 * (state & 0x37) is state + 55. The same sum identity appears
      // throughout this class.
      int i1 = (~i & (state | 0x37)) + (i << 1);
      int i2 = i1 % 128;
      nextState = i2;
      int i3 = i1 % 2;
      // The ternary yields 4 only when bit 0x100000 is set, so the inner block is the clear case.
      // There, state + 49 decides between false (odd) and a throw (even).
      if (((bitField0_ & 0x100000) != 0 ? 4 : 62) != 4) {
        int i4 = state & 0x31;
        int i5 = ((state ^ 0x31 | i4) << 1) - ((state | 0x31) & ~i4);
        nextState = i5 % 128;
        if ((i5 % 2 == 0 ? 53 : 64) == 64) {
          return false;
        }
        try {
          throw null;
        } catch (Throwable e) {
          throw e;
        }
      }
      int i4 = i2 & 3;
      int i5 = (i2 | 3) & ~i4;
      int i6 = i4 << 1;
      // i7 is i2 + 3 and i13 is i8 + 85, so the set case always returns true after moving both
      // counters.
      int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
      int i8 = i7 % 128;
      SdkProtos.Info.state = i8;
      int i9 = i7 % 2;
      int i10 = i8 & 0x55;
      int i11 = (i8 ^ 0x55 | i10) << 1;
      int i12 = -((i8 | 0x55) & ~i10);
      int i13 = (i11 ^ i12) + ((i12 & i11) << 1);
      nextState = i13 % 128;
      int i14 = i13 % 2;
      return true;
    }

    public final boolean hasAppInForeground() {
      int state = SdkProtos.Info.state;
      int i = state & 0x59;
      int i1 = (state ^ 0x59 | i) << 1;
      int i2 = -(~i & (state | 0x59));
      int i3 = (i1 & i2) + (i1 | i2);
      int i4 = i3 % 128;
      nextState = i4;
      l1: {
        // Both parity arms test the same bit 0x200, and only the way bitField0_ is read differs. A
        // set bit jumps past the block to return true.
        if ((i3 % 2 == 0 ? 1 : 0) != 0) {
          int bitField0_ = this.bitField0_;
          int i5 = bitField0_ & 0x4763;
          if (((bitField0_ & 0x200) != 0 ? 1 : 0) == 1) {
            break l1;
          }
        } else if (((this.bitField0_ & 0x200) != 0 ? 1 : 0) == 1) {
          break l1;
        }
        // state + 61 decides the clear case: an odd sum returns false, and an even one hits the
        // division by zero, whose ArithmeticException is rethrown.
        int i5 = ((state | 0x3d) << 1) - (state ^ 0x3d);
        nextState = i5 % 128;
        if ((i5 % 2 == 0 ? 66 : 90) != 66) {
          return false;
        }
        try {
          int i6 = 51 / 0;
          return false;
        } catch (Throwable e) {
          throw e;
        }
      }
      int i5 = i4 & 0x3f;
      int i6 = (i4 ^ 0x3f | i5) << 1;
      int i7 = -((i4 | 0x3f) & ~i5);
      int i8 = (i6 & i7) + (i6 | i7);
      SdkProtos.Info.state = i8 % 128;
      int i9 = i8 % 2;
      return true;
    }

    public final boolean hasApiLevel() {
      int nextState = SdkProtos.Info.nextState;
      // ~-x equals x - 1, so this reduces to nextState + 93 (0x5d).
      int i = ((nextState ^ 0x5d | nextState & 0x5d) << 1) - ~-(nextState & ~0x5d | ~nextState & 0x5d)
          - 1;
      int i1 = i % 128;
      state = i1;
      int i2 = i % 2;
      if (((bitField0_ & 0x40000) != 0 ? 0 : 1) != 0) {
        // Adding 112 and then subtracting 1 writes (nextState + 111) % 128 into state. The local
        // copy is what changes, and the static nextState is left as it was.
        nextState += 112;
        int i3 = nextState - 1;
        state = i3 % 128;
        int i4 = i3 % 2;
        return false;
      }
      int i3 = ((i1 ^ 0x61 | i1 & 0x61) << 1) - (0x61 & ~i1 | i1 & ~0x61);
      SdkProtos.Info.nextState = i3 % 128;
      int i4 = i3 % 2;
      return true;
    }

    public final boolean hasBleIfaceOn() {
      int state = SdkProtos.Info.state;
      // Reduces to state + 34 - 1, that is state + 33.
      int i = ((state | 0x22) << 1) - (state ^ 0x22) - 1;
      int i1 = i % 128;
      nextState = i1;
      int i2 = i % 2;
      if (((bitField0_ & 0x40) != 0 ? 1 : 0) != 1) {
        int i3 = i1 & 9;
        int i4 = (i1 ^ 9 | i3) << 1;
        int i5 = -(~i3 & (i1 | 9));
        int i6 = (i4 & i5) + (i4 | i5);
        SdkProtos.Info.state = i6 % 128;
        int i7 = i6 % 2;
        return false;
      }
      int i3 = state & 0x2f;
      // i5 is (state & 0x2f) + (state | 0x2f) = state + 47, but it is overwritten in nextState at
      // once by i7 = state + 63, whose parity alone picks between true (odd) and a throw (even).
      int i4 = -(-(state ^ 0x2f | i3));
      int i5 = (i3 & i4) + (i3 | i4);
      nextState = i5 % 128;
      int i6 = i5 % 2;
      int i7 = (state & ~0x3f | ~state & 0x3f) - ~((state & 0x3f) << 1) - 1;
      nextState = i7 % 128;
      if ((i7 % 2 == 0 ? 79 : 91) != 79) {
        return true;
      }
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    }

    public final boolean hasBleScanFailedCount() {
      int nextState = SdkProtos.Info.nextState;
      int i = nextState & 0x57;
      int i1 = -(-(nextState ^ 0x57 | i));
      int i2 = (i & i1) + (i | i1);
      int i3 = i2 % 128;
      state = i3;
      l1: {
        // Each arm breaks out of the block when bit 0x40000000 is clear. Falling through means the
        // bit is set, and that path always returns true with nextState = state + 69.
        if ((i2 % 2 != 0 ? 45 : 66) != 45) {
          if (((this.bitField0_ & 0x40000000) != 0 ? 3 : 10) == 10) {
            break l1;
          }
        } else {
          int bitField0_ = this.bitField0_;
          if (((bitField0_ & 0x40000000) != 0 ? 96 : 97) == 97) {
            break l1;
          }
        }
        int i4 = ((i3 ^ 0x45 | i3 & 0x45) << 1) - ~-(~i3 & 0x45 | i3 & ~0x45) - 1;
        SdkProtos.Info.nextState = i4 % 128;
        int i5 = i4 % 2;
        return true;
      }
      // (n & 0x51) + (n | 0x51) is nextState + 81. An even result returns false, and an odd one
      // throws.
      int i4 = (nextState & 0x51) + (nextState | 0x51);
      state = i4 % 128;
      if ((i4 % 2 != 0 ? 0 : 1) == 1) {
        return false;
      }
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    }

    public final boolean hasBlePayloadCount() {
      // nextState + 119. An even sum tests the bit directly, and an odd one computes masks that do
      // not affect the result.
      int i = nextState + 120 - 1;
      int i1 = i % 128;
      state = i1;
      l1: {
        if ((i % 2 != 0 ? 3 : 57) != 3) {
          if (((this.bitField0_ & 0x80000000) != 0 ? 1 : 0) != 0) {
            break l1;
          }
        } else {
          int bitField0_ = this.bitField0_;
          int i2 = 0x7fffffff & bitField0_;
          int i3 = ~bitField0_ & 0x80000000;
          // The ternary gives 0 for a set sign bit, so both arms break out exactly when bit
          // 0x80000000 is set. A clear bit falls through to return false.
          if (((bitField0_ & 0x80000000) != 0 ? 0 : 1) == 0) {
            break l1;
          }
        }
        int i2 = i1 & ~0x61 | ~i1 & 0x61;
        int i3 = -(-((i1 & 0x61) << 1));
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        nextState = i4 % 128;
        int i5 = i4 % 2;
        return false;
      }
      int i2 = i1 & 0x3d;
      // i2 - ~x - 1 is i2 + x, so i3 is (i1 & 0x3d) + (i1 | 0x3d) = i1 + 61. An odd i3 returns
      // true, and an even one divides by zero.
      int i3 = i2 - ~(i1 ^ 0x3d | i2) - 1;
      nextState = i3 % 128;
      if ((i3 % 2 == 0 ? 0 : 1) != 1) {
        try {
          int i4 = 29 / 0;
          return true;
        } catch (Throwable e) {
          throw e;
        }
      }
      return true;
    }

    public final String getSdkVersion() {
      int state = SdkProtos.Info.state;
      int i = state & 0x2f;
      int i1 = (~i & (state | 0x2f)) - ~(i << 1) - 1;
      nextState = i1 % 128;
      int i2 = i1 % 2;
      String sdkVersion_ = this.sdkVersion_;
      int i3 = (state ^ 0x42) + ((state & 0x42) << 1);
      // (i3 & ~0) + (i3 | 0xffffffff) is i3 + (-1), so i4 is state + 65. An odd i4 returns the
      // field, and an even one throws.
      int i4 = (i3 & ~0) + (i3 | 0xffffffff);
      nextState = i4 % 128;
      if ((i4 % 2 == 0 ? 1 : 0) != 1) {
        return sdkVersion_;
      }
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    }

    public final String getRelease() {
      int state = SdkProtos.Info.state;
      int i = state & 0x29;
      // i1 is state + 41. i6 works out to 2 * (state | 0x1b) - (state ^ 0x1b) = state + 27, and an
      // odd result returns the field.
      int i1 = i + (state ^ 0x29 | i);
      nextState = i1 % 128;
      int i2 = i1 % 2;
      String release_ = this.release_;
      int i3 = state ^ 0x1b;
      int i4 = (state & 0x1b | i3) << 1;
      int i5 = -i3;
      int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
      nextState = i6 % 128;
      if ((i6 % 2 != 0 ? 0 : 1) == 0) {
        return release_;
      }
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    }

    public final int getTimezone() {
      // Only an even nextState + 31 returns timezone_. An odd sum throws.
      int i = nextState + 31;
      state = i % 128;
      if ((i % 2 != 0 ? 0 : 1) != 0) {
        return timezone_;
      }
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    }

    public final long getTimestampSec() {
      int nextState = SdkProtos.Info.nextState;
      int i = nextState & 0x2d;
      int i1 = nextState ^ 0x2d | i;
      // nextState + 45. On an odd sum the field is read first and the division then throws, so
      // nothing is returned on that path.
      int i2 = ((i | i1) << 1) - (i1 ^ i);
      state = i2 % 128;
      long timestampSec_;
      if ((i2 % 2 != 0 ? 1 : 0) != 1) {
        timestampSec_ = this.timestampSec_;
      } else {
        timestampSec_ = this.timestampSec_;
        try {
          int i3 = 61 / 0;
        } catch (Throwable e) {
          throw e;
        }
      }
      return timestampSec_;
    }

    public final String getPhoneStorageAvailable() {
      int nextState = SdkProtos.Info.nextState;
      // nextState + 79. This getter has no throwing path and returns the field whatever the
      // parity.
      int i = ((nextState ^ 0x4f | nextState & 0x4f) << 1) - (~nextState & 0x4f | nextState & ~0x4f);
      int i1 = i % 128;
      state = i1;
      int i2 = i % 2;
      String phoneStorageAvailable_ = this.phoneStorageAvailable_;
      int i3 = i1 & 0x43;
      int i4 = i1 | 0x43;
      int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
      SdkProtos.Info.nextState = i5 % 128;
      int i6 = i5 % 2;
      return phoneStorageAvailable_;
    }

    public final String getSdkStorage() {
      int state = SdkProtos.Info.state;
      int i = (state | 0x39) << 1;
      int i1 = -(state ^ 0x39);
      // state + 57. An odd sum returns the field and leaves nextState at state + 67, and an even
      // one throws.
      int i2 = (i & i1) + (i | i1);
      nextState = i2 % 128;
      if ((i2 % 2 == 0 ? 0 : 1) != 0) {
        String sdkStorage_ = this.sdkStorage_;
        int i3 = (state & 0x43) + (state | 0x43);
        nextState = i3 % 128;
        int i4 = i3 % 2;
        return sdkStorage_;
      }
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    }

    public final com.message.lite.ByteBlock getPhoneStorageAvailableBytes() {
      // nextState + 47. An odd sum still encodes the string before throwing. An even one then
      // needs state + 37 to be odd to return the bytes.
      int i = nextState + 48 - 1;
      SdkProtos.Info.state = i % 128;
      if ((i % 2 != 0 ? 82 : 51) == 51) {
        com.message.lite.ByteBlock array = com.message.lite.ByteBlock.fromUtf8(phoneStorageAvailable_);
        int state = SdkProtos.Info.state;
        int i1 = state & 0x25;
        int i2 = i1 + (state ^ 0x25 | i1);
        nextState = i2 % 128;
        if ((i2 % 2 == 0 ? 97 : 94) == 94) {
          return array;
        }
        try {
          throw null;
        } catch (Throwable e) {
          throw e;
        }
      }
      com.message.lite.ByteBlock.fromUtf8(phoneStorageAvailable_);
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    }

    public final com.message.lite.ByteBlock getReleaseBytes() {
      int state = SdkProtos.Info.state;
      int i = state & 0x73;
      int i1 = state ^ 0x73 | i;
      int i2 = 1;
      int i3 = (i ^ i1) + ((i1 & i) << 1);
      nextState = i3 % 128;
      com.message.lite.ByteBlock array;
      // state + 115. The string is encoded on both arms. On the even arm the division then throws
      // before the second check.
      if ((i3 % 2 == 0 ? 1 : 0) != 0) {
        array = com.message.lite.ByteBlock.fromUtf8(release_);
        try {
          int i4 = 13 / 0;
        } catch (Throwable e) {
          throw e;
        }
      } else {
        array = com.message.lite.ByteBlock.fromUtf8(release_);
      }
      // Reads the static nextState that was just written, so this is the earlier sum plus 39. Only
      // an even result returns the bytes.
      int i4 = nextState + 40 - 1;
      SdkProtos.Info.state = i4 % 128;
      if ((i4 % 2 != 0 ? 0 : i2) != 0) {
        return array;
      }
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    }

    public final int getVersion() {
      int i = nextState + 23;
      int i1 = state = i % 128;
      int i2 = i % 2;
      int version_ = this.version_;
      // The value written to nextState comes from BitOps.combine and does not affect the returned
      // field.
      int a1 = BitOps.combine(i1, 58, 0, -1);
      nextState = a1 % 128;
      int i3 = a1 % 2;
      return version_;
    }

    public final String getPhoneStorageTotal() {
      int state = SdkProtos.Info.state;
      int i = state ^ 5;
      // i1 works out to 2 * (state | 5) - (state ^ 5) = state + 5, and i6 is i2 + 43. The getter
      // has no throwing path.
      int i1 = ((state & 5 | i) << 1) - ~-i - 1;
      int i2 = i1 % 128;
      nextState = i2;
      int i3 = i1 % 2;
      String phoneStorageTotal_ = this.phoneStorageTotal_;
      int i4 = i2 ^ 0x2b;
      int i5 = -(-((i2 & 0x2b) << 1));
      int i6 = (i4 & i5) + (i5 | i4);
      SdkProtos.Info.state = i6 % 128;
      int i7 = i6 % 2;
      return phoneStorageTotal_;
    }

    public final com.message.lite.ByteBlock getSdkVersionBytes() {
      int nextState = SdkProtos.Info.nextState;
      int i = nextState & 0x35;
      // nextState + 53. An even sum returns the encoded bytes, and an odd one encodes and then
      // throws.
      int i1 = i - ~(nextState ^ 0x35 | i) - 1;
      state = i1 % 128;
      if ((i1 % 2 != 0 ? 24 : 11) == 11) {
        return com.message.lite.ByteBlock.fromUtf8(sdkVersion_);
      }
      com.message.lite.ByteBlock.fromUtf8(sdkVersion_);
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    }

    public final com.message.lite.ByteBlock getPhoneStorageTotalBytes() {
      int state = SdkProtos.Info.state;
      int i = state ^ 9;
      int i1 = (state & 9 | i) << 1;
      int i2 = -i;
      // state + 9. An even sum encodes and then divides by zero. An odd one returns after moving
      // state to nextState + 67.
      int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
      SdkProtos.Info.nextState = i3 % 128;
      com.message.lite.ByteBlock array;
      if ((i3 % 2 == 0 ? 7 : 26) != 7) {
        array = com.message.lite.ByteBlock.fromUtf8(phoneStorageTotal_);
      } else {
        array = com.message.lite.ByteBlock.fromUtf8(phoneStorageTotal_);
        try {
          int i4 = 16 / 0;
        } catch (Throwable e) {
          throw e;
        }
      }
      int nextState = SdkProtos.Info.nextState;
      int i4 = nextState & 0x43;
      int i5 = nextState ^ 0x43 | i4;
      int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
      SdkProtos.Info.state = i6 % 128;
      int i7 = i6 % 2;
      return array;
    }

    public final com.message.lite.ByteBlock getSdkStorageBytes() {
      int state = SdkProtos.Info.state;
      int i = 1;
      // state + 3. An odd sum encodes and then lets r0_2.a set state, whose parity decides between
      // returning (even) and throwing (odd). An even sum throws after encoding.
      int i1 = (state ^ 3) + ((state & 3) << 1);
      nextState = i1 % 128;
      if ((i1 % 2 == 0 ? 1 : 0) != 1) {
        com.message.lite.ByteBlock array = com.message.lite.ByteBlock.fromUtf8(sdkStorage_);
        int a1 = r0_2.a(nextState, 124, 0, 1);
        SdkProtos.Info.state = a1 % 128;
        if ((a1 % 2 != 0 ? 0 : i) != 0) {
          return array;
        }
        try {
          throw null;
        } catch (Throwable e) {
          throw e;
        }
      }
      com.message.lite.ByteBlock.fromUtf8(sdkStorage_);
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    }

    public final boolean getWifiIfaceOn() {
      int nextState = SdkProtos.Info.nextState;
      // nextState + 125. An even sum returns the field, and an odd one reads it and then throws.
      int i = (nextState ^ 0x7d) + ((nextState & 0x7d) << 1);
      state = i % 128;
      boolean wifiIfaceOn_;
      if ((i % 2 != 0 ? 0 : 1) != 1) {
        wifiIfaceOn_ = this.wifiIfaceOn_;
        try {
          int i1 = 89 / 0;
        } catch (Throwable e) {
          throw e;
        }
      } else {
        wifiIfaceOn_ = this.wifiIfaceOn_;
      }
      return wifiIfaceOn_;
    }

    public final boolean hasBattery() {
      int nextState = SdkProtos.Info.nextState;
      int i = nextState & 0x37;
      int i1 = ~i & (nextState | 0x37);
      int i2 = -(-(i << 1));
      // nextState + 55, written to state before bit 0x200000 is tested.
      int i3 = (i1 & i2) + (i2 | i1);
      state = i3 % 128;
      int i4 = i3 % 2;
      if (((bitField0_ & 0x200000) != 0 ? 1 : 0) != 0) {
        int i5 = nextState & 0x5f;
        int i6 = (nextState | 0x5f) & ~i5;
        int i7 = -(-(i5 << 1));
        int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
        int i9 = i8 % 128;
        state = i9;
        int i10 = i8 % 2;
        int i11 = i9 & 7;
        // -(-x) is x and ~x is -x - 1, so i12 is (i9 & 7) + (i9 | 7) = i9 + 7. An odd i12 returns
        // true, and an even one throws.
        int i12 = i11 - ~-(-(i9 ^ 7 | i11)) - 1;
        SdkProtos.Info.nextState = i12 % 128;
        if ((i12 % 2 == 0 ? 16 : 81) != 81) {
          try {
            int i13 = 52 / 0;
            return true;
          } catch (Throwable e) {
            throw e;
          }
        }
        return true;
      }
      // nextState + 91. An even sum returns false, and an odd one divides by zero.
      int i5 = ((nextState | 0x5c) << 1) - (nextState ^ 0x5c) - 1;
      state = i5 % 128;
      if ((i5 % 2 != 0 ? 0 : 1) != 1) {
        try {
          int i6 = 80 / 0;
          return false;
        } catch (Throwable e) {
          throw e;
        }
      }
      return false;
    }

  }
}
