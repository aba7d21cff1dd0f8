/*
 * Drives the MRAID close button region of an ad through the shared VisxAdSDKManager: it hides an
 * ad, queues or applies region updates, and changes the button's position and visibility. Each
 * change that alters the region ends by laying the region out again against the ad view's current
 * height and the manager's density, so that layout call must come after the state it depends on.
 * When the manager, ad view, close region or ad position is missing, the failure is reported
 * through logCloseFailure instead of being thrown.
 */
package com.zendelia.visx.sdk.mraid.close;

import android.view.View;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;
import com.zendelia.visx.sdk.mraid.properties.EnhancedMraidProperties;
import com.zendelia.visx.sdk.mraid.properties.MraidProperties;
import com.zendelia.visx.sdk.util.display.SizeManager;

import tasks.ManagerRunnable;

public final class CloseHandler {


    // Internal hide
    public static void hideAd(VisxAdSDKManager manager) {
        // Deactivates the close region first, even when no ad view exists; in that case
        // updateCloseRegion only logs a failure and the ad state is left untouched.
        updateCloseRegion(false, manager);

        if (manager.adView != null) {
            manager.mraidState = MraidProperties.State.HIDDEN;
            manager.adView.setState(manager.mraidState);

            // Collapses the container to zero size once the HIDDEN state has been pushed to the ad
            // view.
            SizeManager.setSize(manager.adContainer, 0, 0);

            if (manager.interstitial)
                manager.closeInterstitial();
        }
    }

    /**
     * Defers the region update by posting a ManagerRunnable to the manager instead of laying out
     * now.
     */
    public static void queueCloseRegionUpdate(VisxAdSDKManager manager) {
        manager.postTask(new ManagerRunnable(manager, 4));
    }

    public static void updateCloseRegion(boolean setActive, VisxAdSDKManager manager) {
        if (manager != null && manager.adView != null) {
            // The close region itself is not null-checked here; only the manager and ad view are.
            manager.closeRegion.setCloseRegionActive(setActive);
            manager.closeRegion.layout(manager.adView.getHeight(), manager.getDensity());
        } else {
            logCloseFailure("VisxAdSDKManager and/or VisxAdView null", "setCloseRegionActive", manager);
        }
    }

    /**
     * Reports as a REMOTE_ERROR at ERROR level with the text "CloseButtonFailed : " followed by
     * failureString, and calledFrom naming the calling method.
     */
    public static void logCloseFailure(final String failureString, String calledFrom, VisxAdSDKManager manager) {
        VISXLog.log(
                LogType.REMOTE_ERROR,
                "CloseHandler",
                new StringBuilder().append("CloseButtonFailed").append(" : ").append(failureString).toString(),
                VisxLogLevel.ERROR,
                calledFrom,
                manager);
    }

    public static void setCloseButtonPosition(EnhancedMraidProperties.CloseButtonPosition mParamClosePosition, VisxAdSDKManager manager) {
        if (manager.closeRegion == null || manager.adView == null || manager.adPosition == null) {
            logCloseFailure("CloseEventRegion and/or VisxAdView and/or adPosition is null. Close button position not set", "setCloseButtonPosition", manager);
            return;
        }
        manager.closeRegion.setPosition(mParamClosePosition,
                manager.adView.getId(),
                manager.adPosition,
                manager.getDensity());

        // Lays out after setPosition so the new position takes effect with the current ad height.
        manager.closeRegion.layout(manager.adView.getHeight(), manager.getDensity());
    }

    public static void setCloseButtonVisibility(boolean showCloseButton, VisxAdSDKManager manager) {
        // GONE rather than INVISIBLE, so a hidden button takes no layout space; the region is
        // refreshed before it is laid out.
        manager.closeRegion.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
        manager.closeRegion.setCloseButtonVisible(showCloseButton);
        manager.closeRegion.refresh();
        // If the ad view is missing, the visibility and refresh have still been applied; only the
        // layout is skipped and the failure is logged.
        if (manager.adView != null) {
            manager.closeRegion.layout(manager.adView.getHeight(), manager.getDensity());
        } else {
            logCloseFailure("VisxAdView is null.", "setCloseButtonVisibility", manager);
        }
    }
}
