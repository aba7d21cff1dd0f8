package com.lorveria;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.lorveria.geodata.places.SPTPlaceCallbackConfig;
import com.lorveria.toolbox.SPTExtraIds;
import com.lorveria.toolbox.contracts.ILocDialog;
import com.lorveria.toolbox.IabConsents;
import com.lorveria.toolbox.defaults.IabConsentsAdapter;
import com.lorveria.toolbox.defaults.LocDialogAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Entry point of the Proximity Kit SDK.
 */
public class LorveRia {

    /**
     * Tells the Proximity Kit SDK how it requests locations.
     */
    @SuppressWarnings("unused")
    @Keep
    public enum LocationRequestMode {
        serverBased,
        onDemand,
        unknown
    }

    /**
     * Specifies if and how the CMP will be shown.
     */
    @SuppressWarnings("unused")
    @Keep
    public enum CmpMode {
        notCmp,
        atLaunch,
        onDemand,
        unknown
    }

    /**
     * Interface to implement to receive CMP events.
     */
    @Keep
    public interface CMPEventsHandler{
        /**
         * Notification that the CMP dialog is displayed.
         */
        void onCMPDisplay();
        /**
         * Notification that the CMP Settings dialog has been opened.
         */
        void onCMPSettingsDisplay();
        /**
         * Notification that the CMP Settings dialog has been closed.
         */
        void onCMPSettingsClose();

        /**
         * Notification that the consents have changed.
         */
        void onCMPConsentsChanged();

        /**
         * Notification that the CMP has finished.
         * @param succeeded whether the CMP completed successfully
         * @param actionError the error, if any
         */
        void onCMPCompletion(boolean succeeded, @Nullable Error actionError);
    }

    /**
     * The dialog used to tell the user to give location rights.
     */
    @Keep
    static public ILocDialog locDialog = new LocDialogAdapter();

    /**
     * The handler of the IAB consents.
     */
    @Keep
    static public IabConsents iabConsents = new IabConsentsAdapter();

    /**
     * Initializes the SDK.
     * @param applicationContext used to fetch resources in the SDK
     * @param appId app id of your project
     * @param appSecret app secret of your project
     */
    synchronized static public void init(Context applicationContext, String appId, String appSecret) {
        // Every init overload is static synchronized, so they all lock on the LorveRia
        // class. Two threads calling init at once run one after the other and never interleave.
        ProximityKitFacade.init(applicationContext, appId, appSecret);
    }

    /**
     * Initializes the SDK.
     * @param applicationContext used to fetch resources in the SDK
     * @param locationRequestMode see {@link LocationRequestMode}
     * @param cmpMode see {@link CmpMode}
     * @param appId app id of your project
     * @param appSecret app secret of your project
     */
    synchronized static public void init(@NonNull Context applicationContext,
                                         @NonNull LocationRequestMode locationRequestMode,
                                         @NonNull CmpMode cmpMode,
                                         @NonNull String appId,
                                         @NonNull String appSecret) {
        // This is the non-deprecated form with explicit modes and credentials. All five arguments
        // are declared non-null.
        ProximityKitFacade.init(applicationContext, locationRequestMode, cmpMode, appId, appSecret);
    }

    /**
     * Initializes the SDK without app id and app secret.
     */
    @Deprecated
    synchronized static public void init(@NonNull Context applicationContext,
                                         @NonNull LocationRequestMode locationRequestMode,
                                         @NonNull CmpMode cmpMode) {
        // This deprecated form gives no credentials. The facade gets only the context and the two
        // modes.
        ProximityKitFacade.init(applicationContext, locationRequestMode, cmpMode);
    }

    /**
     * Initializes the SDK without app id and app secret, notifying the given handler of CMP events.
     * @param applicationContext a Context (ideally Application) to access the global environment
     * @param locationRequestMode see {@link LocationRequestMode}
     * @param cmpMode see {@link CmpMode}
     * @param cmpCallback notified of CMP events
     * @see CMPEventsHandler
     */
    @Deprecated
    synchronized static public void init(@NonNull Context applicationContext,
                                         @NonNull LocationRequestMode locationRequestMode,
                                         @NonNull CmpMode cmpMode,
                                         @Nullable CMPEventsHandler cmpCallback){
        // The handler may be null, which means no CMP events are delivered to the caller.
        ProximityKitFacade.init(applicationContext, locationRequestMode, cmpMode, cmpCallback);
    }

