/*
 * Builds and runs a branded takeover: a companion WebView in a container sized from width and
 * height strings times the SDK scale factor. The container sits in an overlay added to the
 * activity's decor view, placed at the scroll container's window Y. showBrandedTakeover picks a
 * setup runnable on the UI thread until isTakeoverReady is true, and an expand runnable after
 * that. setupCompanionView registers a layout listener on the overlay; animateBrandedTakeover
 * removes it before sliding or raising the container into place using baseY and slideDistance.
 * Every UI path casts the SDK context to Activity, so it must be an Activity.
 */
package com.zendelia.visx.sdk.adview.effect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.intentsoftware.addapptr.internal.module.f_2;
import com.visx.sdk.TakeoverRiseListener;
import com.visx.sdk.TakeoverSlideListener;
import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;
import com.zendelia.visx.sdk.mraid.close.CloseEventRegion;
import com.zendelia.visx.sdk.mraid.properties.MraidProperties;
import com.zendelia.visx.sdk.remote_config.RemoteConfigHandler;
import com.zendelia.visx.sdk.remote_config.model.ParametersItem;
import com.zendelia.visx.sdk.util.display.DisplayUtil;

import setup.TakeoverSetupRunnable;

import java.util.List;
import java.util.Objects;

import layout.TakeoverLayoutListener;

import runnables.ExpandRunnable;

import clicks.CloseClickListener;

public class CompanionHandler {

    public final VisxAdSDKManager sdkManager;
    public RelativeLayout companionContainer;
    /**
     * The Y that the container's bottom edge is aligned to when the takeover animates in.
     */
    public int baseY;
    /**
     * The target translationY for the rising effect; animateOut adds the view's height to it to
     * move the view back out below.
     */
    public float slideDistance = 0;
    /**
     * Chooses between the setup runnable and the expand runnable in showBrandedTakeover.
     */
    public boolean isTakeoverReady = false;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * The listener and observer are kept so animateBrandedTakeover can unregister exactly this
     * listener.
     */
    public ViewTreeObserver layoutObserver;
    public boolean isEnabled = true;
    public WebView companionWebView;
    public RelativeLayout overlayLayout;
    public final String htmlContent;
    /**
     * Width and height are parsed with Integer.parseInt wherever they are used, so a non-integer
     * string throws NumberFormatException.
     */
    public final String widthValue;
    public final String heightValue;
    public boolean isConfigured;

    public CompanionHandler(VisxAdSDKManager sdkManager, String htmlContent, String width, String height) {
        this.sdkManager = sdkManager;
        this.htmlContent = htmlContent;
        this.widthValue = width;
        this.heightValue = height;
        this.isConfigured = true;
        // Runs during construction, so sdkManager must already have its placement ID.
        loadPlacementConfig();
    }

