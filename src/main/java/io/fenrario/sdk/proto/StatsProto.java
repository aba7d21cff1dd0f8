/*
 * Stats keeps the presence flags of its fields as single bits in two int words, and each
 * has-accessor reports whether its field's bit is set. Every accessor also reads one of the two
 * static counters and adds constants to it through bitwise identities. It stores the sums modulo
 * 128 back into the counters, so a call on any instance changes the state that later calls on all
 * instances see. The parity of these sums picks the branch, and some parities throw instead of
 * returning, so whether a call returns depends on the counters left by earlier calls.
 */
package io.fenrario.sdk.proto;

import androidx.appcompat.widget.r0_2;
import com.library.message.MessageBase;

public final class StatsProto {
   /**
    * Each accessor below tests one power-of-two mask; for example, 536870912 is bit 29 and 65536
    * is bit 16.
    */
   public static final class Stats extends MessageBase<StatsProto.Stats, StatsProto.Stats.Builder> implements StatsOrBuilder {
      // Counters mixed by the opaque branch arithmetic in the accessors below.
      private static int mirrorState = 0;
      private static int flowState = 0;
      /**
       * Holds most presence bits; each accessor masks one of them, such as 1 for hasDeviceid and
       * 268435456 (bit 28) for hasBundleTxCount.
       */
      private int bitField0_;
      /**
       * Only bit 0 of this word is read here, by hasDeveloperMode.
       */
      private int bitField1_;

      public final boolean hasBleScanSucceedCount() {
         int flowState = StatsProto.Stats.flowState;
         // (a & b) + (a | b) equals a + b, so sum is flowState + 105, and the remainder by 128
         // keeps the counter in 0..127 for non-negative sums.
         int sum = (flowState & 105) + (flowState | 105);
         mirrorState = sum % 128;
         int parity = sum % 2;
         int zero = 0;
         // Both arms of the parity test reduce to the same check, bit 29 of bitField0_, so parity
         // changes only the form of the test and not its outcome.
         if ((parity == 0 ? 1 : 0) != 1 ? ((bitField0_ & 536870912) != 0 ? 81 : 23) == 81
               : ((bitField0_ & 536870912) != 0 ? 1 : 0) != 0) {
            int mixed = flowState ^ 33;
            int doubled = (flowState & 33 | mixed) << 1;
            int negated = -mixed;
            // doubled is 2 * (flowState | 33) and negated is -(flowState ^ 33), so next is
            // flowState + 33. From flowState 0, next is 33, which is odd, so the method returns
            // true; from flowState 1, next is 34 and the method throws.
            int next = (doubled ^ negated) + ((doubled & negated) << 1);
            mirrorState = next % 128;
            if ((next % 2 != 0 ? 1 : zero) != 0) {
               return true;
            }

            try {
               throw null;
            } catch (Throwable e) {
               throw e;
            }
         }

         int mixed = flowState & ~13 | ~flowState & 13;
         int doubled = -(-((flowState & 13) << 1));
         // next is flowState + 13; with the bit clear the method returns false whatever its
         // parity.
         int next = (mixed ^ doubled) + ((doubled & mixed) << 1);
         mirrorState = next % 128;
         int nextParity = next % 2;
         return false;
      }

      public final boolean hasBundleTxCount() {
         int mirrorState = StatsProto.Stats.mirrorState;
         int mixed = mirrorState & ~115 | ~mirrorState & 115;
         int doubled = (mirrorState & 115) << 1;
         // xor plus the doubled carry reproduces addition, so sum is mirrorState + 115 and
         // flowState gets it modulo 128.
         int sum = (mixed ^ doubled) + ((mixed & doubled) << 1);
         int flow = sum % 128;
         flowState = flow;
         int parity = sum % 2;
         // With bit 28 clear, flowState is overwritten with (mirrorState + 25) % 128 and false is
         // returned.
         if (((bitField0_ & 268435456) != 0 ? 1 : 0) != 1) {
            int low = mirrorState & ~25 | ~mirrorState & 25;
            int high = (mirrorState & 25) << 1;
            int next = (low & high) + (high | low);
            flowState = next % 128;
            int nextParity = next % 2;
            return false;
         }

         int low = flow & 45;
         int next = low + (flow ^ 45 | low);
         StatsProto.Stats.mirrorState = next % 128;
         int nextParity = next % 2;
         // last is flow + 25, and only an odd last returns true. For mirrorState 1, flow is 116
         // and last is 141, so mirrorState becomes 13 and the result is true; mirrorState 0 gives
         // last 140, and the method throws.
         int last = (flow & 25) + (flow | 25);
         StatsProto.Stats.mirrorState = last % 128;
         if ((last % 2 == 0 ? 11 : 40) != 11) {
            return true;
         }

         try {
            throw null;
         } catch (Throwable e) {
            throw e;
         }
      }