    /**
     * Initializes the SDK, notifying the given handler of CMP events.
     * @param applicationContext a Context (ideally Application) to access the global environment
     * @param locationRequestMode see {@link LocationRequestMode}
     * @param cmpMode see {@link CmpMode}
     * @param appId app id of your project
     * @param appSecret app secret of your project
     * @param cmpCallback notified of CMP events
     * @see CMPEventsHandler
     */
    synchronized static public void init(@NonNull Context applicationContext,
                                         @NonNull LocationRequestMode locationRequestMode,
                                         @NonNull CmpMode cmpMode,
                                         @NonNull String appId,
                                         @NonNull String appSecret,
                                         @Nullable CMPEventsHandler cmpCallback){
        // This is the full form: modes, credentials and an optional CMP handler, all passed
        // unchanged to the facade.
        ProximityKitFacade.init(applicationContext, locationRequestMode, cmpMode, appId, appSecret, cmpCallback);
    }


    /**
     * Initializes the SDK with consents migrated from an earlier integration, without app id and app secret.
     * @param applicationContext used to fetch resources in the SDK
     * @param locationRequestMode see {@link LocationRequestMode}
     * @param cmpMode see {@link CmpMode}
     * @param cmpCallback notified of CMP events
     * @param iabJson the IAB consents to migrate
     * @param capJson optional: the other consents to migrate
     * @see CMPEventsHandler
     */
    @Deprecated
    synchronized static public void initWithMigration(@NonNull Context applicationContext,
                                                      @NonNull LocationRequestMode locationRequestMode,
                                                      @NonNull CmpMode cmpMode,
                                                      @Nullable CMPEventsHandler cmpCallback,
                                                      @NonNull JSONObject iabJson,
                                                      @Nullable JSONObject capJson){
        // With no credentials on this path, appId and appSecret reach the facade as null, next to
        // the consents being migrated. capJson may also be null, but iabJson may not.
        ProximityKitFacade.init(applicationContext, locationRequestMode, cmpMode, null, null, cmpCallback, iabJson, capJson);
    }

    /**
     * Initializes the SDK with consents migrated from an earlier integration.
     * @param applicationContext used to fetch resources in the SDK
     * @param locationRequestMode see {@link LocationRequestMode}
     * @param cmpMode see {@link CmpMode}
     * @param appId app id of your project
     * @param appSecret app secret of your project
     * @param cmpCallback notified of CMP events
     * @param iabJson the IAB consents to migrate
     * @param capJson optional: the other consents to migrate
     * @see CMPEventsHandler
     */
    synchronized static public void initWithMigration(@NonNull Context applicationContext,
                                                      @NonNull LocationRequestMode locationRequestMode,
                                                      @NonNull CmpMode cmpMode,
                                                      @NonNull String appId,
                                                      @NonNull String appSecret,
                                                      @Nullable CMPEventsHandler cmpCallback,
                                                      @NonNull JSONObject iabJson,
                                                      @Nullable JSONObject capJson){
        // This uses the same eight-argument facade call as the deprecated migration form, but with
        // real credentials in place of the two nulls.
        ProximityKitFacade.init(applicationContext, locationRequestMode, cmpMode, appId, appSecret, cmpCallback, iabJson, capJson);
    }

    /**
     * Initializes the SDK with the default settings.
     * @param applicationContext used to fetch resources in the SDK
     * @see #init(Context, String, String)
     */
    @Deprecated
    synchronized static public void init(@NonNull Context applicationContext) {
        // This is the shortest deprecated form, with only a context. The javadoc points callers to
        // the credential-based overload.
        ProximityKitFacade.init(applicationContext);
    }

    /**
     * Removes all callbacks for places.
     * @param applicationContext used to fetch resources in the SDK
     */
    static public void disableAllPlaceCallbacks(Context applicationContext) {
        // Unlike init, this method and the other place, consent and permission methods are not
        // synchronized. They can run at the same time as an init call on another thread.
        ProximityKitFacade.disableAllPlaceCallbacks(applicationContext);
    }

