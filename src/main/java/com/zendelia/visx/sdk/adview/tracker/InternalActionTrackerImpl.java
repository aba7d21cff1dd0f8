/*
 * Routes ad-loading events for one VisxAdSDKManager. handleAdResponse sorts a server response by
 * content type: JSON goes to a backfilling mediation handler and HTML goes to rendering. Failures
 * go to onAdLoadingFailed, which counts down remainingRequestTries and may post a new
 * ServerRequestTask one second later. Most callbacks forward to the manager's
 * externalActionTracker, log through VISXLog, or both. State shared with the manager includes
 * adResponse, serverRequestTask, remainingRequestTries and mediationHandler. onAdLoadingFinished
 * injects placement dimensions and then starts the expiration timeout.
 */
package com.zendelia.visx.sdk.adview.tracker;

import android.text.TextUtils;
import android.util.Log;

import com.zendelia.visx.sdk.VisxAdManager;
import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.connection.ServerRequestTask;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;
import com.zendelia.visx.sdk.mediation.adapter.model.BackfillingResponse;
import com.zendelia.visx.sdk.mediation.adapter.model.Mediation;
import com.zendelia.visx.sdk.mediation.backfilling.BackfillingMediationHandler;
import com.zendelia.visx.sdk.mediation.backfilling.BackfillingResponseParser;
import com.zendelia.visx.sdk.util.ExpirationTimeoutUtil;
import com.zendelia.visx.sdk.util.display.SizeManager;

import java.util.List;

import org.json.JSONException;

public class InternalActionTrackerImpl implements ActionTracker {

    /**
     * Manager whose containers, handlers, listeners and counters every callback here reads or
     * changes.
     */
    public final VisxAdSDKManager adManager;
    /**
     * Set true once a size with both dimensions positive arrives; nothing in this class resets it.
     */
    public boolean hasValidSize = false;
    /**
     * Starts empty, so the first non-empty effect always differs from it and is forwarded.
     */
    public String currentEffect = "";

    public InternalActionTrackerImpl(VisxAdSDKManager adManager) {
        this.adManager = adManager;
    }

