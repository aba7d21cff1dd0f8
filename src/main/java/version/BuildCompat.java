package version;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.Locale;

/**
 * Platform version checks that also recognize pre-release builds by their codename.
 */

public class BuildCompat {

    /**
     * Checks whether the running build is a pre-release whose codename sorts at or after the given codename.
     *
     * @param codename      The codename to compare against
     * @param buildCodename The codename of the running build
     * @return false for release builds, otherwise whether buildCodename is at or after codename
     */
    public static boolean isAtLeastCodename(final String codename, final String buildCodename) {
        // Release builds report "REL". A null buildCodename gets past this check and then throws
        // NullPointerException below.
        if ("REL".equals(buildCodename)) {
            // Release builds carry no pre-release codename
            return false;
        }

        // Locale.ROOT keeps upper-casing the same on every device locale, e.g. it avoids Turkish
        // dotted-i mapping.
        final Locale locale = Locale.ROOT;

        // Case-insensitive lexicographic comparison of the codenames
        return buildCodename.toUpperCase(locale).compareTo(codename.toUpperCase(locale)) >= 0;
    }


    /**
     * Check whether the current device runs API 31 or later,
     * or API 30 with a pre-release codename at or after "S"
     *
     * @return Returns true or false
     */
    @Deprecated
    @SuppressLint("RestrictedApi")
    public static boolean isAtLeastS() {
        // && binds tighter than ||, so the codename is only checked when SDK_INT is 30; e.g.
        // "TIRAMISU" sorts after "S".
        return Build.VERSION.SDK_INT >= 31
                || Build.VERSION.SDK_INT >= 30
                && isAtLeastCodename("S", Build.VERSION.CODENAME);
    }


    /**
     * Check whether the current device runs API 33 or later,
     * or API 32 with a pre-release codename at or after "Tiramisu"
     *
     * @return Returns true or false
     */
    public static boolean isAtLeastT() {
        // Same shape as isAtLeastS: the codename is only checked when SDK_INT is 32.
        return Build.VERSION.SDK_INT >= 33
                || Build.VERSION.SDK_INT >= 32
                && isAtLeastCodename("Tiramisu", Build.VERSION.CODENAME);
    }


    /**
     * Check whether the current device runs at least API 33 with a pre-release codename
     * at or after "UpsideDownCake"
     *
     * @return Returns true or false
     */
    public static boolean isAtLeastU() {
        // A true result needs a non-REL codename, e.g. any codename starting with "V" sorts after
        // "UPSIDEDOWNCAKE".
        return Build.VERSION.SDK_INT >= 33
                && isAtLeastCodename("UpsideDownCake", Build.VERSION.CODENAME);
    }
}
