/*
 * Opens URLs in an external app and logs the result remotely, and parses integers with a fallback
 * to zero.
 */
package com.zendelia.visx.sdk.util;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;

public final class Util {
    public static boolean openUrl(String inUri, VisxAdSDKManager draxdkBridge, boolean isMraidCall) {
        try {
            // Any exception from parsing the URI or starting the activity, such as no app handling
            // the intent, is caught and reported as false.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(inUri));
            draxdkBridge.context.startActivity(intent);
            // MRAID calls log an extra MraidOpen entry; the LandingPage entry is logged on both
            // the success and the failure path.
            if (isMraidCall) {
                logRemote(new StringBuilder()
                        .append("MraidOpenSuccess")
                        .append(" Additional info: ")
                        .append(inUri).toString(), draxdkBridge, VisxLogLevel.DEBUG);
            }
            logRemote(new StringBuilder()
                    .append("LandingPageSuccess")
                    .append(" URL: ")
                    .append(inUri).toString(), draxdkBridge, VisxLogLevel.DEBUG);
            return true;
        } catch (Exception e) {
            if (isMraidCall) {
                logRemote(new StringBuilder()
                        .append("MraidOpenFailed")
                        .append(" Additional info: ")
                        .append(inUri)
                        .append(" Exception: ")
                        .append(Log.getStackTraceString(e)).toString(), draxdkBridge, VisxLogLevel.INFO);
            }
            logRemote(new StringBuilder()
                    .append("LandingPageFailed")
                    .append(" Additional info: ")
                    .append(inUri)
                    .append(" Exception: ")
                    .append(Log.getStackTraceString(e)).toString(), draxdkBridge, VisxLogLevel.INFO);
            return false;
        }
    }

    /**
     * Every entry is REMOTE_LOGGING tagged "Util", with the caller fixed as canOpenURLInBrowser().
     */
    public static void logRemote(String inRemoteLogMessage, VisxAdSDKManager adSDKManager, VisxLogLevel level) {
        VISXLog.log(LogType.REMOTE_LOGGING,
                "Util",
                inRemoteLogMessage,
                level,
                "canOpenURLInBrowser()",
                adSDKManager);
    }

    /**
     * Returns 0 for any text Integer.parseInt rejects, including null, non-digits and values
     * outside int range such as "3000000000", so a parsed 0 and a failure look the same.
     */
    public static int parseIntSafe(String inStringValue) {
        int value = 0;
        try {
            value = Integer.parseInt(inStringValue);
        } catch (NumberFormatException e) {
            value = 0;
        }
        return value;
    }
}
