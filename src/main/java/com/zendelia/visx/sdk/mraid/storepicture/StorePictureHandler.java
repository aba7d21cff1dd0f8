/*
 * Runs the MRAID storePicture flow. Constructing a handler immediately validates the request and,
 * if it passes, shows a confirmation dialog whose buttons and cancel action are wired to listeners
 * that receive this handler. The handler also serves as the Callback for StorePictureTask, turning
 * the task outcome into a success or error notification on the ad view. Failures are logged
 * remotely at INFO level, and only a malformed URL or a failed task is also reported to the ad
 * view.
 */
package com.zendelia.visx.sdk.mraid.storepicture;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.adview.webview.VisxAdView;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import dialog.CancelListener;
import dialog.NegativeListener;
import dialog.PositiveListener;

public final class StorePictureHandler implements StorePictureTask.Callback {

	public final VisxAdSDKManager manager;
	public final VisxAdView adView;
	public final String url;
	public final Map<String, Boolean> supportedFeatures;
	public String dialogMessage;
	public String positiveText;
	public String negativeText;

	public StorePictureHandler(VisxAdSDKManager mManager,
								  String url,
								  String inDialogMessage,
								  String positiveButtonText,
								  String negativeButtonText,
								  Map<String, Boolean> supportedFeatures, VisxAdView adView) {
		this.manager = mManager;
		this.url = url;
		this.dialogMessage = inDialogMessage;
		this.positiveText = positiveButtonText;
		this.negativeText = negativeButtonText;
		this.supportedFeatures = supportedFeatures;
        this.adView = adView;
        // The dialog is shown from the constructor, so every field must be assigned before this
        // call.
        showSaveDialog();
	}

	public void showSaveDialog() {
		// Checks run in order: non-empty URL, then feature flag, then parseable URL; the first
		// check that fails ends the flow without a dialog.
		if (url == null || url.length() <= 0) {
			logStorePictureFailure("URL String null or empty");
			return;
		}

		// Requires the supportedFeatures map to hold "storePicture" mapped to true.
		if (!supportedFeatures.get("storePicture")) {
			logStorePictureFailure("Device does not supports the MRAID storePicture method");
			return;
		}

		final URL storePictureURL;
		try {
			storePictureURL = new URL(url);
		} catch (MalformedURLException e) {
			adView.notifyError("Image URL is malformed.", "storePicture");
            logStorePictureFailure(Log.getStackTraceString(e));
			return;
		}

		if (dialogMessage == null)
			dialogMessage = "Do you want to save this picture to your device?";
		if (positiveText == null)
			positiveText = "yes";
		if (negativeText == null)
			negativeText = "no";

        // Interstitials take their context out of VisxAdSDKManager.contextStore under
        // "context.key"; other ads use the manager's own context.
        final Context context = (manager.interstitial
                ? VisxAdSDKManager.contextStore.remove("context.key")
				: manager.context);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setMessage(dialogMessage);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveText,  new PositiveListener(this, storePictureURL, context));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText, new NegativeListener(this));
		alertDialog.setOnCancelListener(new CancelListener(this));

		alertDialog.show();

        // Both listeners receive onAdLeftApplication as soon as the dialog is shown, before the
        // user picks a button.
        this.manager.adListener.onAdLeftApplication();
        this.manager.mraidListener.onAdLeftApplication();
	}

    public final void logStorePictureFailure(String additionalInfo) {
        VISXLog.log(
                LogType.REMOTE_LOGGING,
                "StorePictureHandler",
                new StringBuilder().append("MraidStorePictureFailed").append(" ").append(additionalInfo).toString(),
                VisxLogLevel.INFO,
                "storePicture",
                this.manager);
	}

    @Override
    public void onTaskFinished(StorePictureTaskOutcome outcome) {
		// Any outcome other than SUCCESS is treated as an error, and its message is forwarded.
		if (outcome == StorePictureTaskOutcome.SUCCESS) {
            adView.notifySuccess("storePicture");
        }
		else
            handleStorePictureError(outcome.message);
	}

    public final void handleStorePictureError(String inMessage) {
        adView.notifyError(inMessage, "storePicture");
        logStorePictureFailure(inMessage);
	}
}
