/*
 * Decides from each new location whether the user has entered or left a HOME, WORK or custom
 * place, and sends a local broadcast when a matching callback config allows it. onNewLocation
 * drives everything: initialize loads the persisted state once, then processLocation looks for an
 * exit from the current place and, after that, for an entry into a new one. The current place
 * (lastPlaceType, lastPlaceId), the last location and both config lists are kept in memory and
 * mirrored to shared preferences through PlaceCallbackHelper. The outside-location counter lives
 * only in memory.
 */
package com.lorveria.geodata.places;

import android.content.Context;
import android.content.Intent;

import broadcast.LocalBroadcastHelper;
import com.lorveria.visit.VisitManager;
import com.lorveria.geodata.model.GeoLocation;
import com.lorveria.geodata.places.SPTPlaceCallbackConfig.ConfAction;
import com.lorveria.geodata.places.SPTPlaceCallbackConfig.PlaceTransition;
import com.lorveria.geodata.places.SPTPlaceCallbackConfig.PlaceType;
import com.lorveria.helper.LogManager;
import com.lorveria.metadata.cache.RemoteParameters;
import com.lorveria.metadata.cache.sections.PlacePrefs;

import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 * Class managing the configuration and the information linked to the places callback (Home, Work, ...)
 */
public class PlaceCallbackManager {

    private final static String TAG = "PlaceCallbackManager";

    /**
     * Float because less accurate locations add only a fraction of one, so this count grows by
     * non-integer steps. It is never persisted and is reset only inside isStillInside.
     */
    private float locationsOutsidePlaceCount;

    /**
     * HOME and WORK configs; customConfigs holds every other type. Both are replaced wholesale
     * from preferences by initialize and by the add methods.
     */
    private CopyOnWriteArrayList<SPTPlaceCallbackConfig> filterConfigs = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<SPTPlaceCallbackConfig> customConfigs = new CopyOnWriteArrayList<>();

    /**
     * Non-null only after the first location that processLocation accepted, or after loading one
     * from preferences; initialize uses it as its "already loaded" flag.
     */
    private GeoLocation lastLocation;
    private PlaceType lastPlaceType;
    private int lastPlaceId;

    /**
     * These defaults hold only until initialize runs. Until then, isInPlace sees NONE even if a
     * different place was persisted.
     */
    public PlaceCallbackManager(){

        lastPlaceType = PlaceType.NONE;
        lastPlaceId = 0;

        locationsOutsidePlaceCount = 0;
    }

    /**
     * Save whether the place callbacks should start.
     *
     * @param context    Context of activity
     * @param shouldStart value to set
     */
    public void setShouldStart(Context context, boolean shouldStart) {
        PlaceCallbackHelper.setShouldStart(context, shouldStart);
    }

    /**
     * Method to send a new valid location to process to check if we should trigger place callback
     *
     * @param context     Context of activity
     * @param geoLocation the new location to process
     * @param visitManager the visit manager used to find the triggered configurations
     */
    public void onNewLocation(Context context, GeoLocation geoLocation, VisitManager visitManager) {

        if (!PlaceCallbackUtils.isPlaceEnabled(context)) {
            return;
        }

        LogManager.debug(TAG, "Received a new location to process");
        // Runs before processing because findExitConfig and findEnterConfig read lastPlaceType,
        // lastPlaceId and the config lists that initialize loads.
        initialize(context);

        // lastLocation is saved only when processLocation reports a transition, so it tracks the
        // last place-changing location rather than the latest fix.
        if (processLocation(context, geoLocation, visitManager)) {
            lastLocation = geoLocation;
            PlaceCallbackHelper.saveLastLocation(context, lastLocation);
        }
    }

    /**
     * Add a place configuration to the existing {@link SPTPlaceCallbackConfig} lists and save it:
     * - PlaceType is HOME or WORK: it will be added to the filter list.
     * - Any other PlaceType: it will be added to the custom list.
     *
     * @param context     Context of activity
     * @param newConfig the configuration to insert in the list
     */
    public void addConfig(Context context, SPTPlaceCallbackConfig newConfig) {
        if (newConfig == null) {
            return;
        }

        // The start flag is set even when the config is later ignored as a duplicate.
        setShouldStart(context, true);

        // Any type other than HOME or WORK, including NONE, goes to the custom list.
        boolean isDefaultConfig = newConfig.getType() == PlaceType.HOME || newConfig.getType() == PlaceType.WORK;
        if (isDefaultConfig) {
            addFilterConfig(context, newConfig);
        } else {
            addCustomConfig(context, newConfig);
        }
    }

