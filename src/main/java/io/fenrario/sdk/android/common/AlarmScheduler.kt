/*
 * Runs the heartbeat on exact AlarmManager alarms that wake the device, and tracks it through the
 * shared CollectionStateHolder. start fires a first alarm when none is pending, then hands the
 * event flow to an AlarmCollector, which runs the callback and books the next alarm for each
 * event. reset and stop cancel the shared pending intent. Before it does so, reset runs an
 * integrity check whose class and member names are built at run time from the byte tables and char
 * keys at the end of the object, and whose result is kept with a time stamp.
 */
package io.fenrario.sdk.android.common

import android.app.AlarmManager
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.r0_2
import com.runtime.support.CipherState
import com.runtime.support.reflect.HiddenClasses
import io.fenrario.sdk.HeartbeatScheduler
import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.SchedulerEvent
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import kotlin.math.sign

internal object AlarmScheduler : HeartbeatScheduler {

    /**
     * start suspends while the event flow is collected, so the caller's coroutine stays busy for
     * as long as collection lasts.
     */
    override suspend fun start(context: FenrarioContext, callback: (SchedulerEvent) -> Unit) {

        val safeManager: AlarmManager =
            ContextProvider.getContext(context).getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Fire the alarm right away when none is pending yet
        if (!AlarmIntents.isScheduled(ContextProvider.getContext(context))) {
            // This is the same pending intent that AlarmCollector later reschedules and that reset
            // and stop cancel.
            val intent = AlarmIntents.getPendingIntent(ContextProvider.getContext(context))
            // From S on, exact alarms need the SCHEDULE_EXACT_ALARM grant. Without it the intent
            // is cancelled and no first alarm is set, but collection below still starts. Below M
            // no first alarm is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!safeManager.canScheduleExactAlarms()) {
                    println("Please enable permissions for android.permission.SCHEDULE_EXACT_ALARM")
                    intent.cancel()
                } else {
                    safeManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis(),
                        intent
                    )
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                safeManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis(),
                    intent
                )
            }
        }

        // Only FREE lets a collector be attached. COLLECTING and RESTARTED both return here, so
        // repeated calls do not stack collectors on the same flow.
        if (CollectionStateHolder.getState() != CollectionState.FREE) return
        CollectionStateHolder.setState(CollectionState.COLLECTING)
        AlarmCollector(context, callback, safeManager).let {
            CollectionStateHolder.getEvents().collect(it)
        }

    }

    /**
     * Mirrors the permission test that start and AlarmCollector do before booking an alarm. Below
     * S there is no grant to check, so the answer is always true.
     */
    override fun canSchedule(context: FenrarioContext): Boolean {
        val safeManager: AlarmManager =
            ContextProvider.getContext(context).getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true

        if (!safeManager.canScheduleExactAlarms()) {
            println("Please enable permissions for android.permission.SCHEDULE_EXACT_ALARM")
            return false
        }
        return true
    }

    override fun isRunning(context: FenrarioContext): Boolean {
        // RESTARTED counts as not running, even though start will not attach a new collector from
        // that state.
        return when (CollectionStateHolder.getState()) {
            CollectionState.FREE -> false
            CollectionState.COLLECTING -> true
            CollectionState.RESTARTED -> false
        }
    }

    override fun reset(context: FenrarioContext) {
        // Integrity check: the stored result is reused while its stamp is recent, otherwise it is recomputed
        val data: ByteArray
        val stamp: Long
        try {
            // Loads the class that holds the time stamp of the last check. The stamp's field name
            // is decoded from memberNameData, starting at the negated value of byte 12.
            val stampHolder = HiddenClasses.load(
                272 - (android.os.Process.myPid() shr 22),
                24 - ExpandableListView.getPackedPositionChild(0L),
                Color.red(0).toChar()
            ) as Class<*>
            data = memberNameData
            // The same first, second and second arguments are rebuilt further down to write the
            // stamp, so reading and writing use the same field name.
            val first = (-data[12]).toByte()
            val second = (first + 1).toByte()
            val stampName = arrayOfNulls<Any>(1)
            decodeMemberName(first.toInt(), second, second.toInt(), stampName)
            stamp = stampHolder.getField(stampName[0] as String).getLong(null)
        } catch (e: Exception) {
            // Any reflective failure is rethrown as a bare RuntimeException, which drops the
            // original cause.
            throw RuntimeException()
        }

        var reuse = false
        var results: Array<*>? = null
        // A stamp of -1 means no result is stored yet, so the check always runs fresh.
        if (stamp != -1L) {
            // The stored result is reused while the clock value read below is no later than stamp
            // + 2016. For example, a stamp of 10_000 stays valid up to a clock value of 12_016.
            val deadline = stamp + 2016L
            try {
                val classOffset = -TextUtils.lastIndexOf("", '0', 0, 0)
                val clockName = arrayOfNulls<Any>(1)
                decryptString("", classOffset + 0x15, clockName)
                val clock = Class.forName(clockName[0] as String)
                val timeName = arrayOfNulls<Any>(1)
                decryptString("", -(ViewConfiguration.getMinimumFlingVelocity() shr 16) + 0xf, timeName)
                // The clock class and its no-argument static method are both looked up by names
                // from decryptString, and the method must return a Long.
                reuse = deadline >= (clock.getDeclaredMethod(timeName[0] as String).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (reuse) {
                // The results field name uses the negated byte 10 and byte 12 of memberNameData.
                // It is the same field that is written after a fresh check.
                val resultsHolder = HiddenClasses.load(
                    272 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                    TextUtils.getTrimmedLength("") + 25,
                    PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toChar()
                ) as Class<*>
                val first = (-data[10]).toByte()
                val second = data[12]
                val resultsName = arrayOfNulls<Any>(1)
                decodeMemberName(first.toInt(), second, (second + 4).toByte().toInt(), resultsName)
                results = resultsHolder.getField(resultsName[0] as String).get(null) as Array<*>?
            }
        }

        // verify turns false only when no application Context can be found. In that case the
        // comparison is skipped, and no new result or stamp is stored.
        var verify = true
        if (!reuse) {
            val appClassName = arrayOfNulls<Any>(1)
            decryptString("", -ExpandableListView.getPackedPositionForGroup(0).sign + 26, appClassName)
            val appClass = Class.forName(appClassName[0] as String)
            val appMethodName = arrayOfNulls<Any>(1)
            decryptString("", AndroidCharacter.getMirror('0').code - 30, appMethodName)
            // A static method found by name supplies a Context. Its applicationContext is used, so
            // the check is not tied to a shorter-lived context.
            var appContext = appClass.getMethod(appMethodName[0] as String).invoke(null) as Context?
            if (appContext != null) {
                appContext = appContext.applicationContext
            }
            if (appContext == null) {
                verify = false
            } else {
                val token: Int
                try {
                    // Byte 5 of classNameData and that byte minus one pick the owner class name
                    // and the method name. The method takes this object and returns the int token
                    // passed to the check.
                    val shift = classNameData[5]
                    val previous = (shift - 1).toByte()
                    val ownerName = arrayOfNulls<Any>(1)
                    decodeClassName(shift, previous.toShort(), previous.toShort(), ownerName)
                    val owner = Class.forName(ownerName[0] as String)
                    val tokenName = arrayOfNulls<Any>(1)
                    decodeClassName(previous, previous.toShort(), shift.toShort(), tokenName)
                    token = owner.getMethod(tokenName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    // Reflection wraps failures in InvocationTargetException, so the cause is
                    // rethrown to surface the real error; the same pattern is used in every block
                    // below.
                    throw e.cause ?: e
                }

                val instance: Any
                try {
                    // methodCache keeps reflective handles under fixed int keys. The lookup runs
                    // only when the entry is empty, and later calls reuse the stored handle.
                    var constructor = HiddenClasses.methodCache[358406398]
                    if (constructor == null) {
                        constructor = (HiddenClasses.load(
                            (ViewConfiguration.getTouchSlop() shr 8) + 248,
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 24,
                            (5011 - ViewConfiguration.getZoomControlsTimeout().sign).toChar()
                        ) as Class<*>).getDeclaredConstructor(Int::class.javaPrimitiveType)
                        HiddenClasses.methodCache[358406398] = constructor
                    }
                    // The constructor takes one int, and the instance it builds is passed to the
                    // check as its last argument.
                    instance = (constructor as Constructor<*>).newInstance(-993579111)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                try {
                    var check = HiddenClasses.methodCache[161712952]
                    if (check == null) {
                        val owner = HiddenClasses.load(
                            273 - android.os.Process.getElapsedCpuTime().sign,
                            TextUtils.getOffsetBefore("", 0) + 25,
                            View.resolveSizeAndState(0, 0, 0).toChar()
                        ) as Class<*>
                        val checkName = arrayOfNulls<Any>(1)
                        // The method name comes from bytes 7, 4 and 12 of memberNameData. The
                        // fourth parameter type is loaded as a class of its own.
                        decodeMemberName(data[7].toInt(), (data[4] + 1).toByte(), data[12].toInt(), checkName)
                        val argumentType = HiddenClasses.load(
                            396 - Color.blue(0),
                            42 - (android.os.Process.myTid() shr 22),
                            ((ViewConfiguration.getTapTimeout() shr 16) + 19479).toChar()
                        ) as Class<*>
                        check = owner.getMethod(
                            checkName[0] as String,
                            Context::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            argumentType
                        )
                        HiddenClasses.methodCache[161712952] = check
                    }
                    // The check is a static method called with the application Context, the token,
                    // 0 and the instance. It returns the array whose first two IntArray entries
                    // are compared below.
                    results = (check as Method).invoke(null, appContext, token, 0, instance) as Array<*>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val resultsHolder = HiddenClasses.load(
                    272 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    Drawable.resolveOpacity(0, 0) + 25,
                    (SystemClock.uptimeMillis().sign - 1).toChar()
                ) as Class<*>
                val resultsFirst = (-data[10]).toByte()
                val resultsSecond = data[12]
                val resultsName = arrayOfNulls<Any>(1)
                decodeMemberName(resultsFirst.toInt(), resultsSecond, (resultsSecond + 4).toByte().toInt(), resultsName)
                // The fresh results are stored in the same static field the reuse path reads, so a
                // later call within the time window skips the check.
                resultsHolder.getField(resultsName[0] as String).set(null, results)

                val now: Long
                try {
                    val classOffset = TextUtils.indexOf("", '0', 0, 0)
                    val clockName = arrayOfNulls<Any>(1)
                    decryptString("", classOffset + 0x17, clockName)
                    val clock = Class.forName(clockName[0] as String)
                    val timeName = arrayOfNulls<Any>(1)
                    decryptString("", (ViewConfiguration.getLongPressTimeout() shr 16) + 15, timeName)
                    // The stamp is taken after the check has finished, so the reuse window is
                    // measured from when the result was stored.
                    now = clock.getDeclaredMethod(timeName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }

                val stampHolder = HiddenClasses.load(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 272,
                    SystemClock.elapsedRealtime().sign + 24,
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                ) as Class<*>
                val stampFirst = (-data[12]).toByte()
                val stampSecond = (stampFirst + 1).toByte()
                val stampName = arrayOfNulls<Any>(1)
                decodeMemberName(stampFirst.toInt(), stampSecond, stampSecond.toInt(), stampName)
                // Writing the stamp last means a check that failed part way leaves the old stamp,
                // or -1, in place.
                stampHolder.getField(stampName[0] as String).set(null, now)
            }
        }

        if (verify) {
            // Entry 1 holds the expected value and entry 0 the actual value, each as the first int
            // of an IntArray.
            val expected = (results!![1] as IntArray)[0]
            val actual = (results[0] as IntArray)[0]
            if (actual != expected) {
                // If the two values differ, both are passed on to r0_2.k together with 2.
                r0_2.k(actual, expected, 2)
            }
        }

        // Cancelling the pending intent ends the alarm chain. The state is only moved to RESTARTED
        // if collection had started, so a FREE state stays FREE.
        AlarmIntents.getPendingIntent(ContextProvider.getContext(context)).cancel()
        if (CollectionStateHolder.getState() != CollectionState.FREE) {
            CollectionStateHolder.setState(CollectionState.RESTARTED)
        }
    }

    override fun stop(context: FenrarioContext) {
        // stop leaves the collection state as it is; only the pending alarm is removed.
        AlarmIntents.getPendingIntent(ContextProvider.getContext(context)).cancel()
    }


    // Encoded tables read by the name decoders below
    var memberNameData = byteArrayOf()
    /**
     * The base and table fields can be changed from outside the object, and the decoders below
     * read them on every call.
     */
    var memberNameBase = 75
    var mixerNameData = byteArrayOf()
    var mixerNameBase = 57
    private var classNameData = byteArrayOf()
    var classNameBase = 184

    /**
     * These four keys feed decryptString. leftKey and rightKey go through an XOR with a fixed long
     * before they take part in the shifted mix, and the two salts are passed straight to the
     * mixer.
     */
    private var rightSalt: Char = '\u078f'
    private var leftKey: Char = '\u8cd5'
    private var rightKey: Char = '\u56d8'
    private var leftSalt: Char = '\u3706'

    // Decodes a member name from memberNameData
    private fun decodeMemberName(offset: Int, seed: Byte, lengthBase: Int, out: Array<Any?>) {
        val data = memberNameData
        var position = offset + 4
        // The output length is 11 minus lengthBase, so lengthBase 3 gives 8 bytes. The first byte
        // is 119 minus seed.
        val length = 11 - lengthBase
        var value = 119 - seed
        val bytes = ByteArray(length)
        val last = length - 1
        var index: Int
        if (data == null) {
            value = value + -last - 1
            index = 0
        } else {
            index = 0
        }
        // position is increased before each read, so the first table byte used is at offset + 5.
        // Each next byte is the previous one minus that table byte minus 1.
        while (true) {
            position++
            bytes[index] = value.toByte()
            val next = index + 1
            if (index == last) {
                // The bytes are turned into a String through ISO_8859_1, so each byte maps to
                // exactly one char.
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            value = value + -data[position] - 1
            index = next
        }
    }

    // Decodes a class or method name from classNameData
    private fun decodeClassName(start: Byte, lengthBase: Short, offsetBase: Short, out: Array<Any?>) {
        val data = classNameData
        // lengthBase 2 gives 16 - 4 = 12 bytes. offsetBase 1 puts position at 3, so the first
        // table read is at index 4.
        val length = 16 - lengthBase * 2
        var value = start + 105
        var position = 18 - offsetBase * 15
        val bytes = ByteArray(length)
        val last = length - 1
        var index: Int
        if (data == null) {
            value = last - position + 2
            index = 0
        } else {
            index = 0
        }
        while (true) {
            position++
            bytes[index] = value.toByte()
            // Each next byte is the previous value minus the table byte plus 2. The first byte is
            // start + 105 and needs no table read.
            if (index == last) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            index++
            value = value - data[position] + 2
        }
    }

    // Decodes the names of the reflective helpers used by decryptString
    private fun decodeMixerName(offsetBase: Int, lengthBase: Short, start: Byte, out: Array<Any?>) {
        val data = mixerNameData
        var position = 3 - offsetBase * 2
        // lengthBase 0 gives a length of 1, so only the first byte, start * 4 + 117, is produced
        // and the table is never read. This is how both calls in decryptString work, since they
        // differ only in start.
        val length = 1 - lengthBase * 2
        var value = start * 4 + 117
        val bytes = ByteArray(length)
        var index: Int
        if (data == null) {
            index = 0
            value = position + value
        } else {
            index = 0
        }
        while (true) {
            bytes[index] = value.toByte()
            // The loop stops as soon as index reaches length, before the next table read. That is
            // why the one-byte case never touches mixerNameData.
            if (++index == length) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            position++
            value = data[position] + value
        }
    }

    // Block cipher over pairs of chars; the round function and the cursor step are looked up reflectively
    private fun decryptString(input: String, length: Int, out: Array<Any?>) {
        // Characters are processed two at a time into output at the cursor kept in CipherState, so
        // the input must have an even length. The result is cut to length chars at the end.
        val source = input.toCharArray()
        val state = CipherState()
        val output = CharArray(source.size)
        state.index = 0
        val block = CharArray(2)
        while (state.index < source.size) {
            var position = state.index
            block[0] = source[position]
            position++
            block[1] = source[position]
            // sum starts at 58224 and drops by 40503 after each of the 16 rounds. Each round
            // updates the right half first and then the left half from the new right half.
            var sum = 58224
            for (round in 0 until 16) {
                val right = block[1]
                // The left half added to sum is XORed with the left half shifted left by 4 plus
                // the derived leftKey value. The mixer then gets this value, the left half shifted
                // right by 5, and leftSalt.
                val leftMix = (block[0].code + sum) xor
                        ((block[0].code shl 4) + (leftKey.code.toLong() xor 0x55da913c8eaa4a84L).toInt().toChar().code)
                val leftShift = block[0].code ushr 5
                val leftSaltValue = leftSalt
                try {
                    var mixer = HiddenClasses.methodCache[503216740]
                    if (mixer == null) {
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val owner = HiddenClasses.load(
                            packed.sign + 1758,
                            21 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                            Color.argb(0, 0, 0, 0).toChar()
                        ) as Class<*>
                        val mixerName = arrayOfNulls<Any>(1)
                        decodeMixerName(0, 0, 1, mixerName)
                        mixer = owner.getMethod(
                            mixerName[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        HiddenClasses.methodCache[503216740] = mixer
                    }
                    // The mixer is a static four-int method that returns a Char, and its result
                    // becomes the new right half. Both halves share the mixer stored under key
                    // 503216740, so whichever lookup runs first fills the cache for the other.
                    block[1] = (mixer as Method).invoke(null, right.code, leftMix, leftShift, leftSaltValue.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val left = block[0]
                val rightMix = (block[1].code + sum) xor
                        ((block[1].code shl 4) + (rightKey.code.toLong() xor 0x55da913c8eaa4a84L).toInt().toChar().code)
                val rightShift = block[1].code ushr 5
                val rightSaltValue = rightSalt
                try {
                    var mixer = HiddenClasses.methodCache[503216740]
                    if (mixer == null) {
                        val size = 1757 - View.resolveSize(0, 0)
                        val uptime = SystemClock.uptimeMillis()
                        val owner = HiddenClasses.load(
                            size,
                            uptime.sign + 19,
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                        ) as Class<*>
                        val mixerName = arrayOfNulls<Any>(1)
                        decodeMixerName(0, 0, 1, mixerName)
                        mixer = owner.getMethod(
                            mixerName[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        HiddenClasses.methodCache[503216740] = mixer
                    }
                    // The left half is updated from the right half just computed, so the two
                    // updates have to stay in this order.
                    block[0] = (mixer as Method).invoke(null, left.code, rightMix, rightShift, rightSaltValue.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                sum -= 40503
            }
            // The pair is written at the current cursor before the cursor is moved, so the cursor
            // has to be advanced after this write.
            val written = state.index
            output[written] = block[0]
            output[written + 1] = block[1]
            try {
                // The advance method is given the CipherState as both of its arguments and moves
                // state.index forward. Without this call the while loop would never end.
                var advance = HiddenClasses.methodCache[1293176753]
                if (advance == null) {
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val first = 1777 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                    val second = KeyEvent.getModifierMetaStateMask().toByte() + 20
                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val owner = HiddenClasses.load(first, second, (1 - timeout.sign).toChar()) as Class<*>
                    val advanceName = arrayOfNulls<Any>(1)
                    decodeMixerName(0, 0, 0, advanceName)
                    advance = owner.getMethod(advanceName[0] as String, Any::class.java, Any::class.java)
                    HiddenClasses.methodCache[1293176753] = advance
                }
                (advance as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        out[0] = String(output, 0, length)
    }

}
