/*
 * Sends scroll data to the ad's JavaScript through mraid.visxOnScroll. enableScrollReporting sends
 * initial values and installs one scroll listener on the scroll container. Each scroll then calls
 * reportScroll, which sends values computed from the scroll position and stores it for the next
 * delta. All state is static, so every SDK manager shares it. Both methods cast the scroll
 * container to ScrollView and read its first child.
 */
package com.zendelia.visx.sdk.adview.effect;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;
import com.zendelia.visx.sdk.util.display.DisplayUtil;

public class ReactiveScrollingHandler {
    public static int initialScrollY;
    /**
     * The scroll position from the last report, used to compute scrollDelta; starts at 0.
     */
    public static int previousScrollY;
    public static int currentScrollY;
    /**
     * The difference between the current and last reported scroll positions. The enable call sends
     * whatever value remains from earlier reports.
     */
    public static int scrollDelta;
    /**
     * Kept static so a new enable call can remove the previous listener before adding its own.
     */
    public static ViewTreeObserver.OnScrollChangedListener scrollListener;

    public static void reportScrollEnableFailure(String reason, String logOrigin, VisxAdSDKManager sdkManager) {
        VISXLog.log(LogType.REMOTE_LOGGING, "ReactiveScrollingHandler", "VisxOnScrollEnableFailed" + " : " + reason,
                VisxLogLevel.NOTICE, logOrigin, sdkManager);
    }

    public static void enableScrollReporting(VisxAdSDKManager sdkManager, int adHeight){
        // The null check runs first, so a missing container never reaches the ScrollView cast.
        if(sdkManager.scrollContainer != null && ((ScrollView)sdkManager.scrollContainer).getChildAt(0) != null){
            // The largest scroll offset in px: content height minus ad height, for example 3000 -
            // 500 = 2500.
            final int initialScrollY = ((ScrollView) sdkManager.scrollContainer).getChildAt(0).getHeight() - adHeight;

            final int maxScrollY = DisplayUtil.pxToDp(initialScrollY, sdkManager.context);
            final int maxScrolX = DisplayUtil.pxToDp(initialScrollY, sdkManager.context);

            // Arguments in order: the converted maximum twice, the current scroll position
            // converted the same way, then scrollDelta.
            String updateScrollValues = "mraid.visxOnScroll(" + maxScrollY + ", " + maxScrolX + ", " + DisplayUtil.pxToDp(sdkManager.scrollContainer.getScrollY(), sdkManager.context) + ", " + scrollDelta + ");";
            sdkManager.visxAdView.evaluateJs(updateScrollValues);
            // Removing before adding leaves a single listener even when scroll reporting is
            // enabled more than once.
            sdkManager.scrollContainer.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            // The lambda captures this call's maximum and ad height, so later reports reuse them.
            scrollListener = () -> reportScroll(sdkManager, maxScrollY, adHeight);
            sdkManager.scrollContainer.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            VISXLog.log(LogType.REMOTE_LOGGING, "ReactiveScrollingHandler", "VisxOnScrollEnableSuccess", VisxLogLevel.INFO, "initScrollView", sdkManager);
        } else {
            reportScrollEnableFailure("Scroll view child at 0 position is NULL", "initScrollView", sdkManager);
        }
    }

    public static void reportScroll(VisxAdSDKManager sdkManager, int maxScrollY, int adHeight) {
        int contentHeight;

        contentHeight = DisplayUtil.pxToDp(sdkManager.scrollContainer.getScrollY(), sdkManager.context);
        currentScrollY = contentHeight;
        // For example, a previous value of 100 and a current value of 130 give a delta of 30.
        scrollDelta = currentScrollY - previousScrollY;

        if (sdkManager.visxAdView != null) {
            // Recomputed from the current child height on each scroll, so the second argument
            // follows content size changes while the first stays as captured.
            final int maxScrolY = DisplayUtil.pxToDp(((ScrollView) sdkManager.scrollContainer).getChildAt(0).getHeight() - adHeight, sdkManager.context);
            final int scrolY = DisplayUtil.pxToDp(sdkManager.scrollContainer.getScrollY(), sdkManager.context);

            final String updateScrollValues =
                    "mraid.visxOnScroll(" + maxScrollY + ", " + maxScrolY + ", " + scrolY +
                            ", " + scrollDelta +
                            ");";
            sdkManager.visxAdView.evaluateJs(updateScrollValues);
        }
        // Updated even when the ad view is null, so the next delta is measured from this scroll.
        previousScrollY = currentScrollY;
    }
}
