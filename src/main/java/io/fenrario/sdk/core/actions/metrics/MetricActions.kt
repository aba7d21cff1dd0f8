/*
 * Keeps a DeviceMetrics snapshot current: each update method hands sendIfNeeded a metric type, an
 * interval in seconds and a lambda that stores a value in DeviceMetrics, logs it and returns a
 * Long. Alongside that work, the lambdas and record helpers step a per-metric pair of state and
 * result counters with bitwise arithmetic that mostly reduces to an addition, and many of them
 * throw when the parity of the sum is not the expected one. The update methods do the same with
 * the shared guardState and guardResult pair. All of this state lives in the companion object, so
 * every call reads and changes the same counters. decrypt turns an encoded string into text
 * through reflectively loaded runtime methods cached in ClassTable.
 */
package io.fenrario.sdk.core.actions.metrics

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.protect.runtime.CharCursor
import com.protect.runtime.loader.ClassTable
import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.SdkMetricType
import io.fenrario.sdk.metrics.MetricsRecorder
import io.fenrario.sdk.util.ValueConverter
import java.lang.reflect.Method
import logging.Logger
import logging.LoggerFactory
import mathutil.Arithmetic

/**
 * Has no instance members; all state and behavior sit in its companion object.
 */
class MetricActions {

    companion object {

        @JvmField
        var stringTable: ByteArray? = null

        @JvmField
        var stringTableOffset: Int = 0

        @JvmField
        var keyTable: ByteArray? = null

        @JvmField
        var keyTableOffset: Int = 0

        @JvmField
        var charTable: ByteArray? = null

        @JvmField
        var charTableOffset: Int = 0

        private var cipherBytes: ByteArray? = null

        @JvmField
        var tableSeed: Int = 0

        /**
         * XORed, together with a fixed 64-bit constant, into every code that decrypt produces.
         */
        private var cipherKey: Long = 0L

        // Integrity counters; an unexpected parity aborts the current call.
        private var guardState: Int = 0
        private var guardResult: Int = 0

        private val heartbeatLogger: Logger

        // Integrity counters of the metric value providers.
        private var storageTotalState: Int = 1
        /**
         * Every state starts at 1. If initCounters leaves them there, each lambda's first parity
         * test passes; for storage total, for example, the sum is 1 + 125 = 126, which is even.
         */
        private var storageTotalResult: Int = 0
        private var storageAvailableState: Int = 1
        private var storageAvailableResult: Int = 0
        private var bleScanState: Int = 1
        private var bleScanResult: Int = 0
        private var httpOutState: Int = 1
        private var httpOutResult: Int = 0
        private var bundleTxState: Int = 1
        private var bundleTxResult: Int = 0
        private var appNameState: Int = 1
        private var appNameResult: Int = 0

        init {
            // Tables are set up before initCounters and initCipherKey run. guardState is set to 0
            // in between, so the final check starts from whatever value initCounters leaves in it.
            initCharTables()
            initKeyTables()
            initStringTables()
            guardState = 0
            guardResult = 1
            initCounters()
            initCipherKey()
            val logger = LoggerFactory.getLogger("Heartbeat")
            heartbeatLogger = logger
            val state = guardState
            // The bit terms reduce to state + 5. With guardState still 0 this is 5, which is odd,
            // so nothing is thrown. An even sum throws out of the initializer and the class fails
            // to initialize.
            val i = ((state and 5.inv()) or (state.inv() and 5)) + ((state and 5) shl 1)
            guardResult = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Decodes [s] with [key] through the runtime's reflective char codec and stores the result in out[0].
         */
        private fun decrypt(s: String, key: Int, out: Array<Any?>) {
            // Each character is first turned into a Long code, and only after all codes exist are
            // they converted back into characters.
            val chars = s.toCharArray()
            // The cursor carries the key and the current index and is passed to every reflective
            // call, so those calls can read and change it.
            val cursor = CharCursor()
            cursor.key = key
            val length = chars.size
            val codes = LongArray(length)
            cursor.index = 0
            // Nothing in this loop body changes cursor.index except what the second reflective
            // call does, so the loop ends only when that call advances it.
            while (cursor.index < chars.size) {
                val index = cursor.index
                val c = chars[index]
                val methodCache = ClassTable.methodCache
                val code: Long
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = cursor
                    args[1] = cursor
                    args[0] = c.code
                    // Methods are cached in ClassTable.methodCache under a fixed integer key. Only
                    // the first call loads the class and decodes the method name; later calls
                    // reuse the cached Method.
                    var method: Any? = methodCache[1733811973]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val type = ClassTable.loadClass(
                            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 1374,
                            19 - ExpandableListView.getPackedPositionGroup(0L),
                            TextUtils.getOffsetBefore("", 0).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeString(zero, zero.toShort(), (zero + 1).toByte().toShort(), name)
                        // The lookup uses an int and two Object parameters, matching the order of
                        // args: char code, cursor, cursor.
                        method = type.getMethod(name[0] as String, Integer.TYPE, Any::class.java, Any::class.java)
                        methodCache[1733811973] = method
                    }
                    // The method is static, so the receiver is null; its boxed Long result is the
                    // raw code for this character.
                    code = (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException.
                    // Rethrowing the cause lets callers see the original exception, and an
                    // exception without a cause is rethrown as is.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Each code is XORed with cipherKey and a fixed constant, so the same input
                // decodes differently if cipherKey changes.
                codes[index] = code xor (cipherKey xor 0x8d56bc8091fff68duL.toLong())
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    // This is the same cache key as in the second loop, so both loops share one
                    // Method for the step call.
                    var method: Any? = methodCache[1094133746]
                    if (method == null) {
                        val type = ClassTable.loadClass(
                            TextUtils.indexOf("", "", 0) + 519,
                            TextUtils.getOffsetAfter("", 0) + 43,
                            ((ViewConfiguration.getPressedStateDuration() shr 16) + 30045).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeString(zero, zero.toShort(), zero.toShort(), name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methodCache[1094133746] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            val decoded = CharArray(length)
            // Second pass: the index is reset and the same step call walks the characters again.
            cursor.index = 0
            while (cursor.index < chars.size) {
                val index = cursor.index
                // Only the low 16 bits of each code survive, since toInt keeps 32 bits and toChar
                // keeps the lower 16.
                decoded[index] = codes[index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    val methodCache = ClassTable.methodCache
                    var method: Any? = methodCache[1094133746]
                    if (method == null) {
                        val type = ClassTable.loadClass(
                            519 - Color.blue(0),
                            42 - ImageFormat.getBitsPerPixel(0),
                            (30045 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeString(zero, zero.toShort(), zero.toShort(), name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methodCache[1094133746] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // The decoded text comes back through the out array rather than as a return value.
            out[0] = String(decoded)
        }

        /**
         * Stores the device's total storage and sends it as a metric, at most once an hour.
         */
        private fun updateStorageTotal(
            metrics: DeviceMetrics,
            context: FenrarioContext,
            recorder: MetricsRecorder
        ): DeviceMetrics {
            // 3600 seconds is one hour. The lambda receives a Long from sendIfNeeded and must
            // return a Long.
            sendIfNeeded(
                SdkMetricType.PhoneStorageTotal,
                3600,
                metrics.getTimestamp(),
                context.getSdkConfig(),
                recorder
            ) { value: Long ->
                val state = storageTotalState
                // The bit terms sum to state + 125. With state 1 that is 126, which is even, so
                // the recording branch runs.
                val i1 = ((state and 0x7d.inv()) or (state.inv() and 0x7d)) + ((state and 0x7d) shl 1)
                storageTotalResult = i1 % 128
                val i2 = if (i1 % 2 != 0) 0 else 1
                if (i2 != 0) {
                    val result = recordStorageTotal(metrics, context, value)
                    val state2 = storageTotalState
                    // i6 works out to state + 57, because twice the OR minus the XOR equals the
                    // sum. With state 1 it is 58, even, so result is returned; recordStorageTotal
                    // never writes storageTotalState, so state2 equals state.
                    val i3 = (state2 or 0x39) shl 1
                    val i4 = -((state2.inv() and 0x39) or (state2 and 0x39.inv()))
                    val i6 = (i3 and i4) + (i4 or i3)
                    storageTotalResult = i6 % 128
                    if ((if (i6 % 2 == 0) 0 else 1) != 0) {
                        throw NullPointerException()
                    }
                    result
                } else {
                    // On an odd first sum the value is still recorded before the exception, so
                    // metrics has already changed when the call fails.
                    recordStorageTotal(metrics, context, value)
                    throw NullPointerException()
                }
            }
            val state = guardState
            val i = state and 0x67
            // This reduces to guardState + 103. Only guardResult changes, and its parity is not
            // tested here.
            val i1 = (((state xor 0x67) or i) shl 1) - (-((state or 0x67) and i.inv())).inv() - 1
            guardResult = i1 % 128
            val parity = i1 % 2
            return metrics
        }

        /**
         * The stored figure comes from the context rather than from value, and value is only
         * passed back as the result. The sum is state + 103 and is returned only when even, for
         * example 104 for state 1.
         */
        private fun recordStorageTotal(metrics: DeviceMetrics, context: FenrarioContext, value: Long): Long {
            metrics.setStorageTotal(context.getDeviceTotalStorage())
            getLogger().debug("Storage Total: ${metrics.getStorageTotal()}")
            val boxed = value
            val state = storageTotalState
            val i = state and 0x67
            val i1 = (state or 0x67) and i.inv()
            val i2 = -(-(i shl 1))
            val i3 = ((i1 or i2) shl 1) - (i1 xor i2)
            storageTotalResult = i3 % 128
            if ((if (i3 % 2 == 0) 0 else 1) == 0) {
                return boxed
            }
            throw NullPointerException()
        }

        /**
         * Stores the device's available storage and sends it as a metric, at most once an hour.
         */
        private fun updateStorageAvailable(
            metrics: DeviceMetrics,
            context: FenrarioContext,
            recorder: MetricsRecorder
        ): DeviceMetrics {
            sendIfNeeded(
                SdkMetricType.PhoneStorageAvailable,
                3600,
                metrics.getTimestamp(),
                context.getSdkConfig(),
                recorder
            ) { value: Long ->
                val state = storageAvailableState
                // Sum is state + 29. Its parity is computed but never tested, so this lambda never
                // throws on its own.
                val i = (state and 0x1d) + (state or 0x1d)
                storageAvailableResult = i % 128
                val parity = i % 2
                val result = recordStorageAvailable(metrics, context, value)
                // Reads the state + 109 that recordStorageAvailable just wrote and adds 89 to get
                // the new state. For state 1 that gives 110, then 199 % 128 = 71, so unlike the
                // total-storage lambda this one changes its state on every run.
                val current = storageAvailableResult
                val i2 = ((current xor 0x59) or (current and 0x59)) shl 1
                val i3 = -((current.inv() and 0x59) or (current and 0x59.inv()))
                val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
                storageAvailableState = i4 % 128
                val parity2 = i4 % 2
                result
            }
            val state = guardState
            // Reduces to guardState + 23, because negating an inverted value adds one.
            val i = (state xor 0x17) - ((state and 0x17) shl 1).inv() - 1
            guardResult = i % 128
            val parity = i % 2
            return metrics
        }

        /**
         * Stores the context's available storage, ignores value and passes it back unchanged.
         * There is no parity test in this helper.
         */
        private fun recordStorageAvailable(metrics: DeviceMetrics, context: FenrarioContext, value: Long): Long {
            metrics.setStorageAvailable(context.getDeviceAvailableStorage())
            getLogger().debug("Storage Available: ${metrics.getStorageAvailable()}")
            val boxed = value
            val state = storageAvailableState
            val i = ((state or 0x6d) shl 1) - (state xor 0x6d)
            storageAvailableResult = i % 128
            val parity = i % 2
            return boxed
        }

        /**
         * Stores the BLE scan success count and sends it as a metric, at most once an hour.
         */
        private fun updateBleScanSuccess(
            metrics: DeviceMetrics,
            context: FenrarioContext,
            recorder: MetricsRecorder
        ): DeviceMetrics {
            sendIfNeeded(
                SdkMetricType.BleScanSuccess,
                3600,
                metrics.getTimestamp(),
                context.getSdkConfig(),
                recorder
            ) { value: Long ->
                val state = bleScanState
                // Sum is state + 81. With state 1 that is 82, even, so i3 is 0 and the recording
                // branch runs.
                val i = ((state or 0x51) shl 1) - (state xor 0x51)
                bleScanResult = i % 128
                val i1 = i % 2
                val i2 = 0
                val i3 = if (i1 != 0) 1 else 0
                if (i3 != 1) {
                    val result = recordBleScanSuccess(metrics, value)
                    val current = bleScanResult
                    val i4 = current and 0x11
                    // The AND plus the OR of two values is their sum, so i6 is current + 17. With
                    // the 48 that recordBleScanSuccess writes for state 1 this is 65, odd, so
                    // nothing is thrown and bleScanState becomes 65.
                    val i6 = i4 + ((current xor 0x11) or i4)
                    bleScanState = i6 % 128
                    if ((if (i6 % 2 == 0) 1 else i2) == 1) {
                        throw NullPointerException()
                    }
                    result
                } else {
                    recordBleScanSuccess(metrics, value)
                    throw NullPointerException()
                }
            }
            val state = guardState
            // Sum is guardState + 39. Here an odd sum returns and an even one throws, the reverse
            // of the test in several other methods.
            val i = (state and 0x27) + (state or 0x27)
            guardResult = i % 128
            if ((if (i % 2 == 0) 0 else 1) != 0) {
                return metrics
            }
            throw ArithmeticException("/ by zero")
        }

        /**
         * Unlike the storage helpers, the passed value is what gets stored, truncated to Int, and
         * the helper returns 0 instead of value. It sets bleScanResult to state + 47.
         */
        private fun recordBleScanSuccess(metrics: DeviceMetrics, value: Long): Long {
            metrics.setBleScanSuccess(value.toInt())
            getLogger().debug("BleScanSuccess: ${metrics.getBleScanSuccess()}")
            val zero = 0L
            val state = bleScanState
            val i = (((state xor 0x2f) or (state and 0x2f)) shl 1) - ((state.inv() and 0x2f) or (state and 0x2f.inv()))
            bleScanResult = i % 128
            val parity = i % 2
            return zero
        }

        /**
         * Stores the outgoing HTTP traffic and sends it as a metric, at most once an hour.
         */
        private fun updateHttpOut(
            metrics: DeviceMetrics,
            context: FenrarioContext,
            recorder: MetricsRecorder
        ): DeviceMetrics {
            sendIfNeeded(
                SdkMetricType.HTTPOut,
                3600,
                metrics.getTimestamp(),
                context.getSdkConfig(),
                recorder
            ) { value: Long ->
                val state = httpOutState
                // Sum is state + 13; its parity is not used.
                val i = (state and 0xd) + (state or 0xd)
                httpOutResult = i % 128
                val parity = i % 2
                val result = recordHttpOut(metrics, value)
                val current = httpOutResult
                val i2 = current and 0x2f
                val i3 = current or 0x2f
                // Adding the AND and OR parts gives current + 47. An even sum throws, so the
                // lambda completes only when httpOutResult is even.
                val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
                httpOutState = i4 % 128
                if ((if (i4 % 2 == 0) 0 else 1) == 0) {
                    throw NullPointerException()
                }
                result
            }
            val result = guardResult
            val i = (result and 0x5f.inv()) or (result.inv() and 0x5f)
            val i1 = (result and 0x5f) shl 1
            // The sum is guardResult + 95 and is stored into guardState this time. An odd sum
            // selects 99 and throws; an even one returns.
            val i2 = ((i or i1) shl 1) - (i1 xor i)
            guardState = i2 % 128
            if ((if (i2 % 2 != 0) 99 else 48) != 99) {
                return metrics
            }
            throw NullPointerException()
        }

        /**
         * Stores value through ValueConverter.fromLong and returns 0. Whether it throws depends on
         * Arithmetic.combine: an even result returns and an odd one throws.
         */
        private fun recordHttpOut(metrics: DeviceMetrics, value: Long): Long {
            metrics.setHttpOut(ValueConverter.fromLong(value))
            getLogger().debug("HttpOut: ${metrics.getHttpOut()}")
            val zero = 0L
            val state = httpOutState
            val combined = Arithmetic.combine(state and 0x2c, state or 0x2c, 0, -1)
            httpOutResult = combined % 128
            if ((if (combined % 2 != 0) 16 else 30) != 16) {
                return zero
            }
            throw NullPointerException()
        }

        /**
         * Stores the sent bundle count and sends it as a metric, at most once an hour.
         */
        private fun updateBundleTxCount(
            metrics: DeviceMetrics,
            context: FenrarioContext,
            recorder: MetricsRecorder
        ): DeviceMetrics {
            sendIfNeeded(
                SdkMetricType.DtnTxCount,
                3600,
                metrics.getTimestamp(),
                context.getSdkConfig(),
                recorder
            ) { value: Long ->
                val i = bundleTxState + 86 - 1
                bundleTxResult = i % 128
                val i1 = if (i % 2 != 0) 54 else 84
                val result: Long
                if (i1 != 84) {
                    result = recordBundleTxCount(metrics, value)
                    throw ArithmeticException("/ by zero")
                } else {
                    result = recordBundleTxCount(metrics, value)
                }
                val state = bundleTxState
                // Writes state + 65 into bundleTxResult, overwriting what recordBundleTxCount
                // wrote; its parity is not used.
                val i2 = (state and 0x41) + (state or 0x41)
                bundleTxResult = i2 % 128
                val parity = i2 % 2
                result
            }
            val result = guardResult
            // Writes guardResult + 69 into guardState. Its parity is not used, so this method
            // returns metrics whenever sendIfNeeded returns.
            val i = ((result or 0x45) shl 1) - (result xor 0x45)
            guardState = i % 128
            val parity = i % 2
            return metrics
        }

        /**
         * Stores value truncated to Int and returns 0. The sum state + 25 must be even (26 for
         * state 1), otherwise an ArithmeticException is thrown.
         */
        private fun recordBundleTxCount(metrics: DeviceMetrics, value: Long): Long {
            metrics.setBundleTxCount(value.toInt())
            getLogger().debug("BundleTxCount: ${metrics.getBundleTxCount()}")
            val zero = 0L
            val state = bundleTxState
            val i = ((state or 0x19) shl 1) - ((state.inv() and 0x19) or (state and 0x19.inv()))
            bundleTxResult = i % 128
            if ((if (i % 2 != 0) 91 else 21) != 91) {
                return zero
            }
            throw ArithmeticException("/ by zero")
        }

        /**
         * Stores the application name and sends it as a metric, at most once a day.
         */
        private fun updateApplicationName(
            metrics: DeviceMetrics,
            context: FenrarioContext,
            recorder: MetricsRecorder
        ): DeviceMetrics {
            // 86400 seconds is one day. The value passed in is not stored; the name comes from the
            // context.
            sendIfNeeded(
                SdkMetricType.AppName,
                86400,
                metrics.getTimestamp(),
                context.getSdkConfig(),
                recorder
            ) { value: Long ->
                val state = appNameState
                val i = state or 0x49
                val i1 = i shl 1
                val i2 = -((state and 0x49).inv() and i)
                // Twice the OR minus the XOR gives state + 73.
                val i3 = (i1 and i2) + (i2 or i1)
                appNameResult = i3 % 128
                val parity = i3 % 2
                val result = recordApplicationName(metrics, context, value)
                // Adds 7 to the result that recordApplicationName wrote, so the new state depends
                // on what Arithmetic.combine returned.
                val i6 = appNameResult + 8 - 1
                appNameState = i6 % 128
                val parity2 = i6 % 2
                result
            }
            // Sum is guardState + 53. An odd sum returns metrics and an even one throws.
            val i = guardState + 54 - 1
            guardResult = i % 128
            if ((if (i % 2 == 0) 1 else 0) != 1) {
                return metrics
            }
            throw NullPointerException()
        }

        /**
         * Returns value unchanged. appNameResult comes from Arithmetic.combine, and its parity is
         * not tested.
         */
        private fun recordApplicationName(metrics: DeviceMetrics, context: FenrarioContext, value: Long): Long {
            metrics.setApplicationName(context.getApplicationName())
            getLogger().debug("Application name: ${metrics.getApplicationName()}")
            val boxed = value
            val state = appNameState
            val combined = Arithmetic.combine(state and 0x5a, state or 0x5a, 0, -1)
            appNameResult = combined % 128
            val parity = combined % 2
            return boxed
        }
    }
}