    /**
     * Get information about the current place. It returns true if the user is considered inside the place type
     * given as an argument, false otherwise.
     * @param inPlace the type of place to check
     * @return true if the user is considered inside the place type
     */
    public boolean isInPlace(PlaceType inPlace) {
        // Reads only the in-memory value, so it returns the persisted place only after
        // onNewLocation has called initialize.
        return lastPlaceType == inPlace;
    }

    private void addCustomConfig(Context context, SPTPlaceCallbackConfig newConfig) {
        // Reloading from preferences first means the saved list is rebuilt from its persisted
        // content, dropping any in-memory changes that were never saved.
        customConfigs = PlaceCallbackHelper.getCustomConfigs(context);

        // On UPDATE the matching entry is removed before newConfig is appended, so the list holds
        // one entry for it. On ADD newConfig is simply appended. The whole list is then written
        // back.
        ConfAction confAction = PlaceCallbackUtils.resolveConfAction(customConfigs, newConfig);
        if (confAction == ConfAction.IGNORE) {
            return;
        }

        if (confAction == ConfAction.UPDATE) {
            SPTPlaceCallbackConfig lastConfig = PlaceCallbackUtils.findMatchingConfig(customConfigs, newConfig);
            customConfigs.remove(lastConfig);
        }

        LogManager.debug(TAG, "Setting new configuration for custom " + newConfig.getType().toString());
        customConfigs.add(newConfig);
        PlaceCallbackHelper.saveCustomConfigs(context, customConfigs);
    }

    private void addFilterConfig(Context context, SPTPlaceCallbackConfig newConfig) {
        filterConfigs = PlaceCallbackHelper.getFilterConfigs(context);

        ConfAction confAction = PlaceCallbackUtils.resolveConfAction(filterConfigs, newConfig);
        if (confAction == ConfAction.IGNORE) {
            return;
        }

        if (confAction == ConfAction.UPDATE) {
            SPTPlaceCallbackConfig lastConfig = PlaceCallbackUtils.findMatchingConfig(filterConfigs, newConfig);
            filterConfigs.remove(lastConfig);
        }

        LogManager.debug(TAG, "Setting new configuration for filter " + newConfig.getType().toString() + " with transition: " + newConfig.getTransition().toString());
        filterConfigs.add(newConfig);
        PlaceCallbackHelper.saveFilterConfigs(context, filterConfigs);
    }

    private boolean checkEnteredPlace(Context context, GeoLocation geoLocation, VisitManager visitManager) {
        SPTPlaceCallbackConfig filteredConfig = findEnterConfig(context, geoLocation, visitManager);
        // A config of the same type as the current place does not count as a new entry, so nothing
        // changes and false is returned.
        if (filteredConfig != null && PlaceCallbackUtils.isDifferentType(lastPlaceType, filteredConfig.getType())) {

            // The broadcast step runs only for ENTER configs whose id differs from lastPlaceId.
            // For example, moving from custom place 5 to a HOME config with id 0 qualifies. The
            // place switch below happens either way.
            if( filteredConfig.getTransition() == SPTPlaceCallbackConfig.PlaceTransition.ENTER &&
                    filteredConfig.getId() != lastPlaceId )
                processConfig(context, filteredConfig);

            setCurrentPlace(context, filteredConfig.getType(), filteredConfig.getId());

            return true;
        }

        LogManager.debug(TAG, "We didn't enter a new place");
        return false;
    }

    /**
     * Process a new geolocation, and see if it triggers a listener.
     *
     * @param geoLocation the location
     * @param context to get configurations
     * @return True if the location did trigger a listener
     */
    private boolean processLocation(Context context, GeoLocation geoLocation, VisitManager visitManager) {

        // Computed before the NONE check; when lastPlaceType is NONE, findExitConfig returns null
        // and the value is unused.
        SPTPlaceCallbackConfig currentConfig = findExitConfig(context, geoLocation, visitManager);

        // Being in a place with no exit config triggered means the user is still there, so the
        // location is not recorded.
        if (lastPlaceType != PlaceType.NONE && currentConfig == null) {
            LogManager.debug(TAG, "The processed location did not trigger any callback");
            return false;
        }

        if (lastPlaceType == PlaceType.NONE) {
            LogManager.debug(TAG, "Last Location was none, let's see if we entered a new place...");
            return checkEnteredPlace(context, geoLocation, visitManager);
        }

        LogManager.debug(TAG, "Last location was a meaningful place, let's make sure we exit it");
        // Even after an exit config triggers, several outside locations must accumulate before the
        // exit is accepted; until then the location is rejected.
        if (isStillInside(context, geoLocation.getAccuracy()))
            return false;

        // The exit broadcast is attempted only for EXIT transitions, but the place is left
        // regardless of the config's transition.
        if( currentConfig.transition == SPTPlaceCallbackConfig.PlaceTransition.EXIT )
            processConfig(context, currentConfig);

        LogManager.debug(TAG, "Now let's see if we entered a new place");
        // An exit may lead straight into another place; only when none is found does the state
        // fall back to NONE with id 0.
        boolean enteredPlace = checkEnteredPlace(context, geoLocation, visitManager);
        if (!enteredPlace) {
            LogManager.debug(TAG, "We didn't, let's set PlaceType to NONE");
            setCurrentPlace(context, PlaceType.NONE, 0);
        }

        // True even when no broadcast was sent, because the current place changed.
        return true;
    }

