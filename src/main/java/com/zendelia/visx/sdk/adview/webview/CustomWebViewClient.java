/*
 * Sets up and runs the ad's WebView as an MRAID container. When the ad HTML first finishes
 * loading, it injects one setup script built from the screen, placement and container sizes, marks
 * the ad ready and visible, finds an anchor view and starts an Open Measurement session. Requests
 * for mraid.js on the SDK host are served from a bundled asset. Navigations are handed to
 * Util.openUrl and reported through both callback listeners. Render-process loss and load errors
 * are logged remotely, and the shared manager holds the state these callbacks read and write:
 * expand properties, mraidState, adSession and anchorView.
 */
package com.zendelia.visx.sdk.adview.webview;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.iab.omid.library.yoc.Omid;
import com.iab.omid.library.yoc.adsession.AdSession;
import com.iab.omid.library.yoc.adsession.AdSessionConfiguration;
import com.iab.omid.library.yoc.adsession.AdSessionContext;
import com.iab.omid.library.yoc.adsession.CreativeType;
import com.iab.omid.library.yoc.adsession.ImpressionType;
import com.iab.omid.library.yoc.adsession.Owner;
import com.iab.omid.library.yoc.adsession.Partner;
import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.effect.AnchorViewUtil;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;
import com.zendelia.visx.sdk.mraid.BrowserHandler;
import com.zendelia.visx.sdk.mraid.nativefeature.NativeFeatureUtil;
import com.zendelia.visx.sdk.mraid.properties.MraidProperties;
import com.zendelia.visx.sdk.util.Util;
import com.zendelia.visx.sdk.util.display.DisplayUtil;
import com.zendelia.visx.sdk.util.display.SizeManager;

