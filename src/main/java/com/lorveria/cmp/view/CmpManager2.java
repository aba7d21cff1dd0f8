/*
 * Carries one consent screen session between the SDK and CmpWebViewActivity. start stores the
 * flag, settings JSON, config and events handler, then opens the activity, which reads them back
 * through getInstance. Button and error callbacks from the page come back through onButtonEvent
 * and onCmpError, which hand them to the CmpListener. The cmpActive flag is shared with the
 * activity, which uses it to decide which display and close events to send. A listener must have
 * been set through setListener before a non-cancel button event or an error arrives, because both
 * dereference it.
 */
package com.lorveria.cmp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lorveria.LorveRia;
import com.lorveria.cmp.model.ConsentConfig;
import com.lorveria.helper.LogManager;
import com.lorveria.metadata.ErrorRecord;
import com.lorveria.metadata.ErrorReportManager;

/**
 * Process-wide holder for the state of one consent screen. start stores its inputs and launches
 * CmpWebViewActivity, which reads them back through getInstance.
 */
public class CmpManager2 {

    /**
     * Receives the outcome of the screen: onCmpAction for save, accept and refuse, and
     * onCmpConsent for a page error.
     */
    public interface CmpListener {
        void onCmpAction(String purposes, String features, String vendors,
                         String event, boolean isConsentGiven);

        void onCmpConsent(Context context, String settingsJson, String event, boolean success);
    }

    private ConsentConfig consentConfig;

    private String settingsJson;
    private boolean consentGiven;
    /**
     * True while the consent screen is showing; the activity sets it and reads it, and
     * onButtonEvent clears it.
     */
    private boolean cmpActive = false;
    private LorveRia.CMPEventsHandler eventsHandler;

    private CmpListener listener;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile CmpManager2 instance;

    /**
     * Throws if an instance already exists, so a second object cannot be built even though the
     * constructor is private.
     */
    private CmpManager2() {
        if (instance != null)
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from both creating one.
     */
    public static CmpManager2 getInstance() {
        if (instance == null) { //if there is no instance available... create new one
            synchronized (CmpManager2.class) {
                if (instance == null) instance = new CmpManager2();
            }
        }
        return instance;
    }

    /**
     * All four fields are assigned before the activity is launched, because the activity reads
     * them through getInstance as soon as it is created and resumed.
     */
    public void start(Context context, boolean consentGiven, String settingsJson,
                             ConsentConfig consentConfig, LorveRia.CMPEventsHandler eventsHandler) {
        this.eventsHandler = eventsHandler;
        this.settingsJson = settingsJson;
        this.consentConfig = consentConfig;
        this.consentGiven = consentGiven;
        this.launchActivity(context);
    }

    public LorveRia.CMPEventsHandler getEventsHandler() {
        return eventsHandler;
    }

    public String getSettingsJson() {
        return settingsJson;
    }

    public boolean isConsentGiven() {
        return consentGiven;
    }

    public ConsentConfig getConsentConfig() {
        return consentConfig;
    }

    public void setListener(CmpListener cmpListener) {
        listener = cmpListener;
    }

    /**
     * Starts the activity with an explicit Intent built from the given context; no extras are
     * passed, since the state stays in this object.
     */
    private void launchActivity(Context context) {
        Intent intent = new Intent(context, CmpWebViewActivity.class);
        context.startActivity(intent);
    }

    public boolean isCmpActive() {
        return cmpActive;
    }

    public void setCmpActive(boolean cmpActive) {
        this.cmpActive = cmpActive;
    }

    /**
     * cmpActive is cleared at once on the calling thread so the activity's closeCmp, which runs
     * right after, sees the screen as inactive. The listener call is posted to the activity's main
     * looper because JavaScript interface methods run on a WebView background thread.
     */
    public void onButtonEvent(Activity activity, CmpWebViewActivity.ButtonEventType eventType,
                              String purposes, String features, String vendors) {

        setCmpActive(false);

        new Handler(activity.getMainLooper()).post(() ->
                handleCmpAction(eventType, purposes, features, vendors));
    }

    private void handleCmpAction(CmpWebViewActivity.ButtonEventType eventType, String purposes,
                                       String features, String vendors) {
        LogManager.logInternal("CmpWebView", "handleCmpAction eventType : "
                +eventType.stringRepresentation(), LogManager.Level.DEBUG);
        // Cancel reaches the listener not at all; it is only logged. Every other type is forwarded
        // with its string form, e.g. refuse arrives as "deny".
        if (eventType != CmpWebViewActivity.ButtonEventType.cancel) {
            listener.onCmpAction(purposes, features, vendors, eventType.stringRepresentation(),
                    consentGiven);
        } else {
            LogManager.logInternal("CmpWebView", "handleCmpAction did choose cancel",
                    LogManager.Level.DEBUG);
        }
    }

    /**
     * Stores an ErrorRecord through ErrorReportManager, then reports the error to the listener
     * with the unchanged settings JSON and the event "onError". Unlike onButtonEvent, this runs on
     * the calling thread without posting.
     */
    public void onCmpError(Context context, String type,String errorData) {

        ErrorRecord errorRecord = new ErrorRecord("Android CMPError", type, errorData, null);
        new ErrorReportManager(context).storeError(context, errorRecord);


        listener.onCmpConsent(context,settingsJson, CmpWebViewActivity.ButtonEventType.error.stringRepresentation(),consentGiven);
    }
}
