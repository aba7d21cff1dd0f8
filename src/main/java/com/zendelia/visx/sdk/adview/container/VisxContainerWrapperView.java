/*
 * Stacks an optional label WebView on top, the ad container in the middle and an optional branding
 * WebView at the bottom, all in one vertical layout. Label and branding HTML is Base64-encoded and
 * handed to a load runnable posted on its WebView. A layout listener is then registered on that
 * WebView. When a label or branding string is empty, null or "undefined", its WebView is detached
 * and its height field is zeroed. The SDK callback listener then gets a new size: the viewport
 * height plus the other strip's height. The label's view ID lets addAdViewContainer tell which
 * strip a lone existing child is.
 */
package com.zendelia.visx.sdk.adview.container;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import loaders.AdLabelLoadRunnable;
import loaders.BrandMarkupLoadRunnable;

import com.visx.sdk.AdLabelLayoutListener;
import com.visx.sdk.BrandMarkupLayoutListener;
import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;

public class VisxContainerWrapperView extends LinearLayout {
    public static final String logTag = VisxContainerWrapperView.class.getSimpleName();
    /**
     * Added to the viewport height when the branding strip is removed; zeroed when the label is
     * removed.
     */
    public int adLabelHeight = 0;
    /**
     * Added to the viewport height when the label is removed; zeroed when the branding strip is
     * removed.
     */
    public int brandMarkupHeight = 0;
    /**
     * Created lazily and kept across calls, so each label display reuses one WebView.
     */
    public WebView adLabelWebView;
    public WebView brandMarkupWebView;
    public final VisxAdSDKManager sdkManager;

    public VisxContainerWrapperView(Context context, VisxAdSDKManager visxAdSDKManager){
        super(context);
        super.setOrientation(VERTICAL);
        // Fills the parent's width and wraps its children's height, so the wrapper grows with the
        // label, ad and branding stacked inside.
        this.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        this.sdkManager = visxAdSDKManager;

    }

    private WebView getAdvertisingLabelWebView(){
        // Removing a view that is not a child changes nothing, so the same steps work whether the
        // view is new or already attached.
        if(adLabelWebView == null) {
            adLabelWebView = getWebView();
        }
        // re-add the label view as the top child
        removeView(adLabelWebView);
        addView(adLabelWebView, 0);
        return adLabelWebView;
    }

    private WebView getBrandMarkupWebView(){
        if(brandMarkupWebView == null) {
            brandMarkupWebView = getWebView();
        }
        // re-add the branding view as the bottom child
        removeView(brandMarkupWebView);
        // Inserting at getChildCount() puts the view after every current child, including an ad
        // container added earlier.
        addView(brandMarkupWebView, getChildCount());
        return brandMarkupWebView;
    }

    /**
     * Each strip fills the width but wraps its content's height, so the page it loads decides how
     * tall it is.
     */
    private WebView getWebView(){
        WebView markupWebView = new WebView(getContext());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        markupWebView.setLayoutParams(layoutParams);

        return markupWebView;
    }

    /**
     * With the "base64" encoding, loadData expects the string to be Base64-encoded already, as the
     * display methods prepare it.
     */
    public static void loadBase64Html(WebView webView, String encodedString) {
        webView.loadData(encodedString, "text/html", "base64");
    }

    public static void loadBrandingBase64Html(WebView webView, String encodedString) {
        webView.loadData(encodedString, "text/html", "base64");
    }

    /**
     * Adds a {@link VisxAdViewContainer} to this Container.
     * If it is the first view to be added it will be the top view,
     * where the first - optional - view represents the ad label,
     * the second marks the ad content itself and the third the branding area
     */
    public void addAdViewContainer(VisxAdViewContainer visxAdViewContainer) {
        // Slot choice by child count: with none the container is appended. With two (label and
        // branding) it goes to index 1. With one whose ID is 10001 (the label) it goes after it;
        // any other lone child, such as branding, is pushed below it. With three or more children
        // nothing is added.
        if (this.getChildCount() > 0) {
            if (this.getChildCount() == 2) {
                this.addView(visxAdViewContainer, 1);
            } else if (this.getChildCount() == 1) {
                if (this.getChildAt(0).getId() == 10001) {
                    this.addView(visxAdViewContainer);
                } else {
                    this.addView(visxAdViewContainer, 0);
                }
            }
        } else {
            this.addView(visxAdViewContainer);
        }
    }

