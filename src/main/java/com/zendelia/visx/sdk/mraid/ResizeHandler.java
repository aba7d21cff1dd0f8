/*
 * Holds the state for an MRAID resize of an ad. The constructor captures the ad view, container
 * and wrapper view from the manager, together with the requested resize properties, and public
 * fields hold sizes, offsets and a screen location. applyResize, updateLayout and the close button
 * each pass this handler as the first argument to a_2, LayoutRunnable and CloseClickListener
 * respectively. resized is the flag ExpandHandler.resetResize checks before calling applyResize.
 */
package com.zendelia.visx.sdk.mraid;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.intentsoftware.addapptr.internal.a_2;
import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.container.VisxAdViewContainer;
import com.zendelia.visx.sdk.adview.container.VisxContainerWrapperView;
import com.zendelia.visx.sdk.adview.webview.VisxAdView;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;
import com.zendelia.visx.sdk.mraid.close.CloseEventRegion;
import com.zendelia.visx.sdk.mraid.properties.MraidProperties;

import callbacks.CloseClickListener;

import tasks.LayoutRunnable;

public class ResizeHandler {

    public final VisxAdView visxAdView;
    public final VisxAdSDKManager manager;
    public final VisxAdViewContainer container;
    public MraidProperties.ResizeProperties resizeProperties;
    public final VisxContainerWrapperView wrapperView;

    public RelativeLayout resizeLayout;

    public int maxWidth;
    public int maxHeight;
    public int offsetY;
    public int top;
    public int left;
    public int width;
    public int height;
    public int originalWidth;
    public int originalHeight;

    public ViewGroup contentGroup;
    public boolean resized = false;

    public final int[] location = new int[]{0, 0};

    public int offset = 0;

    public ResizeHandler(VisxAdSDKManager manager,MraidProperties.ResizeProperties mraidResizeProperties){
        this.manager = manager;
        // The view, container and wrapper are read once here and kept final, so later calls use
        // these references even if the manager's values change afterwards.
        this.visxAdView = manager.getVisxAdView();
        this.container = manager.getVisxAdViewContainer();
        this.wrapperView = manager.getContainerWrapperView();
        this.resizeProperties = mraidResizeProperties;
    }

    public void applyResize(){
        // All five references must be non-null, or nothing is posted; resizeLayout is a public
        // field this class does not assign, so it has to be set from outside first.
        if(manager.expandController != null && container != null && resizeLayout !=null && visxAdView != null && wrapperView != null){
            Activity activity = (Activity) manager.context;
            activity.runOnUiThread(new a_2(this,2));
        }
    }

    public final Button createCloseButton() {
        final Button closeButton = CloseEventRegion.createRegionButton(manager, visxAdView);
        closeButton.setOnClickListener(new CloseClickListener(this, 1));
        return closeButton;
    }

    public boolean hasTopInset(){
        Rect frame = new Rect();
        Activity activity = (Activity) manager.context;
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // A visible display frame whose top is not zero means the visible window area begins below
        // the top of the decor view, which is reported as a top inset.
        return frame.top != 0;
    }

    public final void updateLayout(){
        // Only the wrapper and container are checked here; the context is cast to Activity as in
        // the other methods.
        if (wrapperView != null && container != null) {
            Activity activity = (Activity) manager.context;
            activity.runOnUiThread(new LayoutRunnable(this,5));
        }
    }

    public final void logError(String errorMessage)
    {
        // The ad view is notified only when it is present, while the remote log entry is always
        // written, using the MraidExpandFailed message with the initResize action.
        if(visxAdView != null)
        {
            visxAdView.notifyError(errorMessage,"initResize");
        }

        VISXLog.log(LogType.REMOTE_LOGGING, "ResizeHandler",
                "MraidExpandFailed" + " Error: " + errorMessage,
                VisxLogLevel.NOTICE,
                "initResize",
                manager);
    }
}