      public final boolean hasPhone() {
         int flowState = StatsProto.Stats.flowState;
         int low = flowState & 35;
         int high = -(-(flowState | 35));
         // low and high are the and and the or of the same operands, so sum is flowState + 35.
         int sum = (low ^ high) + ((high & low) << 1);
         int mirror = sum % 128;
         mirrorState = mirror;
         int parity = sum % 2;
         // 27 marks a set bit 16, so this branch handles a clear bit.
         if (((bitField0_ & 65536) != 0 ? 27 : 56) != 27) {
            int mirrorLow = mirror & 63;
            // Subtracting ~x and then 1 adds x, so next is mirror + 63; an even next returns false
            // and an odd one throws.
            int next = mirrorLow - ~(mirror ^ 63 | mirrorLow) - 1;
            StatsProto.Stats.flowState = next % 128;
            if ((next % 2 != 0 ? 92 : 80) == 80) {
               return false;
            }

            try {
               throw null;
            } catch (Throwable e) {
               throw e;
            }
         }

         int mirrorLow = mirror & 21;
         int mirrorHigh = mirror ^ 21 | mirrorLow;
         int next = (mirrorLow & mirrorHigh) + (mirrorLow | mirrorHigh);
         StatsProto.Stats.flowState = next % 128;
         int nextParity = next % 2;
         // 2 * (a | b) - (a ^ b) equals a + b, so last is mirror + 17, and an even last returns
         // true. From flowState 0, mirror is 35, last is 52, flowState becomes 52 and the result
         // is true.
         int last = ((mirror | 17) << 1) - (mirror ^ 17);
         StatsProto.Stats.flowState = last % 128;
         if ((last % 2 != 0 ? 53 : 23) != 53) {
            return true;
         }

         try {
            throw null;
         } catch (Throwable e) {
            throw e;
         }
      }

      public final boolean hasBundleRxCount() {
         int flowState = StatsProto.Stats.flowState;
         int one = 1;
         // sum is flowState + 29.
         int sum = ((flowState ^ 29 | flowState & 29) << 1) - (flowState & ~29 | ~flowState & 29);
         int mirror = sum % 128;
         mirrorState = mirror;
         checkBit: {
            if ((sum % 2 == 0 ? 0 : 1) != 0) {
               // On an odd sum, a set bit 27 breaks out of the block to the true path after it,
               // and a clear bit falls into the false path below.
               if (((this.bitField0_ & 134217728) != 0 ? 0 : 1) != 1) {
                  break checkBit;
               }
            } else {
               int bitField0_ = this.bitField0_;
               if ((((~bitField0_ & ~0 | bitField0_ & 0) & 134217728 | -134217729 & bitField0_) != 0 ? 0 : 1) == 0) {
                  break checkBit;
               }
            }

            int mixed = mirror ^ 67;
            int doubled = (mirror & 67 | mixed) << 1;
            int negated = -mixed;
            // next is mirror + 67; an even next returns false.
            int next = (doubled ^ negated) + ((negated & doubled) << 1);
            StatsProto.Stats.flowState = next % 128;
            if ((next % 2 != 0 ? 0 : one) != 0) {
               return false;
            }

            try {
               throw null;
            } catch (Throwable e) {
               throw e;
            }
         }

         // mixed is flowState + 58, and (x & ~0) + (x | -1) is x - 1, so next is flowState + 57;
         // an odd next returns true. From flowState 0 with bit 27 set, sum is 29 (odd) and next is
         // 57, so the result is true.
         int mixed = (flowState & 58) + (flowState | 58);
         int next = (mixed & ~0) + (mixed | -1);
         mirrorState = next % 128;
         if ((next % 2 == 0 ? 51 : 97) != 51) {
            return true;
         }

         try {
            throw null;
         } catch (Throwable e) {
            throw e;
         }
      }

