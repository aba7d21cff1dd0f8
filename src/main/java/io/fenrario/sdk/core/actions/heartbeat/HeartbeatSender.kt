/*
 * Runs seven cached integrity checks, then builds, signs, stores and sends one heartbeat bundle.
 * Each check reads a stamp field and reuses the records array kept in another static field while
 * the stamp plus a fixed window still reaches the clock reading. Otherwise it calls a check method
 * by reflection and saves the new records and the current clock value. A mismatch between the two
 * leading integers of the records is reported, and for some checks it ends the call or the
 * process. After the checks, thirty section methods fill a HeartbeatPayload whose non-null fields
 * are copied into a HeartbeatProto message, which becomes the payload block of a bundle signed
 * with the key pair from core.keys. Two shared counters, kept between 0 and 127, choose between
 * alternative branches by parity throughout the call.
 */
package io.fenrario.sdk.core.actions.heartbeat

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.r0_2
import com.google.common.base.a_2
import com.shield.runtime.loader.ClassVault
import com.shield.runtime.report.event.TamperEvent
import io.fenrario.bundle.keys.KeyIds
import io.fenrario.bundle.model.Bundle
import io.fenrario.bundle.model.BundleBlocks
import io.fenrario.bundle.model.BundleEncoder
import io.fenrario.bundle.model.CrcType
import io.fenrario.bundle.model.PayloadBlockFactory
import io.fenrario.bundle.model.PrimaryBlock
import io.fenrario.bundle.model.signing.BundleSigner
import io.fenrario.sdk.LogLevel
import io.fenrario.sdk.android.TamperReporter
import io.fenrario.sdk.core.CoreComponents
import io.fenrario.sdk.core.uri.NodeUri
import io.fenrario.sdk.proto.HeartbeatProto
import io.fenrario.sdk.util.ByteFormat
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters

/**
 * Keeps all of its state in object-level fields, so every call to sendHeartbeat shares the seed
 * arrays and both counters; nothing here guards them against concurrent callers, and each call
 * reads and rewrites them in sequence.
 */
object HeartbeatSender {

    /**
     * Seed bytes read at indices 1, 12, 16, 17, 20 and 47 to derive the three arguments of each
     * decodedName call. sendHeartbeat dereferences it with !!, so it has to be non-null by then
     * and at least 48 bytes long, or the first check fails with NullPointerException or
     * ArrayIndexOutOfBoundsException.
     */
    @JvmField
    val memberNameSeeds: ByteArray? = null

    /**
     * Read only by the seventh check, where byte 7 and that value plus one feed decodedSymbol for
     * the check class and method names. It is dereferenced with !! there, so it must be non-null
     * and at least 8 bytes long once that check has to recompute its records.
     */
    @JvmField
    val symbolSeeds: ByteArray? = null

    const val INITIAL_STATE = 0

    private var storedValue: Long = 0
    /**
     * Each update adds a constant to the other counter's value and reduces the sum modulo 128, so
     * from a start of 0 both stay in 0..127. The parity of the unreduced sum picks the branch. For
     * example, with secondaryCounter at 100, adding 65 gives 165, which is odd, and 165 % 128 = 37
     * is stored.
     */
    private var primaryCounter = 0
    private var secondaryCounter = 0

