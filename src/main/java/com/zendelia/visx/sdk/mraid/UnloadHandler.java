/*
 * Tears down a manager's ad. unloadAd empties and hides the parent view and container, blanks and
 * destroys the web view, notifies listeners and marks the manager unloaded. closeInterstitial
 * signals interstitial closing, prepares the close and posts a w_2 task to the UI thread.
 */
package com.zendelia.visx.sdk.mraid;

import android.view.View;

import androidx.appcompat.widget.w_2;

import com.zendelia.visx.sdk.VisxAdSDKManager;

public final class UnloadHandler {

	public static void unloadAd(VisxAdSDKManager manager) {
		if (manager.visxAdView != null && manager.getVisxAdViewContainer() != null) {
			// Without an ad parent view nothing is torn down, even though the ad view and
			// container exist.
			if (manager.adParentView != null) {
				if (manager.adParentView.getChildCount() > 0) {
					manager.adParentView.removeAllViews();
				}
				manager.adParentView.setVisibility(View.GONE);
				if (manager.getVisxAdViewContainer().getChildCount() > 0) {
					manager.getVisxAdViewContainer().removeAllViews();
				}
				manager.getVisxAdViewContainer().setVisibility(View.GONE);
				if (manager.visxAdView != null) {
					// The page is replaced with about:blank before destroy; visxAdView is nulled
					// and adUnloaded is set only after the close callbacks and finishClose have
					// run.
					manager.visxAdView.loadUrl("about:blank");
					manager.visxAdView.setVisibility(View.GONE);
					manager.visxAdView.destroy();
				}
				manager.adCallback.onAdClosed();
				manager.uiTracker.onAdClosed();
				manager.finishClose();
				manager.visxAdView = null;
				manager.adUnloaded = true;
			}
		}
	}

	public static void closeInterstitial(VisxAdSDKManager manager) {
		if (manager.isInterstitial) {
			manager.adCallback.onInterstitialWillBeClosed();
		}
		manager.prepareInterstitialClose();
		manager.runOnUiThread(new w_2(manager, 3));
	}
}
