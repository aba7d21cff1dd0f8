/*
 * Reads the network state from the SDK core's network monitor through a reflective call, turns the
 * state's enum ordinal into a branch number through a lookup table, and logs the result. For
 * general availability, or for cellular when the configuration allows it, it runs the online task
 * sequence. The lookup table is built once, when the object is first used, from the enum's values
 * and four of its constants. Any reflective failure is rethrown as its underlying cause.
 */
package io.fenrario.sdk.core.actions.network

import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.runtime.classes.loader.ClassTable
import io.fenrario.sdk.LogLevel
import io.fenrario.sdk.FenrarioContext
import io.fenrario.sdk.core.SdkCore
import io.fenrario.sdk.core.config.isCellularAllowed
import java.lang.reflect.Method

suspend fun handleNetworkState(core: SdkCore) {
    val monitor = core.networkMonitor()
    val context = core.context()

    // The network monitor's class is only reachable through the class table, so its state is read reflectively.
    val state = try {
        // The Method is cached under a fixed key, so the class load and getMethod run only while
        // that cache slot is empty.
        var method = ClassTable.methodCache[1905561857]
        if (method == null) {
            method = (ClassTable.load(
                2938 - TextUtils.getTrimmedLength(""),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 26,
                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 46768).toChar()
            ) as Class<*>).getMethod("writeObject", FenrarioContext::class.java)
            ClassTable.methodCache[1905561857] = method
        }
        (method as Method).invoke(monitor, context) as Enum<*>
    } catch (e: Throwable) {
        // Method.invoke wraps exceptions from the target in InvocationTargetException, so the
        // cause is rethrown. A failure with no cause is rethrown as is.
        throw e.cause ?: e
    }

    // Ordinals not assigned in NetworkStateMapping keep the default 0, match no branch and do
    // nothing.
    when (NetworkStateMapping.table[state.ordinal]) {
        1 -> {
            core.context().getFenrarioLogger().log(core.context(), "NETWORK: AVAILABLE", LogLevel.DEBUG)
            runOnlineActions(core)
        }
        2 -> {
            core.context().getFenrarioLogger().log(core.context(), "NETWORK: CELL AVAILABLE", LogLevel.DEBUG)
            // On cellular, the online actions run only when isCellularAllowed returns true for the
            // core's config; otherwise the state is just logged.
            if (isCellularAllowed(core.config())) {
                runOnlineActions(core)
            }
        }
        3 -> {
            core.context().getFenrarioLogger().log(core.context(), "NETWORK: NO NETWORK", LogLevel.DEBUG)
        }
        // Branch 4 behaves exactly like branch 3: it logs and runs nothing.
        4 -> {
            core.context().getFenrarioLogger().log(core.context(), "NETWORK: NO NETWORK", LogLevel.DEBUG)
        }
    }
}

private suspend fun runOnlineActions(core: SdkCore) {
    // Starting always precedes finishing; both are suspend calls and run one after the other.
    startOnlineTasks(core)
    finishOnlineTasks(core)
}

// Maps the ordinals of the network state constants to the branches of handleNetworkState.
private object NetworkStateMapping {
    /**
     * Indexed by enum ordinal, holding 1 to 4 for the branches of handleNetworkState and 0 for no
     * action.
     */
    @JvmField
    val table: IntArray

    init {
        val states = try {
            var method = ClassTable.methodCache[-1844228891]
            if (method == null) {
                method = (ClassTable.load(
                    TextUtils.lastIndexOf("", '0', 0, 0) + 2965,
                    TextUtils.lastIndexOf("", '0', 0, 0) + 32,
                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                ) as Class<*>).getMethod("values")
                ClassTable.methodCache[-1844228891] = method
            }
            (method as Method).invoke(null) as Array<*>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // The array is sized by values(), so it has one slot, starting at 0, for every ordinal of
        // that enum.
        val mapping = IntArray(states.size)
        val capsMode = TextUtils.getCapsMode("", 0, 0) + 2964
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        // Each statement reads one static enum constant reflectively and writes its branch number
        // at that constant's ordinal. If two reads give the same constant, the later write wins.
        mapping[((ClassTable.load(
            capsMode,
            currentThreadTimeMillis.compareTo(-1L) + 30,
            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
        ) as Class<*>).getField("valueOf").get(null) as Enum<*>).ordinal] = 1
        mapping[((ClassTable.load(
            2963 - TextUtils.indexOf("", '0', 0, 0),
            31 - View.resolveSizeAndState(0, 0, 0),
            (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
        ) as Class<*>).getField("writeObject").get(null) as Enum<*>).ordinal] = 2
        mapping[((ClassTable.load(
            2964 - (ViewConfiguration.getLongPressTimeout() shr 16),
            31 - (ViewConfiguration.getJumpTapTimeout() shr 16),
            KeyEvent.normalizeMetaState(0).toChar()
        ) as Class<*>).getField("readObject").get(null) as Enum<*>).ordinal] = 3
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        mapping[((ClassTable.load(
            2965 - zoomControlsTimeout.compareTo(0L),
            ImageFormat.getBitsPerPixel(0) + 32,
            ExpandableListView.getPackedPositionGroup(0L).toChar()
        ) as Class<*>).getField("readResolve").get(null) as Enum<*>).ordinal] = 4
        // Kotlin object initialization runs once, so the table is filled before handleNetworkState
        // can read it.
        table = mapping
    }
}
