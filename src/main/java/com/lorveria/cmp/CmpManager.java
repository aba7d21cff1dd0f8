/*
 * Decides when to show the consent screen, stores the choices made on it and sends them to a
 * server. fetchCmpConfig posts a request, and its callback passes a successful response to
 * handleCmpResponse. That method updates cmpConfig and the stored consents, then calls startCmp
 * with atLaunch when the context is an Activity. startCmp asks shouldDisplayCmp whether to show
 * the screen; if not, it reports completion. The screen's listener saves choices through
 * saveConsents or saveConsentsAndNotify, which both end in requestCmp, queueing the server post.
 * cmpConfig can be null and is checked on most paths, while pendingOnDemand carries an on-demand
 * request across a call that had no config.
 */
package com.lorveria.cmp;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.lorveria.LorveRia;
import com.lorveria.cmp.model.ConsentConfig;
import com.lorveria.cmp.model.CmpPreferences;
import com.lorveria.cmp.view.CmpManager2;
import com.lorveria.consents.ConsentsManager;
import com.lorveria.device.DeviceActivation;
import com.lorveria.device.ProximitySettings;
import com.lorveria.helper.JsonUtils;
import com.lorveria.helper.LogManager;
import com.lorveria.iab.ConsentStateHolder;
import com.lorveria.metadata.ErrorRecord;
import com.lorveria.network.ApiManager;
import com.lorveria.network.TaskQueue;
import com.lorveria.network.callback.ApiCallback;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main Manager for Consent
 */
public class CmpManager {
    /**
     * Display Modes
     */
    @Keep
    public enum CmpDisplayType {
        atLaunch, onDemand, settings;

        /**
         * Returns the same text as name() for each of the three constants; the default branch is
         * reached only if a constant is added without a case.
         */
        public String stringRepresentation() {
            switch (this) {
                case atLaunch:
                    return "atLaunch";
                case onDemand:
                    return "onDemand";
                case settings:
                    return "settings";
                default:
                    return "!valid CmpDisplayType";
            }
        }
    }

    /**
     * Optional app-side handler, set from outside; every use checks it for null first, so leaving
     * it unset only skips these notifications.
     */
    public LorveRia.CMPEventsHandler cmpEventsHandler;

    // TRUE to send the EULA version
    private boolean consentPageIdEnabled = false;
    // Consents Manager
    public final ConsentsManager consentsManager;
    // Api Manager used for calling API from the Consent part
    private final ApiManager consentsApi;
    // CmpStore for temporary information
    public final CmpPreferences cmpStorage;
    // Listener used to warn the SDK
    private final CmpCallback cmpListener;
    // CMP config
    public ConsentConfig cmpConfig;

    // making sure we send calls in order
    private final TaskQueue requestExecutor = new TaskQueue(5000); // 5s

    // if user requests a CMP while we don't have config yet.
    private boolean pendingOnDemand = false;

    /**
     * Only stores the references; cmpConfig may be null here, which startCmp and the server paths
     * handle.
     */
    public CmpManager(ConsentConfig cmpConfig,
                      CmpPreferences cmpStorage,
                      ConsentsManager consentsManager,
                      ApiManager consentsApi,
                      CmpCallback cmpListener) {
        //get objects from SDK
        LogManager.logInternal("CmpManager", "CmpManager init", LogManager.Level.DEBUG);
        this.consentsManager = consentsManager;
        this.cmpConfig = cmpConfig;
        this.cmpStorage = cmpStorage;
        this.consentsApi = consentsApi;
        this.cmpListener = cmpListener;
    }