    /**
     * Shows the advertising label above the ad, or removes it if the label is empty or undefined
     */
    public void displayAdvertisingLabel(String advertisingLabel) {
        // This call also attaches the WebView as the top child, even when the label turns out to
        // be empty and is removed again just below.
        WebView advertisingLabelWebView = getAdvertisingLabelWebView();
        if (TextUtils.isEmpty(advertisingLabel) || advertisingLabel.equals("undefined")) {
            if (TextUtils.isEmpty(advertisingLabel) || advertisingLabel.equals("undefined")) {
                if (adLabelWebView != null) {
                    // Only detaches the view; the field still holds it, so a later non-empty label
                    // reuses the same WebView.
                    this.removeView(adLabelWebView);
                    reportAdvertisingLabelFailure("WebView for AdLabel removed. Reason: AdLabel string null, empty or undefined");
                } else {
                    reportAdvertisingLabelFailure("WebView for AdLabel null");
                }
            } else {
                advertisingLabelWebView.setVisibility(View.GONE);
                adLabelWebView = null;
                reportAdvertisingLabelFailure("WebView for AdLabel not created. Reason: AdLabel string null, empty or undefined");
                return;
            }
            // Zeroed so a later branding removal reports no label height.
            adLabelHeight = 0;

            // Reports the viewport height plus brandMarkupHeight. For example, a viewport of 250
            // with brandMarkupHeight 30 reports 280.
            sdkManager.callbackListener.onAdSizeChanged(sdkManager.viewport.getViewportWidth(), (sdkManager.viewport.getViewportHeight() + brandMarkupHeight));
            return;
        }

        advertisingLabelWebView.setVisibility(View.VISIBLE);
        // This ID is what addAdViewContainer checks to keep the ad below the label.
        advertisingLabelWebView.setId(10001);

        String base64EncodedAdView;
        // The label's bytes in the default charset are encoded without '=' padding before being
        // posted for loading.
        base64EncodedAdView = Base64.encodeToString(advertisingLabel.getBytes(), Base64.NO_PADDING);
        // post defers loading to the view's UI message queue instead of running it inside this
        // call.
        advertisingLabelWebView.post(new AdLabelLoadRunnable(advertisingLabelWebView, base64EncodedAdView, 3));

        // A transparent background lets whatever is behind the wrapper show through the label
        // page.
        setBackgroundTransparent(advertisingLabelWebView);
        VISXLog.log(LogType.REMOTE_LOGGING, logTag, "VisxMessageAboveSuccess", VisxLogLevel.INFO, "displayAdvertisingLabel", this.sdkManager);
        ViewTreeObserver viewTreeObserver = advertisingLabelWebView.getViewTreeObserver();
        // Adding a listener to an observer that is no longer alive throws IllegalStateException,
        // so registration is skipped in that case.
        if(viewTreeObserver.isAlive()){
            viewTreeObserver.addOnGlobalLayoutListener(new AdLabelLayoutListener(this, advertisingLabelWebView));
        }
    }

    /**
     * Shows the branding markup below the ad, or removes it if the markup is empty or undefined
     */
    public void displayBrandingMarkup(String brandingMarkup) {
        // Like the label path, this attaches the WebView as the last child before the markup is
        // checked.
        WebView brandMarkupWebView = getBrandMarkupWebView();
        if (TextUtils.isEmpty(brandingMarkup) || brandingMarkup.equals("undefined")) {
            if (TextUtils.isEmpty(brandingMarkup) || brandingMarkup.equals("undefined")) {
                if (this.brandMarkupWebView != null) {
                    // The field keeps the detached view, so the next branding display reuses it.
                    this.removeView(this.brandMarkupWebView);
                    reportBrandingMarkupFailure("WebView for Branding markup removed. Reason: BrandingMarkup string null, empty or undefined");
                } else {
                    reportBrandingMarkupFailure("WebView for Branding markup null");
                }
            } else {
                brandMarkupWebView.setVisibility(View.GONE);
                this.brandMarkupWebView = null;
                reportBrandingMarkupFailure("WebView for Branding markup not created. Reason: BrandingMarkup string null, empty or undefined");
                return;
            }
            // Zeroed so a later label removal reports no branding height.
            brandMarkupHeight = 0;

            // Reports the viewport height plus adLabelHeight, for example 250 + 20 = 270.
            sdkManager.callbackListener.onAdSizeChanged(sdkManager.viewport.getViewportWidth(), (sdkManager.viewport.getViewportHeight() + adLabelHeight));
            return;
        }

        brandMarkupWebView.setVisibility(View.VISIBLE);
        brandMarkupWebView.setId(10002);

        String base64EncodedBrandingMarkup;
        // Encoded without padding, matching the label path.
        base64EncodedBrandingMarkup = Base64.encodeToString(brandingMarkup.getBytes(), Base64.NO_PADDING);
        brandMarkupWebView.post(new BrandMarkupLoadRunnable(brandMarkupWebView, base64EncodedBrandingMarkup, 3));

        setBackgroundTransparent(brandMarkupWebView);
        VISXLog.log(LogType.REMOTE_LOGGING, logTag, "VisxMessageBelowSuccess", VisxLogLevel.DEBUG, "displayBrandingMarkup", this.sdkManager);
        ViewTreeObserver viewTreeObserver = brandMarkupWebView.getViewTreeObserver();
        // Skipped when the observer is dead, for the same reason as for the label.
        if(viewTreeObserver.isAlive()){
            viewTreeObserver.addOnGlobalLayoutListener(new BrandMarkupLayoutListener(this, brandMarkupWebView));
        }
    }

    /**
     * Sends a remote NOTICE log whose message is the below-ad failure prefix followed by the
     * reason.
     */
    public final void reportBrandingMarkupFailure(String reason){
        VISXLog.log(LogType.REMOTE_LOGGING, logTag, "VisxMessageBelowFailed" + " : " + reason,
                VisxLogLevel.NOTICE, "displayAdvertisingLabel", this.sdkManager);
    }

    /**
     * Sends a remote NOTICE log whose message is the above-ad failure prefix followed by the
     * reason.
     */
    public final void reportAdvertisingLabelFailure(String reason){
        VISXLog.log(LogType.REMOTE_LOGGING, logTag, "VisxMessageAboveFailed" + " : " + reason,
                VisxLogLevel.NOTICE, "displayBrandingMarkup", this.sdkManager);
    }

    private void setBackgroundTransparent(WebView webView) {
        // An ARGB value with zero alpha makes the WebView background fully transparent.
        webView.setBackgroundColor(0x00000000);
    }
}
