/*
 * Static entry point that apps use to start the proximity SDK and then control it. init stores the
 * key, secret, location-request mode and CMP mode, puts the ProximityManager singleton into a
 * static field, and copies the manager's location dialog out. Many other methods check that field,
 * often through isInvalidContext, and delegate to the manager; before init they log and do nothing
 * or return false. All consent getters except isPurposeStackConsentGiven read stored data through
 * IabConsentReader or ConsentsManager without needing init. The three consent setters, when called
 * before init, park their value in the pre-init consent holder.
 */
package com.lorveria;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.lorveria.consents.ConsentsManager;
import com.lorveria.device.DeviceActivation;
import com.lorveria.device.ProximitySettings;
import com.lorveria.geodata.places.SPTPlaceCallbackConfig;
import com.lorveria.helper.LogManager;
import com.lorveria.iab.ConsentStorage;
import com.lorveria.iab.IabConsentReader;
import com.lorveria.locdialog.LocDialogFacade;
import com.lorveria.toolbox.SPTExtraIds;

import org.json.JSONObject;

public class ProximityKitFacade {
    /**
     * Copied from the manager's locDialog on each init that gets a non-null context, and not
     * refreshed at any other time; it stays null until then.
     */
    public static LocDialogFacade locationDialog = null;
    /**
     * Assigned only by the full init. A null value here is how the guarded methods detect that
     * init has not run yet.
     */
    private static ProximityManager manager = null;

    /**
     * Start the proximityKit with the api key and secret read from the manifest meta-data
     *
     * @param context       the context where proximityKit is started
     * @param permissionMod the location permission request mode
     * @param cmpMode       the CMP mode; CmpMode.notCmp when LorveRia is not used as CMP
     * @see #openCmpSettings(Activity)
     * @see #isAtPlace(SPTPlaceCallbackConfig.PlaceType)
     */
    @Deprecated
    public synchronized static void init(Context context, LorveRia.LocationRequestMode permissionMod, LorveRia.CmpMode cmpMode) {
        // The key and secret come from the manifest meta-data. Either one is null when the
        // meta-data bundle or its entry is missing.
        Log.d("SDK", "init method #32");
        init(context, permissionMod, cmpMode, getApiKey(context), getApiSecret(context), null, null, null);
    }

    /**
     * Start the proximityKit with the api key and secret read from the manifest meta-data
     *
     * @param context       the context where proximityKit is started
     * @param permissionMod the location permission request mode
     * @param cmpMode       the CMP mode; CmpMode.notCmp when LorveRia is not used as CMP
     * @param event         a handler for the CMP events, may be null
     * @see #openCmpSettings(Activity)
     */
    @Deprecated
    public synchronized static void init(Context context, LorveRia.LocationRequestMode permissionMod, LorveRia.CmpMode cmpMode, LorveRia.CMPEventsHandler event) {
        Log.d("SDK", "init method #33");
        init(context, permissionMod, cmpMode, getApiKey(context), getApiSecret(context), event, null, null);
    }

    /**
     * Start the proximityKit with on demand location requests, without using LorveRia as CMP
     *
     * @param context   the context where proximityKit is started
     * @param apiKey    the api key of the app
     * @param apiSecret the api secret of the app
     */
    public synchronized static void init(Context context, String apiKey, String apiSecret) {
        Log.d("SDK", "init method #11");
        // Example: init(ctx, "k", "s") becomes onDemand mode and notCmp with no handler and no
        // configs. storeInitConfig therefore sets no GDPR flag and logs neither Activity warning,
        // and migrateCmpConfig returns at once.
        init(context, LorveRia.LocationRequestMode.onDemand, LorveRia.CmpMode.notCmp, apiKey, apiSecret, null, null, null);
    }

    /**
     * Start the proximityKit
     *
     * @param context       the context where proximityKit is started
     * @param permissionMod the location permission request mode
     * @param cmpMode       the CMP mode; CmpMode.notCmp when LorveRia is not used as CMP
     * @param apiKey        the api key of the app
     * @param apiSecret     the api secret of the app
     * @see #openCmpSettings(Activity)
     * @see #isAtPlace(SPTPlaceCallbackConfig.PlaceType)
     */
    public synchronized static void init(Context context, LorveRia.LocationRequestMode permissionMod, LorveRia.CmpMode cmpMode, String apiKey, String apiSecret) {
        Log.d("SDK", "init method #12");
        init(context, permissionMod, cmpMode, apiKey, apiSecret, null, null, null);
    }