    public boolean startCmp(Activity activity, CmpDisplayType cmpDisplayType) {
        // With no config yet, an on-demand request cannot be evaluated, so it is remembered in
        // pendingOnDemand and replayed on the next startCmp call.
        if (this.cmpConfig == null && cmpDisplayType == CmpDisplayType.onDemand) {
            LogManager.logInternal("CmpManager", "StartCmp wa called but we're waiting for Server consent config", LogManager.Level.DEBUG);
            pendingOnDemand = true;
            return false;
        }
        // A remembered on-demand request overrides whatever type this call asked for. For example,
        // handleCmpResponse calls with atLaunch, but the request is still evaluated as onDemand.
        if (pendingOnDemand) {
            cmpDisplayType = CmpDisplayType.onDemand;
            pendingOnDemand = false;
        }

        if (shouldDisplayCmp(activity, cmpDisplayType)) {
            showCmp(activity, cmpDisplayType);
        } else {
            // A settings request that is refused ends silently. Other types still fire the
            // completion callbacks, so callers waiting on the consent step are released.
            if (cmpDisplayType != CmpDisplayType.settings) {
                if (this.cmpEventsHandler != null) {
                    this.cmpEventsHandler.onCMPCompletion(false, null);
                }
                this.cmpListener.onCompletion(activity);
            }
            return false;
        }
        return true;
    }

    /**
     * When user wants to reset CMP
     */
    public void resetConsents() {
        // Only clears storage when settings were saved before, so calling this on a fresh install
        // has no effect.
        if (cmpStorage.isSettingsSaved()) {
            cmpStorage.clear();
        }
    }

    /**
     * Queues sending the stored CMP data to the server.
     * @param context activity context
     */
    public void requestCmp(Context context, boolean consentPageIdEnabled) {
        // Records whether the next post should carry the consent page id. The flag is read later,
        // when the queued task runs.
        this.consentPageIdEnabled = consentPageIdEnabled;
        this.requestExecutor.setDelay(5);
        // Posts go through the task queue so they are sent one after another, not concurrently.
        this.requestExecutor.execute(() -> sendCmpData(context));
    }

    public void fetchCmpConfig(Context context, ApiManager apiManager) {
        // Skips the request when there is no context, when the consent feature is off, or when
        // CmpUtils decides a fetch is not due.
        if (    context == null
                || !ProximitySettings.isCmpEnabled(context)
                || !CmpUtils.INSTANCE.shouldGetCmp(context)) {
            return;
        }

        LogManager.logInternal("CmpManager", "getCmpApi", LogManager.Level.DEBUG);

        ConsentConfig cmpConfig = this.cmpConfig;
        // The id already held, if any, is sent along with the previous settings so the server can
        // compare them against the current state.
        String eulaVersion = (cmpConfig != null) ? cmpConfig.getConsentPageId() : null;
        JSONObject previousSettings = cmpStorage.getSettingsJson();
        JSONObject cmpParams = CmpRequestsBuilder.buildCmpParams(context,
             consentsManager.getConsentStore(), eulaVersion, previousSettings);
        apiManager.postConsent(context, cmpParams, createGetCmpCallback());
    }

    // -------------------------------- CMPRequestApiCallback ------------------------------------

    private ApiCallback createGetCmpCallback() {
        // Maps the request's outcomes: success goes to handleCmpResponse, and both failure paths
        // share onError's handling.
        return new ApiCallback() {
            @Override
            public void onSuccess(Context activity, JSONObject response) {
                handleCmpResponse(activity, response);
            }

            @Override
            public void onFailure(Context activity) {
                // A plain failure has no error record, so it reuses onError with null.
                onError(activity, null);
            }

            @Override
            public void onError(Context activity, ErrorRecord trackedError) {
                // Stores the attempt time even on failure, so later checks can see that a fetch
                // was tried.
                CmpStore.INSTANCE.setLastCmpAttemptDate(activity, System.currentTimeMillis());
                if (cmpEventsHandler != null) {
                    cmpEventsHandler.onCMPCompletion(false, new Error("[LorveRia] Cannot receive Cmp Configuration"));
                }
                cmpListener.onCompletion(activity);
                // Drops any remembered on-demand request, since no config arrived to evaluate it
                // against.
                pendingOnDemand = false;
            }
        };
    }

