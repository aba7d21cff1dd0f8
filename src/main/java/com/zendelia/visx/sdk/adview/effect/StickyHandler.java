/*
 * Pins an ad container at a fixed vertical spot over the host content and centers it horizontally.
 * The constructor pulls the ad view, container and wrapper from the SDK manager and converts the
 * dp margins to pixels. applyStickyEffect and clearStickyEffect only schedule work on the main or
 * UI thread, while positionStickyAd does the placement arithmetic. The constructor never sets
 * anchorViewMirror or parentView, so both must be assigned before positioning can do more than log
 * a failure.
 */
package com.zendelia.visx.sdk.adview.effect;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.container.VisxAdViewContainer;
import com.zendelia.visx.sdk.adview.container.VisxContainerWrapperView;
import com.zendelia.visx.sdk.adview.webview.VisxAdView;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;
import com.zendelia.visx.sdk.mraid.close.CloseEventRegion;
import com.zendelia.visx.sdk.util.display.DisplayUtil;

import callbacks.StickyEffectRunnable;

import listeners.CloseClickListener;

import tasks.HardwareRunnable;

public class StickyHandler {
    public VisxAdSDKManager sdkManager;
    /**
     * When true, positionStickyAd puts the container at Y 0 and ignores the anchor and margins.
     */
    public boolean atTop = false;
    public int topMargin;
    public int bottomMargin;
    public int leftMargin;
    public int rightMargin;
    public boolean isBottomAnchored;
    public final VisxAdView adView;
    public final VisxAdViewContainer adViewContainer;
    public RelativeLayout anchorViewMirror;
    public final VisxContainerWrapperView containerWrapper;
    public ViewGroup parentView;

    public StickyHandler(VisxAdSDKManager manager, int topMargin, int bottomMargin, int leftMargin, int rightMargin, boolean isBottomAnchored) {
        this.sdkManager = manager;
        adView = manager.getVisxAdView();
        adViewContainer = manager.getVisxAdViewContainer();
        containerWrapper = manager.getVisxContainerWrapperView();
        // Margins are converted once, so all later arithmetic is in pixels.
        this.topMargin = DisplayUtil.dpToPx(topMargin, manager.getContext());
        this.bottomMargin = DisplayUtil.dpToPx(bottomMargin, manager.getContext());
        this.leftMargin = DisplayUtil.dpToPx(leftMargin, manager.getContext());
        this.rightMargin = DisplayUtil.dpToPx(rightMargin, manager.getContext());
        this.isBottomAnchored = isBottomAnchored;
    }

    /**
     * sdkManager.context is cast to Activity, so a context that is not an Activity throws
     * ClassCastException here rather than being logged.
     */
    public void clearStickyEffect() {
        if (sdkManager != null && anchorViewMirror != null && containerWrapper != null && adViewContainer != null) {
            ((Activity) sdkManager.context).runOnUiThread(new HardwareRunnable(this, 8));
        } else {
            logFailure("VisxAdSDMManager, AnchorViewMirror, VisxContainerWrapperView and/or VisxAdViewContainer null", "clearStickyEffect");
        }
    }

    public final Button createCloseButton() {
        Button btn = CloseEventRegion.createCloseButton(sdkManager, adView);
        btn.setOnClickListener(new CloseClickListener(this, 0));
        return btn;
    }

    /**
     * The Y values are in the container's parent coordinates, and each one subtracts topMargin
     * from the anchor mirror's measured height.
     */
    public final void positionStickyAd() {
        if (anchorViewMirror != null && adViewContainer != null) {
            VISXLog.log(LogType.REMOTE_LOGGING,
                    "StickyHandler",
                    "StickyEffectSucces",
                    VisxLogLevel.DEBUG,
                    "positionStickyAd",
                    sdkManager);
            if (atTop) {
                adViewContainer.setY(0f);
            } else {
                // The measured height is the last measure pass, so the result is only meaningful
                // after the mirror has been laid out.
                int anchorTop = anchorViewMirror.getMeasuredHeight();
                if (isBottomAnchored) {
                    // Example: anchor height 900 px and topMargin 20 px give Y 880. The
                    // RecyclerView branch gives the same value.
                    adViewContainer.setY(anchorTop - topMargin);
                } else {
                    if (sdkManager.viewElement instanceof RecyclerView) {
                        adViewContainer.setY(anchorTop - topMargin);
                    } else {
                        // With a display height of 1920 px, the same numbers give 900 - 20 - 1920
                        // = -1040, which lifts the container a full screen height.
                        adViewContainer.setY(anchorTop - topMargin - DisplayUtil.getDisplaySize(sdkManager.context).getHeight());
                    }
                }
            }
            // Center the ad container horizontally within the parent view
            if (parentView != null && adViewContainer != null) {
                // Example: parent 1080 px and container 320 px give X 380. A container wider than
                // its parent gets a negative X.
                int centerX = (parentView.getWidth() - adViewContainer.getWidth()) / 2;
                adViewContainer.setX(centerX);
            } else {
                logFailure("VisxAdSDMManager and/or VisxAdViewContainer null", "positionAdContainerCenterHorizontal");
            }
        } else {
            logFailure("AnchorViewMirror and/or VisxAdViewContainer null", "positionStickyAd");
        }
    }

    /**
     * Unlike clearStickyEffect, a null dependency here returns silently and logs nothing.
     */
    public final void applyStickyEffect() {
        if (sdkManager != null && adView != null && containerWrapper != null && adViewContainer != null) {
            sdkManager.runOnMainThread(new StickyEffectRunnable(this, 7));
        }
    }

    public final void logFailure(String errorMessage, String method) {
        VISXLog.log( LogType.REMOTE_LOGGING,
                "StickyHandler",
                "StickyEffectFailed" + " : " + errorMessage,
                VisxLogLevel.NOTICE,
                method,
                sdkManager);
    }
}