    /**
     * Sets the callback for entering the work place.
     * @param callbackConfig config of the callback
     * @see SPTPlaceCallbackConfig
     */
    static public void setEnterWorkCallback(@NonNull Context applicationContext, SPTPlaceCallbackConfig callbackConfig) {
        // A later call for the same place event hands the facade a new config. What happens to the
        // earlier one is decided there.
        ProximityKitFacade.setEnterWorkCallback(applicationContext, callbackConfig);
    }

    /**
     * Sets the callback for entering home.
     * @param callbackConfig config of the callback
     * @see SPTPlaceCallbackConfig
     */
    static public void setEnterHomeCallback(@NonNull Context applicationContext, SPTPlaceCallbackConfig callbackConfig) {
        ProximityKitFacade.setEnterHomeCallback(applicationContext, callbackConfig);
    }

    /**
     * Sets the callback for leaving the work place.
     * @param callbackConfig config of the callback
     * @see SPTPlaceCallbackConfig
     */
    static public void setExitWorkCallback(@NonNull Context applicationContext, SPTPlaceCallbackConfig callbackConfig) {
        ProximityKitFacade.setExitWorkCallback(applicationContext, callbackConfig);
    }

    /**
     * Sets the callback for leaving home.
     * @param callbackConfig config of the callback
     * @see SPTPlaceCallbackConfig
     */
    static public void setExitHomeCallback(@NonNull Context applicationContext, SPTPlaceCallbackConfig callbackConfig) {
        ProximityKitFacade.setExitHomeCallback(applicationContext, callbackConfig);
    }

    /**
     * Sets a custom place callback.
     * @param callbackConfig config of the custom callback
     * @see SPTPlaceCallbackConfig
     */
    static public void setCustomPlaceCallback(@NonNull Context applicationContext, SPTPlaceCallbackConfig callbackConfig) {
        ProximityKitFacade.setCustomPlaceCallback(applicationContext, callbackConfig);
    }

    /**
     * Registers a broadcast receiver for place events.
     * @param applicationContext used to fetch resources in the SDK
     * @param placesBroadcastReceiver the broadcast receiver to register
     */
    static public void registerPlaceBroadcastReceiver(@NonNull Context applicationContext,
                                                      @NonNull BroadcastReceiver placesBroadcastReceiver) {
        // The receiver is handed to the facade as given. The caller keeps its own reference for
        // any later unregistering.
        ProximityKitFacade.registerPlaceBroadcastReceiver(applicationContext, placesBroadcastReceiver);
    }

    /**
     * Sets additional IDs of the user or device.
     * @param extraIds the additional IDs
     * @see SPTExtraIds
     */
    static public void setExtraIds(@NonNull Context applicationContext, @NonNull SPTExtraIds extraIds) {
        // The extra IDs are declared non-null, so to send no IDs the caller should skip this call
        // rather than pass null.
        ProximityKitFacade.setExtraIds(applicationContext, extraIds);
    }

    /**
     * Sets the user's consent to collect geolocation data.
     * @param geoDataConsent the user's consent
     * @return the result of storing the consent
     */
    public static boolean setGeoDataConsent(@NonNull Context applicationContext, boolean geoDataConsent){
        // The boolean comes from the facade. Callers should check it rather than assume the
        // consent was stored.
        return ProximityKitFacade.setGeoDataConsent(applicationContext, geoDataConsent);
    }

    /**
     * Sets the user's consent for the singleSPOT component.
     * @param newConsent the user's consent
     * @return the result of storing the consent
     * @see #setGeoMediaConsent(Context, boolean)
     */
    static public boolean setSinglespotConsent(@NonNull Context appContext, boolean newConsent) {
        // The singleSPOT and GeoMedia consents are set separately. Setting one leaves the other as
        // it is at this level.
        return ProximityKitFacade.setSdkConsent(appContext, newConsent);
    }

    /**
     * Sets the user's consent for the GeoMedia component.
     * @param newConsent the user's consent
     * @return the result of storing the consent
     * @see #setSinglespotConsent(Context, boolean)
     */
    static public boolean setGeoMediaConsent(@NonNull Context appContext, boolean newConsent) {
        return ProximityKitFacade.setGeoMediaConsent(appContext, newConsent);
    }