    /**
     * Reuses an existing WebView and container on repeat calls, but creates a new overlay each
     * time.
     */
    public final void setupCompanionView(String effect){
        if (companionWebView == null) {
            companionWebView = new WebView(sdkManager.context);
            var webViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            companionWebView.setLayoutParams(webViewParams);
        }
        companionWebView.setId(51);
        companionWebView.setBackgroundColor(0x00000000);
        companionWebView.getSettings().setJavaScriptEnabled(true);

        if (companionContainer == null) {
            companionContainer = new RelativeLayout(sdkManager.context);
        }
        // Both views start hidden; nothing in this method makes them visible.
        companionWebView.setVisibility(View.INVISIBLE);
        companionContainer.setVisibility(View.INVISIBLE);

        // For example, height "250" with a scale factor of 2.0 gives 500.0, which rounds to a 500
        // px container.
        float relativeHeight = Integer.parseInt(heightValue) * sdkManager.getScaleFactor();
        float relativeWidth = Integer.parseInt(widthValue) * sdkManager.getScaleFactor();
        var containerParams = new LinearLayout.LayoutParams(Math.round(relativeWidth), Math.round(relativeHeight));
        var params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        companionContainer.setLayoutParams(containerParams);
        companionWebView.setLayoutParams(params);

        ViewGroup rootView = (ViewGroup) ((Activity) sdkManager.context).getWindow().getDecorView();
        this.overlayLayout = new RelativeLayout(sdkManager.context);
        int iContainerHeight;
        int[] containerCoords = new int[2];
        // The overlay takes its height and window position from the scroll container when one is
        // set, and from the decor view otherwise.
        if(sdkManager.scrollContainer != null) {
            iContainerHeight = sdkManager.scrollContainer.getHeight();
            sdkManager.scrollContainer.getLocationInWindow(containerCoords);
        } else {
            iContainerHeight = rootView.getHeight();
            rootView.getLocationInWindow(containerCoords);
        }

        // The bar height is subtracted here for anything but a RecyclerView. Without a scroll
        // container, a 2000 px decor view with a 100 px bar gives 1900 px.
        if(sdkManager.scrollContainer instanceof RecyclerView){
            this.overlayLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, iContainerHeight));
        } else {
            this.overlayLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, iContainerHeight - DisplayUtil.getSystemBarSize(sdkManager.context).getHeight()));
        }

        rootView.addView(this.overlayLayout);
        // Moving the overlay to the container's window top lines it up with the scrolling content
        // rather than the screen top.
        this.overlayLayout.setY(containerCoords[1]);

        this.layoutObserver = this.overlayLayout.getViewTreeObserver();
        this.layoutListener = new TakeoverLayoutListener(this, effect);
        // This listener stays registered until animateBrandedTakeover removes it.
        this.layoutObserver.addOnGlobalLayoutListener(this.layoutListener);

        // The HTML load is posted before the views are attached; View.post on a detached view
        // holds the runnable until the view is attached.
        loadCompanionHtml();
        this.companionContainer.addView(companionWebView);
        this.overlayLayout.addView(companionContainer);
        // Added after the WebView, so it is drawn above it in the container.
        this.companionContainer.addView(createCloseButton());
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void showBrandedTakeover(String effect, String postEffect){
        // Both branches switch to the UI thread. Once ready, the container must exist, or only a
        // failure log is sent.
        if (!isTakeoverReady) {
            ((Activity) sdkManager.context).runOnUiThread(new TakeoverSetupRunnable(this, effect, postEffect, 1));
        } else {
            if (companionContainer != null) {
                ((Activity) sdkManager.context).runOnUiThread(new ExpandRunnable(this, postEffect, 4));
            } else {
                VISXLog.log(LogType.REMOTE_LOGGING, "CompanionHandler", "BrandedTakeoverFailed : Branded takeover not initialized",
                        VisxLogLevel.NOTICE, "showBrandedTakeoverSticky", sdkManager);
            }
        }
    }

    public final void loadCompanionHtml() {
        // The HTML's bytes are encoded without padding and the load is posted on the WebView's
        // queue.
        String base64EncodedSticky = Base64.encodeToString(htmlContent.getBytes(), Base64.NO_PADDING);
        companionWebView.post(new f_2(this, base64EncodedSticky));
    }

    /**
     * Fetches this placement's parameters, if a remote config handler exists. The loop only
     * requires each item to be non-null; a null element throws NullPointerException.
     */
    public void loadPlacementConfig() {
        RemoteConfigHandler remoteConfigHandler = RemoteConfigHandler.instance;
        if(remoteConfigHandler != null){
            List<ParametersItem> parameters = remoteConfigHandler.getParameters(sdkManager.placementId, "placement");
            if(!parameters.isEmpty()){
                for(ParametersItem parametersItem : parameters){
                    Objects.requireNonNull(parametersItem);
                }
            }
        }
    }

    public final void animateBrandedTakeover(String effect) {
        // The listener is removed once and both fields are nulled, so later calls skip this step.
        if(layoutObserver != null && layoutListener != null && layoutObserver.isAlive()){
            layoutObserver.removeOnGlobalLayoutListener(this.layoutListener);
            this.layoutListener = null;
            this.layoutObserver = null;
        }

        // Puts the container's bottom at baseY. For example, baseY 1500 with height "250" at scale
        // 2.0 gives Y 1000.
        this.companionContainer.setY(baseY - (Integer.parseInt(heightValue) * sdkManager.getScaleFactor()));
        this.companionContainer.setX(0f);

        // slide in from the side, otherwise rise from below
        if (effect.equals("left-to-right")) {
            // Starts one width to the left; translationX then animates to 0 over 500 ms.
            this.companionContainer.setX(-this.companionContainer.getWidth());
            this.companionContainer.animate()
                    .translationX(0)
                    .setListener(new TakeoverSlideListener(this))
                    .setDuration(500);
        } else {
            if (effect.equals("right-to-left")) {
                this.companionContainer.setX(this.companionContainer.getWidth());
                this.companionContainer.animate()
                        .translationX(0)
                        .setListener(new TakeoverSlideListener(this))
                        .setDuration(500);
            } else {
                // Starts one container height below its resting spot, for example 1000 + 500 =
                // 1500, then translationY animates to slideDistance.
                this.companionContainer.setY(((baseY - (Integer.parseInt(heightValue) * sdkManager.getScaleFactor()) + this.companionContainer.getHeight())));
                this.companionContainer.animate()
                        .translationY(slideDistance)
                        .setListener(new TakeoverRiseListener(this))
                        .setDuration(500);
            }
        }
        // The success log and the displayed event are issued as soon as the animation is set up,
        // not when it ends.
        VISXLog.log(LogType.REMOTE_LOGGING, "CompanionHandler", "BrandedTakeoverSuccess", VisxLogLevel.DEBUG, "showBrandedTakeoverSticky", sdkManager);
        sdkManager.visxAdView.fireEvent("visxStickyIsDisplayed");
    }

    public final Button createCloseButton() {
        // The button comes from the shared close region helper for this WebView; its click
        // listener gets this handler.
        Button close = CloseEventRegion.createCloseButton(sdkManager, this.companionWebView);
        close.setOnClickListener(new CloseClickListener(this, 2));
        return close;
    }

    public final void animateOut(View view, String effect) {
        // "rising-up" moves the view down by slideDistance plus its height. The side effects move
        // it one width right (left-to-right) or left (right-to-left); for example, a width of 1080
        // gives translationX 1080 or -1080. Any other effect does not animate.
        if (effect.equals("rising-up")) {
            view.animate()
                    .translationY(slideDistance + view.getHeight())
                    .setDuration(500);
        } else if (effect.equals("left-to-right") || effect.equals("right-to-left")) {
            view.animate()
                    .translationX( effect.equals("left-to-right")? view.getWidth() : -view.getWidth())
                    .setDuration(500);
        }
    }

    public void dismissCompanion(){
        // Dismissal is queued on the UI thread only when the container, WebView and overlay all
        // exist.
        if(companionContainer != null && companionWebView != null && overlayLayout != null) {
            ((Activity) sdkManager.context).runOnUiThread(new androidx.emoji2.text.f_2(this, 6));
        }
    }

    public static boolean canShowCompanion(VisxAdSDKManager sdkManager){
        // Returns false while the MRAID state is resized, expanded or hidden, or while effects are
        // blocked; it returns true otherwise.
        return !sdkManager.mraidState.equals(MraidProperties.State.RESIZED)
                && !sdkManager.mraidState.equals(MraidProperties.State.EXPANDED)
                && !sdkManager.mraidState.equals(MraidProperties.State.HIDDEN)
                && !sdkManager.isEffectBlocked;
    }
}
