package com.lorveria.geodata.places;

import androidx.annotation.Keep;

/**
 *  Configuration of a place callback.
 *
 *  You can create a configuration for default or custom places using this object:
 * - SDK default Place like Home and Work can be set with {@link PlaceType#HOME} and {@link PlaceType#WORK}
 * - Custom place should be set using {@link PlaceType#CUSTOM}. A PlaceId must be set in this case
 *
 *  Callback can be sent when you enter or exit a place: {@link PlaceTransition#ENTER} and {@link PlaceTransition#EXIT}
 *
 *  The hours of the day during which callbacks are sent and a minimum number of hours between two
 *  events can also be set.
 */
public class SPTPlaceCallbackConfig {

    /**
     * Extra keys of the place broadcast sent by PlaceCallbackManager; receivers read the extras by
     * these names.
     */
    @Keep
    public final static String SPT_BROADCAST_TYPE_KEY = "spt_type";
    @Keep
    public final static String SPT_BROADCAST_TRANSITION_KEY = "spt_transition";
    @Keep
    public final static String SPT_BROADCAST_ID_KEY = "spt_id";

    /**
     * The type of place you want to trigger the callback. Use HOME or WORK for default place and CUSTOM for
     * custom places.
     */
    @Keep
    public enum PlaceType {
        /**
         * NONE is the state used when the user is in no known place. PlaceCallbackManager starts
         * and resets to it.
         */
        HOME,
        WORK,
        NONE,
        CUSTOM
    }

    /**
     * The transition that should trigger the callback.
     */
    @Keep
    public enum PlaceTransition {
        ENTER,
        EXIT
    }


    /**
     * Result of merging a new config into a list: IGNORE drops it, UPDATE replaces the matching
     * config, ADD appends it.
     */
    @Keep
    public enum ConfAction {
        IGNORE,
        ADD,
        UPDATE
    }


    /**
     * Place type corresponding to the type you want to be notified for.
     *
     * @return the place type the listener will be called.
     */
    public PlaceType getType() {
        return type;
    }

    /**
     * The place id that should be used when you use a PlaceType CUSTOM.
     *
     * @return the place id the listener will be called.
     */
    public int getId() {
        return id;
    }

    /**
     * Transition for which you want to be notified.
     *
     * @return the transition on which the listener will be called.
     */
    public PlaceTransition getTransition() {
        return transition;
    }

    public void setTransition(PlaceTransition transition) {
        this.transition = transition;
    }

    public void setType(PlaceType type) {
        this.type = type;
    }

    /**
     * 0 when not set through the Builder.
     */
    public double latitude;
    public double longitude;

    public PlaceTransition transition;
    public PlaceType type;
    /**
     * Used to tell custom places apart; 0 by default.
     */
    public int id = 0;

    /**
     * Trigger distance in meters, as named by Builder.setDistanceTrigger; the Builder falls back
     * to the same 70.
     */
    public int distance = 70;

    public int afterHourOfTheDay = 0;
    public int beforeHourOfTheDay = 24;
    public int minHoursBetweenEvents = 0;

    /**
     * Get the default configuration settings.
     * @return the default config
     */
    public static SPTPlaceCallbackConfig getDefaultConfig() {
        // Type and transition are null in this default; distance is 70 and the hour fields keep
        // their defaults.
        return new SPTPlaceCallbackConfig();
    }

    @Keep
    public SPTPlaceCallbackConfig(int afterHourOfTheDay, int beforeHourOfTheDay, int minHoursBetweenEvents) {
        this.afterHourOfTheDay = afterHourOfTheDay;
        this.beforeHourOfTheDay = beforeHourOfTheDay;
        this.minHoursBetweenEvents = minHoursBetweenEvents;
    }

    @Keep
    public SPTPlaceCallbackConfig(int afterHourOfTheDay, int beforeHourOfTheDay, int minHoursBetweenEvents,
            int distance) {
        this.afterHourOfTheDay = afterHourOfTheDay;
        this.beforeHourOfTheDay = beforeHourOfTheDay;
        this.minHoursBetweenEvents = minHoursBetweenEvents;
        this.distance = distance;
    }

    /**
     * The Builder never sets a type, so built configs have a null type until setType is called.
     */
    @Keep
    public static class Builder {

        private PlaceTransition transition = PlaceTransition.ENTER;
        private int id = 0;

        /**
         * Boxed so that an unset value can be told apart from an explicit 0.
         */
        private Integer distance;
        private Double latitude;
        private Double longitude;

        private int afterHourOfTheDay = 0;
        private int beforeHourOfTheDay = 24;
        private int minHoursBetweenEvents = 0;

        public Builder setPlaceId(int id) {
            this.id = id;
            return this;
        }

        public Builder setPlaceTransition(PlaceTransition transition) {
            this.transition = transition;
            return this;
        }

        public Builder setDistanceTrigger(int distanceInMeters) {
            this.distance = distanceInMeters;
            return this;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setAfterHourOfTheDay(int afterHourOfTheDay) {
            this.afterHourOfTheDay = afterHourOfTheDay;
            return this;
        }

        public Builder setBeforeHourOfTheDay(int beforeHourOfTheDay) {
            this.beforeHourOfTheDay = beforeHourOfTheDay;
            return this;
        }

        public Builder setMinHoursBetweenEvents(int minHoursBetweenEvents) {
            this.minHoursBetweenEvents = minHoursBetweenEvents;
            return this;
        }

        public SPTPlaceCallbackConfig build() {
            SPTPlaceCallbackConfig config = new SPTPlaceCallbackConfig();

            config.afterHourOfTheDay = afterHourOfTheDay;
            config.beforeHourOfTheDay = beforeHourOfTheDay;
            config.minHoursBetweenEvents = minHoursBetweenEvents;
            config.transition = transition;
            config.id = id;

            // Unset values keep the configuration defaults
            config.distance = (distance == null) ? 70 : distance;
            // Unset coordinates become 0.
            config.latitude = (latitude == null) ? 0 : latitude;
            config.longitude = (longitude == null) ? 0 : longitude;
            return config;
        }
    }

    private SPTPlaceCallbackConfig() {

    }

}