    /**
     * Start the proximityKit
     *
     * @param context       the context where proximityKit is started
     * @param permissionMod the location permission request mode
     * @param cmpMode       the CMP mode; CmpMode.notCmp when LorveRia is not used as CMP
     * @param apiKey        the api key of the app
     * @param apiSecret     the api secret of the app
     * @param event         a handler for the CMP events, may be null
     * @see #openCmpSettings(Activity)
     * @see #isAtPlace(SPTPlaceCallbackConfig.PlaceType)
     */
    public synchronized static void init(Context context, LorveRia.LocationRequestMode permissionMod, LorveRia.CmpMode cmpMode, String apiKey, String apiSecret, LorveRia.CMPEventsHandler event) {
        Log.d("SDK", "init method #13");
        init(context, permissionMod, cmpMode, apiKey, apiSecret, event, null, null);
    }

    /**
     * Start the proximityKit
     *
     * @param context       the context where proximityKit is started
     * @param permissionMod the location permission request mode
     * @param cmpMode       the CMP mode; CmpMode.notCmp when LorveRia is not used as CMP
     * @param apiKey        the api key of the app
     * @param apiSecret     the api secret of the app
     * @param event         a handler for the CMP events, may be null
     * @param legacy        the legacy CMP config to migrate, only used when LorveRia is the CMP
     * @param generated     the generated CMP config to migrate, only used when LorveRia is the CMP
     * @see #openCmpSettings(Activity)
     * @see #isAtPlace(SPTPlaceCallbackConfig.PlaceType)
     */
    public synchronized static void init(Context context,
                                         LorveRia.LocationRequestMode permissionMod,
                                         LorveRia.CmpMode cmpMode,
                                         String apiKey,
                                         String apiSecret,
                                         LorveRia.CMPEventsHandler event,
                                         JSONObject legacy,
                                         JSONObject generated) {
        // A null context returns before anything is stored. If this is the first call, manager
        // stays null and every guarded method keeps refusing.
        if (context == null) {
            return;
        }

        // Settings are written before the manager is obtained. updateLocationDialog and
        // migrateCmpConfig both dereference manager, so they must stay below getInstance.
        storeInitConfig(context, permissionMod, cmpMode, apiKey, apiSecret);

        manager = ProximityManager.getInstance(context);
        updateLocationDialog();
        migrateCmpConfig(context, legacy, generated, cmpMode);

        // A null handler skips this call, so any handler the manager already holds is left as it
        // is.
        if (event != null) {
            manager.setCmpEventsHandler(event);
        }
    }

    /**
     * Start the proximityKit with the api key and secret read from the manifest meta-data
     *
     * @param context the context where proximityKit is started
     * @see #openCmpSettings(Activity)
     * @see #isAtPlace(SPTPlaceCallbackConfig.PlaceType)
     */
    @Deprecated
    public synchronized static void init(Context context) {
        Log.d("SDK", "init method #31");
        // Defaults are the same as the three-argument overload, but the key and secret are looked
        // up in the manifest.
        init(context, LorveRia.LocationRequestMode.onDemand, LorveRia.CmpMode.notCmp, getApiKey(context), getApiSecret(context), null, null, null);
    }

    /**
     * Get the SDK Api key from Androidmanifest
     *
     * @param context - Context used to lookup the Package Manager.
     * @return Return {@link String}
     * @see #init(Context, LorveRia.LocationRequestMode, LorveRia.CmpMode, String, String)
     */
    private static String getApiKey(final Context context) {
        try {
            // Reads the app's meta-data bundle. Bundle.getString yields null for an absent key, so
            // the result is null for a missing bundle, a missing key or an unknown package name.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            return bundle != null ? bundle.getString("com.lorveria.ApiKey") : null;
        } catch (final PackageManager.NameNotFoundException e) {
            LogManager.debug("SPTSdkConfigState", "Geoflux could not find the key or secret from the Manifest");
        }
        return null;
    }

