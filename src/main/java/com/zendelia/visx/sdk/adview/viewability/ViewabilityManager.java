/*
 * Measures how much of a VisxAdView is visible and reports each change to the ad's MRAID
 * JavaScript as an exposureChange call, with the visible rectangle in dp. updateExposure is meant
 * to be called repeatedly, and lastExposedPercentage suppresses repeat reports. getViewOffset
 * places the view relative to an anchor view.
 */
package com.zendelia.visx.sdk.adview.viewability;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.zendelia.visx.sdk.adview.effect.AnchorViewUtil;
import com.zendelia.visx.sdk.adview.webview.VisxAdView;
import com.zendelia.visx.sdk.util.display.DisplayUtil;

public final class ViewabilityManager {

    /**
     * NaN differs from every value, so the first valid percentage is always reported.
     */
    public double lastExposedPercentage = Double.NaN;
    public double exposedPercentage;
    /**
     * Holds the unclamped ratio, which can exceed 100 when the visible rectangle is larger than
     * the view.
     */
    public double rawPercentage = 0;

    public void updateExposure(final VisxAdView visibleView) {
        final Rect accumulator = new Rect();
        if (visibleView.getGlobalVisibleRect(accumulator)) {
            double visibleArea = accumulator.width() * accumulator.height();
            double unclippedArea = visibleView.getWidth() * visibleView.getHeight();
            // A 300x250 view with 300x125 visible gives 50. A zero-size view gives NaN, which the
            // check below skips.
            this.exposedPercentage = visibleArea / unclippedArea * 100;
            rawPercentage = exposedPercentage;
            if (this.exposedPercentage >= 100){
                this.exposedPercentage = 100;
            }
        } else {
            exposedPercentage = 0;
        }

        if (!Double.isNaN(exposedPercentage) && exposedPercentage != lastExposedPercentage) {
            lastExposedPercentage = exposedPercentage;
            visibleView.setExposedPercentage(exposedPercentage);

            Rect visibleVisibleRect = new Rect();
            visibleView.getLocalVisibleRect(visibleVisibleRect);
            // Zero exposure sends null in place of a rectangle.
            if (exposedPercentage == 0) {
                visibleView.injectJavascript("mraid.exposureChange(" + exposedPercentage + ", null, null);");
            } else if (DisplayUtil.pxToDp(getViewOffset(visibleView).y, visibleView.getContext()) < 0) {
                visibleView.injectJavascript("mraid.exposureChange(" + exposedPercentage + ", " + "{'x':" + DisplayUtil.pxToDp(visibleVisibleRect.left, visibleView.getContext()) + ", 'y':" + 0 + ", 'width':" + DisplayUtil.pxToDp(visibleVisibleRect.width(), visibleView.getContext()) + ", 'height':" + DisplayUtil.pxToDp(visibleVisibleRect.height(), visibleView.getContext()) + "}, null" + ");");
            } else {
                visibleView.injectJavascript("mraid.exposureChange(" + exposedPercentage + ", " + "{'x':" + DisplayUtil.pxToDp(visibleVisibleRect.left, visibleView.getContext()) + ", 'y':" + DisplayUtil.pxToDp(getViewOffset(visibleView).y, visibleView.getContext()) + ", 'width':" + DisplayUtil.pxToDp(visibleVisibleRect.width(), visibleView.getContext()) + ", 'height':" + DisplayUtil.pxToDp(visibleVisibleRect.height(), visibleView.getContext()) + "}, null" + ");");
            }
        }

    }

    /**
     * Returns the screen-position difference between the view and its anchor; with no anchor, that
     * is the view's own screen position.
     */
    public final Point getViewOffset(View currentWebView) {
        int[] currentWebViewLoc = new int[2];
        int[] anchorWebViewLoc = new int[2];

        currentWebView.getLocationOnScreen(currentWebViewLoc);

        View anchorWebView = AnchorViewUtil.findAnchorView(currentWebView);
        if (anchorWebView != null) {
            anchorWebView.getLocationOnScreen(anchorWebViewLoc);
        }

        float x = currentWebViewLoc[0] - anchorWebViewLoc[0];
        float y = currentWebViewLoc[1] - anchorWebViewLoc[1];

        Point result = new Point();
        result.x = (int) x;
        result.y = (int) y;

        return result;
    }
}
