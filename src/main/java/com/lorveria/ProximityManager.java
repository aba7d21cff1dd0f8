/*
 * Entry point of the location SDK: a single ProximityManager is created through getInstance, and
 * its constructor runs finishInit, which builds the device, API, consent, geo data, location,
 * permission and CMP collaborators and then asks for the GAID. Data collection waits until both
 * the GAID and IDFV registrations have arrived; it then starts location updates and posts device
 * data, geo data and stored errors. The device-data response reconfigures most collaborators and
 * ends by trying to start location updates. Incoming locations pass through an IP address lookup
 * before onLocationsProcessed stores and sends the accepted ones. Most public methods dereference
 * fields that finishInit assigns, so they expect initialisation to have completed.
 */
package com.lorveria;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import com.lorveria.cmp.CmpCallback;
import com.lorveria.cmp.CmpManager;
import com.lorveria.cmp.model.CmpConfig;
import com.lorveria.cmp.model.CmpState;
import com.lorveria.consents.ConsentsManager;
import com.lorveria.device.DeviceActivation;
import com.lorveria.device.DeviceInfoProvider;
import com.lorveria.device.ProximitySettings;
import com.lorveria.beacon.BeaconsManager;
import com.lorveria.localchannels.LocalChannelManager;
import com.lorveria.locdialog.LocDialogFacade;
import com.lorveria.locdialog.LocDialogPreferences;
import com.lorveria.geo.GeoDataManager;
import com.lorveria.events.IpAddressProvider;
import com.lorveria.events.LocationStore;
import com.lorveria.geodata.model.GeoLocation;
import com.lorveria.geodata.places.SPTPlaceCallbackConfig;
import com.lorveria.helper.JsonUtils;
import com.lorveria.helper.LogManager;
import com.lorveria.iab.IabConsentDecoder;
import com.lorveria.iab.IabConsentReader;
import com.lorveria.locServices.LocationReceivedCallback;
import com.lorveria.locServices.SptLocationManager;
import com.lorveria.metadata.ErrorRecord;
import com.lorveria.metadata.ErrorReportManager;
import com.lorveria.metadata.cache.RemoteParameters;
import com.lorveria.network.ApiManager;
import com.lorveria.network.TaskQueue;
import com.lorveria.network.callback.ApiCallback;
import com.lorveria.permissions.LocPermUtils;
import com.lorveria.permissions.LocPermissionManager;
import com.lorveria.permissions.PermissionHelper;
import com.lorveria.service.ProximityServiceLauncher;
import com.lorveria.toolbox.SPTExtraIds;

import org.json.JSONObject;


/**
 * Acts as the location, CMP completion and consent-preference listener for the collaborators it
 * creates, so those collaborators call back into this single instance.
 */
public class ProximityManager implements LocationReceivedCallback, CmpCallback, ConsentsManager.PreferenceChangeListener {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance.
     */
    private static volatile ProximityManager instance;
    public ApiManager apiManager;
    private CmpManager cmpManager;
    private ConsentsManager consentsManager;
    private DeviceActivation deviceManager;
    public GeoDataManager geoDataManager;
    private SptLocationManager locationService;
    private LocPermissionManager locPermissionManager;
    /**
     * The same consent reader instance is handed to ConsentsManager and to every
     * SptLocationManager.getInstance call, so both read consent from one object.
     */
    private final IabConsentReader iabStore = new IabConsentReader();
    public LocDialogFacade locDialog = new LocDialogFacade();
    public IabConsentDecoder iab = new IabConsentDecoder();
    /**
     * Fed back into ProximityStatusLogger.isFullyInitialised on every updateCmpStatus call, and
     * replaced by its result.
     */
    private boolean cmpStateUpdated = false;
    // Tracks which of the GAID and IDFV are still missing before data collection can start
    private ProximityStatusLogger.FetchStatus permissionState = ProximityStatusLogger.FetchStatus.NEED_BOTH;
    // Set while a device data request is in flight
    private boolean deviceDataSent = false;
    /**
     * Shared queue for device-data retries; createRetryTask replaces it with a fresh
     * TaskQueue(500L) each time a retry runs.
     */
    private TaskQueue rateLimiter = new TaskQueue(500L);