      public final boolean hasDeviceid() {
         int flowState = StatsProto.Stats.flowState;
         int low = flowState & 53;
         // sum is flowState + 53.
         int sum = low - ~(flowState ^ 53 | low) - 1;
         int mirror = sum % 128;
         mirrorState = mirror;
         int parity = sum % 2;
         // Marker 9 stands for a set bit 0; marker 56 leads to the false return, with flowState
         // set to mirror + 67.
         int marker = (bitField0_ & 1) != 0 ? 9 : 56;
         boolean result = false;
         if (marker != 9) {
            int mirrorLow = mirror & 67;
            int next = mirrorLow - ~(mirror ^ 67 | mirrorLow) - 1;
            StatsProto.Stats.flowState = next % 128;
            int nextParity = next % 2;
            return false;
         }

         // next is flowState + 109, and an odd next sets result to true.
         int next = (flowState & 109) + (flowState | 109);
         mirrorState = next % 128;
         if ((next % 2 == 0 ? 38 : 0) == 0) {
            result = true;
         }

         // last is flowState + 29, which differs from next by 80 and so has the same parity.
         // Whenever the method reaches the return below, result is therefore true, and an even
         // flowState makes it throw instead.
         int last = ((flowState ^ 29 | flowState & 29) << 1) - ~-(~flowState & 29 | flowState & ~29) - 1;
         mirrorState = last % 128;
         if ((last % 2 == 0 ? 30 : 14) == 14) {
            return result;
         }

         try {
            throw null;
         } catch (Throwable e) {
            throw e;
         }
      }

      public final boolean hasCharging() {
         // This is plain addition; mirrorState gets (flowState + 87) % 128.
         int sum = flowState + 87;
         int mirror = sum % 128;
         mirrorState = mirror;
         int parity = sum % 2;
         int marker = (bitField0_ & 1024) != 0 ? 3 : 25;
         int one = 1;
         if (marker != 25) {
            // With bit 10 set, next is mirror + 5, but flowState is then overwritten with mirror +
            // 55 before true is returned. From flowState 0, mirror is 87 and flowState ends at 142
            // % 128 = 14.
            int next = ((mirror ^ 5 | mirror & 5) << 1) - ~-(5 & ~mirror | mirror & ~5) - 1;
            flowState = next % 128;
            int nextParity = next % 2;
            mirror += 56;
            int last = mirror - 1;
            flowState = last % 128;
            int lastParity = last % 2;
            return true;
         }

         // next is mirror + 51; an even value returns false.
         int next = ((mirror ^ 51 | mirror & 51) << 1) - (51 & ~mirror | mirror & ~51);
         flowState = next % 128;
         if ((next % 2 == 0 ? 0 : one) == 0) {
            return false;
         }

         try {
            throw null;
         } catch (Throwable e) {
            throw e;
         }
      }

      public final boolean hasConfigVersion() {
         int mirrorState = StatsProto.Stats.mirrorState;
         // sum is mirrorState + 1.
         int sum = (mirrorState & ~1 | ~mirrorState & 1) + ((mirrorState & 1) << 1);
         int flow = sum % 128;
         flowState = flow;
         int parity = sum % 2;
         // This branch runs when bit 14 is clear; next is mirrorState + 45, and an odd next takes
         // the throwing branch, while an even one returns false.
         if (((bitField0_ & 16384) != 0 ? 0 : 1) != 0) {
            int next = (mirrorState & ~45 | ~mirrorState & 45) - ~-(-((mirrorState & 45) << 1)) - 1;
            flowState = next % 128;
            if ((next % 2 != 0 ? 59 : 95) != 95) {
               try {
                  int fault = 66 / 0;
                  return false;
               } catch (Throwable e) {
                  throw e;
               }
            }

            return false;
         }

         int step = flow + 63 - 1;
         // next is flow + 61; the value from r0_2.a then replaces mirrorState before true is
         // returned.
         int next = (step & ~0) + (step | -1);
         StatsProto.Stats.mirrorState = next % 128;
         boolean result = true;
         int mixed = r0_2.a(flow & 122, flow | 122, 0, 1);
         StatsProto.Stats.mirrorState = mixed % 128;
         int mixedParity = mixed % 2;
         return result;
      }

