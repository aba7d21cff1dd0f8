@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.compat.errors

import kotlin.internal.PlatformImplementations

/**
 * Adds suppressed exceptions with Throwable.addSuppressed(), except on Android versions below 19,
 * which lack it; there the base handler is used instead.
 */
open class SuppressingErrorHandler : PlatformImplementations() {
    /**
     * An unreadable or non-positive SDK_INT gives null, which also takes the addSuppressed path;
     * only a known level below 19 falls back.
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) =
            if (BuildVersion.sdkInt == null || BuildVersion.sdkInt >= 19) cause.addSuppressed(exception)
            else super.addSuppressed(cause, exception)

    internal object BuildVersion {
        // SDK_INT read through reflection; null when unavailable or not positive.
        @JvmStatic val sdkInt : Int? = 
            try { Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int }
            catch (e: Throwable) { null }?.takeIf { it > 0 }
    }
}
