/*
 * Places the ad view vertically inside its container from the caller's detection-zone percentage
 * and inset. A remote NOTICE log is sent instead when the container or the ad view is null.
 */
package com.zendelia.visx.sdk.adview.effect;

import android.graphics.Rect;
import android.view.View;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;
import com.zendelia.visx.sdk.util.display.DisplayUtil;

public class ManualUnderstitialHandlerCrossPlatform {


    public void updateView(double percentIntoDetectionZone, double insetInDetectionZone, VisxAdSDKManager sdkManager) {
        if (sdkManager.getVisxAdViewContainer() != null && sdkManager.visxAdView != null) {
            View container = sdkManager.getVisxAdViewContainer();
            Rect adBounds = new Rect();
            container.getLocalVisibleRect(adBounds);
            Rect appBounds = DisplayUtil.getWindowRect(sdkManager.getVisxAdViewContainer());
            int safetyMargin = 2;
            // The visible rect's bottom plus a 2 px margin is taken as the visible ad height.
            int adHeight = adBounds.bottom + safetyMargin;
            int appHeight = appBounds.bottom;
            int[] containerPosition = new int[2];
            sdkManager.getVisxAdViewContainer().getLocationInWindow(containerPosition);

            // Nothing moves until the ad is at least partly in the detection zone. A non-positive
            // inset wins first, then exactly 100 percent. Otherwise the view is moved only while
            // the container's window top is at or above the window bottom.
            if (percentIntoDetectionZone > 0) {
                if (insetInDetectionZone <= 0) {
                    // A negative inset is flipped and scaled by density; for example, an inset of
                    // -10 at density 3 gives Y 30.
                    float adjustedY = (float) -insetInDetectionZone * DisplayUtil.getDensity(sdkManager.context);
                    sdkManager.visxAdView.setY(adjustedY);

                } else if (percentIntoDetectionZone == 100) {
                    sdkManager.visxAdView.setY(0);
                } else if (containerPosition[1] <= appHeight) {
                    // Lifts the view so its bottom meets the visible area; for example, an ad view
                    // 600 px tall with a visible bottom of 198 gives adHeight 200 and Y -400.
                    sdkManager.visxAdView.setY(-(sdkManager.visxAdView.getHeight() - adHeight));
                }
            }
        } else {
            VISXLog.log(LogType.REMOTE_LOGGING, "ManualUnderstitialHandlerCrossPlatform", "UnderstitialEffectFailed : VisxAdViewContainer and/or VisxAdView is null",
                    VisxLogLevel.NOTICE, "updateView", sdkManager);
        }
    }
}