      public final boolean hasDeveloperMode() {
         int mirrorState = StatsProto.Stats.mirrorState;
         int one = 1;
         int doubled = (mirrorState ^ 89 | mirrorState & 89) << 1;
         int negated = -(89 & ~mirrorState | mirrorState & ~89);
         // doubled plus negated collapses to mirrorState + 89.
         int sum = (doubled & negated) + (negated | doubled);
         int flow = sum % 128;
         flowState = flow;
         // Both arms test the same condition, bit 0 of bitField1_.
         if ((sum % 2 != 0 ? 22 : 43) != 22 ? ((bitField1_ & 1) != 0 ? 40 : 16) != 16
               : ((bitField1_ & 1) != 0 ? 1 : 0) != 0) {
            int step = (flow & 12) + (flow | 12);
            // ~x + 2x equals x - 1, so next is flow + 11.
            int next = ~step + ((step & ~0) << 1);
            StatsProto.Stats.mirrorState = next % 128;
            int nextParity = next % 2;
            return true;
         }

         // next is mirrorState + 11; an even value returns false.
         int next = (mirrorState & ~11 | ~mirrorState & 11) - ~((mirrorState & 11) << 1) - 1;
         flowState = next % 128;
         if ((next % 2 == 0 ? 0 : one) != 0) {
            try {
               int fault = 1 / 0;
               return false;
            } catch (Throwable e) {
               throw e;
            }
         }

         return false;
      }

      public final boolean hasGeoHash() {
         int flowState = StatsProto.Stats.flowState;
         // sum is flowState + 39.
         int sum = (flowState & ~39 | ~flowState & 39) + ((flowState & 39) << 1);
         int mirror = sum % 128;
         mirrorState = mirror;
         int parity = sum % 2;
         int marker = (bitField0_ & 2048) != 0 ? 27 : 58;
         boolean fallback = false;
         if (marker != 27) {
            // next is flowState + 93, and it is stored in mirrorState.
            int next = ((flowState ^ 93 | flowState & 93) << 1) - (~flowState & 93 | flowState & ~93);
            mirrorState = next % 128;
            int nextParity = next % 2;
            return false;
         }

         // next is mirror + 91; from flowState 0, mirror is 39 and flowState becomes 130 % 128 =
         // 2.
         int next = ((mirror | 91) << 1) - (mirror ^ 91);
         StatsProto.Stats.flowState = next % 128;
         // A set bit always returns true, whatever the parity of next.
         return true;
      }

      public final boolean hasCellIfaceOn() {
         int flowState = StatsProto.Stats.flowState;
         int doubled = (flowState ^ 25 | flowState & 25) << 1;
         int negated = -(flowState & ~25 | ~flowState & 25);
         // sum is flowState + 25.
         int sum = (doubled ^ negated) + ((doubled & negated) << 1);
         int mirror = sum % 128;
         mirrorState = mirror;
         // On an odd sum the test is bit 8 (256) of bitField0_, and a set bit takes the true path.
         if ((sum % 2 == 0 ? 0 : 1) != 0 ? ((bitField0_ & 256) != 0 ? 0 : 1) != 1
               : ((bitField0_ & 20377) != 0 ? 0 : 1) != 1) {
            int low = flowState & 69;
            // Once the identities collapse, next is flowState + 69; only an even next enters the
            // throwing try.
            int next = ((flowState ^ 69 | low) << 1) - ~-((flowState | 69) & ~low) - 1;
            mirrorState = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
               try {
                  int fault = 48 / 0;
                  return true;
               } catch (Throwable e) {
                  throw e;
               }
            }

            return true;
         }

         int low = mirror & 25;
         // next is mirror + 25.
         int next = ((mirror ^ 25 | low) << 1) - ((mirror | 25) & ~low);
         StatsProto.Stats.flowState = next % 128;
         int nextParity = next % 2;
         return false;
      }