    private void updateConsentsFromResponse(Context activity, JSONObject response) {
        // grab info from response
        String iabConsentString = null;
        String consentsList = null;

        // Both keys are optional; a missing key leaves its value null. If parsing throws midway,
        // any value read before the error is kept.
        try {
            if (response.has("iab_consent_string")) {
                iabConsentString = response.getString("iab_consent_string");
            }
            if (response.has("consents_list")) {
                consentsList = response.getJSONObject("consents_list").toString();
            }
        } catch (JSONException e) {
            LogManager.logInternal("CmpManager", "Could not updateConsentsFromGetCmpResponse: " + e, LogManager.Level.ERROR);
        }

        // store the consent list
        cmpStorage.setConsentPageId(consentsList);
        // check if consent string applied
        if (this.cmpConfig == null || !this.cmpConfig.getConsentStringLocked()) {
            // When cmpConfig is null this branch runs; a locked config keeps the current IAB
            // string untouched.
            consentsManager.updateConsentString(iabConsentString, activity);
        }

        // Persists the consents list, which may be null when the response had no consents_list.
        CmpStore.storeCmpConsents(activity, consentsList, this.consentsManager);
    }

    private void sendCmpData(Context activity) {
        // store on server separately
        storeCmpDataOnServer(activity);
    }

    // ====================== Migration =========================



    public void migrateCmp(Context activity, CmpPreferences cmpPrefs, JSONObject previousVendorPrefs, JSONObject previousPurposePrefs) {
        // Migration runs only when no consents list is stored yet. A non-empty stored list returns
        // early, so earlier choices are never overwritten.
        String consentsListString = cmpPrefs.getConsentPageId();
        LogManager.logInternal("CMP Migration", "********* Migrate Cmp *************", LogManager.Level.INFO);
        LogManager.logInternal("CMP Migration", " - Consent list existing -> return", LogManager.Level.INFO);
        if (consentsListString != null && !consentsListString.isEmpty()) {
            return;
        }
        LogManager.logInternal("CMP Migration", consentsListString, LogManager.Level.VERBOSE);
        LogManager.logInternal("CMP Migration", "Previous purpose", LogManager.Level.INFO);
        LogManager.logInternal("CMP Migration", previousPurposePrefs != null ? previousPurposePrefs.toString() : " -- No --", LogManager.Level.INFO);
        LogManager.logInternal("CMP Migration", "Previous vendors", LogManager.Level.INFO);
        LogManager.logInternal("CMP Migration", previousVendorPrefs != null ? previousVendorPrefs.toString() : " -- No --", LogManager.Level.INFO);
        // If either previous object exists, the two are merged into one JSON and saved as the
        // consents list. When both are null, nothing is stored.
        if (previousVendorPrefs != null || previousPurposePrefs != null) {

            JSONObject jsonObject = JsonUtils.merge(previousVendorPrefs, previousPurposePrefs);
            this.consentsManager.syncConsentToStore(activity);
            cmpPrefs.setConsentPageId(jsonObject.toString());

        }
    }