    /**
     * Get the SDK Api secret from Androidmanifest
     *
     * @param context - Context used to lookup the Package Manager.
     * @return Return {@link String}
     * @see #init(Context, LorveRia.LocationRequestMode, LorveRia.CmpMode, String, String)
     */
    private static String getApiSecret(final Context context) {
        try {
            // Same lookup as getApiKey but with the secret's meta-data key, and the same null
            // outcomes.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            return bundle != null ? bundle.getString("com.lorveria.ApiSecret") : null;
        } catch (final PackageManager.NameNotFoundException e) {
            LogManager.debug("SPTSdkConfigState", "Geoflux could not find the key or secret from the Manifest");
        }
        return null;
    }

    public synchronized static void setGeoDataHandlers(LorveRia.GeoDataHandler handlers) {
        // Synchronized on the class like init, so it cannot interleave with a running init. A null
        // handler takes the same warning branch as a missing manager, and the handler is dropped.
        if (manager != null && handlers != null) {
            LogManager.verbose("ProximityKit", "Calling setGeoDataHandlers");
            manager.setGeoDataHandler(handlers);
        } else {
            LogManager.warn("LorveRia", "setGeoDataHandlers() called before SDK Initialisation.");
        }
    }

    /**
     * Passes the result of an Android permissions request to the SDK.
     *
     * @param mActivity  The {@link Activity} that requested the permissions
     * @param permission The permissions that have been granted or denied
     * @return Return {@code true} if the method could be executed, {@code false} otherwise.
     */
    static public boolean updateAndroidPermissions(Activity mActivity, String[] permission) {

        // Returns true only when a manager exists and updatePermissions did not throw. An
        // exception is logged and then falls through to the false return.
        if (manager != null) {
            try {
                manager.updatePermissions(mActivity, permission);
                LogManager.debug("ProximityKit", "Calling updateAndroidPermissions");
                return true;
            } catch (Exception e) {
                LogManager.error("ProximityKit", "Couldn't start updatePermission");
            }
        }

        LogManager.warn("ProximityKit", "updatePermission called before initialisation");
        return false;
    }

    public static boolean requestLocationPermissions(Activity activity) {
        try {
            // A null activity is treated like missing init. Otherwise the boolean is the manager's
            // own result.
            if (manager != null && activity != null) {
                LogManager.debug("ProximityKit", "Calling requestLocationPermissions");
                return manager.requestOnDemandServerBasedLoc(activity);
            }
        } catch (Exception e) {
            LogManager.error("ProximityKit", "Couldn't start requestLocationPermissions");
        }

        LogManager.warn("ProximityKit", "requestLocationPermissions called before initialisation");
        return false;
    }

    public static boolean requestBackgroundPermissionNoDialog(Activity activity) {
        try {
            // In serverBased mode the request is refused before the manager is checked, so this
            // returns false even after init.
            if (ProximitySettings.getLocationRequestMode(activity) == LorveRia.LocationRequestMode.serverBased) {
                LogManager.warn("ProximityKit", "The SDK config is set to ServerBased");
                return false;
            }
            if (manager != null && activity != null) {
                LogManager.debug("ProximityKit", "Calling requestBackgroundLocPermission");
                return manager.requestBackgroundLocPermissionNoDialog(activity);
            }
        } catch (Exception e) {
            LogManager.error("ProximityKit", "Couldn't start requestBackgroundLocPermissionNoDialog");
        }
        LogManager.warn("ProximityKit", "requestLocationPermissions called before initialisation");
        return false;
    }

    public static boolean requestForegroundPermission(Activity activity) {
        try {
            // Same mode gate as requestBackgroundPermissionNoDialog. In the other modes the
            // manager's requestForegroundLocPermission decides, and its result is returned.
            if (ProximitySettings.getLocationRequestMode(activity) == LorveRia.LocationRequestMode.serverBased) {
                LogManager.warn("ProximityKit", "The SDK config is set to ServerBased");
                return false;
            }
            if (manager != null && activity != null) {
                LogManager.debug("ProximityKit", "Calling requestBackgroundLocPermission");
                return manager.requestForegroundLocPermission(activity);
            }
        } catch (Exception e) {
            LogManager.error("ProximityKit", "Couldn't start requestForegroundLocPermission");
        }
        LogManager.warn("ProximityKit", "requestLocationPermissions called before initialisation");
        return false;
    }

