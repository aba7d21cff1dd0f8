package com.lorveria.geodata.places;

import android.content.Context;

import com.lorveria.geodata.model.GeoLocation;
import com.lorveria.helper.SharedPrefHelper;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Helper class managing loading/saving of shared preferences
 */
class PlaceCallbackHelper {

    /**
     * Every key is prefixed with the class simple name, so renaming the class changes all keys and
     * drops the saved values.
     */
    private final static String SHOULD_START = "shouldStart";
    private final static String CUSTOM_PLACE_ID = "customPlaceId";
    private final static String FILTER_CONFIGURATION = "filteredConfiguration";
    private final static String LAST_LOCATION = "lastLocation";
    private final static String LAST_LOCATION_FILTER = "lastLocationFilter";
    private final static String SPTPLACECALLBACK_STATE = "SPTPlaceCallbackState";
    private final static String CUSTOM_CONFIGURATION = "customConfiguration";

    /**
     * Save whether the place callbacks should start.
     *
     * @param context     Context of activity
     * @param shouldStart value to set
     */
    public static void setShouldStart(Context context, boolean shouldStart) {
        SharedPrefHelper.saveBoolean(context, PlaceCallbackHelper.class.getSimpleName() + SHOULD_START, shouldStart);
    }

    /**
     * Get the place id of the {@link SPTPlaceCallbackConfig} with {@link SPTPlaceCallbackConfig.PlaceType#CUSTOM}
     *
     * @param context Context of activity
     * @return Place id
     */
    public static int getCustomPlaceId(Context context) {
        return SharedPrefHelper.getInt(context, PlaceCallbackHelper.class.getSimpleName() + CUSTOM_PLACE_ID);
    }

    /**
     * Get list of {@link SPTPlaceCallbackConfig} with {@link SPTPlaceCallbackConfig.PlaceType#HOME} and {@link SPTPlaceCallbackConfig.PlaceType#WORK}.
     *
     * @param context Context of activity
     * @return Place configurations list.
     */
    public static CopyOnWriteArrayList<SPTPlaceCallbackConfig> getFilterConfigs(Context context) {
        // A new list is built from the stored array on each call. Changes to it persist only
        // through saveFilterConfigs.
        return new CopyOnWriteArrayList<>(SharedPrefHelper.getList(PlaceCallbackHelper.class.getSimpleName() + FILTER_CONFIGURATION, SPTPlaceCallbackConfig[].class, context));
    }

    /**
     * Get {@link GeoLocation} stored in shared preferences.
     *
     * @param context Context of activity
     * @return Previously saved location
     */
    public static GeoLocation getLastLocation(Context context) {
        return SharedPrefHelper.getObject(context, PlaceCallbackHelper.class.getSimpleName() + LAST_LOCATION, GeoLocation.class);
    }

    /**
     * Get last saved {@link SPTPlaceCallbackConfig.PlaceType}, or {@link SPTPlaceCallbackConfig.PlaceType#NONE} if none was saved.
     *
     * @param context Context of activity
     * @return Place type lastLocation went from
     */
    public static SPTPlaceCallbackConfig.PlaceType getLastPlaceType(Context context) {
        // Falls back to NONE when nothing was saved.
        SPTPlaceCallbackConfig.PlaceType placeType = SharedPrefHelper.getObject(context, PlaceCallbackHelper.class.getSimpleName() + LAST_LOCATION_FILTER, SPTPlaceCallbackConfig.PlaceType.class);
        return placeType == null ? SPTPlaceCallbackConfig.PlaceType.NONE : placeType;
    }

    /**
     * Get whether the place callbacks should start.
     *
     * @param context Context of activity
     * @return the boolean
     */
    public static boolean getShouldStart(Context context) {
        // True when the value was never saved.
        return SharedPrefHelper.getBoolean(context, PlaceCallbackHelper.class.getSimpleName() + SHOULD_START, true);
    }

