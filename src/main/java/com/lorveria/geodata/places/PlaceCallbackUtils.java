/*
 * Static helpers that decide whether a place callback should fire, matching configs by their type
 * and transition pair. resolveConfAction and computeConfAction decide whether an incoming config
 * is added, updated or ignored against the registered list. getTriggeredConfig, findEnteredConfig
 * and findExitedConfig pick the config that a location satisfies, by measuring distance against
 * either the remote distanceMax or the config's own radius. canNotifyEvent and
 * isOutsideActiveHours then gate delivery by the time since the last event and by the hour of the
 * day. Nothing is stored here: lists and records come from the caller, and remote parameters are
 * read on each call that needs them.
 */
package com.lorveria.geodata.places;

import android.content.Context;
import android.location.Location;

import com.lorveria.geodata.model.GeoLocation;
import com.lorveria.geodata.places.SPTPlaceCallbackConfig.ConfAction;
import com.lorveria.geodata.places.SPTPlaceCallbackConfig.PlaceTransition;
import com.lorveria.geodata.places.SPTPlaceCallbackConfig.PlaceType;
import com.lorveria.helper.LogManager;
import com.lorveria.metadata.cache.RemoteParameters;
import com.lorveria.metadata.cache.sections.PlacePrefs;
import com.lorveria.visit.VisitManager;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlaceCallbackUtils {

    /**
     * Returns true only when distance is strictly below the limit, which is maxDistance when given
     * and the remote distanceMax otherwise. For example, 150 against a limit of 200 is within
     * range, but 200 is not.
     */
    public static boolean isWithinDistance(final Context context, final float distance, final Integer maxDistance) {
        // A distance of -1 is treated as unknown and never counts as within range, whatever the
        // limit.
        if (distance == -1.0F) {
            return false;
        }
        final PlacePrefs placePrefs = RemoteParameters.Companion.get(context).getNetwork();
        return distance < ((maxDistance != null) ? maxDistance : placePrefs.getDistanceMax());
    }

    /**
     * Compares the incoming config with the first registered config that has the same transition
     * and type, using computeConfAction. When no config shares that pair, the incoming one is new
     * and ADD is returned; later entries with the same pair are never looked at.
     */
    public static ConfAction resolveConfAction(final CopyOnWriteArrayList<SPTPlaceCallbackConfig> list, final SPTPlaceCallbackConfig config) {
        for (final SPTPlaceCallbackConfig sptPlaceCallbackConfig : list) {
            if (config.transition == sptPlaceCallbackConfig.transition && config.type == sptPlaceCallbackConfig.type) {
                return computeConfAction(config, sptPlaceCallbackConfig);
            }
        }
        return ConfAction.ADD;
    }

    /**
     * Place handling counts as enabled only when both the remote place flag and the stored start
     * state from PlaceStateHelper are true.
     */
    public static boolean isPlaceEnabled(final Context context) {
        final boolean placeActivated = RemoteParameters.Companion.get(context).getNetwork().isPlaceActivated();
        final boolean shouldStart = PlaceStateHelper.getShouldStart(context);
        return placeActivated && shouldStart;
    }

    /**
     * Returns the first config whose type and transition equal the given config's, or null when
     * none match; fields such as id are not compared.
     */
    public static SPTPlaceCallbackConfig findMatchingConfig(final CopyOnWriteArrayList<SPTPlaceCallbackConfig> list, final SPTPlaceCallbackConfig sptPlaceCallbackConfig2) {
        for (final SPTPlaceCallbackConfig sptPlaceCallbackConfig3 : list) {
            if (sptPlaceCallbackConfig3.type == sptPlaceCallbackConfig2.type && sptPlaceCallbackConfig3.transition == sptPlaceCallbackConfig2.transition) {
                return sptPlaceCallbackConfig3;
            }
        }
        return null;
    }

    /**
     * Only HOME and WORK triggers can return a config; every other type returns null, and a null
     * triggeredPlaceType makes the switch throw. When no config is registered for the pair, a
     * default from createDefaultConfig is tested; otherwise the first registered match is tested.
     * A tested config is returned on EXIT when the location is outside its range of the stored
     * place, and on ENTER when it is inside; anything else gives null.
     */
    public static SPTPlaceCallbackConfig getTriggeredConfig(final Context context, final GeoLocation geoLocation, final VisitManager visitManager, final PlaceType triggeredPlaceType, final PlaceTransition triggeredPlaceTransition, final CopyOnWriteArrayList<SPTPlaceCallbackConfig> registeredConfigs) {
        final PlaceType placeType = triggeredPlaceType;
        switch (placeType) {
            default:
                return null;
            case WORK:
                // Without a stored work place there is no point to measure from, so the result is
                // null.
                if (visitManager.getWorkPlace() != null) {
                    if (!hasConfig(placeType, triggeredPlaceTransition, registeredConfigs)) {
                        final SPTPlaceCallbackConfig default1 = createDefaultConfig(context, triggeredPlaceTransition, triggeredPlaceType);
                        final boolean withinDistance = isWithinDistance(context, visitManager.getWorkPlace().distanceTo(geoLocation), default1.distance);
                        // The float comparison is false only for an EXIT made outside range, which
                        // returns the default through the else branch. Example: with a limit of
                        // 300, an EXIT at 500 returns default1, while an EXIT at 100 falls through
                        // to null.
                        if (Float.compare((float) ((triggeredPlaceTransition != PlaceTransition.EXIT || withinDistance) ? 0 : 1), 0) == 0) {
                            if (withinDistance && triggeredPlaceTransition == PlaceTransition.ENTER) {
                                return default1;
                            }
                        } else {
                            return default1;
                        }
                    } else {
                        // hasConfig already found a WORK config for this transition, so the loop
                        // reaches a match, and that first match alone decides the result.
                        for (final SPTPlaceCallbackConfig config : registeredConfigs) {
                            if (config.getType() == PlaceType.WORK && config.getTransition() == triggeredPlaceTransition) {
                                final boolean withinDistance2 = isWithinDistance(context, visitManager.getWorkPlace().distanceTo(geoLocation), config.distance);
                                if (Float.compare((float) ((triggeredPlaceTransition != PlaceTransition.EXIT || withinDistance2) ? 0 : 1), 0) == 0) {
                                    if (withinDistance2 && triggeredPlaceTransition == PlaceTransition.ENTER) {
                                        return config;
                                    }
                                } else {
                                    return config;
                                }
                                // The first matching config failed the range test, so later
                                // configs with the same pair are not tried.
                                return null;
                            }
                        }
                    }
                }
                return null;
            case HOME:
                // Makes the same decision as the WORK case, but measures from the home place.
                if (visitManager.getHomePlace() != null) {
                    if (!hasConfig(placeType, triggeredPlaceTransition, registeredConfigs)) {
                        final SPTPlaceCallbackConfig default2 = createDefaultConfig(context, triggeredPlaceTransition, triggeredPlaceType);
                        final boolean withinDistance3 = isWithinDistance(context, visitManager.getHomePlace().distanceTo(geoLocation), default2.distance);
                        if (Float.compare((float) ((triggeredPlaceTransition != PlaceTransition.EXIT || withinDistance3) ? 0 : 1), 0) == 0) {
                            if (withinDistance3 && triggeredPlaceTransition == PlaceTransition.ENTER) {
                                return default2;
                            }
                        } else {
                            return default2;
                        }
                    } else {
                        for (final SPTPlaceCallbackConfig config2 : registeredConfigs) {
                            if (config2.getType() == PlaceType.HOME && config2.getTransition() == triggeredPlaceTransition) {
                                final boolean withinDistance4 = isWithinDistance(context, visitManager.getHomePlace().distanceTo(geoLocation), config2.distance);
                                if (Float.compare((float) ((triggeredPlaceTransition != PlaceTransition.EXIT || withinDistance4) ? 0 : 1), 0) == 0) {
                                    if (withinDistance4 && triggeredPlaceTransition == PlaceTransition.ENTER) {
                                        return config2;
                                    }
                                } else {
                                    return config2;
                                }
                                return null;
                            }
                        }
                    }
                }
                return null;
        }
    }

    /**
     * Returns the first non-null config whose centre is strictly closer to geoLocation than its
     * distance radius, or null if either argument is null or nothing contains the location.
     * Example: a location 80 from a centre with radius 100 matches, but one at 100 does not.
     */
    public static SPTPlaceCallbackConfig findEnteredConfig(final Context context, final GeoLocation geoLocation, final CopyOnWriteArrayList<SPTPlaceCallbackConfig> list) {
        if (geoLocation != null && list != null) {
            for (final SPTPlaceCallbackConfig sptPlaceCallbackConfig : list) {
                if (sptPlaceCallbackConfig == null) {
                    continue;
                }
                // The provider string is only a label; the Location just carries the config's
                // coordinates so they can be wrapped in a GeoLocation for distanceTo.
                final Location location = new Location("Dummy Provider");
                location.setLatitude(sptPlaceCallbackConfig.latitude);
                location.setLongitude(sptPlaceCallbackConfig.longitude);
                if (Float.compare(geoLocation.distanceTo(new GeoLocation(context, location)), sptPlaceCallbackConfig.distance) >= 0) {
                    continue;
                }
                return sptPlaceCallbackConfig;
            }
        }
        return null;
    }

    /**
     * Checks only configs whose id equals the given id, and returns the first one whose centre is
     * strictly farther away than its radius. A location exactly on the radius counts as neither
     * entered nor exited.
     */
    public static SPTPlaceCallbackConfig findExitedConfig(final Context context, final int id, final GeoLocation geoLocation, final CopyOnWriteArrayList<SPTPlaceCallbackConfig> list) {
        if (geoLocation != null && list != null) {
            for (final SPTPlaceCallbackConfig sptPlaceCallbackConfig : list) {
                if (sptPlaceCallbackConfig == null || id != sptPlaceCallbackConfig.id) {
                    continue;
                }
                final Location location = new Location("Dummy Provider");
                location.setLatitude(sptPlaceCallbackConfig.latitude);
                location.setLongitude(sptPlaceCallbackConfig.longitude);
                if (geoLocation.distanceTo(new GeoLocation(context, location)) > sptPlaceCallbackConfig.distance) {
                    return sptPlaceCallbackConfig;
                }
            }
        }
        return null;
    }

    /**
     * Tells whether any config has this type and transition, read through the getters; an empty
     * list gives false.
     */
    public static boolean hasConfig(final PlaceType placeType, final PlaceTransition placeTransition, final CopyOnWriteArrayList<SPTPlaceCallbackConfig> list) {
        for (final SPTPlaceCallbackConfig config : list) {
            if (config.getType() == placeType && config.getTransition() == placeTransition) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unless skipConfigCheck is set, a config with no registered type and transition match is
     * refused first. Otherwise the event passes only when strictly more than minHoursBetweenEvents
     * hours have elapsed. Example: with 2 hours the limit is 7,200,000 ms, so a last event 3 hours
     * ago passes and one exactly 2 hours ago does not.
     */
    public static boolean canNotifyEvent(final SPTPlaceCallbackConfig sptPlaceCallbackConfig, final PlaceEventRecord placeEventRecord, final boolean skipConfigCheck, final CopyOnWriteArrayList<SPTPlaceCallbackConfig> list) {
        boolean canNotify = false;
        if (!skipConfigCheck && !hasMatchingConfig(sptPlaceCallbackConfig, list)) {
            LogManager.debug("PlaceCallbackUtils", "Callback wasn't set for filtered places");
            return false;
        }
        // A null lastEventTime leaves the elapsed time at 0, so the event is refused unless the
        // minimum is negative. A new PlaceEventRecord starts at epoch instead, so its first event
        // passes.
        long timeSinceLastEvent = 0L;
        if (placeEventRecord.lastEventTime != null) {
            timeSinceLastEvent = new Date().getTime() - placeEventRecord.lastEventTime.getTime();
        }
        final StringBuilder builder = new StringBuilder("TimeSinceLastEvent: ");
        builder.append(timeSinceLastEvent / 3600000L);
        builder.append(", While min is: ");
        builder.append(sptPlaceCallbackConfig.minHoursBetweenEvents * 3600000);
        LogManager.debug("PlaceCallbackUtils", builder.toString());
        if (timeSinceLastEvent > sptPlaceCallbackConfig.minHoursBetweenEvents * 3600000L) {
            canNotify = true;
        }
        return canNotify;
    }

    /**
     * Calendar field 11 is HOUR_OF_DAY, from 0 to 23 in the default time zone. The result is true
     * for hours before beforeHourOfTheDay or at or after afterHourOfTheDay: with 8 and 20, hours 7
     * and 20 give true, while hours 8 to 19 give false.
     */
    public static boolean isOutsideActiveHours(final SPTPlaceCallbackConfig sptPlaceCallbackConfig) {
        final int value = Calendar.getInstance().get(11);
        LogManager.debug("PlaceCallbackUtils", "currentHour: " + value + " conf.beforeHourOfTheDay: " + sptPlaceCallbackConfig.beforeHourOfTheDay + ", conf.afterHourOfTheDay: " + sptPlaceCallbackConfig.afterHourOfTheDay);
        return value < sptPlaceCallbackConfig.beforeHourOfTheDay || value >= sptPlaceCallbackConfig.afterHourOfTheDay;
    }

    /**
     * Returns false only when both types are HOME or both are WORK. Any other first type counts as
     * different even when compared with itself, and a null placeType makes the switch throw.
     */
    public static boolean isDifferentType(final PlaceType placeType, final PlaceType otherPlaceType) {
        switch (placeType) {
            case HOME:
                return otherPlaceType != PlaceType.HOME;
            case WORK:
                return otherPlaceType != PlaceType.WORK;
            default:
                return true;
        }
    }

    private static boolean hasMatchingConfig(final SPTPlaceCallbackConfig sptPlaceCallbackConfig, final CopyOnWriteArrayList<SPTPlaceCallbackConfig> list) {
        if (list.size() == 0) {
            return false;
        }
        for (final SPTPlaceCallbackConfig sptPlaceCallbackConfig2 : list) {
            if (sptPlaceCallbackConfig.transition == sptPlaceCallbackConfig2.transition && sptPlaceCallbackConfig.type == sptPlaceCallbackConfig2.type) {
                return true;
            }
        }
        return false;
    }

    /**
     * resolveConfAction passes the incoming config first and the registered match second, so their
     * type and transition are already equal here.
     */
    private static ConfAction computeConfAction(final SPTPlaceCallbackConfig sptPlaceCallbackConfig, final SPTPlaceCallbackConfig sptPlaceCallbackConfig2) {
        // Custom configs with different ids are separate entries, so they are added. Otherwise, an
        // equal minHoursBetweenEvents plus both hour bounds equal means IGNORE. Anything else is
        // an UPDATE.
        if (sptPlaceCallbackConfig.type == PlaceType.CUSTOM && sptPlaceCallbackConfig.id != sptPlaceCallbackConfig2.id) {
            return ConfAction.ADD;
        }
        final boolean hoursMatch = sptPlaceCallbackConfig.afterHourOfTheDay == sptPlaceCallbackConfig2.afterHourOfTheDay && sptPlaceCallbackConfig.beforeHourOfTheDay == sptPlaceCallbackConfig2.beforeHourOfTheDay;
        if (sptPlaceCallbackConfig.minHoursBetweenEvents == sptPlaceCallbackConfig2.minHoursBetweenEvents && hoursMatch) {
            return ConfAction.IGNORE;
        }
        return ConfAction.UPDATE;
    }

    /**
     * Builds a config from getDefaultConfig with its radius set to the remote distanceMax and with
     * the requested type and transition, so getTriggeredConfig can test it like a registered
     * config.
     */
    private static SPTPlaceCallbackConfig createDefaultConfig(final Context context, final PlaceTransition placeTransition, final PlaceType type) {
        final SPTPlaceCallbackConfig defaultConfig = SPTPlaceCallbackConfig.getDefaultConfig();
        defaultConfig.distance = RemoteParameters.Companion.get(context).getNetwork().getDistanceMax();
        defaultConfig.setType(type);
        defaultConfig.setTransition(placeTransition);
        return defaultConfig;
    }
}
