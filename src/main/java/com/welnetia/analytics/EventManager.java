/*
 * Turns tracking calls into Event objects and queues them in a HashSet, where equal events in the
 * same time bucket count once. Accepted events are flushed in batches to an AnalyticsPoster.
 * enqueue drops events without consent. On the first event while no flush is pending, it sets the
 * scheduled flag, schedules ResetTask to clear that flag after 100 ms, and hands a FlushTask to
 * the throttler. The static accessors let FlushTask, ResetTask and SendCallback reach this class's
 * private state.
 */
package com.welnetia.analytics;

import android.location.Location;

import com.google.common.base.Optional;
import com.google.common.eventbus.EventBus;
import com.welnetia.Config;
import com.welnetia.Logger2;
import com.k.basemanager.config.AnalyticsPoster;
import com.k.basemanager.consent.ConsentResult;
import com.k.basemanager.network.ThrottledScheduler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import beacon.DetectedBeacon;
import beacon.ViewingConditions;

public class EventManager {
    private boolean enabled;
    public ConsentResult consent;
    private EventBus eventBus;
    private HashSet queue;
    private Logger2 logger;
    private AnalyticsPoster sender;
    private ThrottledScheduler throttler;
    private ScheduledExecutorService scheduler;
    private Config config;
    private boolean scheduled;
    /**
     * Static, so it is shared by all instances; each constructor overwrites it with its Config's
     * debouncer delay before creating the throttler.
     */
    public static long lastFlushTime;

    public static boolean isEnabled(EventManager manager) {
        return manager.enabled;
    }

    /**
     * Returns the value it just stored.
     */
    public static boolean setScheduled(EventManager manager, boolean arg) {
        manager.scheduled = arg;
        return arg;
    }

    public static HashSet getQueue(EventManager manager) {
        return manager.queue;
    }

    public static Logger2 getLogger(EventManager manager) {
        return manager.logger;
    }

    public static EventBus getEventBus(EventManager manager) {
        return manager.eventBus;
    }

    public static AnalyticsPoster getSender(EventManager manager) {
        return manager.sender;
    }

    public EventManager(AnalyticsPoster sender, EventBus eventBus, Logger2 logger,
                        ConsentResult consent, Config config) {
        this.sender = sender;
        this.logger = logger;
        this.config = config;
        lastFlushTime = config.getDebouncerDelay();
        this.consent = consent;
        this.eventBus = eventBus;
        // Registered on the same bus that SendCallback later posts network-down labels to.
        eventBus.register(this);
        this.enabled = true;
        this.queue = new HashSet();
        this.throttler = new ThrottledScheduler(lastFlushTime);
        this.scheduled = false;
        // A single thread runs the ResetTask that clears the scheduled flag.
        this.scheduler = Executors.newScheduledThreadPool(1);
    }

    public void enqueue(Event event) {
        // Events raised without consent are discarded, not kept for later.
        if (!this.consent.consentManager.hasConsent()) {
            this.logger.warn("no consent: cannot send event");
            return;
        }
        // An event equal to one already queued (same code, label, value, beacon, location and
        // 3-second bucket) is not added again.
        this.queue.add(event);
        // While scheduled is true, new events only join the queue; once ResetTask clears the flag
        // about 100 ms later, the next enqueue submits another FlushTask, and the throttler
        // decides when each one runs.
        if (!this.scheduled) {
            this.scheduled = true;
            scheduler.schedule(new ResetTask(this), 100L, TimeUnit.MILLISECONDS);
            throttler.schedule(new FlushTask(this));
        }
    }

    /**
     * Null label, value or location become absent Optionals, and no beacon is attached.
     */
    public void trackLocationEvent(String code, String label, String value, Location location) {
        Optional locationOptional = Optional.fromNullable(location);
        Optional beaconOptional = Optional.absent();
        Optional valueOptional = Optional.fromNullable(value);
        Optional labelOptional = Optional.fromNullable(label);
        enqueue(new Event(this.config, this.consent, code, labelOptional, valueOptional, beaconOptional, locationOptional));
    }

    /**
     * Needs at least three identifiers, used in order as uuid (lower-cased), major and minor
     * strings.
     */
    public void trackBeaconEvent(String code, String label, String value, DetectedBeacon beacon, Location location) {
        HashMap hashMap = new HashMap();
        hashMap.put("uuid", beacon.identifiers.get(0).toUuid().toString().toLowerCase());
        hashMap.put("major", beacon.identifiers.get(1).toString());
        hashMap.put("minor", beacon.identifiers.get(2).toString());
        Optional beaconOptional = Optional.fromNullable(hashMap);
        Optional locationOptional = Optional.fromNullable(location);
        Optional valueOptional = Optional.fromNullable(value);
        Optional labelOptional = Optional.fromNullable(label);
        enqueue(new Event(this.config, this.consent, code, labelOptional, valueOptional, beaconOptional, locationOptional));
    }

    /**
     * Only the region's first identifier is used, as the uuid, and major and minor are fixed at
     * "0".
     */
    public void trackBeaconRegion(String code, String label, String value, ViewingConditions region, Location location)
    {
        HashMap beaconData = new HashMap();
        beaconData.put("uuid", region.getIdentifier(0).toUuid().toString().toLowerCase());
        beaconData.put("major", "0");
        beaconData.put("minor", "0");

        Optional beaconOptional = Optional.fromNullable(beaconData);

        Optional locationOptional = Optional.fromNullable(location);
        Optional valueOptional = Optional.fromNullable(value);
        Optional labelOptional = Optional.fromNullable(label);
        enqueue(new Event(this.config, this.consent, code, labelOptional, valueOptional, beaconOptional, locationOptional));
    }
}