    public static boolean requestBackgroundLocPermission(Activity activity) {
        try {
            // Unlike the NoDialog variant this calls the manager's requestBackgroundLocPermission.
            // A failed check or a thrown exception ends in false.
            if (ProximitySettings.getLocationRequestMode(activity) == LorveRia.LocationRequestMode.serverBased) {
                LogManager.warn("ProximityKit", "The SDK config is set to ServerBased");
                return false;
            }
            if (manager != null && activity != null) {
                LogManager.debug("ProximityKit", "Calling requestBackgroundLocPermission");
                return manager.requestBackgroundLocPermission(activity);
            }
        } catch (Exception e) {
            LogManager.error("ProximityKit", "Couldn't start requestBackgroundLocPermission");
        }
        LogManager.warn("ProximityKit", "requestLocationPermissions called before initialisation");
        return false;
    }

    public static void disableAllPlaceCallbacks(Context context) {
        if (isInvalidContext(context)) {
            return;
        }
        // isInvalidContext has already ruled out a null manager, so the dereference is reached
        // only after init.
        manager.geoDataManager.disableAllPlaceCallbacks(context);
    }

    public static void setCustomPlaceCallback(Context context, SPTPlaceCallbackConfig callbackConfig) {
        if (isInvalidContext(context)) {
            return;
        }
        LogManager.debug("ProximityKit", "Calling setCustomPlaceCallback");

        // A null config is replaced by the default config. The type is then forced to CUSTOM
        // whatever the caller set, while the config's transition is kept as it was.
        if (callbackConfig == null) {
            callbackConfig = SPTPlaceCallbackConfig.getDefaultConfig();
        }

        // An id of 0 only produces a warning; the request still goes on to fetchPlaces.
        if (callbackConfig.getId() == 0) {
            Log.w("ProximityKit", "No id set for PlaceCallback");
        }
        callbackConfig.setTransition(callbackConfig.getTransition());
        callbackConfig.setType(SPTPlaceCallbackConfig.PlaceType.CUSTOM);
        manager.fetchPlaces(context, callbackConfig);
    }

    public static void setEnterHomeCallback(Context context, SPTPlaceCallbackConfig config) {
        if (isInvalidContext(context)) {
            return;
        }
        LogManager.debug("ProximityKit", "Calling setEnterHomeCallback");

        if (config == null) {
            config = SPTPlaceCallbackConfig.getDefaultConfig();
        }
        // The caller's config object is changed in place: its transition and type are overwritten
        // with ENTER and HOME before the fetch.
        config.setTransition(SPTPlaceCallbackConfig.PlaceTransition.ENTER);
        config.setType(SPTPlaceCallbackConfig.PlaceType.HOME);
        manager.fetchPlaces(context, config);
    }

    public static void setExitHomeCallback(Context context, SPTPlaceCallbackConfig config) {
        if (isInvalidContext(context)) {
            return;
        }
        LogManager.debug("ProximityKit", "Calling setExitHomeCallback");

        if (config == null) {
            config = SPTPlaceCallbackConfig.getDefaultConfig();
        }
        // Because the object is changed in place, passing one config to both the enter and exit
        // methods leaves it holding whichever transition was set last, EXIT here.
        config.setTransition(SPTPlaceCallbackConfig.PlaceTransition.EXIT);
        config.setType(SPTPlaceCallbackConfig.PlaceType.HOME);
        manager.fetchPlaces(context, config);
    }

    public static void setEnterWorkCallback(Context context, SPTPlaceCallbackConfig config) {
        if (isInvalidContext(context)) {
            return;
        }
        LogManager.debug("ProximityKit", "Calling setEnterWorkCallback");

        if (config == null) {
            config = SPTPlaceCallbackConfig.getDefaultConfig();
        }
        // WORK counterpart of setEnterHomeCallback; only the type constant differs.
        config.setTransition(SPTPlaceCallbackConfig.PlaceTransition.ENTER);
        config.setType(SPTPlaceCallbackConfig.PlaceType.WORK);
        manager.fetchPlaces(context, config);
    }