import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class CustomWebViewClient extends WebViewClient {

    public final static String TAG = CustomWebViewClient.class.getSimpleName();
    /**
     * Read from the manager once, at construction; if it is null then, onPageFinished returns
     * early for the whole life of this client.
     */
    public final VisxAdView adView;
    public final VisxAdSDKManager manager;

    public CustomWebViewClient(VisxAdSDKManager visxAdManager) {
        this.manager = visxAdManager;
        this.adView = visxAdManager.getAdView();
    }

    /**
     * Sets up the MRAID environment once, when the page has finished loading.
     */
    public boolean pageLoaded = false;

    /**
     * Runs the whole MRAID setup sequence; each step relies on the WebView page, the manager's
     * sizes and the container already being in place.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        // pageLoaded makes the setup run at most once per client, even if onPageFinished fires
        // again for later loads. It is set before any work, so an exception partway through will
        // not cause a second run.
        if (pageLoaded || adView == null) return;
        pageLoaded = true;

        super.onPageFinished(webView, url);

        // The cast requires manager.context to be an Activity. The pixel screen size is converted
        // with DisplayUtil.pxToDp, and that dp size becomes both the manager's expand properties
        // and the expand size sent to the page.
        Activity activity = (Activity) manager.context;
        Size screenSize = new Size(DisplayUtil.getScreenWidth(activity), DisplayUtil.getScreenHeight(activity));
        int expandWidth = DisplayUtil.pxToDp(screenSize.getWidth(), manager.context);
        int expandHeight = DisplayUtil.pxToDp(screenSize.getHeight(), manager.context);
        manager.expandProperties = new MraidProperties.ExpandProperties(expandWidth, expandHeight, false);

        // All calls go into one script and one evaluateJs call, so the page must already define
        // the mraid, non_mraid and internal objects. The state is set to LOADING here, before any
        // size or placement data is sent.
        StringBuilder initJs = new StringBuilder()
                .append("window.MRAID_ENV = {version: '3.0', sdk: 'VISX SDK', sdkVersion: '2.1.0', appId: 'com.example.visx.sdk', ifa: '"
                        + manager.getAdvertisingId() + "', limitAdTracking: " + manager.limitAdTracking + "};")
                .append("mraid.setState('" + MraidProperties.State.LOADING + "');")
                .append("non_mraid.setAbsSize('" + screenSize.getWidth() + "','" + screenSize.getHeight() + "');")
                .append("mraid.setDensity('" + DisplayUtil.getDensity(manager.context) + "');");
        // Both placement sides must be above 1 to be used for both size pairs. For example, a
        // 320x50 placement gives initPlacementDimensions(320, 50, 320, 50), while 0x0 in a
        // 1080x300 container gives (0, 0, 1080, 300).
        String placementWidth = String.valueOf(manager.placementWidth);
        String placementHeight = String.valueOf(manager.placementHeight);
        String containerWidth = String.valueOf(manager.getVisxAdViewContainer().getWidth());
        String containerHeight = String.valueOf(manager.getVisxAdViewContainer().getHeight());
        // Fall back to the container size when no placement size is set
        initJs.append(Integer.parseInt(placementHeight) > 1 && Integer.parseInt(placementWidth) > 1
                        ? "mraid.initPlacementDimensions(" + placementWidth + ", " + placementHeight + ", " + placementWidth + ", " + placementHeight + ");"
                        : "mraid.initPlacementDimensions(" + placementWidth + ", " + placementHeight + ", " + containerWidth + ", " + containerHeight + ");")
                .append("mraid.initPlacementEffect('" + manager.getPlacementEffect() + "');")
                .append("internal.setPlacementType('" + (manager.isInterstitial ? "interstitial" : "inline") + "');")
                .append("internal.setExpandProperties(" + expandWidth + "," + expandHeight + ", false);");
        // The map's keys become properties of a JSON object literal, which is passed straight into
        // internal.setFeatureSupport.
        HashMap<String, Boolean> supportedFeatures = NativeFeatureUtil.getSupportedFeatures(manager.context);
        initJs.append("internal.setFeatureSupport(" + new JSONObject(supportedFeatures).toString() + ");")
                .append("mraid.setIsMediationAdView(" + manager.isMediationAdView.toString() + ");")
                .append("mraid.setIsUniversalAd(" + manager.isUniversalAd().toString() + ");");
        adView.evaluateJs(initJs.toString());

        // The state becomes DEFAULT and "ready" fires only after the init script, so the ad's
        // ready handler already sees its placement, sizes and features.
        adView.setState(MraidProperties.State.DEFAULT);
        adView.fireEventName("ready");

        adView.getAbsoluteScreenSize();

        // Keeps the manager's copy of the MRAID state in step with the state just set in the
        // WebView.
        manager.mraidState = MraidProperties.State.DEFAULT;
        manager.internalCallbackListener.onAdLoadingFinished(manager, "HTML Ad loaded in the VisxAdViewContainer.");

        SizeManager.updateSize(manager);

        adView.setVisibility(View.VISIBLE);

        manager.handleAdLoaded();


        // A second script, run after handleAdLoaded, adds a style that removes the tap highlight
        // from every element; it assumes the document has a head element.
        adView.evaluateJs("var s = document.createElement('style');" +
                "s.innerHTML = '* { -webkit-tap-highlight-color: rgba(0,0,0,0); }';" +
                " document.querySelector('head').appendChild(s);");

        // The anchor view is searched for only for inline ads that have none yet. If none is
        // found, a warning is logged and anchorView stays null, and that null is still passed to
        // getDefaultPosition below.
        if (manager.anchorView == null && !manager.isInterstitial) {
            if (AnchorViewUtil.findAnchorView(manager.getAdContainer()) != null) {
                manager.anchorView = AnchorViewUtil.findAnchorView(manager.getAdContainer());
            } else {
                VISXLog.log(LogType.REMOTE_LOGGING,
                        "VisxAdSDKManager",
                        "AnchorViewNotFound : Understitial effect cannot be applied. There is no AnchorView in the view hierarchy as a parent view",
                        VisxLogLevel.WARNING, "autoDetectAnchorView", manager);
            }
        }
        adView.setDefaultPosition(DisplayUtil.getDefaultPosition(manager.context, manager.anchorView));
        // ensureOmidActivatedAndStartSession assigns manager.adSession, so a session is started at
        // most once per manager.
        if (manager.adSession == null) {
            ensureOmidActivatedAndStartSession(manager);
        }

        manager.containerWrapperView.performParametersAction("placement");

        VISXLog.log(LogType.CONSOLE_REMOTE_LOGGING, TAG, "WebViewDidFinishLoading", VisxLogLevel.DEBUG, "onPageFinished", manager);
    }

    /**
     * Logs any errors that occur during the ad loading.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        logWebViewError("Error M: " + error.getDescription() + " error code: " + error.getErrorCode(), "onReceivedError");
    }

    /**
     * Returning true tells Android the app has handled the loss of the render process; returning
     * false lets the system end the app. For this ad's WebView, the container wrapper is emptied
     * and true is returned. For any other WebView, the loss is only logged and false is returned.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        String message = "";
        if (adView.equals(view)) {
            manager.containerWrapperView.removeAllViews();
            message = "Web content rendering process killed: " +
                    "WebView removed from view hierarchy: " + view.hashCode() + " detail: " + detail;
            logWebViewError(message, "onRenderProcessGone");

            VISXLog.log(LogType.CONSOLE_REMOTE_LOGGING, TAG, "AdRenderingFailedWithException" + " : " +
                            message,
                    VisxLogLevel.WARNING,
                    "onRenderProcessGone", manager);

            return true;
        }

        message = "Web content rendering process killed: " +
                "WebView caused app crash" + view.hashCode() + " detail: " + detail;

        VISXLog.log(LogType.REMOTE_ERROR, TAG, "AdViewCrashed" + " : " +
                        message + " AdUnitID: " + manager.adUnitId + " AdvertiserID: " + manager.getAdvertisingId(),
                VisxLogLevel.ERROR,
                "onRenderProcessGone", manager);

        VISXLog.log(LogType.CONSOLE_REMOTE_ERROR, TAG, "WebViewHasFailed" + " : " +
                        message,
                VisxLogLevel.WARNING, "onRenderProcessGone", manager);

        return false;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A null request or URL goes to default handling.
        if (request == null || request.getUrl() == null) {
            return super.shouldInterceptRequest(view, request);
        }
        WebResourceResponse response;
        String url = request.getUrl().toString();
        // Any URL with this prefix that contains "mraid.js" is served from assets/visx/mraid.js as
        // UTF-8 JavaScript instead of the network. If the asset fails to open, the error is logged
        // and the request falls back to normal loading.
        if (url.startsWith("https://mobile-sdk-android.example") && url.contains("mraid.js")) {
            try {
                InputStream mraidAsset = manager.context.getResources().getAssets().open("visx/mraid.js");

                response = new WebResourceResponse("application/javascript", "utf-8", mraidAsset);
            } catch (Exception e) {
                logWebViewError("Resource loading for request: " + request.getUrl().toString() + " failed with message: " + Log.getStackTraceString(e),
                        "shouldInterceptRequest");
                return super.shouldInterceptRequest(view, request);
            }
        } else if (url.equals("https://mobile-sdk-android.example/favicon.ico")) {
            // The favicon request gets an empty 204 response, so no network fetch is made for it.
            return new WebResourceResponse(null, null, 204, "No Content",
                    null, null);
        } else {
            return super.shouldInterceptRequest(view, request);
        }

        return response;
    }

    /**
     * This is handling landing page redirects. If the landing page will redirect the user
     * then we open it up in the given browser
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Both overloads go through processUrlLoading2. A true result stops the WebView from
        // loading the URL itself.
        return processUrlLoading2(url);
    }

    /**
     * This is handling landing page redirects. If the landing page will redirect the user
     * then we open it up in the given browser
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return processUrlLoading2(request.getUrl().toString());
    }

    // Deprecated variant of onReceivedError, called below API 23
    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView v, int error, String description, String failingUrl) {
        // Used on API levels below 23; it logs the same prefix and format as the newer overload.
        super.onReceivedError(v, error, description, failingUrl);
        logWebViewError("Error: " + description + " error code: " + error, "onReceivedError");

    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Log.i("VISX_SDK --->", TAG + " onLoadResource: " + url);
        super.onLoadResource(view, url);
        if (manager.javaScriptBridge != null) {
            if (manager.javaScriptBridge.getLandingPageURLs() == null)
                return;
            if (manager.javaScriptBridge.getLandingPageURLs() != null) {
                if (manager.javaScriptBridge.getLandingPageURLs().contains(url)) {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "http://" + url;
                    }
                    adView.stopLoading();
                    BrowserHandler.openInBrowser(manager, null, url, false);
                }
            }
        }
    }

    /**
     * Null or empty URLs return false, so the WebView loads them itself; every other URL returns
     * true whether or not Util.openUrl opens it. Callbacks fire only when openUrl returns true:
     * for interstitials, close first, then click, left-application and landing-page-opened. Each
     * event goes to callbackListener and then to internalCallbackListener.
     */
    public final boolean processUrlLoading2(String url) {
        if (url == null || url.length() <= 0) {
            VISXLog.log(LogType.CONSOLE_REMOTE_LOGGING, TAG, "URL null or empty", VisxLogLevel.DEBUG, "processUrlLoading()", manager);
            return false;
        }
        if (Util.openUrl(url, manager, false)) {
            if (manager.isInterstitial) {
                manager.callbackListener.onAdClosed();
                manager.internalCallbackListener.onAdClosed();
            }
            manager.callbackListener.onAdClicked();
            manager.internalCallbackListener.onAdClicked();
            manager.callbackListener.onAdLeftApplication();
            manager.internalCallbackListener.onAdLeftApplication();
            manager.callbackListener.onLandingPageOpened(true);
            manager.internalCallbackListener.onLandingPageOpened(true);
        }
        return true;
    }

    /**
     * Every WebView error is logged remotely at WARNING level with the "WebViewHasFailed" prefix;
     * methodName names the callback that reported it.
     */
    public final void logWebViewError(String message, String methodName) {
        VISXLog.log(LogType.REMOTE_LOGGING, TAG, "WebViewHasFailed" + " : " +
                message, VisxLogLevel.WARNING, methodName, manager);
    }

    /**
     * Activates the OM SDK with the application context and logs whether it became active. Session
     * creation goes on either way. The session counts an HTML display impression from the start of
     * rendering, with the impression owned by JavaScript and no owner for media events.
     */
    private void ensureOmidActivatedAndStartSession(VisxAdSDKManager manager) {

        CreativeType creativeType = CreativeType.HTML_DISPLAY;

        ImpressionType impressionType = ImpressionType.BEGIN_TO_RENDER;
        Omid.activate(manager.context.getApplicationContext());
        if (!Omid.isActive()) {
            VISXLog.log(LogType.REMOTE_LOGGING, "OMSDKUtil",
                    "OMContextFailed : Open Measurement SDK failed to activate",
                    VisxLogLevel.INFO,
                    "ensureOmidActivated", manager);
        } else
            VISXLog.log(LogType.CONSOLE_REMOTE_LOGGING, "OMSDKUtil", "OMInitialized",
                    VisxLogLevel.DEBUG,
                    "ensureOmidActivated", manager);

        AdSessionConfiguration adSessionConfiguration = null;

        try {
            adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(creativeType,
                    impressionType,
                    Owner.JAVASCRIPT,
                    Owner.NONE,
                    false);
        } catch (IllegalArgumentException e) {
            VISXLog.log(LogType.REMOTE_LOGGING, "OMSDKUtil",
                    "OMConfigurationFailed" + ": " + "OMSDK Error: Supplied impression owner is null" + ": " + Log.getStackTraceString(e),
                    VisxLogLevel.NOTICE,
                    "getHtmlAdSession", manager);
            // The rethrown exception is not caught here, so it leaves onPageFinished and the
            // remaining setup steps are skipped.
            throw new IllegalArgumentException("OMSDK Error: Supplied impression owner is null", e);
        }

        Partner partner = null;
        try {
            partner = Partner.createPartner("ExamplePartner", "2.1.0");
        } catch (IllegalArgumentException e) {
            VISXLog.log(LogType.REMOTE_LOGGING, "OMSDKUtil",
                    "OMPartnerUnknown" + ": " + "OMSDK Error: Partner name and/or version name not found" + ": " + Log.getStackTraceString(e), VisxLogLevel.INFO, "getHtmlAdSession", manager);
            throw new IllegalArgumentException("OMSDK Error: Partner name and/or version name not found", e);
        }

        // The OM session is created on the native side for the ad's WebView
        AdSessionContext adSessionContext = AdSessionContext.createHtmlAdSessionContext(partner, manager.visxAdView, null, "");


        // manager.adSession is assigned before registerAdView and start, so the null check in
        // onPageFinished stops any later call even if those two steps throw.
        manager.adSession = AdSession.createAdSession(adSessionConfiguration, adSessionContext);
        manager.adSession.registerAdView(manager.visxAdView);

        manager.adSession.start();

        VISXLog.log(LogType.CONSOLE_REMOTE_LOGGING, "VisxAdSDKManager",
                "OMSessionStarted",
                VisxLogLevel.DEBUG,
                "startOMSDKSession", manager);
    }

}
