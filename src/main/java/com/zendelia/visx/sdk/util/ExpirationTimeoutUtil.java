/*
 * Schedules a one-off check on the main thread that reloads an ad if, once its timeout has passed,
 * its tracker still reports no valid size.
 */
package com.zendelia.visx.sdk.util;

import android.os.Handler;
import android.os.Looper;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.tracker.InternalActionTrackerImpl;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;

public class ExpirationTimeoutUtil {

	public static int expirationSeconds = -1;

	public static void startExpirationTimeout(VisxAdSDKManager manager, InternalActionTrackerImpl tracker) {
		// Interstitials wait 1800 seconds and other ads wait 900, so the delay is 1,800,000 or
		// 900,000 ms.
		long timeoutSeconds = Long.parseLong(manager.interstitial ? "1800" : "900");
		Handler handler = new Handler(Looper.getMainLooper());
		// The Handler is local and not returned, so this class never cancels the scheduled check.
		handler.postDelayed(() -> handleExpiration(tracker, manager), timeoutSeconds * 1000L);
	}

	public static void handleExpiration(InternalActionTrackerImpl tracker, VisxAdSDKManager manager) {
		// An ad whose size is valid is left alone; otherwise the expiry is logged and loadAd is
		// called.
		if (!tracker.hasValidSize) {
			VISXLog.log(LogType.CONSOLE_REMOTE_LOGGING,
					"ExpirationTimeoutUtil",
					"AdViewHasExpired",
					VisxLogLevel.NOTICE,
					"startExpirationTimeout",
					manager);
			manager.loadAd();
		}
	}
}