    /**
     * Reads the singleSPOT consent.
     * @see #setSinglespotConsent(Context, boolean)
     */
    static public boolean getSinglespotConsent(@NonNull Context appContext) {
        return ProximityKitFacade.getSdkConsent(appContext);
    }

    /**
     * Reads the GeoMedia consent.
     * @see #setGeoMediaConsent(Context, boolean)
     */
    static public boolean getGeoMediaConsent(@NonNull Context appContext) {
        return ProximityKitFacade.getGeoMediaConsent(appContext);
    }

    /**
     * Sets the handler of gathered geo data.
     * @param geoDataHandler the implementation of GeoDataHandler
     */
    synchronized static public void setGeoDataHandlers(@Nullable GeoDataHandler geoDataHandler){
        // This method shares the class lock with the init overloads, so swapping the handler
        // cannot run while an init call here is running. Null is accepted.
        ProximityKitFacade.setGeoDataHandlers(geoDataHandler);
    }

    /**
     * Activates the SDK.
     */
    static public void activate(Context context){
        ProximityKitFacade.activate(context);
    }

    /**
     * Deactivates the SDK.
     */
    static public void deactivate(Context context){
        ProximityKitFacade.deactivate(context);
    }

    /**
     * @param context the context
     * @return true if the SDK is activated
     */
    static public boolean isActivated(Context context){
        return ProximityKitFacade.isActivated(context);
    }

    /**
     * Access to the department the device is located in.
     */
    public static class Departments {

        /**
         * Implement this interface to get notified of the department.
         */
        @Keep
        public interface DepartmentCallback{
            /**
             * Called once the department is determined.
             * @param departmentId the department, or null
             */
            @UiThread
            void onDepartmentDetermined(@Nullable Integer departmentId);
        }

        /**
         * Queries the current department.
         *
         * @param appContext The application context of your component
         * @param cb async callback to retrieve the Department
         * @see LorveRia.Departments#registerDepartmentBroadcastReceiver(Context, BroadcastReceiver)
         */
        public static void getDepartment(@NonNull Context appContext, @NonNull DepartmentCallback cb) {
            // The department arrives through cb, not as a return value. The callback is declared
            // for the UI thread and may receive null.
            ProximityKitFacade.getDepartment(appContext, cb);
        }

        /**
         * Sets the department change callback.
         *
         * @param appContext The application context of your component
         * @param wantedDepartmentId Id of the department
         */
        public static void setDepartmentChangeCallback(@NonNull Context appContext, int wantedDepartmentId){
            // The wanted department is a plain int, so unlike the Integer in DepartmentCallback
            // there is no null "unknown" value here.
            ProximityKitFacade.setDepartmentChangeCallback(appContext, wantedDepartmentId);
        }

        /**
         * Registers the given broadcast receiver to receive department events.
         * @param broadcastReceiver The broadcastReceiver which should get notified of department events.
         * @param context The context of your component
         * @see LorveRia.Departments#getDepartment(Context, DepartmentCallback)
         * @see LorveRia.Departments#setDepartmentChangeCallback(Context, int)
         */
        public static void registerDepartmentBroadcastReceiver(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver) {
            // Department events come through this receiver. getDepartment above answers a single
            // query through its callback instead.
            ProximityKitFacade.registerDepartmentBroadcastReceiver(context, broadcastReceiver);
        }
    }

    /**
     * This interface has one abstract method, so callers can implement it with a lambda.
     */
    @Keep
    public interface LocationEventsCallback {
        /**
         * This method takes no arguments, so the callback carries no event data.
         */
        void onTrigger();
    }

    /**
     * Callback interface of gathered geo data
     */
    @Keep
    public interface GeoDataHandler {
        /**
         * Event triggered when locations are gathered
         *
         * @param geoData an array of locations
         */
        @WorkerThread
        void onLocationsGathered(@NonNull JSONArray geoData);
        /**
         * Event triggered when traces are gathered
         *
         * @param geoData an array of traces
         */
        @WorkerThread
        void onTracesGathered(@NonNull JSONArray geoData);
        /**
         * Event triggered when visits are gathered
         *
         * @param geoData an array of visits
         */
        @WorkerThread
        void onVisitsGathered(@NonNull JSONArray geoData);
    }