    public static void saveState(Context context, PlaceEventRecord state, SPTPlaceCallbackConfig.PlaceType placeType, SPTPlaceCallbackConfig.PlaceTransition transition) {
        // One record per place type and transition, e.g. the HOME and ENTER suffix. All custom
        // places share the record for a transition, since the id is not part of the key.
        SharedPrefHelper.saveObject(context, PlaceCallbackHelper.class.getSimpleName() + SPTPLACECALLBACK_STATE + placeType.toString() + transition.toString(), state);
    }

    /**
     * Save a list of {@link SPTPlaceCallbackConfig} to shared preferences. Should not be {@link SPTPlaceCallbackConfig.PlaceType#CUSTOM}.
     *
     * @param context Context of activity.
     * @param configs Configs to be saved
     */
    public static void saveFilterConfigs(Context context, CopyOnWriteArrayList<SPTPlaceCallbackConfig> configs) {
        // Copied into an ArrayList before saving.
        SharedPrefHelper.saveList(context, PlaceCallbackHelper.class.getSimpleName() + FILTER_CONFIGURATION, new ArrayList<>(configs));
    }

    public static PlaceEventRecord getState(Context context, SPTPlaceCallbackConfig.PlaceType placeType, SPTPlaceCallbackConfig.PlaceTransition transition) {
        // Null when no record was saved; processConfig then starts from a new PlaceEventRecord.
        return SharedPrefHelper.getObject(context, PlaceCallbackHelper.class.getSimpleName() + SPTPLACECALLBACK_STATE + placeType.toString() + transition.toString(), PlaceEventRecord.class);
    }

    public static void saveLastLocation(Context context, GeoLocation lastLocation) {
        SharedPrefHelper.saveObject(context, PlaceCallbackHelper.class.getSimpleName() + LAST_LOCATION, lastLocation);
    }

    /**
     * Save the last place type of {@link #saveLastLocation(Context, GeoLocation)}
     *
     * @param context   Context of activity
     * @param placeType Place type to be saved
     */
    public static void saveLastPlaceType(Context context, SPTPlaceCallbackConfig.PlaceType placeType) {
        // Stored under the LAST_LOCATION_FILTER key, which getLastPlaceType reads.
        SharedPrefHelper.saveObject(context, PlaceCallbackHelper.class.getSimpleName() + LAST_LOCATION_FILTER, placeType);
    }

    /**
     * Save the id of the custom place. If {@link #getLastPlaceType(Context)} is {@link SPTPlaceCallbackConfig.PlaceType#CUSTOM} you can retrieve the current place id with this function
     *
     * @param context Context of activity
     * @param siteId  Id to be saved
     */
    public static void saveCustomPlaceId(Context context, int siteId) {
        // Also saved as 0 when the current place is not custom, since setCurrentPlace always
        // writes it.
        SharedPrefHelper.saveInt(context, PlaceCallbackHelper.class.getSimpleName() + CUSTOM_PLACE_ID, siteId);
    }

    public static void saveCustomConfigs(Context context, CopyOnWriteArrayList<SPTPlaceCallbackConfig> customConfigs) {
        SharedPrefHelper.saveList(context, PlaceCallbackHelper.class.getSimpleName() + CUSTOM_CONFIGURATION, new ArrayList<>(customConfigs));
    }

    /**
     * Get list of {@link SPTPlaceCallbackConfig} with {@link SPTPlaceCallbackConfig.PlaceType#CUSTOM}.
     *
     * @param context Context of activity
     * @return Place configurations list.
     */
    public static CopyOnWriteArrayList<SPTPlaceCallbackConfig> getCustomConfigs(Context context) {
        // A new list each call, like getFilterConfigs; saveCustomConfigs persists changes.
        return new CopyOnWriteArrayList<>(SharedPrefHelper.getList(PlaceCallbackHelper.class.getSimpleName() + CUSTOM_CONFIGURATION, SPTPlaceCallbackConfig[].class, context));
    }

}
