/*
 * Drives the MRAID expand and resize transitions of an ad view. startExpand halts the view's
 * viewability thread and posts an ExpandRunnable to the UI thread, while performExpand does the
 * state change itself: it registers the manager's expanded content under its instance id and
 * launches VisxExpandAdModalActivity with that id. resetExpand returns the view and manager to the
 * DEFAULT state and closes, and resetResize reapplies a pending resize before posting a
 * ResizeRunnable. Failures go to remote logging through logExpandFailure.
 */
package com.zendelia.visx.sdk.mraid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.modal.VisxExpandAdModalActivity;
import com.zendelia.visx.sdk.adview.webview.VisxAdView;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;
import com.zendelia.visx.sdk.mraid.close.CloseHandler;
import com.zendelia.visx.sdk.mraid.properties.MraidProperties;

import callbacks.ExpandRunnable;
import callbacks.ResizeRunnable;

public final class ExpandHandler {

    public static void startExpand(VisxAdSDKManager manager, VisxAdView visxAdView) {
        if (visxAdView != null) {
            visxAdView.stopViewableThread();
            // The manager's context is cast to Activity here and in performExpand, so these paths
            // need an Activity context or they throw ClassCastException; runOnUiThread is used
            // because view changes have to run on the UI thread.
            Activity activity = (Activity) manager.context;
            activity.runOnUiThread(new ExpandRunnable(visxAdView, manager, 5));
        } else {
            logExpandFailure("VisxAdSDKManager and/or VisxAdView are null", manager);
        }
    }

    public static void performExpand(VisxAdSDKManager manager, VisxAdView visxAdView) {
        // Both the container and the ad view must exist before any state is touched; if either is
        // missing, a failure is logged and nothing changes.
        if (manager.getVisxAdViewContainer() == null || visxAdView == null) {
            logExpandFailure("VisxAdContainer and/or VisxAdView are null", manager);
            return;
        }
        ViewGroup.LayoutParams layoutParams = manager.getVisxAdViewContainer().getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        manager.getVisxAdViewContainer().bringToFront();
        visxAdView.setClickable(true);
        visxAdView.setLongClickable(true);
        // The expand controller is reset before it is flagged expanded, so earlier values are
        // cleared first.
        manager.expandController.reset();
        manager.expandController.expanded = true;
        CloseHandler.updateCloseRegion(true, manager);
        visxAdView.setState(MraidProperties.State.EXPANDED);
        manager.mraidState = MraidProperties.State.EXPANDED;
        // The intent built below carries only the instance id, and this entry stores the expanded
        // content under that same id.
        VisxAdSDKManager.expandedInstances.put(manager.instanceId, manager.expandedContent);
        Context context = manager.context;
        Intent intent = VisxExpandAdModalActivity.createIntent(context, manager.instanceId);
        try {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        } catch (Exception e) {
            Log.d("VISX_SDK --->", "VisxExpandAdModalActivity start failed. ", e);
        }
        // Both listeners are told the ad left the application whether or not the activity started.
        manager.adCallback.onAdLeftApplication();
        manager.uiTracker.onAdLeftApplication();
        VISXLog.log(LogType.REMOTE_LOGGING, "ExpandHandler", "MraidExpandSuccess",
                VisxLogLevel.DEBUG, "initExpand", manager);
    }

    public static void resetExpand(VisxAdView visxAdView, VisxAdSDKManager manager) {
        // Unlike performExpand, this method does no null checks, so callers must pass a non-null
        // view and manager.
        visxAdView.setState(MraidProperties.State.DEFAULT);
        manager.mraidState = MraidProperties.State.DEFAULT;
        CloseHandler.updateCloseRegion(false, manager);
        manager.finishClose();
    }

    public static void logExpandFailure(String errorMessage, VisxAdSDKManager manager) {
        VISXLog.log(LogType.REMOTE_LOGGING, "ExpandHandler", "MraidExpandFailed" + " Error: "
                + errorMessage, VisxLogLevel.NOTICE, "initExpand", manager);
    }

    public static void resetResize(final VisxAdSDKManager manager, final VisxAdView visxAdView, final ResizeHandler resizeHandler) {
        // An earlier resize is reapplied only when a handler exists and reports resized; the
        // ResizeRunnable is posted either way.
        if (resizeHandler != null && resizeHandler.resized) {
            resizeHandler.applyResize();
        }
        Activity activity = (Activity) manager.context;
        activity.runOnUiThread(new ResizeRunnable(manager, visxAdView, 5));
    }
}
