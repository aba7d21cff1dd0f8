/*
 * Moves the ad view to a given Y only when that value differs from the last one it applied, and
 * logs understitial failures remotely at NOTICE level.
 */
package com.zendelia.visx.sdk.adview.effect;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;

import java.util.Timer;

public class ManualUnderstitialHandler {
    /**
     * Starts at 0, so a first call with Y 0 leaves the view untouched.
     */
    public float currentY = 0.0f;
    public Timer timer;

    public ManualUnderstitialHandler() {}

    public final void updateViewPosition(float newY, VisxAdSDKManager sdkManager) {
        boolean yPositionHadChanged = newY != currentY;
        if (yPositionHadChanged) {
            this.currentY = newY;
            sdkManager.visxAdView.setY(newY);
        }
    }

    /**
     * The logged message is the failure prefix followed by the reason.
     */
    public final void reportUnderstitialFailure(String reason, VisxAdSDKManager sdkManager) {
        VISXLog.log(LogType.REMOTE_LOGGING, "ManualUnderstitialHandler", "UnderstitialEffectFailed" + " : " + reason,
                VisxLogLevel.NOTICE, "updateView", sdkManager);
    }
}