      public final boolean hasHttpIn() {
         int mirrorState = StatsProto.Stats.mirrorState;
         int one = 1;
         // sum is mirrorState + 5, and it also becomes flowState.
         int sum = ((mirrorState ^ 5 | mirrorState & 5) << 1) - ~-(mirrorState & ~5 | ~mirrorState & 5) - 1;
         int flow = flowState = sum % 128;
         int parity = sum % 2;
         // With bit 25 clear, the parity of the value from r0_2.a decides whether false is
         // returned or the method throws.
         if (((bitField0_ & 33554432) != 0 ? 1 : 0) != 1) {
            int mixed = r0_2.a(flow, 68, 0, 1);
            StatsProto.Stats.mirrorState = mixed % 128;
            if ((mixed % 2 != 0 ? 0 : one) == 0) {
               return false;
            }

            try {
               throw null;
            } catch (Throwable e) {
               throw e;
            }
         }

         // step is mirrorState + 85, and last adds 121 to its remainder; an odd last returns true.
         // From mirrorState 1, step is 86 and last is 207, so mirrorState becomes 79 and the
         // result is true.
         int step = mirrorState + 85;
         int next = step % 128;
         flowState = next;
         int stepParity = step % 2;
         int last = (next & 121) + (next | 121);
         StatsProto.Stats.mirrorState = last % 128;
         if ((last % 2 == 0 ? 80 : 85) != 80) {
            return true;
         }

         try {
            int fault = 32 / 0;
            return true;
         } catch (Throwable e) {
            throw e;
         }
      }

      public final boolean hasHttpOut() {
         int flowState = StatsProto.Stats.flowState;
         // step minus one gives sum = flowState + 69.
         int step = flowState + 71 - 1;
         int sum = ~step + ((step & ~0) << 1);
         int mirror = sum % 128;
         mirrorState = mirror;
         // Both arms reduce to a clear bit 26, which leads to the false return.
         if ((sum % 2 == 0 ? 72 : 39) != 39 ? ((bitField0_ & 67108864) != 0 ? 53 : 21) == 21
               : ((bitField0_ & 67108864) != 0 ? 1 : 0) != 1) {
            // mixed is flowState + 74, and next is one less, flowState + 73.
            int mixed = ((flowState | 74) << 1) - (flowState ^ 74);
            int next = (mixed & ~0) + (mixed | -1);
            mirrorState = next % 128;
            int nextParity = next % 2;
            return false;
         }

         // Together these two steps add 81 to mirror before the remainder is stored.
         mirror += 82;
         int next = mirror - 1;
         StatsProto.Stats.flowState = next % 128;
         int nextParity = next % 2;
         return true;
      }

      public final boolean hasOs() {
         int flowState = StatsProto.Stats.flowState;
         // sum is flowState + 17.
         int sum = (flowState & 17) + (flowState | 17);
         mirrorState = sum % 128;
         checkBit: {
            if ((sum % 2 == 0 ? 0 : 1) != 0) {
               // On an odd sum, a clear bit 15 breaks to the false path below the block. This is
               // the reverse of hasBundleRxCount, where the break leads to true.
               if (((this.bitField0_ & 32768) != 0 ? 67 : 35) == 35) {
                  break checkBit;
               }
            } else {
               int bitField0_ = this.bitField0_;
               if ((((~bitField0_ & ~0 | bitField0_ & 0) & 32768 | ~32768 & bitField0_) != 0 ? 1 : 0) == 0) {
                  break checkBit;
               }
            }

            int doubled = (flowState | 89) << 1;
            int negated = -(flowState ^ 89);
            // next is flowState + 89; an even next enters the throwing try.
            int next = (doubled ^ negated) + ((negated & doubled) << 1);
            mirrorState = next % 128;
            if ((next % 2 == 0 ? 18 : 40) != 40) {
               try {
                  int fault = 22 / 0;
                  return true;
               } catch (Throwable e) {
                  throw e;
               }
            }

            return true;
         }

         // next is flowState + 111.
         int next = ((flowState ^ 111 | flowState & 111) << 1) - (~flowState & 111 | flowState & ~111);
         mirrorState = next % 128;
         int nextParity = next % 2;
         return false;
      }