    /**
     * Reads the user's consent for geolocation data.
     * @see #getSinglespotConsent(Context)
     * @see #getGeoMediaConsent(Context)
     */
    public static boolean getGeoDataConsent(Context applicationContext){
        // This is read separately from the singleSPOT and GeoMedia getters linked above.
        return ProximityKitFacade.getGeoDataConsent(applicationContext);
    }

    /**
     * Starts the CMP.
     * @param activity the activity that shows the CMP
     * @see LorveRia#openCMPSettings(Activity)
     */
    public static boolean startCmp(@NonNull Activity activity){
        // An Activity is required rather than a Context because the CMP is shown on screen. The
        // boolean comes from the facade.
        return ProximityKitFacade.startCmp(activity);
    }

    /**
     * Opens the CMP settings.
     * @param activity the activity that shows the CMP settings
     */
    public static boolean openCMPSettings(@NonNull Activity activity){
        // This also needs an Activity, which hosts the settings screen.
        return ProximityKitFacade.openCmpSettings(activity);
    }

    /**
     * Requests the background location permission.
     * @param activity the activity that requests the permission
     */
    public static boolean requestBackgroundLocPermission(Activity activity) {
        // The Android runtime permission request is activity-based, so these permission methods
        // all take an Activity.
        return ProximityKitFacade.requestBackgroundLocPermission(activity);
    }

    /**
     * Requests the background location permission without showing the location dialog.
     * @param activity the activity that requests the permission
     */
    public static boolean requestBackgroundLocPermissionNoDialog(Activity activity) {
        // This is the same request as above, but the SDK's location dialog is not shown first.
        return ProximityKitFacade.requestBackgroundPermissionNoDialog(activity);
    }

    /**
     * Requests the foreground location permission.
     * @param activity the activity that requests the permission
     */
    public static boolean requestForegroundLocPermission(Activity activity) {
        return ProximityKitFacade.requestForegroundPermission(activity);
    }

    /**
     * Requests the location permissions.
     * @param activity the activity that requests the permissions
     */
    @Deprecated
    public static boolean requestLocationPermissions(Activity activity) {
        // This is deprecated. The foreground and background requests above are the separate
        // replacements.
        return ProximityKitFacade.requestLocationPermissions(activity);
    }

    /**
     * Updates the state of the given permissions.
     * @param activity the activity that received the permission result
     * @param permissions the permissions
     */
    public static boolean updatePermission(Activity activity, String[] permissions) {
        // Pass the permissions array from the activity's permission result. It goes to the facade
        // unchanged.
        return ProximityKitFacade.updateAndroidPermissions(activity, permissions);
    }

    /**
     * @return {@code true} if the home place is available, {@code false} otherwise
     */
    public static boolean isHomePlaceAvailable(@NonNull Context context) {
        // Both availability checks use one facade method and differ only in place type. A new
        // place type needs its own constant and matching wrappers.
        return ProximityKitFacade.isPlaceCallbackAvailable(context, SPTPlaceCallbackConfig.PlaceType.HOME);
    }

    /**
     * @return {@code true} if the work place is available, {@code false} otherwise
     */
    public static boolean isWorkPlaceAvailable(@NonNull Context context) {
        return ProximityKitFacade.isPlaceCallbackAvailable(context, SPTPlaceCallbackConfig.PlaceType.WORK);
    }

    /**
     * @return {@code true} if Proximity SDK knows the user is currently at Home, {@code false} otherwise
     */
    public static boolean isAtHome(Context context) {
        // False covers both "not at home" and "not known", as the javadoc only promises true when
        // the SDK knows.
        return ProximityKitFacade.isAtPlace(SPTPlaceCallbackConfig.PlaceType.HOME);
    }

    /**
     * @return {@code true} if Proximity SDK knows the user is currently at Work, {@code false} otherwise
     */
    public static boolean isAtWork(Context context) {
        // As with isAtHome, false does not tell "elsewhere" apart from "unknown".
        return ProximityKitFacade.isAtPlace(SPTPlaceCallbackConfig.PlaceType.WORK);
    }