    /**
     * Counts the locations outside the current place. An accurate location counts as one, a less accurate one
     * counts less. Once the count reaches the configured minimum, we say we exited the place and the count is reset.
     *
     * @param accuracy the accuracy of the location to check
     * @return true if the user is still considered inside the place
     */
    private boolean isStillInside(Context context, float accuracy) {

        PlacePrefs placePrefs = RemoteParameters.Companion.getInstance(context).getNetwork();
        int locationsOutOfReceivingPlace = placePrefs.getMinLocationsOutside();

        // Accurate fixes count fully. A worse fix adds 100 divided by its accuracy, so a 200 m fix
        // adds 0.5. With a minimum of 3, that means three accurate fixes or six 200 m fixes.
        if (accuracy <= placePrefs.getMinAccThreshold()) {
            locationsOutsidePlaceCount += 1;
        } else {
            locationsOutsidePlaceCount += (1f / accuracy) * 100f;
        }

        if (locationsOutsidePlaceCount < locationsOutOfReceivingPlace) {

            LogManager.debug(TAG, "Location is still inside " + lastPlaceType + ": mLocationsOutsidePlaceCount = " + locationsOutsidePlaceCount);
            return true;

        } else {

            LogManager.debug(TAG, "Place was reset, we're considered outside: " + lastPlaceType.toString());
            // The counter restarts at zero so that the next place starts counting from scratch.
            locationsOutsidePlaceCount = 0;

            return false;
        }
    }

    private void processConfig(Context context, SPTPlaceCallbackConfig filteredConfig) {
        // Event history is stored per type and transition pair, so HOME ENTER and HOME EXIT
        // throttle independently.
        PlaceEventRecord cachedStateconfig = PlaceCallbackHelper.getState(context, filteredConfig.getType(), filteredConfig.getTransition());

        if (cachedStateconfig == null)
            cachedStateconfig = new PlaceEventRecord();

        boolean shallCallback = PlaceCallbackUtils.canNotifyEvent(filteredConfig, cachedStateconfig, PlaceType.CUSTOM == filteredConfig.type, filterConfigs);
        boolean isAtRightHours = PlaceCallbackUtils.isOutsideActiveHours(filteredConfig);

        LogManager.debug(TAG, "Shall callback: " + shallCallback + ", timeSlot ok: " + isAtRightHours);

        // A broadcast needs both checks to pass. After sending, the event time is stamped now and
        // eventCount is cleared before saving.
        if (shallCallback && isAtRightHours) {

            Integer customId = null;
            if (filteredConfig.getType() == SPTPlaceCallbackConfig.PlaceType.CUSTOM) {
                customId = filteredConfig.id;
            }

            sendPlaceBroadcast(context, filteredConfig.getType(), filteredConfig.getTransition(), customId);
            cachedStateconfig.lastEventTime = new Date();
            cachedStateconfig.eventCount = 0;

            PlaceCallbackHelper.saveState(context, cachedStateconfig, filteredConfig.getType(), filteredConfig.getTransition());
        } else {

            // When only the notify check fails, eventCount is incremented and saved. When the
            // hours check fails, the record is not touched at all.
            if (isAtRightHours) {
                cachedStateconfig.eventCount++;
                PlaceCallbackHelper.saveState(context, cachedStateconfig, filteredConfig.getType(), filteredConfig.getTransition());
            }
        }
    }