      public final boolean hasHardware() {
         int flowState = StatsProto.Stats.flowState;
         // sum is flowState + 81.
         int sum = (flowState ^ 81) + ((flowState & 81) << 1);
         int mirror = sum % 128;
         mirrorState = mirror;
         int parity = sum % 2;
         // A clear bit 19 leads here, and next is mirror + 27.
         if (((bitField0_ & 524288) != 0 ? 0 : 1) != 0) {
            int mixed = mirror ^ 27;
            int doubled = -(-((mirror & 27) << 1));
            int next = (mixed & doubled) + (doubled | mixed);
            StatsProto.Stats.flowState = next % 128;
            if ((next % 2 != 0 ? 8 : 87) != 87) {
               try {
                  int fault = 82 / 0;
                  return false;
               } catch (Throwable e) {
                  throw e;
               }
            }

            return false;
         }

         // step is mirror + 104 and next is mirror + 103; last then adds 59 to that remainder for
         // mirrorState. From flowState 0, mirror is 81, next is 184, flow is 56 and last is 115.
         int step = ((mirror | 104) << 1) - (mirror ^ 104);
         int next = ~step + ((step & ~0) << 1);
         int flow = next % 128;
         StatsProto.Stats.flowState = flow;
         int nextParity = next % 2;
         int last = ((flow ^ 59 | flow & 59) << 1) - ~-(~flow & 59 | flow & ~59) - 1;
         mirrorState = last % 128;
         int lastParity = last % 2;
         return true;
      }

      public final boolean hasLocPermGranted() {
         int mirrorState = StatsProto.Stats.mirrorState;
         int step = (mirrorState & 46) + (mirrorState | 46);
         int one = 1;
         // (step | -1) is -1, so this is -2 - ~step, which equals step - 1, giving mirrorState +
         // 45.
         int sum = ((step | -1) << 1) - ~step;
         flowState = sum % 128;
         int parity = sum % 2;
         int bit = bitField0_ & 32;
         int zero = 0;
         // This branch runs when bit 5 is set. The second store leaves flowState at mirrorState +
         // 103, and an even value returns true.
         if ((bit != 0 ? 0 : 1) != 1) {
            int low = mirrorState & 79;
            int high = mirrorState ^ 79 | low;
            int next = (low & high) + (low | high);
            flowState = next % 128;
            int nextParity = next % 2;
            int last = (mirrorState & 103) + (mirrorState | 103);
            flowState = last % 128;
            if ((last % 2 == 0 ? 1 : zero) != 0) {
               return true;
            }

            try {
               throw null;
            } catch (Throwable e) {
               throw e;
            }
         }

         // next is mirrorState + 85; an even value returns false.
         int next = (mirrorState & ~85 | ~mirrorState & 85) + ((mirrorState & 85) << 1);
         flowState = next % 128;
         if ((next % 2 != 0 ? 0 : one) != 0) {
            return false;
         }

         try {
            int fault = 46 / 0;
            return false;
         } catch (Throwable e) {
            throw e;
         }
      }

      public final boolean hasLocationH3() {
         int flowState = StatsProto.Stats.flowState;
         // sum is flowState + 47.
         int sum = (flowState & 47) - ~(flowState | 47) - 1;
         int mirror = sum % 128;
         mirrorState = mirror;
         checkBit: {
            if ((sum % 2 == 0 ? 1 : 0) != 0) {
               int bitField0_ = this.bitField0_;
               int mixed = bitField0_ ^ 9129;
               int shared = bitField0_ & 9129;
               if (((shared & mixed | mixed ^ shared) != 0 ? 1 : 0) == 1) {
                  break checkBit;
               }
            } else if (((this.bitField0_ & 4096) != 0 ? 99 : 91) == 99) {
               break checkBit;
            }

            int step = (mirror ^ 66) + ((mirror & 66) << 1);
            // next is mirror + 65.
            int next = ~step + ((step & ~0) << 1);
            StatsProto.Stats.flowState = next % 128;
            int nextParity = next % 2;
            return false;
         }

         int low = mirror & 3;
         int high = (mirror | 3) & ~low;
         int doubled = -(-(low << 1));
         // low is mirror & 3, high is mirror ^ 3 and doubled is twice low, so next is mirror + 3.
         // From flowState 0, mirror is 47 and flowState becomes 50.
         int next = ((high | doubled) << 1) - (doubled ^ high);
         StatsProto.Stats.flowState = next % 128;
         int nextParity = next % 2;
         return true;
      }
   }
}