    /**
     * Logging is initialised before startSdk so that the debug logs written during finishInit have
     * a target.
     */
    private ProximityManager(Context context) {
        LogManager.init(context);
        LogManager.logInternal("ProximityManager", "init in: Release", LogManager.Level.DEBUG);
        startSdk(context);
    }

    /**
     * Any exception thrown during initialisation is stored as an ErrorRecord instead of being
     * rethrown. The constructor still completes, so fields assigned after the failing step stay
     * null.
     */
    private void startSdk(final Context context) {
        Runnable starter = () -> onInitComplete(context);
        try {
            starter.run();
        } catch (Exception e) {
            ErrorRecord error = new ErrorRecord("Android ProximityManager", "Error while starting the sdk", e.toString(), null);
            ErrorReportManager errorManager = new ErrorReportManager(context);
            errorManager.storeError(context, error);
        }
    }

    /**
     * Only the context from the first call is used to build the instance; contexts passed on later
     * calls are ignored.
     */
    public static ProximityManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ProximityManager.class) {
                if (instance == null) {
                    instance = new ProximityManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Package-private hooks; each one only forwards to the matching private step.
     */
    void onInitComplete(Context context) {
        finishInit(context);
    }

    void onIdfvFetched(Context context) {
        registerIdfvSet(context);
    }

    void onGaidFetched(Context context) {
        registerGaidSet(context);
    }

    /**
     * State moves NEED_BOTH to NEED_IDFV, or NEED_GAID to ALL_FETCHED, and any other state is left
     * unchanged. For example, a GAID followed by an IDFV goes NEED_BOTH, then NEED_IDFV, then
     * ALL_FETCHED. A repeated GAID while the state is still NEED_IDFV changes nothing.
     */
    private void registerGaidSet(Context context) {
        LogManager.logInternal("ProximityManager", "registerGaidSet: " + this.deviceManager.getGaid(), LogManager.Level.DEBUG);
        ProximityStatusLogger.FetchStatus status = this.permissionState;
        if (status == ProximityStatusLogger.FetchStatus.NEED_GAID) {
            this.permissionState = ProximityStatusLogger.FetchStatus.ALL_FETCHED;
        } else if (status == ProximityStatusLogger.FetchStatus.NEED_BOTH) {
            this.permissionState = ProximityStatusLogger.FetchStatus.NEED_IDFV;
        }
        startCollectingData(context);
    }

    /**
     * Mirror of registerGaidSet: NEED_BOTH becomes NEED_GAID and NEED_IDFV becomes ALL_FETCHED.
     */
    private void registerIdfvSet(Context context) {
        LogManager.logInternal("ProximityManager", "registerIDFVSet: " + this.deviceManager.getIdfv(), LogManager.Level.DEBUG);
        ProximityStatusLogger.FetchStatus status = this.permissionState;
        if (status == ProximityStatusLogger.FetchStatus.NEED_IDFV) {
            this.permissionState = ProximityStatusLogger.FetchStatus.ALL_FETCHED;
        } else if (status == ProximityStatusLogger.FetchStatus.NEED_BOTH) {
            this.permissionState = ProximityStatusLogger.FetchStatus.NEED_GAID;
        }
        startCollectingData(context);
    }

    /**
     * Runs only once both identifiers are in. While the state stays ALL_FETCHED, every later GAID
     * or IDFV registration repeats the whole sequence: location updates, device data, geo data,
     * then stored errors.
     */
    private void startCollectingData(Context context) {
        if (this.permissionState != ProximityStatusLogger.FetchStatus.ALL_FETCHED) {
            return;
        }
        LogManager.logInternal("ProximityManager", "startCollectingData", LogManager.Level.DEBUG);
        startListeningForLocations(context.getApplicationContext());
        postDeviceData(context);
        sendGeoData(context);
        postErrors(context);
    }

    /**
     * Called from finishInit and again after each successful device-data response.
     */
    public void startServices(Context context) {
        ProximityServiceLauncher.launch(context);
        BeaconsManager.start(context.getApplicationContext());
    }

    /**
     * Recomputes the initialisation flag from the device, CMP and permission managers.
     */
    private void updateCmpStatus(Context context) {
        this.cmpStateUpdated = ProximityStatusLogger.isFullyInitialised(context, this.deviceManager, this.cmpStateUpdated, this.cmpManager, this.locPermissionManager);
    }

    /**
     * No-op when the new value equals the value held before the server update.
     */
    private void setEnabledInternal(Context context, boolean wasEnabled, boolean enabled) {
        LogManager.logInternal("ProximityManager", "setEnabled : " + enabled, LogManager.Level.DEBUG);
        if (wasEnabled == enabled) {
            return;
        }
        // Only a real change reaches here, so location updates are started or stopped once per
        // transition of the server-side enabled flag.
        if (enabled) {
            startListeningForLocations(context);
        } else {
            stopListeningForLocation(context);
        }
    }

    /**
     * Persists the activation flag first, so that isReadyForLocation sees the new value when
     * startListeningForLocations checks it. Passing the current value does nothing.
     */
    public void setActivate(Context context, boolean activate) {
        LogManager.logInternal("ProximityManager", "************ Set Activate ****************", LogManager.Level.VERBOSE);
        LogManager.logInternal("ProximityManager", "- activate: " + activate, LogManager.Level.VERBOSE);
        LogManager.logInternal("ProximityManager", "- isActive(): " + DeviceActivation.isActive(context), LogManager.Level.VERBOSE);
        if (activate == DeviceActivation.isActive(context)) {
            return;
        }
        DeviceActivation.setActive(activate, context);
        if (activate) {
            startListeningForLocations(context);
        } else {
            stopListeningForLocation(context);
        }
    }

    /**
     * Public variant of the permission update; unlike checkAndUpdatePermissions, it also
     * recomputes the CMP status afterwards.
     */
    public void updatePermissions(Context context, String[] permissions) {
        LogManager.logInternal("ProximityManager", "********* Update Android Permissions ********", LogManager.Level.DEBUG);
        handlePermissionsUpdated(context, permissions);
        updateCmpStatus(context);
    }

    /**
     * Only locations that the geo data manager accepts are stored and sent. Beacon events are
     * posted after the geo data for the same location.
     */
    public void onLocationsProcessed(Context context, GeoLocation location) {
        if (this.geoDataManager.acceptLocation(context, location)) {
            LocationStore.saveLastLocation(context, location);
            sendGeoData(context);
            postBeaconEvents(context);
        }
    }

    void handleProcessedLocation(Context context, GeoLocation location) {
        onLocationsProcessed(context, location);
    }

    /**
     * Only re-enables the local channel listener; no cached field of this class is touched.
     */
    public void clearCache(Context context) {
        LocalChannelManager.enableListener(context);
    }

    /**
     * All four conditions must hold: active with a non-null device state, location usable, vendor
     * and purpose consent, and SDK enabled. Location counts as usable when access is held now or a
     * background request should be made now. For example, active with a device state, no access
     * but a background request due, consent given and SDK enabled gives true. The breakdown below
     * is logged only when the result is false.
     */
    private boolean isReadyForLocation(Context context) {
        boolean consentVendorAndPurposeOk = this.consentsManager.isConsentVendorAndPurposeOk(context);
        boolean hasLocationAccess = new LocPermUtils().hasLocationAccessNow(context);
        boolean isLocValid = hasLocationAccess || new LocPermUtils().shouldAskBackgroundNow(context);
        boolean isActivated = DeviceActivation.isActive(context) && this.deviceManager.deviceState != null;
        boolean isReady = isActivated && isLocValid && consentVendorAndPurposeOk && this.deviceManager.isSdkEnabled();
        if (!isReady) {
            LogManager.logInternal("ProximityManager", "- DeviceDataManager isActive: " + DeviceActivation.isActive(context), LogManager.Level.DEBUG);
            LogManager.logInternal("ProximityManager", "- isActivated: " + DeviceActivation.isActive(context), LogManager.Level.DEBUG);
            LogManager.logInternal("ProximityManager", "- mDeviceState != null: " + (this.deviceManager.deviceState != null), LogManager.Level.DEBUG);
            LogManager.logInternal("ProximityManager", "- loc always || in Use: " + isLocValid, LogManager.Level.DEBUG);
            LogManager.logInternal("ProximityManager", "- this.isSdkEnabled(): " + this.deviceManager.isSdkEnabled(), LogManager.Level.DEBUG);
            LogManager.logInternal("ProximityManager", "- consent: " + consentVendorAndPurposeOk, LogManager.Level.DEBUG);
        }
        LogManager.logInternal("ProximityManager", "=> isReadyForLocation: " + isReady, LogManager.Level.DEBUG);
        return isReady;
    }

    /**
     * Also requires the location service to report that an update can be launched; when either
     * check fails, nothing happens.
     */
    private void startListeningForLocations(Context context) {
        LogManager.logInternal("ProximityManager", "************ startListeningForLocations ****************", LogManager.Level.DEBUG);
        if (this.locationService.canLaunchLocationUpdate() && isReadyForLocation(context)) {
            this.locationService.startUpdates(context);
        }
    }

    /**
     * Refreshes the field from SptLocationManager.getInstance with the same consent reader and
     * listener before stopping updates.
     */
    private void stopListeningForLocation(Context context) {
        LogManager.logInternal("ProximityManager", "stopListeningForLocation", LogManager.Level.DEBUG);
        this.locationService = SptLocationManager.getInstance(context, this.iabStore, this);
        this.locationService.stopUpdates(context);
    }

    /**
     * Invoked from finishInit and whenever sendGeoData finds no GAID; the result arrives through
     * the ProximityCallback passed here.
     */
    private void updateDeviceGaid(Context context) {
        LogManager.logInternal("ProximityManager", "updateDeviceManagerGAID", LogManager.Level.DEBUG);
        this.deviceManager.fetchGaid(context, new ProximityCallback(this, context, 0));
    }

    /**
     * Returns silently until both a current location and geo channels exist. If the built payload
     * is invalid or there is no GAID, an Activity context opens the CMP at launch and any other
     * context does nothing. Otherwise only one request is in flight at a time, guarded by
     * deviceDataSent.
     */
    private void postDeviceData(final Context context) {
        LogManager.logInternal("ProximityManager", "postDeviceDataApi", LogManager.Level.DEBUG);
        // Consent update date and launch count are read before the early return, so they come from
        // the state at call time.
        final Long stateTime = this.consentsManager.consentState.getUpdateDate();
        final int launchesSinceLastRequest = this.cmpManager.cmpStorage.getLaunchesSinceLastRequest();
        if (this.geoDataManager.getCurrentLocation() == null || this.geoDataManager.getGeoChannels() == null) {
            return;
        }
        final JSONObject payload = this.deviceManager.buildDeviceData(context, this.consentsManager, this.geoDataManager, stateTime, launchesSinceLastRequest);
        if (!this.deviceManager.isPayloadValid(context, payload) || this.deviceManager.getGaid() == null) {
            if (!(context instanceof Activity)) {
                return;
            } else {
                this.cmpManager.startCmp((Activity) context, CmpManager.CmpDisplayType.atLaunch);
            }
        } else if (!this.deviceDataSent) {
            this.deviceDataSent = true;
            // The success path clears deviceDataSent only as its last step, after every
            // collaborator has been updated from the response.
            this.apiManager.postDeviceData(context, payload, new ApiCallback() {
                @Override
                public void onSuccess(Context context2, JSONObject response) {
                    ProximityManager.this.consentsManager.updateGeoKeysFromDeviceResponse(context2, response);
                    // The enabled flag must be read before updateFromResponse overwrites it, so
                    // that setEnabledInternal can detect a change.
                    boolean wasSdkEnabled = ProximityManager.this.deviceManager.isSdkEnabled();
                    ProximityManager.this.deviceManager.updateFromResponse(context2, response);
                    ProximityManager.this.setEnabledInternal(context2, wasSdkEnabled, ProximityManager.this.deviceManager.isSdkEnabled());
                    ProximityManager.this.deviceManager.savePayload(context2, payload);
                    RemoteParameters.Companion.getInstance(context2).applyResponse(response);
                    ProximityManager.this.startServices(context2.getApplicationContext());
                    ProximityManager.this.locPermissionManager.applyServerConfig(context2, response);
                    ProximityManager.this.locPermissionManager.refreshLocationStatus(context2);
                    ProximityManager.this.cmpManager.fetchCmpConfig(context2, ProximityManager.this.apiManager);
                    BeaconsManager.updateBeaconUuids(context2, response);
                    // Permission prompting here needs an Activity, API 23 or later, and a CMP mode
                    // other than atLaunch. When no location dialog was shown, the CMP status is
                    // recomputed right away.
                    boolean isNotPassiveCMP = ProximitySettings.getCmpMode(context2) != LorveRia.CmpMode.atLaunch;
                    if ((context2 instanceof Activity) && isNotPassiveCMP && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean consentOk = ProximityManager.this.consentsManager.isConsentVendorAndPurposeOk(context2);
                        boolean locationDialogShown = ProximityManager.this.locPermissionManager.requestLocPermission((Activity) context2, consentOk);
                        if (!locationDialogShown) {
                            ProximityManager.this.updateCmpStatus(context2);
                        }
                    }
                    ProximityManager.this.consentsManager.applyPreInitConsent(context2);
                    ProximityManager.this.locDialog.applyConfig(context2, response);
                    ProximityManager.this.startListeningForLocations(context2);
                    ProximityManager.this.deviceDataSent = false;
                }

                @Override
                public void onFailure(Context context2) {
                    // A non-null context without an events handler skips the notification but
                    // still recomputes the status and clears the in-flight flag.
                    if (context2 != null && ProximityManager.this.cmpManager.cmpEventsHandler != null) {
                        ProximityManager.this.cmpManager.cmpEventsHandler.onCMPCompletion(false, new Error("[LorveRia] Can't get Device Configuration"));
                    } else if (context2 == null) {
                        return;
                    }
                    ProximityManager.this.updateCmpStatus(context2);
                    ProximityManager.this.deviceDataSent = false;
                }

                @Override
                public void onError(Context context2, ErrorRecord errorRecord) {
                    // The failure time is recorded before the context check, so it is set even
                    // when the context is null.
                    ProximityManager.this.deviceManager.setLastFailureTime(System.currentTimeMillis());
                    if (context2 != null && ProximityManager.this.cmpManager.cmpEventsHandler != null) {
                        ProximityManager.this.cmpManager.cmpEventsHandler.onCMPCompletion(false, new Error("[LorveRia] Can't get Device Configuration"));
                    } else if (context2 == null) {
                        return;
                    }
                    ProximityManager.this.updateCmpStatus(context2);
                    ProximityManager.this.deviceDataSent = false;
                }
            });
        }
    }

    /**
     * A missing or empty GAID triggers a GAID fetch instead of a send; nothing is sent in this
     * call.
     */
    private void sendGeoData(Context context) {
        LogManager.logInternal("GeoDataAPI", "*********** Send Geo Data ***********", LogManager.Level.DEBUG);
        String gaid = this.deviceManager.getGaid();
        if (gaid == null || gaid.isEmpty()) {
            LogManager.logInternal("GeoDataAPI", "- mGAID NULL: -> fetch and return", LogManager.Level.DEBUG);
            updateDeviceGaid(context);
            return;
        }
        LogManager.logInternal("GeoDataAPI", "- mGAID: " + this.deviceManager.getGaid(), LogManager.Level.DEBUG);
        this.geoDataManager.sendLocations(context, this.deviceManager.deviceInfo);
    }

    /**
     * Sends with the current GAID and beacon UUIDs, whatever their values.
     */
    private void postBeaconEvents(Context context) {
        LogManager.logInternal("ProximityManager", "postBeaconEventsApi", LogManager.Level.DEBUG);
        this.geoDataManager.postBeaconEvents(context, this.deviceManager.getGaid(), this.deviceManager.getBeaconUuids());
    }

    /**
     * Errors are sent only when the API manager has metadata; the log line is written after the
     * send.
     */
    private void postErrors(Context context) {
        if (this.apiManager.getMetadata() == null) {
            return;
        }
        this.apiManager.getMetadata().sendErrors(context, this.deviceManager.getGaid(), this.deviceManager.getBeaconUuids(), this.apiManager);
        LogManager.logInternal("ProximityManager", "postErrorsApi", LogManager.Level.DEBUG);
    }

    /**
     * Creation order follows the dependencies: the device manager comes first because the API
     * manager takes its beacon UUIDs, geo data needs the API manager, and the CMP manager needs
     * consents and the API. Device info is reset before loading, so stale values are dropped.
     */
    private void finishInit(Context context) {
        Context appContext = context.getApplicationContext();
        LogManager.logInternal("ProximityManager", "finishInit", LogManager.Level.DEBUG);
        DeviceInfoProvider.getInstance(appContext).reset();
        DeviceInfoProvider.getInstance(appContext).load(appContext);
        this.deviceManager = new DeviceActivation(appContext, createDeviceCallback(context));
        this.apiManager = new ApiManager(appContext, this.deviceManager.getBeaconUuids());
        this.consentsManager = new ConsentsManager(appContext, this.iabStore, this);
        this.geoDataManager = new GeoDataManager(appContext, this.apiManager);
        this.locationService = SptLocationManager.getInstance(appContext, this.iabStore, this);
        this.locPermissionManager = new LocPermissionManager(appContext);
        this.locPermissionManager.incrementLaunchCount(appContext);
        this.cmpManager = new CmpManager(new CmpConfig(appContext), new CmpState(appContext), this.consentsManager, this.apiManager, this);
        this.cmpManager.resetConsents();
        this.locDialog.refreshState(appContext);
        startServices(appContext);
        // The original context is used here, and in createDeviceCallback, rather than the
        // application context.
        updateDeviceGaid(context);
        // Lifecycle callbacks, the permission request and the location dialog need an Activity;
        // other contexts skip straight to the permission check.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            registerActivityCallbacks(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean consentVendorAndPurposeOk = this.consentsManager.isConsentVendorAndPurposeOk(context);
                this.locPermissionManager.requestLocPermission(activity, consentVendorAndPurposeOk);
            }
            // The dialog launches when access is already held, or when location requests are not
            // on demand. For example, no access with on-demand requests gives false, so no dialog
            // is shown.
            boolean canLaunch = new LocPermUtils().hasLocationAccessNow(appContext) || !ProximitySettings.isOnDemandLocationRequest(context);
            if (canLaunch) {
                this.locDialog.handleLaunch(activity);
            }
        }
        checkAndUpdatePermissions(appContext);
    }

    private DeviceActivation.DeviceStateListener createDeviceCallback(Context context) {
        return new ProximityCallback(this, context, 2);
    }

    /**
     * A null result from getGrantedPermissions skips the update entirely.
     */
    private void checkAndUpdatePermissions(Context context) {
        LogManager.logInternal("ProximityManager", "checkAndUpdatePermissions", LogManager.Level.DEBUG);
        String[] permissions = new PermissionHelper().getGrantedPermissions(context);
        if (permissions != null) {
            handlePermissionsUpdated(context, permissions);
        }
    }

    /**
     * Each permission is marked as requested, and fine or coarse location also stamps the last
     * request time. A detected status change queues a device-data retry, and an attempt to start
     * location updates follows in every case with a non-null context.
     */
    private void handlePermissionsUpdated(Context context, String[] permissions) {
        if (context == null) {
            return;
        }
        LogManager.logInternal("ProximityManager", "********* Update Android Permissions ********", LogManager.Level.DEBUG);
        for (String permission : permissions) {
            if (permission.equals("android.permission.ACCESS_FINE_LOCATION") || permission.equals("android.permission.ACCESS_COARSE_LOCATION")) {
                LocDialogPreferences.INSTANCE.saveLastRequestTime(context, System.currentTimeMillis());
            }
            new PermissionHelper().markPermissionRequested(context, permission);
        }
        if (this.locPermissionManager.hasStatusChangedNow(context)) {
            this.rateLimiter.enqueue(createRetryTask(context));
        }
        startListeningForLocations(context);
    }

    /**
     * On each resumed Activity the CMP is requested, unless no consent request time has been
     * stored yet (stored value 0). Registration failures are logged, not thrown.
     */
    private void registerActivityCallbacks(final Activity activity) {
        try {
            activity.getApplication().registerActivityLifecycleCallbacks(new ProximityStatusLogger.ActivityCallbackAdapter() {
                @Override
                public void onActivityResumed(Activity act) {
                    if (ProximityManager.this.cmpManager.cmpStorage.getLastConsentRequestTime() == 0) {
                        return;
                    }
                    ProximityManager.this.cmpManager.requestCmp(act, false);
                }
            });
        } catch (Exception e) {
            LogManager.error("ProximityManager", "Couldn't Register Activity Callbacks correctly");
        }
    }

    /**
     * Returns the CMP manager's result for the settings display.
     */
    public boolean openCmpSettings(Activity activity) {
        LogManager.logInternal("ProximityManager", "openCmpSettings", LogManager.Level.DEBUG);
        return this.cmpManager.startCmp(activity, CmpManager.CmpDisplayType.settings);
    }

    /**
     * Returns false for a null Activity or a CMP mode other than onDemand. Otherwise it returns
     * true without checking the CMP manager's result.
     */
    public boolean startCmp(Activity activity) {
        LogManager.logInternal("ProximityManager", "startCmp", LogManager.Level.DEBUG);
        if (activity == null) {
            return false;
        }
        if (ProximitySettings.getCmpMode(activity) != LorveRia.CmpMode.onDemand) {
            LogManager.error("ProximityManager", "You cannot use startCmp if your CmpMode is not set to onDemand");
            return false;
        }
        this.cmpManager.startCmp(activity, CmpManager.CmpDisplayType.onDemand);
        return true;
    }

    /**
     * Below Android Q a foreground request is made first; the returned value always comes from
     * requestLocPermissionNoDialog.
     */
    public boolean requestBackgroundLocPermission(Activity activity) {
        LogManager.logInternal("ProximityManager", "requestBackgroundLocationPermission", LogManager.Level.VERBOSE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            this.locPermissionManager.requestForegroundIfNeeded(activity);
        }
        return this.locPermissionManager.requestLocPermissionNoDialog(activity);
    }

    /**
     * Below Android Q only the foreground request is made and its result returned; from Q on,
     * background location is requested directly.
     */
    public boolean requestBackgroundLocPermissionNoDialog(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return this.locPermissionManager.requestForegroundIfNeeded(activity);
        }
        LogManager.logInternal("ProximityManager", "requestBackgroundLocationPermission", LogManager.Level.VERBOSE);
        return this.locPermissionManager.requestBackgroundLocation(activity);
    }

    /**
     * Same Android Q split as requestBackgroundLocPermission, but the result comes from the
     * foreground-only request.
     */
    public boolean requestForegroundLocPermission(Activity activity) {
        LogManager.logInternal("ProximityManager", "requestBackgroundLocationPermission", LogManager.Level.VERBOSE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            this.locPermissionManager.requestForegroundIfNeeded(activity);
        }
        return this.locPermissionManager.requestForegroundOnly(activity);
    }

    /**
     * True only in onDemand location mode on API 23 or later, where the foreground request is
     * issued.
     */
    public boolean requestOnDemandServerBasedLoc(Activity activity) {
        LogManager.logInternal("ProximityManager", "requestOnDemandServerBasedLoc", LogManager.Level.VERBOSE);
        LorveRia.LocationRequestMode locationMode = ProximitySettings.getLocationRequestMode(activity);
        if (locationMode != LorveRia.LocationRequestMode.onDemand) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.locPermissionManager.requestForegroundLocation(activity);
            return true;
        }
        return false;
    }

    public void fetchDepartments(Context context) {
        this.geoDataManager.refresh(context);
    }

    /**
     * A null handler, or a call made before initialisation, is ignored.
     */
    public void setGeoDataHandler(LorveRia.GeoDataHandler handler) {
        LogManager.logInternal("ProximityManager", "setGeoDataHandler", LogManager.Level.DEBUG);
        if (handler == null || this.geoDataManager == null) {
            return;
        }
        this.geoDataManager.setGeoDataHandler(handler);
    }

    /**
     * Ignored before initialisation; a null handler is stored and clears any previous one.
     */
    public void setCmpEventsHandler(LorveRia.CMPEventsHandler handler) {
        LogManager.logInternal("ProximityManager", "setCMPEventsHandler", LogManager.Level.DEBUG);
        CmpManager cmpManager = this.cmpManager;
        if (cmpManager != null) {
            cmpManager.cmpEventsHandler = handler;
        }
    }

    /**
     * The stack id is looked up as its decimal string, so stack 3 checks the key "3".
     */
    public boolean isPurposeStackConsentGiven(Context context, int stackId) {
        return JsonUtils.hasValue(context, String.valueOf(stackId));
    }

    /**
     * The consent must be non-null, because unboxing a null Boolean throws NullPointerException.
     */
    public void setConsent(Context context, Boolean consent) {
        this.consentsManager.setSinglespotConsent(context, consent.booleanValue());
    }

    /**
     * Passes the CMP manager's own storage along with both configs.
     */
    public void updateCmpConfig(Context context, JSONObject cmpConfig, JSONObject preInitCmpConfig) {
        this.cmpManager.migrateCmp(context, this.cmpManager.cmpStorage, cmpConfig, preInitCmpConfig);
    }

    public void setDepartmentChangeCallback(Context context, int referenceId) {
        if (this.geoDataManager == null) {
            Log.d("ProximityManager", "Method setDepartmentChangeCallback called before SDK init");
        } else {
            this.geoDataManager.setDepartmentChangeCallback(context, referenceId);
        }
    }

    public void fetchPlaces(Context context, SPTPlaceCallbackConfig config) {
        this.geoDataManager.fetchPlaces(context, config);
    }

    /**
     * The department is resolved later, when the location service delivers a location to the
     * registered callback.
     */
    public void getDepartment(final Context context, final LorveRia.Departments.DepartmentCallback callback) {
        if (this.geoDataManager == null) {
            LogManager.warn("ProximityManager", "getDepartment is called before the SDK init");
        } else {
            this.locationService.addGeoDataCallback(context, geoLocation -> resolveDepartment(context, callback, geoLocation));
        }
    }

    /**
     * The callback always gets an answer: null when no location or geo data manager is available,
     * otherwise whatever the geo data manager resolves.
     */
    private void resolveDepartment(Context context, LorveRia.Departments.DepartmentCallback callback, GeoLocation location) {
        if (this.geoDataManager == null || location == null) {
            Log.d("ProximityManager", "The device is currently unable to get a location");
            callback.onDepartmentDetermined(null);
        } else {
            this.geoDataManager.getDepartment(context, location, callback);
        }
    }

    /**
     * A new LocalChannelManager is created for each request.
     */
    public void loadLocalChannels(Context context, final SPTLocalChannels.Callback callback) {
        new LocalChannelManager().requestChannels(context, callback, this.apiManager);
    }

    public boolean hasPlaceType(SPTPlaceCallbackConfig.PlaceType type) {
        return this.geoDataManager.hasPlaceType(type);
    }

    /**
     * False whenever location access is not held right now, whatever the place type settings say.
     */
    public boolean isPlaceTypeAvailable(Context context, SPTPlaceCallbackConfig.PlaceType type) {
        if (!new LocPermUtils().hasLocationAccessNow(context)) {
            return false;
        }
        return this.geoDataManager.isPlaceTypeEnabled(type);
    }

    public void setExtraIds(Context context, SPTExtraIds extraIds) {
        this.deviceManager.setExtraIds(context, extraIds);
    }

    /**
     * Swaps in a fresh queue before posting, so later retries go to the new queue rather than the
     * one that ran this task.
     */
    private Runnable createRetryTask(final Context context) {
        return new Runnable() {
            @Override
            public void run() {
                ProximityManager.this.rateLimiter = new TaskQueue(500L);
                ProximityManager.this.postDeviceData(context);
            }
        };
    }

    @Override
    public void onCompletion(Context context) {
        updateCmpStatus(context);
    }

    /**
     * Consent preference changes queue a device-data retry through the shared queue.
     */
    @Override
    public void executeWhenPreferenceHasChanged(Context context) {
        this.rateLimiter.enqueue(createRetryTask(context));
    }

    /**
     * Location updates are retried first. The permission request follows only for an Activity on
     * API 23 or later.
     */
    @Override
    public void onConsentsUpdated(Context context, boolean asSettings) {
        LogManager.logInternal("ProximityManager", "cmpManagerUpdatedConsents " + (asSettings ? "asSettings" : ""), LogManager.Level.DEBUG);
        startListeningForLocations(context);
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        boolean isConsentVendorAndPurposeOk = this.consentsManager.isConsentVendorAndPurposeOk(context);
        this.locPermissionManager.requestLocPermission((Activity) context, isConsentVendorAndPurposeOk);
    }

    /**
     * Null locations are dropped. Others are wrapped as GeoLocation and passed to the IP address
     * lookup with a ProximityCallback.
     */
    @Override
    public void onLocationReceived(Context context, Location location) {
        if (location == null) {
            return;
        }
        LogManager.logInternal("ProximityManager", "locationReceivedCallback triggered", LogManager.Level.DEBUG);
        IpAddressProvider.requestIpAddress(context, new GeoLocation(context, location), new ProximityCallback(this, context, 1));
    }
}