    private SPTPlaceCallbackConfig findEnterConfig(Context context, GeoLocation geoLocation, VisitManager visitManager){
        SPTPlaceCallbackConfig filteredConfig;
        // Candidate order sets the priority. From HOME, WORK is tried before custom places; from
        // WORK, HOME is tried first. From NONE or CUSTOM, HOME comes before WORK, and both come
        // before custom places.
        switch (lastPlaceType) {
            case HOME:
                filteredConfig = PlaceCallbackUtils.getTriggeredConfig(context, geoLocation, visitManager, PlaceType.WORK, PlaceTransition.ENTER, filterConfigs);
                if (filteredConfig == null) {
                    filteredConfig = PlaceCallbackUtils.findEnteredConfig(context, geoLocation, customConfigs);
                }
                return filteredConfig;

            case WORK:
                filteredConfig = PlaceCallbackUtils.getTriggeredConfig(context, geoLocation, visitManager, PlaceType.HOME, PlaceTransition.ENTER, filterConfigs);
                if (filteredConfig == null) {
                    filteredConfig = PlaceCallbackUtils.findEnteredConfig(context, geoLocation, customConfigs);
                }
                return filteredConfig;

            case NONE:
            case CUSTOM:

                filteredConfig = PlaceCallbackUtils.getTriggeredConfig(context, geoLocation, visitManager, SPTPlaceCallbackConfig.PlaceType.HOME, PlaceTransition.ENTER, filterConfigs);

                if (filteredConfig == null) {
                    filteredConfig = PlaceCallbackUtils.getTriggeredConfig(context, geoLocation, visitManager, PlaceType.WORK, PlaceTransition.ENTER, filterConfigs);
                }

                if (filteredConfig == null) {
                    filteredConfig = PlaceCallbackUtils.findEnteredConfig(context, geoLocation, customConfigs);
                }

                return filteredConfig;

            default:
                return null;
        }
    }

    private SPTPlaceCallbackConfig findExitConfig(Context context, GeoLocation geoLocation, VisitManager visitManager) {
        // HOME and WORK look for an EXIT config of the same type. CUSTOM looks up the exit of the
        // specific lastPlaceId. NONE has nothing to exit, so it yields null.
        switch (lastPlaceType) {
            case HOME:
            case WORK:
                return PlaceCallbackUtils.getTriggeredConfig(context, geoLocation, visitManager, lastPlaceType, PlaceTransition.EXIT, filterConfigs);
            case CUSTOM:
                return PlaceCallbackUtils.findExitedConfig(context, lastPlaceId, geoLocation, customConfigs);
            default:
                return null;
        }
    }

    private void initialize(Context context) {

        // Loads only once per instance. If no location was ever saved, lastLocation stays null and
        // the load repeats on each call until a transition is recorded.
        if (lastLocation != null)
            return;

        LogManager.debug(TAG, "Initializing PlaceCallbacks Manager");
        lastLocation = PlaceCallbackHelper.getLastLocation(context);

        lastPlaceId = PlaceCallbackHelper.getCustomPlaceId(context);
        lastPlaceType = PlaceCallbackHelper.getLastPlaceType(context);

        filterConfigs = PlaceCallbackHelper.getFilterConfigs(context);
        customConfigs = PlaceCallbackHelper.getCustomConfigs(context);
    }

    private void setCurrentPlace(Context context, PlaceType currentPlaceType, int id) {
        LogManager.debug(TAG, "We are now considered in: " + currentPlaceType + " and id: " + id);

        lastPlaceType = currentPlaceType;
        lastPlaceId = id;

        // Both values are persisted on every change, so the id stored by saveCustomPlaceId is
        // overwritten even for HOME, WORK or NONE.
        PlaceCallbackHelper.saveLastPlaceType(context, currentPlaceType);
        PlaceCallbackHelper.saveCustomPlaceId(context, lastPlaceId);
    }

    private void sendPlaceBroadcast(Context context, PlaceType placeType, PlaceTransition transition, Integer customId) {
        LogManager.debug(TAG, "Sending a Broadcast because the user " + transition + "S " + placeType + " place");

        Intent localBroadcastIntent = new Intent();

        // NONE gets no type extra. Only CUSTOM carries the place id.
        switch (placeType) {
            case HOME:
                localBroadcastIntent.putExtra(SPTPlaceCallbackConfig.SPT_BROADCAST_TYPE_KEY, SPTPlaceCallbackConfig.PlaceType.HOME);
                break;
            case WORK:
                localBroadcastIntent.putExtra(SPTPlaceCallbackConfig.SPT_BROADCAST_TYPE_KEY, SPTPlaceCallbackConfig.PlaceType.WORK);
                break;
            case CUSTOM:
                localBroadcastIntent.putExtra(SPTPlaceCallbackConfig.SPT_BROADCAST_TYPE_KEY, SPTPlaceCallbackConfig.PlaceType.CUSTOM);
                localBroadcastIntent.putExtra(SPTPlaceCallbackConfig.SPT_BROADCAST_ID_KEY, customId);
                break;

            default:
                break;
        }

        localBroadcastIntent.putExtra(SPTPlaceCallbackConfig.SPT_BROADCAST_TRANSITION_KEY, transition);
        localBroadcastIntent.setAction("com.singlespot.broadcast.PLACE_CALLBACK");

        // Sent through LocalBroadcastHelper rather than Context.sendBroadcast, with a fixed action
        // string that receivers must match.
        LocalBroadcastHelper.getInstance(context).sendBroadcast(localBroadcastIntent);
    }

}
