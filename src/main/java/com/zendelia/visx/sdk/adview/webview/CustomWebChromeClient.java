package com.zendelia.visx.sdk.adview.webview;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zendelia.visx.sdk.VisxAdSDKManager;

public class CustomWebChromeClient extends WebChromeClient {

    public final static String TAG = CustomWebChromeClient.class.getSimpleName();

    /**
     * The manager is not stored. This client keeps no state and only logs before handing off to
     * the default behaviour.
     */
    public CustomWebChromeClient(VisxAdSDKManager visxAdManager) {
        super();
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Returns a blank 10x10 ARGB_8888 bitmap as the poster for video elements without one. A
        // fresh bitmap of this config has no pixels drawn, so it is fully transparent.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    /**
     * Logs the onCloseWindow() Event.
     */
    @Override
    public void onCloseWindow(WebView webView) {
        // webview is the
        // webview that has to be closed.
        Log.i("VISX_SDK --->", TAG + " onCloseWindow(): WebView: " + webView.getTitle());
        super.onCloseWindow(webView);
    }

    /**
     * Logs the onConsoleMessage() Event.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        // message is the message written to the JS console
        Log.i("VISX_SDK --->", TAG + " onConsoleMessage(): " + message.message());
        // Returning true marks the console message as handled, so WebView does not log it a second
        // time.
        return true;
    }

    /**
     * Logs the onCreateWindow() Event.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // resultMsg is dereferenced for logging, so this callback expects a non-null message.
        Log.i("VISX_SDK --->", TAG + " onCreateWindow(): " +
                "isDialog: " + isDialog + "" +
                "isUserGesture: " + isUserGesture + "" +
                "Message: " + resultMsg.toString());
        // Whether a new window opens is left entirely to the default implementation.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    /**
     * Logs the onJsAlert() Event
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        // url: The url of the page requesting the dialog
        // message: Message to be displayed in the window
        // result: A JsResult to confirm
        Log.i("VISX_SDK --->", TAG + " onJsAlert(): " +
                "Url: " + url + "" +
                "message:" + message + "" +
                "JsResult: " + result.toString());
        // The default handling decides how the alert is shown and when the JsResult is confirmed.
        return super.onJsAlert(view, url, message, result);
    }

    /**
     * Logs the onJsConfirm() Event
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               JsResult result) {
        // url: The url of the page requesting this dialog
        // message: Message to be displayed in the window
        // result: A JsResult used to send the user's response
        Log.i("VISX_SDK --->", TAG + " onJsConfirm(): " +
                "Url: " + url + "" +
                "Message: " + message + "" +
                "JSResult: " + result);
        return super.onJsConfirm(view, url, message, result);
    }

    /**
     * Logs the onProgressChanged() Event
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
        // view: The WebView that initiated the callback.
        // progress: Current page loading progress, represented by
        // an integer between 0 and 100.
        Log.i("VISX_SDK --->", TAG + " onProgressChanged(): " + "WebView: " + view.getUrl());
        // Only the URL is logged here. The progress value (0 to 100) is passed on unchanged.
        super.onProgressChanged(view, progress);
    }

    /**
     * Logs the onRequestFocus() Event
     */
    @Override
    public void onRequestFocus(WebView view) {
        // view is the webview that has requested focus
        Log.i("VISX_SDK --->", TAG + " onRequestFocus(): " + "WebView" + view.getOriginalUrl());
        super.onRequestFocus(view);
    }

    /**
     * Logs the onShowCustomView() Event
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // view is the View object to be shown.
        // callback is the callback to be invoked if and when the
        // view is dismissed.
        Log.i("VISX_SDK --->", TAG + " onShowCustomView()");
        super.onShowCustomView(view, callback);
    }

}