    /**
     * Runs the integrity checks, builds and signs the heartbeat bundle, stores it
     * and launches its transmission on [scope].
     */
    @JvmStatic
    fun sendHeartbeat(core: CoreComponents, scope: CoroutineScope) {
        secondaryCounter = (primaryCounter + 71) % 128
        // All four class and method names are decoded once, before any check runs, and every check
        // below reuses them. A decoding failure therefore surfaces before any stamp or records
        // field is touched.
        val timeClassName = decodedText((ViewConfiguration.getScrollBarSize() shr 8) + 0x7a5f)
        // Supplies every int argument of the reflective check calls and the first element of the
        // list passed to the signer.
        val zero: Int = 0
        val timeMethodName = decodedText(63822 - TextUtils.lastIndexOf("", '0', 0))
        val contextClassName = decodedText(ImageFormat.getBitsPerPixel(0) + 0x4eb0)
        val contextMethodName = decodedText(0xcf5f - TextUtils.getOffsetAfter("", 0))
        val firstStep = primaryCounter + 75
        secondaryCounter = firstStep % 128
        // Taking the seeds here makes a null array fail before the first check starts, not halfway
        // through storing records.
        val seeds: ByteArray = memberNameSeeds!!

        // First check: cached records are reused while their time stamp is recent
        val firstStamp: Long = try {
            // An odd firstStep takes this branch. For example, primaryCounter at 10 gives 10 + 75
            // = 85, which is odd, and 85 % 128 = 85 is then stored in secondaryCounter.
            if (firstStep % 2 != 0) {
                val holder = ClassVault.load(SystemClock.elapsedRealtimeNanos().compareTo(0L) + 620,
                        25 - signum(TypedValue.complexToFraction(0, 0.0f, 0.0f)),
                        ExpandableListView.getPackedPositionType(0L).toChar()) as Class<*>
                // getLong(null) reads a static field, so the holder class must declare the field
                // static and with a type that widens to long, or the read throws and the block
                // above turns that into a RuntimeException.
                holder.getField(decodedName((-seeds[47]).toByte(), seeds[16], seeds[12])).getLong(null)
            } else {
                val holder = ClassVault.load(621 - Color.blue(0), 24 - MotionEvent.axisFromString(""),
                        View.MeasureSpec.getMode(0).toChar()) as Class<*>
                holder.getField(decodedName((-seeds[47]).toByte(), seeds[16], seeds[12])).getLong(null)
                throw NullPointerException()
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        var firstCacheFresh = false
        // A stamp of -1 means no records have been stored yet. The freshness test is skipped, the
        // cache counts as stale and the records are recomputed below.
        if (firstStamp != -1L) {
            val compareStep = secondaryCounter + 65
            primaryCounter = compareStep % 128
            firstCacheFresh = try {
                if (compareStep % 2 != 0) {
                    (0x78aL xor firstStamp) >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                            .invoke(null, *arrayOfNulls<Any>(1)) as Long)
                } else {
                    // The records stay fresh while stamp + 1930 is at least the current clock
                    // reading. A stamp of 5000 is reused until the clock passes 6930, in whatever
                    // unit readClock returns.
                    firstStamp + 1930L >= readClock(timeClassName, timeMethodName)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
        }
        // Fresh records are read from the same static field that the stale branch writes, whose
        // name is derived from seed byte 20. A reuse therefore returns exactly the array the last
        // recomputation stored.
        val firstRecords: Array<*>? = if (firstCacheFresh) {
            val holder = ClassVault.load(621 - View.MeasureSpec.getMode(0), View.MeasureSpec.getMode(0) + 25,
                    (1 - Process.getElapsedCpuTime().compareTo(0L)).toChar()) as Class<*>
            val first = (-seeds[20]).toByte()
            holder.getField(decodedName(first, first, (first - 5).toByte())).get(null) as Array<*>
        } else {
            // The context comes from a static no-argument method found by reflection, and only its
            // application context is passed on. A null from either step leaves this check without
            // records, so its stamp and records fields stay unchanged.
            var context = Class.forName(contextClassName).getMethod(contextMethodName).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                // With no context the records remain null, and the mismatch test after this block
                // does nothing for this call.
                null
            } else {
                val records = try {
                    // memberCache keeps the looked-up Method under a fixed integer key. Decoding
                    // the name and calling getMethod happen only when the key is absent, and later
                    // calls reuse the stored Method.
                    val cache = ClassVault.memberCache
                    val check = cache[2091796263] ?: run {
                        val holder = ClassVault.load(621 - Color.red(0), Color.red(0) + 25,
                                (Process.myTid() shr 22).toChar()) as Class<*>
                        holder.getMethod(decodedName((seeds[47] + 1).toByte(), (-seeds[20]).toByte(),
                                (-seeds[17]).toByte()), Context::class.java, Int::class.javaPrimitiveType)
                                .also { cache[2091796263] = it }
                    }
                    (check as Method).invoke(null, context, zero) as Array<*>
                } catch (e: Throwable) {
                    // Rethrowing the cause passes the check method's own exception out of
                    // sendHeartbeat in place of the reflective wrapper; a throwable without a
                    // cause is rethrown as it is.
                    throw e.cause ?: e
                }
                val recordHolder = ClassVault.load(KeyEvent.getDeadChar(0, 0) + 621,
                        24 - KeyEvent.getModifierMetaStateMask().toByte(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()) as Class<*>
                val first = (-seeds[20]).toByte()
                // The records are saved before the stamp. If reading the clock then fails, the new
                // records sit beside the old stamp, and the next call judges freshness by that old
                // stamp.
                recordHolder.getField(decodedName(first, first, (first - 5).toByte())).set(null, records)
                val now = try {
                    readClock(timeClassName, timeMethodName)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassVault.load(621 - KeyEvent.normalizeMetaState(0),
                        25 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()) as Class<*>
                // This writes the stamp field read at the start of the check, so a following call
                // within 1930 clock units reuses the records stored just above.
                stampHolder.getField(decodedName((-seeds[47]).toByte(), seeds[16], seeds[12])).set(null, now)
                records
            }
        }
        if (firstRecords != null) {
            // Only the first element of each IntArray is compared: index 0 holds the observed
            // value and index 1 the expected one. Equal values let the method continue to the next
            // check.
            val expected = (firstRecords[1] as IntArray)[0]
            val actual = (firstRecords[0] as IntArray)[0]
            if (actual != expected) {
                val details = ArrayList<String>()
                details.add(firstRecords[2] as String)
                details.add(firstRecords[3] as String)
                // Category 32 is reported with the two detail strings. The RuntimeException that
                // follows carries the observed value as its message, so no heartbeat is built or
                // stored on this call.
                TamperReporter.report(TamperEvent(actual, expected, 32, details))
                throw RuntimeException(actual.toString())
            }
        }
        primaryCounter = (secondaryCounter + 107) % 128

        // Second check
        val secondStamp: Long = try {
            // The second check keeps its stamp and records in classes loaded with first arguments
            // near 272, apart from the classes near 620 used by the first check.
            val holder = ClassVault.load(TextUtils.indexOf("", '0') + 273, View.combineMeasuredStates(0, 0) + 25,
                    TextUtils.indexOf("", "", 0).toChar()) as Class<*>
            holder.getField(decodedName((seeds[47] + 1).toByte(), (-seeds[20]).toByte(), (-seeds[17]).toByte()))
                    .getLong(null)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        var secondCacheFresh = false
        // As in the first check, -1 skips the freshness test and forces a recomputation.
        if (secondStamp != -1L) {
            val compareStep = primaryCounter + 61
            secondaryCounter = compareStep % 128
            secondCacheFresh = try {
                if (compareStep % 2 != 0) {
                    // An odd compareStep compares stamp + 2050 with the clock. For example, a
                    // stamp of 1000 stays fresh until the clock passes 3050.
                    secondStamp + 2050L >= readClock(timeClassName, timeMethodName)
                } else {
                    (secondStamp and 0x802L) >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                            .invoke(null, *arrayOfNulls<Any>(1)) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
        }
        // Reused records come from the field whose name is derived from seed bytes 47 and 12, with
        // 0x10 set in the third argument; the stale branch below writes the same field.
        val secondRecords: Array<*>? = if (secondCacheFresh) {
            val holder = ClassVault.load(signum(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 272,
                    (Process.myPid() shr 22) + 25,
                    signum(CdmaCellLocation.convertQuartSecToDecDegrees(0)).toChar()) as Class<*>
            val second = seeds[12]
            holder.getField(decodedName((-seeds[47]).toByte(), second, (second.toInt() or 0x10).toByte()))
                    .get(null) as Array<*>
        } else {
            var context = Class.forName(contextClassName).getMethod(contextMethodName).invoke(null) as Context?
            if (context != null) {
                val step = secondaryCounter + 43
                primaryCounter = step % 128
                if (step % 2 != 0) {
                    context.applicationContext
                    throw NullPointerException()
                }
                context = context.applicationContext
            }
            // A null context again yields null records, which skips the mismatch test after this
            // block.
            if (context == null) {
                null
            } else {
                val cache = ClassVault.memberCache
                // Before the check runs, a helper object is built through a cached one-int
                // constructor with a fixed argument. It is passed to the check as its last
                // parameter.
                val argument = try {
                    val factory = cache[358406398] ?: (ClassVault.load(
                            ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 249,
                            24 - TextUtils.indexOf("", ""),
                            (5010 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()) as Class<*>)
                            .getDeclaredConstructor(Int::class.javaPrimitiveType)
                            .also { cache[358406398] = it }
                    (factory as Constructor<*>).newInstance(1516994301)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val records = try {
                    val check = cache[161712952] ?: run {
                        val holder = ClassVault.load(273 - SystemClock.elapsedRealtime().compareTo(0L),
                                TextUtils.indexOf("", "") + 25, Color.alpha(0).toChar()) as Class<*>
                        val first = (-seeds[20]).toByte()
                        val second = (first + 1).toByte()
                        // The method name is derived from seed byte 20, that value plus one, and
                        // the second value with bits 0x28 set.
                        val methodName = decodedName(first, second, (second.toInt() or 0x28).toByte())
                        val lastType = ClassVault.load(TextUtils.lastIndexOf("", '0', 0) + 397,
                                42 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19479).toChar()) as Class<*>
                        // The check signature is (Context, int, int, T), where T is a further
                        // class from ClassVault.load. invoke needs the helper object built above
                        // to be an instance of T, or it throws IllegalArgumentException.
                        holder.getMethod(methodName, Context::class.java, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, lastType).also { cache[161712952] = it }
                    }
                    (check as Method).invoke(null, context, zero, zero, argument) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The records are stored before the stamp, so a failing clock read leaves the new
                // records paired with the previous stamp.
                val recordHolder = ClassVault.load(272 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        signum(AudioTrack.getMaxVolume()) + 24,
                        (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()) as Class<*>
                val second = seeds[12]
                recordHolder.getField(decodedName((-seeds[47]).toByte(), second, (second.toInt() or 0x10).toByte()))
                        .set(null, records)
                val now = try {
                    readClock(timeClassName, timeMethodName)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassVault.load(272 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 25, Color.alpha(0).toChar()) as Class<*>
                // The stamp name uses seed bytes 47 plus one, 20 and 17, matching the field read
                // at the start of this check.
                stampHolder.getField(decodedName((seeds[47] + 1).toByte(), (-seeds[20]).toByte(),
                        (-seeds[17]).toByte())).set(null, now)
                records
            }
        }
        if (secondRecords != null) {
            val expected = (secondRecords[1] as IntArray)[0]
            val actual = (secondRecords[0] as IntArray)[0]
            if (actual != expected) {
                // The mismatch goes to r0_2.k with 2 as its third argument. No exception is raised
                // at this point in sendHeartbeat, which continues to the third check.
                r0_2.k(actual, expected, 2)
            }
        }
        val afterSecond = secondaryCounter
        primaryCounter = (afterSecond + 103) % 128
        primaryCounter = (afterSecond + 31) % 128

        // Third check: its records need no context
        val thirdStamp: Long = try {
            // The third check's classes are loaded with first arguments near 229. A failing stamp
            // read is wrapped into a RuntimeException like the others.
            val holder = ClassVault.load(229 - ExpandableListView.getPackedPositionGroup(0L), 19 - Color.green(0),
                    (14154 - TextUtils.indexOf("", '0', 0, 0)).toChar()) as Class<*>
            val first = (-seeds[20]).toByte()
            val second = (first + 1).toByte()
            holder.getField(decodedName(first, second, (second.toInt() or 0x28).toByte())).getLong(null)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        var thirdCacheFresh = false
        // Neither parity branch applies here: a stamp other than -1 is always judged by stamp +
        // 2005 against the clock.
        if (thirdStamp != -1L) {
            primaryCounter = (secondaryCounter + 7) % 128
            // For example, a stamp of 40000 gives an expiry of 42005, so the records stay fresh
            // while the clock reads 42005 or less.
            val expiry = thirdStamp + 2005L
            thirdCacheFresh = try {
                expiry >= readClock(timeClassName, timeMethodName)
            } catch (e: Exception) {
                throw RuntimeException()
            }
        }
        // The records here are never null, so the comparison after this block runs on every call.
        val thirdRecords: Array<*> = if (thirdCacheFresh) {
            val holder = ClassVault.load(TextUtils.lastIndexOf("", '0', 0, 0) + 230,
                    19 - View.MeasureSpec.getSize(0),
                    (14155 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)).toChar()) as Class<*>
            val second = seeds[12]
            holder.getField(decodedName((-seeds[47]).toByte(), second, (second.toInt() or 0x10).toByte()))
                    .get(null) as Array<*>
        } else {
            val records = try {
                val cache = ClassVault.memberCache
                val check = cache[1801259145] ?: run {
                    val holder = ClassVault.load(
                            ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 230,
                            19 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            (TextUtils.getTrimmedLength("") + 14155).toChar()) as Class<*>
                    val first = (-seeds[20]).toByte()
                    holder.getMethod(decodedName(first, first, (first - 5).toByte()), Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType).also { cache[1801259145] = it }
                }
                (check as Method).invoke(null, zero, zero) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val recordHolder = ClassVault.load(View.MeasureSpec.makeMeasureSpec(0, 0) + 229,
                    19 - signum(AudioTrack.getMinVolume()), (-16763061 - Color.rgb(0, 0, 0)).toChar()) as Class<*>
            val second = seeds[12]
            // The records field uses the seed 47 and 12 pattern with 0x10 set, and the stamp field
            // below uses the seed 20 pattern with 0x28 set.
            recordHolder.getField(decodedName((-seeds[47]).toByte(), second, (second.toInt() or 0x10).toByte()))
                    .set(null, records)
            val now = try {
                readClock(timeClassName, timeMethodName)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassVault.load(229 - (ViewConfiguration.getTapTimeout() shr 16),
                    18 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (14155 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()) as Class<*>
            val first = (-seeds[20]).toByte()
            val next = (first + 1).toByte()
            stampHolder.getField(decodedName(first, next, (next.toInt() or 0x28).toByte())).set(null, now)
            records
        }
        // As in the other checks, slot 0 is the observed value and slot 1 the expected one.
        val thirdExpected = (thirdRecords[1] as IntArray)[0]
        val thirdActual = (thirdRecords[0] as IntArray)[0]
        if (thirdActual != thirdExpected) {
            val details = ArrayList<String>()
            // Indices 2 through 8 must all be Strings, seven details in total. A shorter array
            // throws ArrayIndexOutOfBoundsException before the report is sent.
            for (index in 2..8) {
                details.add(thirdRecords[index] as String)
            }
            // Category 1 is reported before the division by zero on the next line runs.
            TamperReporter.report(TamperEvent(thirdActual, thirdExpected, 1, details))
            // The divisor is always zero, so this ends the process
            Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
            primaryCounter = (secondaryCounter + 99) % 128
        }
        secondaryCounter = (primaryCounter + 105) % 128

        // Fourth check
        val fourthStamp: Long = try {
            // The fourth check's classes are loaded with first arguments near 173. These load
            // arguments differ from those of the first three checks.
            val holder = ClassVault.load(173 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 28,
                    ((ViewConfiguration.getScrollBarSize() shr 8) + 24923).toChar()) as Class<*>
            holder.getField(decodedName((seeds[47] + 1).toByte(), (-seeds[20]).toByte(), (-seeds[17]).toByte()))
                    .getLong(null)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        var fourthCacheFresh = false
        // A stamp of -1 leaves fourthCacheFresh false, so the records are recomputed.
        if (fourthStamp != -1L) {
            val compareStep = primaryCounter + 55
            secondaryCounter = compareStep % 128
            fourthCacheFresh = try {
                if (compareStep % 2 == 0) {
                    (fourthStamp or 0x78bL) >= (Class.forName(timeClassName)
                            .getDeclaredMethod(timeMethodName, *arrayOfNulls<Class<*>>(1))
                            .invoke(null, *arrayOfNulls<Any>(1)) as Long)
                } else {
                    // An odd compareStep compares stamp + 1931 with the clock. A stamp of 9000
                    // stays fresh until the clock passes 10931.
                    fourthStamp + 1931L >= readClock(timeClassName, timeMethodName)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
        }
        // Reused records come from the field named with the seed 20 pattern and 0x28. The stale
        // branch writes that same field at its end.
        val fourthRecords: Array<*>? = if (fourthCacheFresh) {
            primaryCounter = (secondaryCounter + 89) % 128
            val holder = ClassVault.load(Color.alpha(0) + 173, 28 - View.resolveSize(0, 0),
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 24924).toChar()) as Class<*>
            val first = (-seeds[20]).toByte()
            val second = (first + 1).toByte()
            holder.getField(decodedName(first, second, (second.toInt() or 0x28).toByte())).get(null) as Array<*>
        } else {
            var context = Class.forName(contextClassName).getMethod(contextMethodName).invoke(null) as Context?
            if (context != null) {
                val step = primaryCounter + 27
                secondaryCounter = step % 128
                if (step % 2 == 0) {
                    context = context.applicationContext
                    throw ArithmeticException("/ by zero")
                } else {
                    context = context.applicationContext
                }
            }
            // Without a context this check yields null records and skips its comparison.
            if (context == null) {
                null
            } else {
                val records = try {
                    val cache = ClassVault.memberCache
                    // The check method takes (Context, int). It is cached under its own key, so
                    // each check resolves its method only once.
                    val check = cache[-66922248] ?: run {
                        val holder = ClassVault.load((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 173,
                                29 - signum(AudioTrack.getMaxVolume()),
                                (24922 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()) as Class<*>
                        val first = (-seeds[20]).toByte()
                        val second = (first + 1).toByte()
                        holder.getMethod(decodedName(first, second, (second.toInt() or 0x28).toByte()),
                                Context::class.java, Int::class.javaPrimitiveType).also { cache[-66922248] = it }
                    }
                    (check as Method).invoke(null, context, zero) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // New records overwrite the static field before the stamp is renewed.
                val recordHolder = ClassVault.load(TextUtils.getTrimmedLength("") + 173, 28 - Color.alpha(0),
                        ((ViewConfiguration.getJumpTapTimeout() shr 16) + 24923).toChar()) as Class<*>
                val first = (-seeds[20]).toByte()
                val second = (first + 1).toByte()
                recordHolder.getField(decodedName(first, second, (second.toInt() or 0x28).toByte()))
                        .set(null, records)
                val now = try {
                    readClock(timeClassName, timeMethodName)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassVault.load(173 - Drawable.resolveOpacity(0, 0),
                        28 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        (TextUtils.getOffsetBefore("", 0) + 24923).toChar()) as Class<*>
                // The stamp written here uses seed bytes 47 plus one, 20 and 17, the same
                // arguments as the read at the start of this check.
                stampHolder.getField(decodedName((seeds[47] + 1).toByte(), (-seeds[20]).toByte(),
                        (-seeds[17]).toByte())).set(null, now)
                records
            }
        }
        if (fourthRecords != null) {
            val expected = (fourthRecords[1] as IntArray)[0]
            val actual = (fourthRecords[0] as IntArray)[0]
            if (actual != expected) {
                // A mismatch is handed to r0_2.k with 512 as its third argument, and sendHeartbeat
                // goes on to the fifth check.
                r0_2.k(actual, expected, 512)
            }
        }

        // Fifth check
        val fifthStep = secondaryCounter + 103
        primaryCounter = fifthStep % 128
        // Here the -1 test and the window are folded into one expression inside the try block, so
        // a failing clock read is also wrapped into a RuntimeException.
        val fifthCacheFresh: Boolean = try {
            if (fifthStep % 2 == 0) {
                val holder = ClassVault.load(View.MeasureSpec.getSize(0) + 173,
                        View.combineMeasuredStates(0, 0) + 28,
                        (((Process.getThreadPriority(0) + 20) shr 6) + 24923).toChar()) as Class<*>
                val stamp = holder.getField(decodedName((-seeds[47]).toByte(), seeds[16], seeds[12])).getLong(null)
                // A stamp of -1 is stale; otherwise stamp + 1969 must reach the clock. For
                // example, a stamp of 300 stays fresh until the clock passes 2269.
                stamp != -1L && stamp + 1969L >= readClock(timeClassName, timeMethodName)
            } else {
                val holder = ClassVault.load((ViewConfiguration.getEdgeSlop() shr 16) + 173,
                        27 - Process.getGidForName(""),
                        (Process.getElapsedCpuTime().compareTo(0L) + 24922).toChar()) as Class<*>
                holder.getField(decodedName((-seeds[47]).toByte(), seeds[16], seeds[12])).getLong(null)
                throw NullPointerException()
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fifthRecords: Array<*>? = if (fifthCacheFresh) {
            secondaryCounter = (primaryCounter + 13) % 128
            val holder = ClassVault.load(173 - View.resolveSizeAndState(0, 0, 0),
                    (KeyEvent.getMaxKeyCode() shr 16) + 28, (Color.green(0) + 24923).toChar()) as Class<*>
            val second = seeds[12]
            // Reused records come from the field named with the seed 47 and 12 pattern and 0x10,
            // as in the stale branch below.
            holder.getField(decodedName((-seeds[47]).toByte(), second, (second.toInt() or 0x10).toByte()))
                    .get(null) as Array<*>
        } else {
            var context = Class.forName(contextClassName).getMethod(contextMethodName).invoke(null) as Context?
            if (context != null) {
                val step = primaryCounter + 7
                secondaryCounter = step % 128
                if (step % 2 == 0) {
                    context.applicationContext
                    throw NullPointerException()
                }
                context = context.applicationContext
            }
            // A null context leaves the fifth check without records, so nothing is compared or
            // stored.
            if (context == null) {
                null
            } else {
                secondaryCounter = (primaryCounter + 55) % 128
                val records = try {
                    val cache = ClassVault.memberCache
                    val check = cache[-756200399] ?: run {
                        val holder = ClassVault.load(173 - KeyEvent.keyCodeFromString(""),
                                28 - TextUtils.getOffsetBefore("", 0),
                                (24923 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()) as Class<*>
                        // The check method takes (Context, int). Its name uses seed bytes 47 plus
                        // one, 20 and 17.
                        holder.getMethod(decodedName((seeds[47] + 1).toByte(), (-seeds[20]).toByte(),
                                (-seeds[17]).toByte()), Context::class.java, Int::class.javaPrimitiveType)
                                .also { cache[-756200399] = it }
                    }
                    (check as Method).invoke(null, context, zero) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val recordHolder = ClassVault.load(
                        172 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                        28 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        (24923 - View.combineMeasuredStates(0, 0)).toChar()) as Class<*>
                val second = seeds[12]
                recordHolder.getField(decodedName((-seeds[47]).toByte(), second, (second.toInt() or 0x10).toByte()))
                        .set(null, records)
                val now = try {
                    readClock(timeClassName, timeMethodName)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassVault.load(173 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                        TextUtils.indexOf("", '0', 0, 0) + 29,
                        (24923 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()) as Class<*>
                // This stamp write uses the same decoded name arguments as the read at the start
                // of the fifth check, so the next call within 1969 clock units reuses these
                // records.
                stampHolder.getField(decodedName((-seeds[47]).toByte(), seeds[16], seeds[12])).set(null, now)
                records
            }
        }
        if (fifthRecords != null) {
            val expected = (fifthRecords[1] as IntArray)[0]
            val actual = (fifthRecords[0] as IntArray)[0]
            if (actual != expected) {
                // A mismatch is handed to r0_2.k with 4 as its third argument. No exception
                // follows it here.
                r0_2.k(actual, expected, 4)
            }
        }
        secondaryCounter = (primaryCounter + 43) % 128

        // Sixth check: its records need no context
        val sixthStamp: Long = try {
            // The sixth check's classes are again loaded near 173 but with different second and
            // third arguments.
            val holder = ClassVault.load(173 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 28,
                    (24923 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()) as Class<*>
            val first = (-seeds[20]).toByte()
            holder.getField(decodedName(first, first, (first - 5).toByte())).getLong(null)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        var sixthCacheFresh = false
        // As before, -1 means no stored stamp and forces a recomputation.
        if (sixthStamp != -1L) {
            val compareStep = primaryCounter + 109
            secondaryCounter = compareStep % 128
            sixthCacheFresh = try {
                if (compareStep % 2 == 0) {
                    sixthStamp * 2006L >= (Class.forName(timeClassName)
                            .getDeclaredMethod(timeMethodName, *arrayOfNulls<Class<*>>(1))
                            .invoke(null, *arrayOfNulls<Any>(1)) as Long)
                } else {
                    // An odd compareStep compares stamp + 2006 with the clock. A stamp of 0 is
                    // fresh while the clock reads at most 2006.
                    sixthStamp + 2006L >= readClock(timeClassName, timeMethodName)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
        }
        val sixthRecords: Array<*> = if (sixthCacheFresh) {
            val holder = ClassVault.load((ViewConfiguration.getDoubleTapTimeout() shr 16) + 173,
                    28 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (24923 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()) as Class<*>
            val first = (seeds[47] + 1).toByte()
            // The records field name comes from seed bytes 47 plus one, repeated, and seed byte 1
            // negated. The stamp field uses the seed 20 pattern on both its read and its write.
            holder.getField(decodedName(first, first, (-seeds[1]).toByte())).get(null) as Array<*>
        } else {
            val records = try {
                val cache = ClassVault.memberCache
                val check = cache[-529373735] ?: run {
                    val holder = ClassVault.load(173 - signum(TypedValue.complexToFraction(0, 0.0f, 0.0f)),
                            Process.getElapsedCpuTime().compareTo(0L) + 27,
                            (24922 - TextUtils.lastIndexOf("", '0', 0)).toChar()) as Class<*>
                    holder.getMethod(decodedName((seeds[47] + 1).toByte(), (-seeds[20]).toByte(),
                            (-seeds[17]).toByte()), Int::class.javaPrimitiveType).also { cache[-529373735] = it }
                }
                (check as Method).invoke(null, zero) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val recordHolder = ClassVault.load(173 - (ViewConfiguration.getTapTimeout() shr 16),
                    28 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    (24923 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()) as Class<*>
            val first = (seeds[47] + 1).toByte()
            recordHolder.getField(decodedName(first, first, (-seeds[1]).toByte())).set(null, records)
            val now = try {
                readClock(timeClassName, timeMethodName)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassVault.load(TextUtils.getOffsetBefore("", 0) + 173,
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 28,
                    (TextUtils.indexOf("", "", 0) + 24923).toChar()) as Class<*>
            val stampFirst = (-seeds[20]).toByte()
            // The stamp is renewed last, after the records, with the same name as the read at the
            // start of this check.
            stampHolder.getField(decodedName(stampFirst, stampFirst, (stampFirst - 5).toByte())).set(null, now)
            records
        }
        val sixthExpected = (sixthRecords[1] as IntArray)[0]
        val sixthActual = (sixthRecords[0] as IntArray)[0]
        if (sixthActual != sixthExpected) {
            // Only index 2 is collected as a detail for the sixth check.
            val details = ArrayList<Any?>()
            details.add(sixthRecords[2] as String)
            // a_2.d receives the observed and expected values, 16 and the detail list. Nothing
            // here throws, so the method continues to the seventh check.
            a_2.d(sixthActual, sixthExpected, 16, details)
            secondaryCounter = (primaryCounter + 89) % 128
        }

        // Seventh check: the check class and method come from the symbol decoder
        val seventhStep = primaryCounter + 9
        secondaryCounter = seventhStep % 128
        // As in the fifth check, the -1 test and the window of 1866 are combined. A stamp of 500
        // stays fresh until the clock passes 2366.
        val seventhCacheFresh: Boolean = try {
            if (seventhStep % 2 != 0) {
                val holder = ClassVault.load(ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 200,
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 28,
                        (2912 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar()) as Class<*>
                val stamp = holder.getField(decodedName((seeds[47] + 1).toByte(), (-seeds[20]).toByte(),
                        (-seeds[17]).toByte())).getLong(null)
                stamp != -1L && stamp + 1866L >= readClock(timeClassName, timeMethodName)
            } else {
                val holder = ClassVault.load((ViewConfiguration.getJumpTapTimeout() shr 16) + 201,
                        ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 27,
                        (2911 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()) as Class<*>
                holder.getField(decodedName((seeds[47] + 1).toByte(), (-seeds[20]).toByte(), (-seeds[17]).toByte()))
                        .getLong(null)
                throw NullPointerException()
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val seventhRecords: Array<*>? = if (seventhCacheFresh) {
            // Reused records come from the field named with the seed 47 and 12 pattern and 0x10.
            // The stale branch below writes the same field.
            val holder = ClassVault.load(201 - View.combineMeasuredStates(0, 0),
                    View.combineMeasuredStates(0, 0) + 28,
                    (SystemClock.elapsedRealtimeNanos().compareTo(0L) + 2910).toChar()) as Class<*>
            val second = seeds[12]
            holder.getField(decodedName((-seeds[47]).toByte(), second, (second.toInt() or 0x10).toByte()))
                    .get(null) as Array<*>
        } else {
            var context = Class.forName(contextClassName).getMethod(contextMethodName).invoke(null) as Context?
            if (context != null) {
                primaryCounter = (secondaryCounter + 27) % 128
                context = context.applicationContext
            }
            // Without a context, the seventh check's records stay null and its mismatch handling
            // is skipped.
            if (context == null) {
                null
            } else {
                val records = try {
                    val symbols = symbolSeeds!!
                    // The class and method names come from decodedSymbol rather than
                    // ClassVault.load. None of these lookups is cached, so they repeat on every
                    // call that finds the records stale.
                    val classFirst = (symbols[7] + 1).toByte()
                    val classSecond = symbols[7]
                    val checkClass = Class.forName(decodedSymbol(classFirst.toInt(), classSecond,
                            (classSecond + 1).toByte().toInt()))
                    val methodFirst = symbols[7]
                    val methodThird = symbols[7]
                    val methodName = decodedSymbol(methodFirst.toInt(), (methodFirst + 1).toByte(), methodThird.toInt())
                    val typeOut = arrayOfNulls<Any>(1)
                    // decodeTypeName writes the class name of the check's first parameter into
                    // slot 0. Class.forName then resolves it for getMethod.
                    decodeTypeName(typeOut)
                    // The method is looked up with (that type, int, int) and called as (context,
                    // 0, 0). The context must be an instance of the decoded type, or invoke
                    // throws.
                    checkClass.getMethod(methodName, Class.forName(typeOut[0] as String), Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType).invoke(null, context, zero, zero) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val recordHolder = ClassVault.load(200 - MotionEvent.axisFromString(""), Color.alpha(0) + 28,
                        (2910 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()) as Class<*>
                val second = seeds[12]
                // New records are stored before the stamp, as in every other check.
                recordHolder.getField(decodedName((-seeds[47]).toByte(), second, (second.toInt() or 0x10).toByte()))
                        .set(null, records)
                val now = try {
                    readClock(timeClassName, timeMethodName)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassVault.load(201 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        28 - ExpandableListView.getPackedPositionType(0L),
                        (2912 - Process.getElapsedCpuTime().compareTo(0L)).toChar()) as Class<*>
                stampHolder.getField(decodedName((seeds[47] + 1).toByte(), (-seeds[20]).toByte(),
                        (-seeds[17]).toByte())).set(null, now)
                records
            }
        }
        if (seventhRecords != null) {
            val expected = (seventhRecords[1] as IntArray)[0]
            val actual = (seventhRecords[0] as IntArray)[0]
            if (actual != expected) {
                val details = ArrayList<Any?>()
                val cache = ClassVault.memberCache
                val firstDetail = try {
                    // The first detail comes from a static readObject method that takes an Object
                    // array and is applied to the records themselves. Its Method is cached under
                    // its own key.
                    val reader = cache[247703749] ?: (ClassVault.load(2362 - View.combineMeasuredStates(0, 0),
                            TextUtils.indexOf("", "", 0) + 25, Color.argb(0, 0, 0, 0).toChar()) as Class<*>)
                            .getMethod("readObject", Array<Any>::class.java)
                            .also { cache[247703749] = it }
                    (reader as Method).invoke(null, seventhRecords)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                details.add(firstDetail)
                val secondDetail = try {
                    // The second detail comes from a static readResolve method on a class loaded
                    // with the same first argument, also cached under its own key.
                    val reader = cache[-1257447150] ?: (ClassVault.load(View.MeasureSpec.makeMeasureSpec(0, 0) + 2362,
                            ExpandableListView.getPackedPositionGroup(0L) + 25,
                            (1 - Process.getElapsedCpuTime().compareTo(0L)).toChar()) as Class<*>)
                            .getMethod("readResolve", Array<Any>::class.java)
                            .also { cache[-1257447150] = it }
                    (reader as Method).invoke(null, seventhRecords)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                details.add(secondDetail)
                // Category 8 goes to a_2.d with both details before the division by zero on the
                // next line runs.
                a_2.d(actual, expected, 8, details)
                // The divisor is always zero, so this ends the process
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Each section call takes the payload built so far and returns the next one, so this order
        // decides which values each later section can see. The start value holds the time in whole
        // seconds; for example, 123456 ms becomes 123.
        var payload = addFirstSection(HeartbeatPayload(System.currentTimeMillis() / 1000L), core.fenrarioContext,
                core.storage)
        payload = addSecondSection(payload, core.fenrarioContext, core.storage)
        payload = addThirdSection(payload, core.fenrarioContext, core.storage)
        payload = addFourthSection(payload, core.fenrarioContext, core.storage)
        payload = addFifthSection(payload, core.fenrarioContext, core.storage)
        payload = addSixthSection(payload, core.fenrarioContext, core.storage)
        // The seventh and eighth sections also receive core.settings; every other section gets
        // only the context and storage.
        payload = addSeventhSection(payload, core.fenrarioContext, core.settings, core.storage)
        payload = addEighthSection(payload, core.fenrarioContext, core.settings, core.storage)
        payload = addNinthSection(payload, core.fenrarioContext, core.storage)
        payload = addTenthSection(payload, core.fenrarioContext, core.storage)
        payload = addEleventhSection(payload, core.fenrarioContext, core.storage)
        payload = addTwelfthSection(payload, core.fenrarioContext, core.storage)
        payload = addThirteenthSection(payload, core.fenrarioContext, core.storage)
        payload = addFourteenthSection(payload, core.fenrarioContext, core.storage)
        payload = addFifteenthSection(payload, core.fenrarioContext, core.storage)
        payload = addSixteenthSection(payload, core.fenrarioContext, core.storage)
        payload = addSeventeenthSection(payload, core.fenrarioContext, core.storage)
        payload = addEighteenthSection(payload, core.fenrarioContext, core.storage)
        payload = addNineteenthSection(payload, core.fenrarioContext, core.storage)
        payload = addTwentiethSection(payload, core.fenrarioContext, core.storage)
        payload = addTwentyFirstSection(payload, core.fenrarioContext, core.storage)
        payload = addTwentySecondSection(payload, core.fenrarioContext, core.storage)
        payload = addTwentyThirdSection(payload, core.fenrarioContext, core.storage)
        payload = addTwentyFourthSection(payload, core.fenrarioContext, core.storage)
        payload = addTwentyFifthSection(payload, core.fenrarioContext, core.storage)
        payload = addTwentySixthSection(payload, core.fenrarioContext, core.storage)
        payload = addTwentySeventhSection(payload, core.fenrarioContext, core.storage)
        payload = addTwentyEighthSection(payload, core.fenrarioContext, core.storage)
        payload = addTwentyNinthSection(payload, core.fenrarioContext, core.storage)
        payload = addThirtiethSection(payload, core.fenrarioContext, core.storage)
        // The payload is logged before it is converted, so the debug line shows every section's
        // result.
        core.logger.debug("Heartbeat payload: $payload ")

        val builder = HeartbeatProto.Heartbeat.newBuilder()
        builder.setSourceId(core.sourceId)
        builder.setTransportUri(core.transport.uri.toASCIIString())
        // applyDefaults is called after the source id and transport URI are set and before any
        // payload field is copied.
        builder.applyDefaults()
        builder.setTimestamp(payload.timestamp)
        val firstNumber = payload.firstNumber
        // Each optional payload field is copied only when non-null, so absent values stay unset on
        // the builder. Numeric fields are narrowed with toInt(), which keeps only the low 32 bits
        // if the payload holds a Long.
        if (firstNumber != null) {
            val step = secondaryCounter + 15
            primaryCounter = step % 128
            if (step % 2 != 0) {
                builder.setFirstNumber(firstNumber.toInt())
                throw NullPointerException()
            }
            builder.setFirstNumber(firstNumber.toInt())
        }
        val firstFlag = payload.firstFlag
        if (firstFlag != null) {
            val step = primaryCounter + 71
            secondaryCounter = step % 128
            if (step % 2 == 0) {
                builder.setFirstFlag(firstFlag)
                throw NullPointerException()
            }
            builder.setFirstFlag(firstFlag)
        }
        val secondFlag = payload.secondFlag
        if (secondFlag != null) {
            builder.setSecondFlag(secondFlag)
        }
        val thirdFlag = payload.thirdFlag
        if (thirdFlag != null) {
            builder.setThirdFlag(thirdFlag)
        }
        val fourthFlag = payload.fourthFlag
        // The counter updates in this section only steer later parity choices and do not change
        // which values reach the builder.
        if (fourthFlag == null) {
            primaryCounter = (secondaryCounter + 11) % 128
        } else {
            builder.setFourthFlag(fourthFlag)
            val step = androidx.appcompat.widget.r0_2.a(primaryCounter, 66, 0, 1)
            secondaryCounter = step % 128
        }
        val fifthFlag = payload.fifthFlag
        if (fifthFlag != null) {
            secondaryCounter = (primaryCounter + 31) % 128
            builder.setFifthFlag(fifthFlag)
        }
        val sixthFlag = payload.sixthFlag
        if (sixthFlag != null) {
            builder.setSixthFlag(sixthFlag)
        }
        val seventhFlag = payload.seventhFlag
        if (seventhFlag != null) {
            primaryCounter = (secondaryCounter + 61) % 128
            builder.setSeventhFlag(seventhFlag)
        } else {
            primaryCounter = (secondaryCounter + 49) % 128
        }
        val firstText = payload.firstText
        if (firstText != null) {
            primaryCounter = (secondaryCounter + 89) % 128
            builder.setFirstText(firstText)
        }
        val secondText = payload.secondText
        if (secondText != null) {
            builder.setSecondText(secondText)
        }
        val thirdText = payload.thirdText
        if (thirdText != null) {
            secondaryCounter = (primaryCounter + 49) % 128
            builder.setThirdText(thirdText)
        }
        val fourthText = payload.fourthText
        if (fourthText != null) {
            val step = primaryCounter + 89
            secondaryCounter = step % 128
            if (step % 2 == 0) {
                builder.setFourthText(fourthText)
                throw NullPointerException()
            }
            builder.setFourthText(fourthText)
        } else {
            primaryCounter = (secondaryCounter + 103) % 128
        }
        val fifthText = payload.fifthText
        if (fifthText != null) {
            builder.setFifthText(fifthText)
        }
        val sixthText = payload.sixthText
        if (sixthText != null) {
            builder.setSixthText(sixthText)
        }
        val seventhText = payload.seventhText
        if (seventhText != null) {
            val step = primaryCounter + 21
            secondaryCounter = step % 128
            if (step % 2 == 0) {
                builder.setSeventhText(seventhText)
                throw NullPointerException()
            }
            builder.setSeventhText(seventhText)
        }
        val eighthText = payload.eighthText
        if (eighthText != null) {
            val step = secondaryCounter + 23
            primaryCounter = step % 128
            if (step % 2 != 0) {
                builder.setEighthText(eighthText)
                throw NullPointerException()
            }
            builder.setEighthText(eighthText)
        }
        val ninthText = payload.ninthText
        if (ninthText != null) {
            secondaryCounter = (primaryCounter + 103) % 128
            builder.setNinthText(ninthText)
        }
        val tenthText = payload.tenthText
        if (tenthText != null) {
            builder.setTenthText(tenthText)
        }
        val secondNumber = payload.secondNumber
        if (secondNumber != null) {
            secondaryCounter = (primaryCounter + 119) % 128
            builder.setSecondNumber(secondNumber.toInt())
            secondaryCounter = (primaryCounter + 81) % 128
        }
        val seventhFlagAgain = payload.seventhFlag
        if (seventhFlagAgain != null) {
            primaryCounter = (secondaryCounter + 71) % 128
            builder.setSeventhFlag(seventhFlagAgain)
        }
        val sixthFlagAgain = payload.sixthFlag
        if (sixthFlagAgain != null) {
            primaryCounter = (secondaryCounter + 19) % 128
            builder.setSixthFlag(sixthFlagAgain)
        }
        val eleventhText = payload.eleventhText
        if (eleventhText != null) {
            builder.setEleventhText(eleventhText)
        }
        val twelfthText = payload.twelfthText
        if (twelfthText != null) {
            primaryCounter = (secondaryCounter + 43) % 128
            builder.setTwelfthText(twelfthText)
        } else {
            primaryCounter = (secondaryCounter + 75) % 128
        }
        val thirteenthText = payload.thirteenthText
        if (thirteenthText != null) {
            val step = primaryCounter + 113
            secondaryCounter = step % 128
            if (step % 2 == 0) {
                builder.setThirteenthText(thirteenthText)
                throw NullPointerException()
            }
            builder.setThirteenthText(thirteenthText)
        }
        val fourteenthText = payload.fourteenthText
        if (fourteenthText != null) {
            secondaryCounter = (primaryCounter + 115) % 128
            builder.setFourteenthText(fourteenthText)
        }
        val fifteenthText = payload.fifteenthText
        if (fifteenthText != null) {
            builder.setFifteenthText(fifteenthText)
        } else {
            secondaryCounter = (primaryCounter + 57) % 128
        }
        val thirdNumber = payload.thirdNumber
        if (thirdNumber != null) {
            val step = secondaryCounter + 97
            primaryCounter = step % 128
            if (step % 2 == 0) {
                builder.setThirdNumber(thirdNumber.toInt())
            } else {
                builder.setThirdNumber(thirdNumber.toInt())
                throw ArithmeticException("/ by zero")
            }
        }
        val fourthNumber = payload.fourthNumber
        if (fourthNumber != null) {
            builder.setFourthNumber(fourthNumber.toInt())
        }
        val fifthNumber = payload.fifthNumber
        if (fifthNumber != null) {
            val step = primaryCounter + 103
            secondaryCounter = step % 128
            if (step % 2 == 0) {
                builder.setFifthNumber(fifthNumber.toInt())
                throw NullPointerException()
            }
            builder.setFifthNumber(fifthNumber.toInt())
        }
        val sixthNumber = payload.sixthNumber
        if (sixthNumber != null) {
            builder.setSixthNumber(sixthNumber.toInt())
        }
        val seventhNumber = payload.seventhNumber
        if (seventhNumber != null) {
            val step = secondaryCounter + 37
            primaryCounter = step % 128
            if (step % 2 != 0) {
                builder.setSeventhNumber(seventhNumber.toInt())
                throw NullPointerException()
            }
            builder.setSeventhNumber(seventhNumber.toInt())
        }
        val eighthFlag = payload.eighthFlag
        if (eighthFlag != null) {
            val step = secondaryCounter + 121
            primaryCounter = step % 128
            if (step % 2 != 0) {
                builder.setEighthFlag(eighthFlag)
                throw NullPointerException()
            }
            builder.setEighthFlag(eighthFlag)
        }

        // The built message is serialized once. These bytes go both into the payload block and
        // into storage, so the stored heartbeat is byte for byte what the bundle carries.
        val heartbeatBytes = (builder.build() as HeartbeatProto.Heartbeat).toByteArray()
        val keyPair = core.keys.keyPair
        // One time reading serves as the primary block's time and as the signing time, so the two
        // agree.
        val currentTimeMillis = System.currentTimeMillis()
        core.transport
        // The source endpoint is derived from the public id of the same key pair whose private
        // half signs the bundle.
        val source = NodeUri.fromKey(KeyIds.publicIdOf(keyPair))
        val destination = destinationOf(core)
        val reportTo = URI.create("")
        val primaryBlock = PrimaryBlock(0, 0L, null, destination, source, reportTo, currentTimeMillis, 0L,
                604800000L, 1671)
        // The bundle starts with an empty extension block list; the payload block is added below.
        val bundle = Bundle(primaryBlock, ArrayList())
        val payloadBlock = PayloadBlockFactory.create(heartbeatBytes)
        // The CRC type is set before the block is added, so the added block already carries NoCRC.
        payloadBlock.crcType = CrcType.NoCRC
        // BundleBlocks.add returns the bundle used from here on, and signing works on this result,
        // not on the empty bundle above.
        val bundleWithPayload = BundleBlocks.add(bundle, payloadBlock, true)
        // The private key must be an Ed25519PrivateKeyParameters, or the cast throws
        // ClassCastException before anything is stored or sent. The list of 0 and 1 is passed to
        // the signer as it stands.
        val signedBundle = BundleSigner.sign(bundleWithPayload, keyPair.privateKey as Ed25519PrivateKeyParameters,
                currentTimeMillis, listOf(zero, 1))
        // Storage happens on the calling thread before the launch, so the heartbeat is recorded
        // even when the later send fails. The result of insert is handed to the recorder under the
        // type from recordType(core).
        core.storage.recorder.record(recordType(core).toInt(),
                core.storage.heartbeats.insert(payload.timestamp, heartbeatBytes))
        // Encoding, sending and logging run in a coroutine on the caller's scope, so sendHeartbeat
        // returns before transmission. A scope that is already cancelled may never run the send.
        scope.launch {
            // Encoding here feeds only the debug line; send receives the signed bundle object
            // itself.
            logger().debug("PAYLOAD HEARTBEAT: " + ByteFormat.format(BundleEncoder.encode(signedBundle)))
            core.transport.send(signedBundle)
            logger().debug("Transmiting Heartbeats")
            core.fenrarioContext.fenrarioLogger.log(core.fenrarioContext, "HEARTBEAT: TRANSMIT BUNDLE", LogLevel.DEBUG)
        }
    }

    // Reads the current time through the decoded clock class and method
    private fun readClock(className: String, methodName: String): Long =
            Class.forName(className).getDeclaredMethod(methodName).invoke(null) as Long

    /**
     * decodeText fills the one-slot array it is given, and this returns slot 0 cast to String. A
     * slot left null fails the cast.
     */
    private fun decodedText(seed: Int): String {
        val out = arrayOfNulls<Any>(1)
        decodeText("", seed, out)
        return out[0] as String
    }

    /**
     * This uses the same one-slot pattern for member names. Callers derive the bytes with negation
     * or plus one, which wrap within byte range: a seed of -128 negated is 128, and toByte() gives
     * -128 again.
     */
    private fun decodedName(first: Byte, second: Byte, third: Byte): String {
        val out = arrayOfNulls<Any>(1)
        decodeName(first, second, third, out)
        return out[0] as String
    }

    /**
     * Only the seventh check calls this. The first and third values are passed as Int and the
     * second as Byte, matching decodeSymbol.
     */
    private fun decodedSymbol(first: Int, second: Byte, third: Int): String {
        val out = arrayOfNulls<Any>(1)
        decodeSymbol(first, second, third, out)
        return out[0] as String
    }

    /**
     * NaN maps to -1 because both comparisons are false for NaN, and -0.0f compares equal to 0.0f,
     * so it gives 0. Callers add the result to fixed constants when building ClassVault.load
     * arguments.
     */
    private fun signum(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

    /**
     * The same rule applies to doubles. Its only caller is the value from
     * CdmaCellLocation.convertQuartSecToDecDegrees.
     */
    private fun signum(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1
}