    // send or store
    private void storeCmpDataOnServer(final Context ctx) {
        // make sure everything needed is there
        if (ctx == null || this.cmpConfig == null) {
            // Without a context or config nothing can be built, so the queued post ends silently.
            return;
        }

        ConsentStateHolder consentState = consentsManager.getConsentStore();
        // When the flag is off, an empty id is passed into the request body instead of the
        // config's id.
        String consentPageId = consentPageIdEnabled ? cmpConfig.getConsentPageId() : "";
        JSONObject settings = CmpRequestsBuilder.buildPostConsentsParams(ctx, consentState, cmpStorage, consentPageId);

        // The builder returning null is treated as a failed build; nothing is sent and the
        // consent-given flag is left unchanged.
        if (settings == null) {
            // something went wrong, can't store
            LogManager.logInternal("CmpManager", "Couldn't properly create JSON to store cmp data on the server", LogManager.Level.DEBUG);
            return;
        }

        // The config's id is passed on every post here, whatever the flag; the flag itself is
        // handed to postConsents as well.
        String[] eulaVersion = new String[]{cmpConfig.getConsentPageId()};
        // send to server for custom consents
        consentsApi.postConsents(ctx, settings, eulaVersion, consentPageIdEnabled,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Context ctx, JSONObject consents) {
                        // The server's outcome is recorded only as a boolean: true on success,
                        // false on failure or error.
                        cmpStorage.setConsentGiven(true);
                    }

                    @Override
                    public void onFailure(Context ctx) {
                        cmpStorage.setConsentGiven(false);
                    }

                    @Override
                    public void onError(Context ctx, ErrorRecord trackedError) {
                        cmpStorage.setConsentGiven(false);
                    }
                });
    }

    // ---------------------------------- Private Method -----------------------------------------

    private void handleCmpResponse(Context activity, JSONObject response) {
        // Stores the success time before any parsing, so it is recorded even for an empty
        // response.
        CmpStore.INSTANCE.setLastCmpSuccessDate(activity, System.currentTimeMillis());

        // update the consents, if succeed
        if (response.length() > 0 && this.cmpConfig != null) {
            // check what we got and build the matching CmpConfig
            this.cmpConfig.updateFromJSON(response);

            // Runs only when the response has at least one key and a config exists. The config is
            // updated first, so the consent-string lock check in updateConsentsFromResponse uses
            // the new values.
            updateConsentsFromResponse(activity, response);
            // Sets the separate consent from whether purpose one is now consented, after the
            // stored consents were updated.
            this.consentsManager.setSinglespotConsent(activity, ConsentsManager.hasPurposeOneConsent(activity));
        }

        // cmp if called from GetCmpApi
        if (activity instanceof Activity) {
            // Only an Activity context can host the screen. With another context type, the fetch
            // updates state but shows nothing and fires no completion callback.
            this.startCmp((Activity) activity, CmpDisplayType.atLaunch);
        }
    }

    // ----------------------------- Show or Not Cmp ---------------------------------------------

    /**
     * Check if we should display or not the CMP
     */
    private boolean shouldDisplayCmp(final Activity activity, final CmpDisplayType cmpDisplayType) {
        // Checks run in a fixed order and the first decisive one wins. SDK enabled, feature
        // enabled, config content valid and no screen already active are preconditions for every
        // display type.
        LogManager.logInternal("CmpManager", " -> For display type : " + cmpDisplayType.stringRepresentation(), LogManager.Level.DEBUG);
        // Having an update date is what counts as consent already being set.
        boolean isConsentSet = consentsManager.consentState.hasUpdateDate();

        // If SDK not enabled, don't do anything !
        if (!DeviceActivation.isSdkEnabled(activity)) {
            LogManager.logInternal("CmpManager", "- NOT SDK enabled => FALSE", LogManager.Level.DEBUG);
            return false;
        }

        // -- CMP set to OFF -------------
        // If CMP disabled => don't do anything
        if (!ProximitySettings.isCmpEnabled(activity)) {
            LogManager.logInternal("CmpManager", "- NOT Is CMP => FALSE", LogManager.Level.DEBUG);
            return false;
        }

        // make sure the cmpConfig is truly ok
        ConsentConfig cmpConfig = this.cmpConfig;
        // A null config passes this check; only a config that exists and fails its own content
        // check blocks display.
        if ((cmpConfig != null) && !cmpConfig.checkConsentConfigContentOk()) {
            LogManager.logInternal("CmpManager", "- isConsentConfigContent not OK => FALSE ", LogManager.Level.DEBUG);
            return false;
        }

        // CMP already there
        if (CmpManager2.getInstance().isCmpActive()) {
            LogManager.logInternal("CmpManager", "- CMP already displaying => FALSE", LogManager.Level.DEBUG);
            return false;
        }

        // if it's demand CMP ONLY display on demand
        if (cmpDisplayType == CmpDisplayType.onDemand && (LorveRia.CmpMode.onDemand != ProximitySettings.getCmpMode(activity) ||  (isConsentSet && (cmpConfig == null || !cmpConfig.getShouldAskConsent())))) {
            // if on launch and not on demand wanted
            LogManager.logInternal("CmpManager", "- Demand CMP but not mode onDemand => FALSE", LogManager.Level.DEBUG);
            // On-demand is refused when the mode is not onDemand, or when consent exists and the
            // config is missing or says not to ask. With mode onDemand and no consent yet, it
            // passes on to later checks.
            return false;
        }

        if (    cmpDisplayType == CmpDisplayType.atLaunch
                && LorveRia.CmpMode.atLaunch != ProximitySettings.getCmpMode(activity)
                && !isConsentSet) {
            LogManager.logInternal("CmpManager", "- at launch but not mode atLaunch && no retry since no consents yet => FALSE", LogManager.Level.DEBUG);
            // At launch is refused only when the mode is not atLaunch and no consent exists. With
            // consent already set, atLaunch continues to the checks below even in another mode.
            return false;
        }

        if (!isConsentSet) {
            LogManager.logInternal("CmpManager", "- Consent not set => TRUE ", LogManager.Level.DEBUG);
            // Any request that got this far with no consent yet is shown.
            return true;
        }

        if(cmpDisplayType == CmpDisplayType.settings) {
            LogManager.logInternal("CmpManager", "- settings => TRUE", LogManager.Level.DEBUG);
            // With consent set, settings always shows, skipping the page-id, retry and should-ask
            // checks.
            return true;
        }

        if (!CmpUtils.isConsentPageIdChanged(this.cmpConfig, cmpStorage)) {
            LogManager.logInternal("CmpManager", "- The ConsentPageId did not change => FALSE ", LogManager.Level.DEBUG);
            // With consent set and an unchanged page id, nothing is shown again.
            return false;
        }

        // if a save already exist and no lunch yet
        if (cmpStorage.isSettingsSaved() && !isRetryConditionMet()) {
            // Even with a changed page id, a saved setting blocks the screen until
            // isRetryConditionMet allows a retry.
            LogManager.logInternal("CmpManager", "- Consent already asked && Retry CMP not fulfilled => FALSE ", LogManager.Level.DEBUG);
            // save already in place, don't call again
            return false;
        }

        // Last gate: the config must still ask for consent.
        if (!cmpConfig.getShouldAskConsent()) {
            LogManager.logInternal("CmpManager", "- NOT shouldAskConsent => FALSE ", LogManager.Level.DEBUG);
            return  false;
        }
        // ok
        return true;
    }

    // Determine if we should show CMP due to Retry Cmp Time conditions
    private boolean isRetryConditionMet() {
        LogManager.logInternal("CmpManager", "- Check Retry CMP Conditions ", LogManager.Level.DEBUG);
        boolean isOverLaunchesThreshold; // If we are over the launches threshold to retry saving consents
        boolean isOverDaysThreshold;     // If we are over the days (launch hours or consent string date) threshold to retry saving consents

        // If consent was already given or asked in the past, we get this date
        boolean hasConsentTime = consentsManager.consentState.getUpdateDate() != null;
        // Age of the last consent update in milliseconds, or 0 when none exists, so the days
        // threshold cannot pass without a date.
        long timeMetricMs = (hasConsentTime) ? System.currentTimeMillis() - consentsManager.consentState.getUpdateDate() : 0;

        if (cmpConfig == null) {
            // Without a config there are no thresholds, so a retry is never allowed.
            return false;
        }

        // get db launches per days or hours
        long minDaysMs = TimeUnit.DAYS.toMillis(cmpConfig.getMinDays());

        // The launch side passes at or above the minimum. With minLaunches 5, four launches fail
        // and five pass.
        isOverLaunchesThreshold = (cmpStorage.getLaunchesSinceLastRequest() >= cmpConfig.getMinLaunches());
        // Strictly greater: with minDays 7 the limit is 604,800,000 ms, and an update eight days
        // old (691,200,000 ms) passes.
        isOverDaysThreshold = (timeMetricMs > (minDaysMs));

        LogManager.logInternal("CmpManager", "- isOverLaunchesThreshold: " + isOverLaunchesThreshold +
                " (" + cmpStorage.getLaunchesSinceLastRequest() + " / " + cmpConfig.getMinLaunches()+ ")", LogManager.Level.DEBUG);
        LogManager.logInternal("CmpManager", "- isOverDaysThreshold: " + isOverDaysThreshold +
                " (" + (timeMetricMs / 3600000L) + "h / " + (minDaysMs / 3600000L) + "h)", LogManager.Level.DEBUG);

        // Either threshold is enough to allow a retry.
        return (isOverLaunchesThreshold || isOverDaysThreshold);
    }

    private void showCmp(final Context context, final CmpDisplayType cmpDisplayType) {
        boolean isSettings = (cmpDisplayType == CmpDisplayType.settings); // if we come from settings

        // Storage is cleared before the screen starts, so nothing saved earlier remains once it is
        // open.
        cmpStorage.clear();

        // present CMPView to user
        CmpManager2.getInstance().start(context,
                isSettings,
                // intialize UI based on previous consents
                cmpStorage.getConsentPageId(),
                cmpConfig,
                cmpEventsHandler);

        // The listener is attached after start and replaces any earlier one held by the singleton,
        // so only this manager's latest screen saves choices.
        CmpManager2.getInstance().setListener(new CmpManager2.CmpListener() {
            // only consent UpdateConsent (cuz not save by SAVE button)
            @Override
            public void onCmpConsent(Context context, String consentString, String iabConsentString, boolean consentSaved) {
                // Consent updates that did not come from an explicit button go through the lighter
                // save, which sends no notification.
                saveConsents(context, consentString, iabConsentString, consentSaved);
            }

            // On Action AcceptAll, Deny All or Save
            @Override
            public void onCmpAction(String consentString, String iabConsentString, String customState, String language, boolean hasAtLeastOneConsent) {
                // Accept all, deny all and save use the full path, which also notifies listeners
                // and the handler.
                saveConsentsAndNotify(context, consentString, iabConsentString, customState, language, hasAtLeastOneConsent);
            }
        });

    }

    // -----------------------------------------------------------------------------------------------

    private void saveConsentsAndNotify(Context context, String consentsListString, String iabConsentString, String language, String customState, boolean hasAtLeastOneConsent) {
        // notify obs CMP has finished
        this.cmpListener.onConsentsUpdated(context, hasAtLeastOneConsent);

        // One timestamp is shared by the request time and the update date, so both thresholds
        // restart from the same moment.
        long currentTime = System.currentTimeMillis();

        // store languages
        cmpStorage.setLanguage(language);
        cmpStorage.setConsentString(customState);
        cmpStorage.setConsentPageId(consentsListString);
        cmpStorage.setShouldAskConsent(true);
        cmpStorage.setLastConsentRequestTime(currentTime);
        // Restarts the launch count used by the retry check.
        cmpStorage.setLaunchCount(0);

        // The persisted timestamp restarts the days threshold in isRetryConditionMet. The launch
        // counter and consent request time above restart the launch side.
        consentsManager.consentState.setUpdateDate(currentTime);
        consentsManager.consentState.save(context);

        // if not at least one consents
        if (!hasAtLeastOneConsent && this.cmpConfig != null) {
            // With no consent given, the current page id is stored as the EULA version.
            cmpStorage.setEulaVersion(this.cmpConfig.getConsentPageId());
        }

        if (this.cmpConfig == null || !this.cmpConfig.getConsentStringLocked()) {
            // A locked config keeps its IAB consent string; otherwise the new one replaces it.
            consentsManager.updateConsentString(iabConsentString, context);
        }
        CmpStore.storeCmpConsents(context, consentsListString, this.consentsManager);

        if (cmpEventsHandler != null) {
            // Fires after local storage is complete, so a handler reading the stores sees the new
            // values.
            cmpEventsHandler.onCMPConsentsChanged();
        }

        // Having at least one consent decides whether the queued post includes the consent page
        // id.
        requestCmp(context, hasAtLeastOneConsent);
    }

    /**
     * Same local storage as saveConsentsAndNotify, but without listener or handler notification
     * and without touching the persisted update date.
     */
    private void saveConsents(Context context, String consentsListString, String iabConsentString, boolean saveOnServer) {
        // store date of first cmp
        cmpStorage.setLastConsentRequestTime(System.currentTimeMillis());
        cmpStorage.setLaunchCount(0);

        // store update local consents list
        cmpStorage.setConsentPageId(consentsListString);
        cmpStorage.setConsentString(iabConsentString);

        // The EULA version is stored only when the caller did not mark the consent as saved.
        if (!saveOnServer && this.cmpConfig != null) {
            // Save eulaVersion
            cmpStorage.setEulaVersion(this.cmpConfig.getConsentPageId());
        }
        CmpStore.storeCmpConsents(context, consentsListString, this.consentsManager);

        // The post is queued in every case; saveOnServer only sets whether it carries the consent
        // page id.
        requestCmp(context, saveOnServer);
    }
}