    /**
     * Tells if the user is subject to the GDPR.
     * @param applicationContext used to access the SDK's storage
     */
    public static boolean isSubjectToGDPR(@NonNull Context applicationContext){
        return ProximityKitFacade.isSubjectToGdpr(applicationContext);
    }

    /**
     * Returns the stored IAB consent string.
     * @param applicationContext used to access the SDK's storage
     */
    public static String getIABConsentString(@NonNull Context applicationContext){
        return ProximityKitFacade.getIabConsentString(applicationContext);
    }

    /**
     * Tells if consent was given for the IAB purpose.
     * @param applicationContext used to access the SDK's storage
     * @param id of the purpose
     */
    public static boolean isConsentGivenForIABPurpose(@NonNull Context applicationContext, int id){
        // The purpose id goes through without a range check here. Any validation happens in the
        // facade.
        return ProximityKitFacade.isConsentGivenForIabPurpose(applicationContext, id);
    }

    /**
     * Tells if legitimate interest was given for the IAB purpose.
     * @param applicationContext used to access the SDK's storage
     * @param id of the purpose
     */
    public static boolean isLegitimateInterestGivenForIABPurpose(@NonNull Context applicationContext, int id){
        return ProximityKitFacade.isLegitimateInterestGivenForIabPurpose(applicationContext, id);
    }

    /**
     * Tells if consent was given for the IAB stack.
     * @param applicationContext used to access the SDK's storage
     * @param id of the stack
     */
    public static boolean isConsentGivenForIABStack(@NonNull Context applicationContext, int id){
        // Stack ids are ints like purpose ids and are also passed through unchecked.
        return ProximityKitFacade.isPurposeStackConsentGiven(applicationContext, id);
    }

    /**
     * Tells if consent was given for the IAB vendor.
     * @param vendorId id of the vendor
     */
    public static boolean isConsentGivenForIABVendor(@NonNull Context applicationContext, int vendorId){
        // The vendor id is an int. Custom vendors below use String ids instead.
        return ProximityKitFacade.isConsentGivenForIabVendor(applicationContext, vendorId);
    }

    /**
     * Tells if legitimate interest was given for the IAB vendor.
     * @param vendorId id of the vendor
     */
    public static boolean isLegitimateInterestGivenForIABVendor(@NonNull Context applicationContext, int vendorId){
        return ProximityKitFacade.isLegitimateInterestGivenForIabVendor(applicationContext, vendorId);
    }

    /**
     * Tells if the user opted in for the IAB special feature.
     * @param specialFeatureId id of the special feature
     */
    public static boolean isIABSpecialFeatureOptedIn(@NonNull Context applicationContext, int specialFeatureId){
        // Special-feature opt-in is queried separately from purpose and vendor consent.
        return ProximityKitFacade.isIabSpecialFeatureOptedIn(applicationContext, specialFeatureId);
    }

    /**
     * @param customPurposeId the identifier of your purpose
     * @return true if consent was given for the custom purpose
     */
    public static boolean isConsentGivenForCustomPurpose(@NonNull Context applicationContext, @NonNull String customPurposeId) {
        // Custom purpose ids are app-defined Strings, declared non-null, and separate from the
        // numeric IAB ids.
        return ProximityKitFacade.isCustomPurposeConsentGiven(applicationContext, customPurposeId);
    }

    /**
     * @param customVendorId the identifier of your vendor
     * @return true if consent was given for the custom vendor
     */
    public static boolean isConsentGivenForCustomVendor(@NonNull Context applicationContext, @NonNull String customVendorId) {
        return ProximityKitFacade.isCustomVendorConsentGiven(applicationContext, customVendorId);
    }

    /**
     * Returns the parsed purpose consents.
     * @param applicationContext used to access the SDK's storage
     */
    public static String getIABParsedPurposeConsents(@NonNull Context applicationContext){
        // The parsed consents come back as one String, not a structured type. Callers must parse
        // it themselves.
        return ProximityKitFacade.getIabParsedPurposeConsents(applicationContext);
    }

    /**
     * Returns the parsed vendor consents.
     * @param applicationContext used to access the SDK's storage
     */
    public static String getIABParsedVendorConsents(@NonNull Context applicationContext){
        return ProximityKitFacade.getIabParsedVendorConsents(applicationContext);
    }
}
