/*
 * Shows the consent page in a WebView and relays the user's choice back to CmpManager2. onCreate
 * sends the display event and installs a JavaScript object named "mobileInterface" whose methods
 * forward the choice, send the close event and finish. onResume copies the page URL, content and
 * consent flag from the manager's config and loads the page. When loading ends, the settings JSON
 * is injected if consent was already given, and the view is shown. When no earlier consent exists,
 * the back button cannot leave the screen.
 */
package com.lorveria.cmp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.lorveria.R;
import com.lorveria.cmp.model.ConsentConfig;

public class CmpWebViewActivity extends Activity {

    /**
     * Kept for shrinking; stringRepresentation gives the event name passed on, with refuse mapped
     * to "deny", error to "onError" and cancel to an empty string through the default branch.
     */
    @Keep
    public enum ButtonEventType {
        save, accept, refuse, cancel,error;

        public String stringRepresentation() {
            switch (this) {
                case accept: {
                    return "accept";
                }
                case refuse: {
                    return "deny";
                }
                case save: {
                    return "save";
                }
                case error:{
                    return "onError";
                }
                default: {
                    return "";
                }
            }
        }
    }

    //region fields
    private String consentPageUrl;
    private String consentPageContent;

    private WebView webView;
    /**
     * Copied from the manager in loadConsentConfig; when true the screen runs in settings mode,
     * allowing back navigation and injecting the saved settings.
     */
    private boolean consentGiven = false;
    //endregion

    //region private methods
    private boolean loadConsentConfig() {
        // Returns false without touching the fields when no config is set, so onResume skips
        // loading and the WebView stays invisible.
        ConsentConfig consentConfig = CmpManager2.getInstance().getConsentConfig();
        if (consentConfig == null) {
            return false;
        }
        consentPageUrl = consentConfig.getConsentPageUrl();
        consentPageContent = consentConfig.getConsentPageContent();
        consentGiven = CmpManager2.getInstance().isConsentGiven();

        return true;
    }
    //endregion

    @Override
    public void onBackPressed() {
        // Back leaves only in settings mode, where closeCmp runs before finish. Otherwise a toast
        // asks the user to make a choice and the screen stays.
        if (consentGiven) {
            super.onBackPressed();
            closeCmp();
            finish();
        } else {
            Toast.makeText(this, R.string.make_a_choice, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmp_webview);
        // Runs before the WebView is set up, so the display event fires as soon as the layout is
        // in place.
        showCmpDisplayed();

        this.webView = this.findViewById(R.id.cmp_webview);
        // Hidden until onPageFinished makes it visible, so the page is not shown half loaded.
        this.webView.setVisibility(View.INVISIBLE);

        // Remote WebView debugging is turned on only when the app is built as debuggable.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Bind the JavaScript interface after the WebView is created
        this.webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onSave(String purposes, String features, String vendors) {
                CmpManager2.getInstance().onButtonEvent(CmpWebViewActivity.this, ButtonEventType.save, purposes, features, vendors);
                closeCmp();
                finish();
            }

            @JavascriptInterface
            public void onAccept(String purposes, String features, String vendors) {
                CmpManager2.getInstance().onButtonEvent(CmpWebViewActivity.this, ButtonEventType.accept, purposes, features, vendors);
                closeCmp();
                finish();
            }

            @JavascriptInterface
            public void onRefuse(String purposes, String features, String vendors) {
                CmpManager2.getInstance().onButtonEvent(CmpWebViewActivity.this, ButtonEventType.refuse, purposes, features, vendors);
                closeCmp();
                finish();
            }

            @JavascriptInterface
            public void onCancel() {
                // Cancel carries no selections, so all three strings are null; the manager only
                // logs this event.
                CmpManager2.getInstance().onButtonEvent(CmpWebViewActivity.this, ButtonEventType.cancel, null, null, null);
                closeCmp();
                finish();
            }

            @JavascriptInterface
            public void onError(String type,String data) {
                CmpManager2.getInstance().onCmpError(CmpWebViewActivity.this, type,data);
                closeCmp();
                finish();
            }
        }, "mobileInterface");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the config is read again and the page is reloaded each time the
        // activity comes back to the front.
        if (!loadConsentConfig()) return;

        boolean result = loadWebPage();
        if (result) {
            CmpManager2.getInstance().setCmpActive(true);
        }
    }

    //region private methods
    private void closeCmp() {
        CmpManager2 cmpManager = CmpManager2.getInstance();
        if (cmpManager.getEventsHandler() != null) {
            if (cmpManager.isConsentGiven()) {
                cmpManager.getEventsHandler().onCMPSettingsClose();
            } else {
                if (!cmpManager.isCmpActive()) {
                    cmpManager.getEventsHandler().onCMPCompletion(true, null);
                }
            }
        }
        cmpManager.setCmpActive(false);
    }

    /**
     * Display events fire only when cmpActive is false, so a call while the screen is already
     * active sends none. The flag is then set in either case.
     */
    private void showCmpDisplayed() {
        CmpManager2 cmpManager = CmpManager2.getInstance();
        if (!cmpManager.isCmpActive()) {
            if (cmpManager.getEventsHandler() != null) {
                if (cmpManager.isConsentGiven()) {
                    cmpManager.getEventsHandler().onCMPSettingsDisplay();
                } else {
                    cmpManager.getEventsHandler().onCMPDisplay();
                }
            }
        }
        cmpManager.setCmpActive(true);
    }

    private boolean loadWebPage() {
        // The page content is loaded with the consent page URL as its base, so relative links in
        // the content resolve against it; the MIME type, encoding and history URL are left null.
        webView.loadDataWithBaseURL(consentPageUrl, consentPageContent, null, null, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (consentGiven) {
                    // The settings JSON is pasted unquoted into a javascript: URL as the argument
                    // of setupSettings, so it has to be a valid JavaScript expression such as a
                    // JSON object.
                    webView.loadUrl("javascript:" + "setupSettings(" + CmpManager2.getInstance().getSettingsJson() + ")");
                }
                webView.setVisibility(View.VISIBLE);
            }
        });
        // Always reports success.
        return true;
    }
    //endregion
}
