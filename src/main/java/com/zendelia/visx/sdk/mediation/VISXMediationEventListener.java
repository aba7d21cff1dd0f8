/*
 * Receives callbacks from a mediation adapter and routes them into the SDK. A no-ad result
 * advances the shared mediation index and asks the backfilling handler for the next adapter. A
 * loaded view is placed into the ad view container. Load success, load failure and landing-page
 * events go to the trackers.
 */
package com.zendelia.visx.sdk.mediation;

import android.util.Log;
import android.view.ViewGroup;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.container.VisxAdViewContainer;
import com.zendelia.visx.sdk.adview.tracker.ActionTracker;
import com.zendelia.visx.sdk.adview.tracker.InternalActionTrackerImpl;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;
import com.zendelia.visx.sdk.mediation.backfilling.BackfillingMediationHandler;

public class VISXMediationEventListener {
    public final VisxAdViewContainer adViewContainer;
    public final InternalActionTrackerImpl internalTracker;
    public final ActionTracker tracker;
    public final VisxAdSDKManager sdkManager;

    /**
     * The container is read once here, so a container set on the manager later is not seen.
     * _sdkManager must not be null because it is dereferenced immediately.
     */
    public VISXMediationEventListener(InternalActionTrackerImpl internalTracker, ActionTracker tracker, VisxAdSDKManager _sdkManager) {
        adViewContainer = _sdkManager.getVisxAdViewContainer();
        this.internalTracker = internalTracker;
        this.tracker = tracker;
        this.sdkManager = _sdkManager;
    }

    public void mediationFailWithNoAd() {
        if (sdkManager != null) {
            if (sdkManager.backfillingMediationHandler != null) {
                // The static index is raised before the call, so initMediation2 picks the next
                // accepted adapter. Once the list is used up, it reports failure and resets the
                // index instead.
                BackfillingMediationHandler.mediationIndex++;
                sdkManager.backfillingMediationHandler.initMediation2(sdkManager.context);
            } else {
                Log.w("VISX_SDK --->", " backfillingMediationHandler object is null, cannot call next mediation adapter from backfilling response");
            }
        }
    }

    public void showAd(ViewGroup adView) {
        if (adViewContainer != null && adView != null) {
            adViewContainer.addCustomView(adView);
        }
    }

    public void onAdLoaded() {
        String msg = "Ad successfully loaded through the Mediation Manager SDK.";
        if (internalTracker != null) {
            internalTracker.onAdLoadingFinished(sdkManager, msg);
        }
    }

    /**
     * Neither tracker is null-checked here, so both must be set before an adapter reports this
     * event.
     */
    public void onAdLeftApplication() {
        tracker.onLandingPageOpened(true);
        internalTracker.onLandingPageOpened(true);
    }

    public void onAdLoadingFailed(String errorMessage, String methodName) {
        if (internalTracker != null) {
            String exceptionMessage = "VIS.X: Mediation was activated, but there is no ad to show." + "Mediation from : " + methodName +
                    " Error Message : " + errorMessage;
            // Code 303 marks a mediation load failure and is distinct from the 302 the backfilling
            // handler uses for a missing adapter class.
            internalTracker.onAdLoadingFailed(exceptionMessage, 303, false);

            String msg = "Mediation from : " + methodName +
                    " Error Message : " + errorMessage;
            VISXLog.log(LogType.CONSOLE, this.getClass().getSimpleName(), msg, VisxLogLevel.DEBUG, "onAdLoadingFailed()", sdkManager);
        }
    }
}