    public static void setExitWorkCallback(Context context, SPTPlaceCallbackConfig config) {
        if (isInvalidContext(context)) {
            return;
        }
        LogManager.debug("ProximityKit", "Calling setExitWorkCallback");

        if (config == null) {
            config = SPTPlaceCallbackConfig.getDefaultConfig();
        }
        // WORK counterpart of setExitHomeCallback, overwriting the transition with EXIT and the
        // type with WORK.
        config.setTransition(SPTPlaceCallbackConfig.PlaceTransition.EXIT);
        config.setType(SPTPlaceCallbackConfig.PlaceType.WORK);
        manager.fetchPlaces(context, config);
    }

    public static void setDepartmentChangeCallback(Context context, int departmentId) {
        if (isInvalidContext(context)) {
            return;
        }
        LogManager.debug("ProximityKit", "Calling setDepartmentChangeCallback");

        // The department id is passed through unchecked, so any int, including 0 or a negative
        // value, reaches the manager.
        manager.setDepartmentChangeCallback(context, departmentId);
    }

    public static void registerLocalChannelsListener(Context context, BroadcastReceiver broadcastReceiver) {
        // This does not use isInvalidContext, so registration also works before init; the manager
        // is taken from getInstance instead of the static field.
        if (context == null || broadcastReceiver == null) {
            return;
        }

        LogManager.debug("ProximityKit", "Calling registerLocalChannelsListener");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SPTLocalChannels.BROADCAST_ACTION_KEY);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);

        // After the receiver is registered, the cache is cleared on a freshly obtained manager
        // instance.
        ProximityManager.getInstance(context).clearCache(context);
    }

    public static void getLocalChannels(Context context, SPTLocalChannels.Callback callback) {
        if (context == null) {
            return;
        }

        LogManager.debug("ProximityKit", "Calling getLocalChannels");

        // This local variable shadows the static field, so loading local channels does not depend
        // on init having run.
        ProximityManager manager = ProximityManager.getInstance(context);
        manager.loadLocalChannels(context, callback);
    }

    public static void registerPlaceBroadcastReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        // Registers only for the place-callback action. The department action needs its own
        // registration through registerDepartmentBroadcastReceiver.
        if (isInvalidContext(context) || broadcastReceiver == null) {
            return;
        }
        LogManager.debug("ProximityKit", "Calling registerPlaceBroadcastReceiver");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.singlespot.broadcast.PLACE_CALLBACK");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
    }

    public static void registerDepartmentBroadcastReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        if (isInvalidContext(context) || broadcastReceiver == null) {
            return;
        }
        LogManager.debug("ProximityKit", "Calling registerDepartmentBroadcastReceiver");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.singlespot.broadcast.DEPARTMENT_CALLBACK");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
    }

    public static void getDepartment(Context context, LorveRia.Departments.DepartmentCallback callback) {
        // A null callback is ignored silently, with no log entry.
        if (isInvalidContext(context) || callback == null) {
            return;
        }
        LogManager.debug("ProximityKit", "Calling getDepartment");

        manager.getDepartment(context, callback);
    }

    public static void startProximity(final Context context) {
        if (isInvalidContext(context)) {
            return;
        }

        // Starting proximity here consists only of asking the manager to fetch departments.
        manager.fetchDepartments(context);
    }

    public static void deactivate(final Context context) {
        LogManager.debug("ProximityKit", "Calling deactivate");

        // Before init, the flag is written directly to DeviceActivation with the application
        // context, which is the same store isActivated reads.
        if (manager != null) {
            manager.setActivate(context, false);
        } else {
            DeviceActivation.setActivated(false, context.getApplicationContext());
        }
    }

    public static void activate(final Context context) {
        LogManager.debug("ProximityKit", "Calling activate");

        // Mirror of deactivate with true, and the same split between manager and DeviceActivation.
        if (manager != null) {
            manager.setActivate(context, true);
        } else {
            DeviceActivation.setActivated(true, context.getApplicationContext());
        }
    }

    public static boolean isActivated(final Context context) {
        LogManager.debug("ProximityKit", "Calling isActivated");

        // Needs no init, because the flag is read from DeviceActivation through the application
        // context.
        Context appContext = context.getApplicationContext();
        return DeviceActivation.isActivated(appContext);
    }

    public static boolean isAtPlace(SPTPlaceCallbackConfig.PlaceType placeType) {
        // Before init, every place type reports false.
        if (manager == null) {
            return false;
        }
        LogManager.debug("ProximityKit", "Calling isAtPlace: " + placeType.toString());

        return manager.hasPlaceType(placeType);
    }

    public static boolean isPlaceCallbackAvailable(Context context, SPTPlaceCallbackConfig.PlaceType placeType) {
        if (isInvalidContext(context)) {
            return false;
        }
        LogManager.debug("ProximityKit", "Calling isPlaceCallbackAvailable: " + placeType.toString());

        // Unlike isAtPlace, this takes a context and passes through isInvalidContext before asking
        // the manager.
        return manager.isPlaceTypeAvailable(context, placeType);
    }

    /**
     * Applies the CMP config migration, only when LorveRia is used as CMP and both configs are given
     */
    private static void migrateCmpConfig(Context context, JSONObject legacyConfig, JSONObject generatedConfig, LorveRia.CmpMode cmpMode) {
        // Both configs are required: if either is null nothing happens and no warning is logged.
        // With both present, notCmp only logs a warning. Example: atLaunch with two configs calls
        // updateCmpConfig.
        if (context == null) {
            return;
        }
        if ((generatedConfig == null) || (legacyConfig == null)) {
            return;
        }
        if (cmpMode != LorveRia.CmpMode.notCmp) {
            manager.updateCmpConfig(context, legacyConfig, generatedConfig);
        } else {
            LogManager.warn("ProximityKit", "Call confCmpMigration only if Geoflux is used as CMP");
        }
    }

    private static void updateLocationDialog() {
        // Reads manager without a guard, so it may only run after init has assigned it.
        locationDialog = manager.locDialog;
    }

    private static void storeInitConfig(Context context,
                                        LorveRia.LocationRequestMode permissionMod,
                                        LorveRia.CmpMode cmpMode,
                                        String apiKey,
                                        String apiSecret) {
        if (context == null) {
            return;
        }
        // Any CMP mode other than notCmp marks the user as subject to GDPR in consent storage.
        // This happens before the manager is obtained.
        if (cmpMode != LorveRia.CmpMode.notCmp) {
            IabConsentReader iabConsentReader = new IabConsentReader();
            iabConsentReader.setSubjectToGdpr(ConsentStorage.SubjectToGdpr.CMPGDPREnabled, context);
        }
        // These checks only warn. The settings below are still stored when the context is not an
        // Activity.
        if (!(context instanceof Activity) &&
                permissionMod == LorveRia.LocationRequestMode.serverBased) {
            LogManager.warn("ProximityKit", "An activity shall be passed as context in init methods if '" +
                    "LocationRequestMode.serverBased' is used !!!" +
                    " Location permissions won't be requested");
        }
        if (!(context instanceof Activity) &&
                cmpMode == LorveRia.CmpMode.atLaunch) {
            LogManager.warn("ProximityKit", "An activity shall be passed as context in init methods if '" +
                    "CmpMode.atLaunch' is used !!! Consents won't be requested");
        }
        // The four values are stored as passed, including a null key or secret when the manifest
        // lookup found nothing.
        ProximitySettings.setApiKey(context, apiKey);
        ProximitySettings.setApiSecret(context, apiSecret);
        ProximitySettings.setLocationRequestMode(context, permissionMod);
        ProximitySettings.setCmpMode(context, cmpMode);
    }

    public static void setExtraIds(Context context, SPTExtraIds ids) {
        if (isInvalidContext(context) || ids == null) {
            return;
        }

        // The application context replaces the caller's context before it is handed to the
        // manager.
        context = context.getApplicationContext();


        manager.setExtraIds(context,ids);
    }

    public static boolean isInvalidContext(Context context) {

        // There are two refusal cases, a null context or init not done yet. Both return true,
        // which tells the caller to stop.
        if (context == null) {
            LogManager.error("ProximityKit", "The context is null, ignoring request");
            return true;
        }
        if (manager == null) {
            LogManager.error("ProximityKit", "Your context is null, ignoring request");
            return true;
        }
        return false;
    }

    // region [ CMP ]

    public static boolean startCmp(final Activity activity) {
        // The activity itself is handed to the manager. An exception from the manager is logged
        // and turned into false.
        LogManager.debug("ProximityKit", "Calling startCmp");
        if (isInvalidContext(activity)) {
            return false;
        }
        try {
            return manager.startCmp(activity);
        } catch (Exception e) {
            LogManager.error("ProximityKit", "Couldn't start startCmp");
        }
        return false;
    }

    public static boolean openCmpSettings(final Activity activity) {
        if (isInvalidContext(activity)) {
            return false;
        }
        try {
            // Same guard and exception handling as startCmp, delegating to the manager's
            // openCmpSettings.
            return manager.openCmpSettings(activity);
        } catch (Exception e) {
            LogManager.error("ProximityKit", "Couldn't start openCMPSettings");
        }
        return false;
    }

    // endregion

    // region [ IAB Consent ]

    public static String getIabConsentString(Context context) {
        // A null context yields an empty string, not null.
        if (context == null) {
            return "";
        }
        context = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling getIABConsentString");
        IabConsentReader iabConsentReader = new IabConsentReader();
        return iabConsentReader.getConsentString(context);
    }

    static public boolean isSubjectToGdpr(Context context) {
        LogManager.debug("ProximityKit", "Calling isSubjectToGDPR");
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();
        IabConsentReader iabConsentReader = new IabConsentReader();
        // Only CMPGDPREnabled counts as subject. Every other stored state reads as false.
        switch (iabConsentReader.getSubjectToGdpr(context)) {
            case CMPGDPREnabled:
                return true;
            default:
                return false;
        }
    }

    public static boolean isLegitimateInterestGivenForIabPurpose(Context context, int purposeId) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForIABPurpose for IABPurpose: " + purposeId);
        IabConsentReader iabConsentReader = new IabConsentReader();
        // The two purpose checks and the special-feature check read the same stored consent string
        // and differ only in the ConsentsManager method that interprets it.
        return ConsentsManager.hasPurposeConsent(purposeId, iabConsentReader.getConsentString(context));
    }

    public static boolean isConsentGivenForIabPurpose(Context context, int purposeId) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForIABPurpose for IABPurpose: " + purposeId);
        IabConsentReader iabConsentReader = new IabConsentReader();
        // Answered by hasPurposeConsentBit on the stored consent string, without needing init.
        return ConsentsManager.hasPurposeConsentBit(purposeId, iabConsentReader.getConsentString(context));
    }

    public static boolean isIabSpecialFeatureOptedIn(Context context, int specialFeatureId) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForIABPurpose for IABPurpose: " + specialFeatureId);
        IabConsentReader iabConsentReader = new IabConsentReader();
        return ConsentsManager.hasVendorLegitimateInterest(specialFeatureId, iabConsentReader.getConsentString(context));
    }

    public static boolean isLegitimateInterestGivenForIabVendor(Context context, int vendorId) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForIABVendor for IABVendor: " + vendorId);
        IabConsentReader iabConsentReader = new IabConsentReader();
        return ConsentsManager.hasPurposeLegitimateInterest(vendorId, iabConsentReader.getConsentString(context));
    }

    public static boolean isConsentGivenForIabVendor(Context context, int vendorId) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForIABVendor for IABVendor: " + vendorId);
        IabConsentReader iabConsentReader = new IabConsentReader();
        return ConsentsManager.hasVendorConsentFor(vendorId, iabConsentReader.getConsentString(context));
    }

    public static boolean isPurposeStackConsentGiven(Context context, int purposeStack) {
        // The only IAB read here that needs init, because the answer comes from the manager rather
        // than from the stored string.
        if (context == null || manager == null) {
            return false;
        }
        context = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForPurposeStack for IABPurposeStack: " + purposeStack);
        return manager.isPurposeStackConsentGiven(context, purposeStack);
    }

    public static boolean isCustomPurposeConsentGiven(Context context, String customPurpose) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForCustomPurpose for purpose: " + customPurpose);
        IabConsentReader iabConsentReader = new IabConsentReader();
        // Custom purposes are looked up by name through IabConsentReader, not by a numeric id.
        return iabConsentReader.isCustomPurposeConsentGiven(customPurpose, context);
    }

    public static boolean isCustomVendorConsentGiven(Context context, String customVendor) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForCustomVendor for vendor: " + customVendor);
        IabConsentReader iabConsentReader = new IabConsentReader();
        // Custom vendors are likewise looked up by name rather than by IAB vendor id.
        return iabConsentReader.isCustomVendorConsentGiven(customVendor, context);
    }

    public static String getIabParsedVendorConsents(Context context) {
        if (context == null) {
            return "";
        }
        context = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling getIABParsedVendorConsents");
        IabConsentReader iabConsentReader = new IabConsentReader();
        // Returns the parsed vendor consents produced by IabConsentReader, or an empty string for
        // a null context.
        return iabConsentReader.getParsedVendorConsents(context);
    }

    public static String getIabParsedPurposeConsents(Context context) {
        if (context == null) {
            return "";
        }
        context = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling getIABParsedPurposeConsents");
        IabConsentReader iabConsentReader = new IabConsentReader();
        // Same as the vendor variant, but for purpose consents.
        return iabConsentReader.getParsedPurposeConsents(context);
    }

    // endregion

    // region [ Geomedia consent ]

    public static boolean getGeoMediaConsent(Context context) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling getGeoMediaConsent");
        // Computed by ConsentsManager from stored data, without needing init.
        return ConsentsManager.computeAdsConsent(context);
    }

    public static boolean setGeoMediaConsent(Context context, boolean enable) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();
        // Before init, the choice is kept in the pre-init consent holder and false is returned,
        // signalling that nothing was written to storage now.
        if ((manager == null)) {
            ConsentsManager.getPreInitConsent().setGeoMedia(enable);
            return false;
        }
        // Refused when the CMP is enabled in settings. Example: after init with notCmp,
        // setGeoMediaConsent(ctx, true) writes the value and returns true; the same call with a
        // CMP mode stored returns false.
        if (ProximitySettings.isCmpEnabled(context)) {
            Log.d("LorveRia", " - setGeoMediaConsent can only be called if LorveRia is not used as CMP");
            return false;
        }
        LogManager.debug("ProximityKit", "Calling setGeoMediaConsent as: " + enable);
        LogManager.warn("ProximityKit", "Warning: If your CMP provider is using IABTcf v2, " +
                "this function will have no effect on the sdk behavior");
        IabConsentReader iabConsentReader = new IabConsentReader();
        iabConsentReader.setGeoMediaConsent(enable, context);
        return true;
    }

    // endregion

    // region [ Geodata Consent ]

    public static boolean getGeoDataConsent(Context context) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling getGeoDataConsent");
        return ConsentsManager.isSinglespotConsent(context);
    }

    public static boolean setGeoDataConsent(Context context, boolean enable) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();
        if ((manager == null)) {
            // Same pre-init path as setGeoMediaConsent, but it fills the holder's geo-data value.
            ConsentsManager.getPreInitConsent().setGeoData(enable);
            return false;
        }
        if (ProximitySettings.isCmpEnabled(context)) {
            Log.d("ProximityKit", " - setGeoDataConsent can only be called if LorveRia is not used as CMP");
            return false;
        }
        LogManager.debug("ProximityKit", "Calling setGeoDataConsent as: " + enable);
        // After init and without a CMP, the value is written through IabConsentReader and true is
        // returned.
        IabConsentReader iabConsentReader = new IabConsentReader();
        iabConsentReader.setGeoDataConsent(enable, context);
        return true;
    }

    // endregion

    public static boolean setSdkConsent(Context context, boolean enable) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();
        // Same three outcomes as the other setters: parked before init, refused with a CMP,
        // otherwise applied. The write after init goes through the manager rather than
        // IabConsentReader.
        if (manager == null) {
            ConsentsManager.getPreInitConsent().setSinglespot(enable);
            return false;
        } else if (ProximitySettings.isCmpEnabled(context)) {
            Log.d("ProximityKit", "-setGeofluxConsent can only be called if LorveRia is not used as CMP");
            return false;
        } else {
            LogManager.debug("ProximityKit", "Calling setGeofluxConsent as: " + enable);
            manager.setConsent(context, enable);
            return true;
        }
    }

    public static boolean getSdkConsent(Context context) {
        if (context == null) {
            return false;
        }
        context = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling getGeofluxConsent");
        // Reads the stored flag directly through a new IabConsentReader, so it works before init.
        return new IabConsentReader().getSinglespot(context);
    }
}