    /**
     * A null response fails with code 102 and an empty one with 202, both with allowRetry false.
     * That makes onAdLoadingFailed post a new request if tries remain.
     */
    public void handleAdResponse(String response, String contentType) {
        if (response == null) {
            onAdLoadingFailed("VIS.X: Ad was requested, but server has responded with HTTP Status Code 5xx. Try again later. Additional info: Ad server response null", 102, false);
            VISXLog.log(LogType.CONSOLE, "InternalActionTrackerImpl", "VIS.X: Ad was requested, but server has responded with HTTP Status Code 5xx. Try again later. Additional info: Ad server response null", VisxLogLevel.INFO, "onAdResponseReceived", adManager);
        }
        else if(response.length() <= 0){
            onAdLoadingFailed("VIS.X: There is no ad to show. If available, mediation will be initiated.", 202, false);
            VISXLog.log(LogType.CONSOLE, "InternalActionTrackerImpl", "VIS.X: There is no ad to show. If available, mediation will be initiated.", VisxLogLevel.DEBUG, "onAdResponseReceived", adManager);
        }
        else{
            if (contentType.equals("application/json")) {

                try {
                    // JSON is read as a backfilling response. Only a non-empty mediation list
                    // replaces the rendered ad; an empty or missing list leaves everything
                    // unchanged.
                    BackfillingResponse backfillingResponse = BackfillingResponseParser.parse(response);

                    List<Mediation> mediationList = backfillingResponse.mediations;
                    if (mediationList != null && !mediationList.isEmpty()) {
                        // The container and JavaScript bridge are torn down before the mediation
                        // handler is created, so the old ad cannot keep running beside mediation.
                        adManager.adContainer.removeAllViews();
                        if(adManager.javaScriptBridge != null) {
                            adManager.javaScriptBridge.destroy();
                        }

                        adManager.mediationHandler = new BackfillingMediationHandler(backfillingResponse, adManager, adManager.context, adManager.externalActionTracker);
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed; no failure callback or retry follows.
                    e.printStackTrace();
                }
            } else if (contentType.equals("text/html")) {
                // HTML is the renderable case: the response listener and external tracker are told
                // before rendering starts.
                adManager.responseListener.onResponseReceived();
                adManager.externalActionTracker.onAdResponseReceived(adManager, "Received an ad to render.");
                logEvent("AdResponseReceived", "onAdResponseReceived");
                initRenderAd(response);
            } else {
                // Any other content type fails with allowRetry true, which reports the error
                // without posting a new request.
                onAdLoadingFailed("VIS.X: Ad response has failed due to an exception. See stack trace for additional information. VIS.X SDK Content type of the response not recognized", 200, true);
            }
        }
    }

    @Override
    public void onAdClicked() {
        logEvent("AdClicked", "onAdClicked");
    }

    @Override
    public void onAdClosed() {
        logEvent("AdClosed", "onAdClosed");
        // Closing counts as resuming the application only when the manager has resumeOnClose set.
        if (adManager.resumeOnClose) {
            onAdResumeApplication();
        }
    }

    @Override
    public void onAdLeftApplication() {
        logEvent("AdLeftApplication", "onAdLeftApplication");
    }

    @Override
    public void onAdLoadingFailed(String errorString, int errorCode, boolean allowRetry) {
        String errorMessage = "";
        if (errorString != null) {
            errorMessage = " Error message: " + errorString;
        }

        // Removing the queued task first keeps a retry posted below from running alongside an
        // older one.
        adManager.requestHandler.removeCallbacks(adManager.serverRequestTask);

        // A "Fallback response empty" message collapses the ad layout to 0 by 0.
        if (errorString != null && errorString.contains("Fallback response empty")) {
            SizeManager.setSize(adManager.adLayout, 0, 0);
        }

        // The decrement happens on every failure, whatever allowRetry is. With 3 tries, failures
        // two and three leave 2 and 1, and the failure that brings it to 0 reports once and stops.
        adManager.remainingRequestTries--;

        if (adManager.remainingRequestTries <= 0) {
            adManager.externalActionTracker.onAdLoadingFailed(errorMessage, errorCode, allowRetry);
            logEvent("AdLoadingFailed" + " Maximum number of request tries exceeded, aborting. " + errorMessage, "onAdLoadingFailed");
            return;
        }

        // With allowRetry true, the failure is only reported; no request is scheduled here.
        if (allowRetry) {
            adManager.externalActionTracker.onAdLoadingFailed(errorMessage, errorCode, true);
            logEvent("AdLoadingFailed" + " Additional info: " + errorMessage, "onAdLoadingFailed");
        } else {
            Log.e("VISX-SDK", "Failed to load ad, waiting to start next try in 1 seconds." + errorMessage);
            // A new ServerRequestTask is stored on the manager, so a later failure's
            // removeCallbacks cancels it.
            adManager.serverRequestTask = new ServerRequestTask(adManager);
            adManager.requestHandler.postDelayed(adManager.serverRequestTask, 1000L);
            adManager.externalActionTracker.onAdLoadingFailed(errorMessage, errorCode, false);
            logEvent("AdLoadingFailed" + " Additional info: " + errorMessage, "onAdLoadingFailed");
        }

    }

    @Override
    public void onAdLoadingFinished(VisxAdManager adManager, String adUnitId) {
        // The external tracker receives the caller's manager argument; the dimension and timeout
        // steps use this tracker's own manager.
        this.adManager.externalActionTracker.onAdLoadingFinished(adManager, adUnitId);
        if (this.adManager.adContainer != null && this.adManager.adView != null) {
            String placementWidth = String.valueOf(this.adManager.placementWidth);
            String placementHeight = String.valueOf(this.adManager.placementHeight);
            String containerWidth = String.valueOf(this.adManager.adContainer.getWidth());
            String containerHeight = String.valueOf(this.adManager.adContainer.getHeight());

            // When both placement dimensions exceed 1, they are passed as both size pairs.
            // Otherwise the container's measured size fills the second pair: placement 1x1 in a
            // 360x640 container gives initPlacementDimensions(1, 1, 360, 640).
            if (Integer.parseInt(placementHeight) > 1 && Integer.parseInt(placementWidth) > 1) {
                this.adManager.adView.injectJavascript("mraid.initPlacementDimensions(" + placementWidth + ", " + placementHeight + ", " + placementWidth + ", " + placementHeight + ");");
            } else {
                this.adManager.adView.injectJavascript("mraid.initPlacementDimensions(" + placementWidth + ", " + placementHeight + ", " + containerWidth + ", " + containerHeight + ");");
            }
        }
        this.adManager.handleAdLoadingFinished();
        logEvent("AdLoadingFinished", "onAdLoadingFinished()");
        // The expiration timeout starts only after the finished callbacks and logging.
        ExpirationTimeoutUtil.startTimeout(this.adManager, this);
    }

    @Override
    public void onAdLoadingStarted(final VisxAdManager adManager) {
        // Forwards the parameter, whereas onAdRequestStarted forwards this tracker's own manager
        // instead.
        this.adManager.externalActionTracker.onAdLoadingStarted(adManager);
    }

    @Override
    public void onAdRequestStarted(final VisxAdManager adManager) {
        this.adManager.externalActionTracker.onAdRequestStarted(this.adManager);
        logEvent("AdRequestStarted", "onAdRequestStarted()");
    }

    @Override
    public void onAdResponseReceived(final VisxAdManager adManager, final String succeedString) {
        // Only logs here; the HTML path in handleAdResponse calls the external tracker directly.
        Log.i("InternalActionTrackerImpl", "ext onAdResponse received called, should NOT HAPPEN");
        logEvent("AdResponseReceived", "onAdResponseReceived");
    }

    @Override
    public void onAdResumeApplication() {
        logEvent("AdResumeApplication", "onAdResumeApplication");
    }

    @Override
    public void onAdSizeChanged(int width, int height) {
        // A zero or negative dimension is still logged but does not mark the size valid.
        if (width > 0 && height > 0) {
            hasValidSize = true;
        }
        logEvent("SizeChange " + width + ":" + height, "onAdSizeChanged");
    }

    @Override
    public void onAdViewable() {
        adManager.externalActionTracker.onAdViewable();
    }

    @Override
    public void onEffectChange(final String effect) {
        // Empty effects and repeats of the current effect are dropped, so listeners see each
        // change once.
        if (!TextUtils.isEmpty(effect)) {
            if (!effect.equals(currentEffect)) {
                currentEffect = effect;
                adManager.externalActionTracker.onEffectChange(effect);
                logEvent("EffectChange" + ": " + effect, "onEffectChange");
            }
        }

    }

    @Override
    public void onInterstitialClosed() {
        // Logs the same event name as onInterstitialWillBeClosed; only the function name differs.
        logEvent("InterstitialWillBeClosed", "onInterstitialClosed");
    }

    @Override
    public void onInterstitialWillBeClosed() {
        logEvent("InterstitialWillBeClosed", "onInterstitialWillBeClosed");
    }

    @Override
    public void onLandingPageOpened(boolean openInExternalBrowser) {
        logEvent("LandingPageOpened", "onLandingPageOpened");
    }

    @Override
    public void onLandingPageClosed() {
    }

    @Override
    public void onVideoFinished() {
        logEvent("VideoFinished", "onVideoFinished");
    }

    public final void initRenderAd(String response) {
        // The response is stored before the hostView check, so it stays on the manager even when
        // rendering is skipped.
        adManager.adResponse = response;
        if (adManager.hostView == null) {
            return;
        }
        try {
            adManager.renderAd();
        }
        catch (Error | Exception e) {
            String stackTraceString = Log.getStackTraceString(e);
            VISXLog.log(LogType.CONSOLE_REMOTE_LOGGING, "InternalActionTrackerImpl", "AdViewFailedWithException" + " : " + stackTraceString, VisxLogLevel.WARNING, "initRenderAd", adManager);
            onAdLoadingFailed("VIS.X: Ad response has failed due to an exception. See stack trace for additional information. " + e, 200, true);
        }
    }

    public final void logEvent(final String log, final String func) {
        // Every event goes to console and remote logging at DEBUG level under this class's tag.
        VISXLog.log(LogType.CONSOLE_REMOTE_LOGGING, "InternalActionTrackerImpl", log, VisxLogLevel.DEBUG, func, adManager);
    }
}
