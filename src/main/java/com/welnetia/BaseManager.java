/*
 * Runs the beacon side of the SDK on Android. It checks the device, OS permissions and privacy
 * consent, then hands start-up to AnalyticsStartCallback once mAnalyticsManagerFuture completes,
 * on a one-thread executor. After that it receives region and ranging callbacks from BeaconManager
 * and forwards enter, exit and beacon sightings to EventManager. It also follows the activity
 * lifecycle to count resumed activities and remember the latest one, and on each resume restarts
 * ranging, posts network_up and tracks an app opening. Config, consent manager, logger and event
 * bus are set after construction and each keeps its first non-null value.
 */
package com.welnetia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.Keep;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.k.basemanager.event.Label;
import com.k.basemanager.event.Marker;
import com.k.basemanager.event.Tag;
import com.k.basemanager.config.AnalyticsCallback;
import com.k.basemanager.consent.ConsentManager;
import com.k.basemanager.network.DeviceUtils;
import com.k.basemanager.network.EmptyReceiver;
import com.k.basemanager.parameters.SdkParameters;
import com.welnetia.analytics.EventManager;

import callbacks.ActivityCompat;

import app.viewmodel2.Beacon;
import app.viewmodel2.BeaconManager;
import app.viewmodel2.MonitorNotifier;
import app.viewmodel2.RangeNotifier;
import app.viewmodel2.Region;

import z6.LogManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

@Keep
public abstract class BaseManager implements BaseManagerInterface, MonitorNotifier, RangeNotifier, Application.ActivityLifecycleCallbacks {
    /**
     * Static and volatile; startMonitoring does nothing while it is null, and
     * onRequestPermissionsResult calls hasOsPermissions on it, so it must be set before a
     * permission result arrives.
     */
    public static volatile BaseManager mInstance = null;
    /**
     * Set by setDebug; AnalyticsStartCallback reads it during start-up and calls
     * BeaconManager.w(false) when it is true.
     */
    public boolean mProdDebug = false;
    private boolean mVisible = false;
    /**
     * Raised in onActivityResumed and lowered in onActivityPaused; isAppInForeground treats one or
     * more as visible.
     */
    private int mActiveActivityCount = 0;
    public Config config = null;
    public EventBus mEventBus = null;
    public Logger mLogger = null;
    public EventManager mAnalyticsManager = null;
    public SdkParameters mSdkParametersManager = null;
    /**
     * Sent with every permission request from askPermissions and matched in
     * onRequestPermissionsResult; results carrying any other code are ignored.
     */
    public static final int K_PERMISSIONS_REQUEST_CODE = 333;
    public ConsentManager mPrivacyManager;
    public Application mApp;
    /**
     * Created and registered for connectivity broadcasts by AnalyticsStartCallback, so it stays
     * null until start-up gets past the client id check.
     */
    EmptyReceiver mNetworkReceiver;
    /**
     * Null until AnalyticsStartCallback assigns it; stopMonitoring, the ranging stop methods and
     * startRangingRegions check for null first.
     */
    BeaconManager mBeaconManager;
    /**
     * Never null after construction: absent when no listener was given, and every error path
     * checks isPresent before calling onError.
     */
    Optional mListener;
    private Optional mLastKnownActivity;
    /**
     * Its value goes to AnalyticsStartCallback, which expects an EventManager; it must be assigned
     * before startMonitoring gets past its gates.
     */
    public ListenableFuture mAnalyticsManagerFuture;
    public ListenableFuture mHistoryClientFuture;
    public ListeningExecutorService mDagguerExecutor;

    public BaseManager(Application app, String appSecret, String appToken, BaseManagerInterface.ManagerListener listener) {
        // Both keys are required; only the secret's length is checked, and it must be exactly 32
        // characters.
        if (appSecret == null || appToken == null) {
            throw new IllegalArgumentException("Secret or appToken MUST not be empty");
        }

        if (appSecret.length() != 32) {
            throw new IllegalArgumentException("Bad secret length, you might have inverted token and secret.");
        }

        // Optional.of throws NullPointerException for a null app, so a missing Application fails
        // here.
        this.mApp = Optional.of(app).get();
        this.mLastKnownActivity = Optional.absent();
        this.mListener = Optional.fromNullable(listener);
        // Registering the manager itself is what drives the activity counter and last-activity
        // tracking below.
        this.mApp.registerActivityLifecycleCallbacks(this);

        // Create the executor we will use.
        this.mDagguerExecutor = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(1));
    }

    public final boolean canRun() {
        // Returns false only when config reports no BLE and the fingerprint does not start with
        // generic; BLE missing on a generic build passes with just a warning, and BLE present
        // passes on any build. Needs config and mLogger set.
        if (!this.config.isBleAvailable() && !Build.FINGERPRINT.startsWith("generic")) {
            this.mLogger.error("Cannot start beacon manager: missing BLE chip");
            if (this.mListener.isPresent()) {
                ((BaseManagerInterface.ManagerListener) this.mListener.get()).onError("Cannot start beacon manager: missing BLE chip");
            }
            return false;
        }
        if (Build.FINGERPRINT.startsWith("generic")) {
            this.mLogger.warn("Application cannot run on the simulator");
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission check runs on the static instance, which logs and may notify the
        // listener, but monitoring is started on this object.
        if (requestCode == K_PERMISSIONS_REQUEST_CODE && BaseManager.mInstance.hasOsPermissions()) {
            this.startMonitoring();
        }
    }

    public void setConfig(Config config) {
        // Only the first non-null config is kept; later calls are ignored, while a null first call
        // leaves the slot open.
        if (this.config == null) {
            this.config = config;
        }
    }

    public void setPrivacyManager(ConsentManager privacyManager) {
        if (this.mPrivacyManager == null) {
            this.mPrivacyManager = privacyManager;
        }
    }

    public void setSdkParametersManager(SdkParameters parametersManager) {
        // Unlike the other setters, this one always replaces the current value.
        this.mSdkParametersManager = parametersManager;
    }

    @Override
    @Deprecated
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        this.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setListener(BaseManagerInterface.ManagerListener listener) {
        // Optional.of throws NullPointerException for null, so a listener cannot be cleared this
        // way, though the constructor accepts null.
        this.mListener = Optional.of(listener);
    }

    @Override
    @Deprecated
    public final void setTrackingEnabled(boolean trackingEnabled) {
        this.mLogger.error("SetTrackingEnabled has been deprecated and won't do anything.");
        this.mLogger.error("Please use an IAB compatible CMP or setTrackingGeomediaEnabled and setTrackingGeodataEnabled provided methods.");
    }

    @Override
    public final void setTrackingGeodataEnabled(boolean trackingEnabled) {
        this.mPrivacyManager.setGeoDataAllowed(trackingEnabled);
    }

    @Override
    public final void setTrackingGeomediaEnabled(boolean trackingEnabled) {
        this.mPrivacyManager.setGeoMediaAllowed(trackingEnabled);
    }

    @Override
    @Deprecated
    public final boolean hasTrackingEnabled() {
        this.mLogger.warn("hasTrackingEnabled has been deprecated, please use hasTrackingGeodataEnabled or hasTrackingGeomediaEnabled.");

        return this.mPrivacyManager.isGeoDataAllowed() || this.mPrivacyManager.isGeoMediaAllowed();
    }

    @Override
    public final boolean hasTrackingGeodataEnabled() {
        return this.mPrivacyManager.isGeoDataAllowed();
    }

    @Override
    public final boolean hasTrackingGeomediaEnabled() {
        return this.mPrivacyManager.isGeoMediaAllowed();
    }

    @Override
    public void resfreshOptinTrackingDate() {
        this.mPrivacyManager.recordOptinDate();
    }

    @Override
    public boolean shouldAskTracking() {
        return this.shouldAskTrackingPreferences();
    }

    @Override
    public boolean shouldAskTrackingPreferences() {
        // The decision is made by the consent manager from the privacy settings in config, so both
        // must be set.
        return this.mPrivacyManager.shouldAskConsent(this.config.getPrivacySettings());
    }

    public void setLogger(Logger logger) {
        if (this.mLogger == null) {
            this.mLogger = logger;
        }
    }

    public void setEventBus(EventBus eventBus) {
        if (this.mEventBus == null) {
            this.mEventBus = eventBus;
        }
    }

    @Override
    public void setDebug(boolean debug) {
        // The flag is stored even when no logger is set yet; the logger's enabled state changes
        // only if one exists.
        if (this.mLogger != null) {
            this.mLogger.setEnabled(debug);
        }
        this.mProdDebug = debug;
    }

    public void startForegroundRanging() {
        // Ranging starts only while at least one activity is resumed; otherwise the request is
        // just logged as an error.
        if (this.isAppInForeground()) {
            this.mLogger.info("Start foreground ranging");
            this.startRangingRegions();
        } else {
            this.mLogger.error("Cannot start foreground ranging");
        }
    }

    public final boolean isAppInForeground() {
        return this.mActiveActivityCount >= 1;
    }

    public final boolean hasOsPermissions() {
        int permissionOk = 0;

        Context app = this.mApp.getApplicationContext();
        // Either location grant is enough; background location and Bluetooth scan below only
        // produce warnings and never make this return false.
        if (DeviceUtils.hasFineLocationPermission(app) || DeviceUtils.hasCoarseLocationPermission(app)) {
            permissionOk = 1;
        }
        if (permissionOk == 0) {
            this.mLogger.error("Cannot start beacon manager: location permissions not granted");
            if (this.mListener.isPresent()) {
                ((BaseManagerInterface.ManagerListener) this.mListener.get()).onError("Cannot start beacon manager: location permissions not granted");
            }

            return false;
        } else {
            if (!DeviceUtils.hasBackgroundLocationPermission(this.mApp.getApplicationContext())) {
                this.mLogger.warn("Background location permission not granted, app won't be able to work correctly in background");
            }
            if (!DeviceUtils.hasBluetoothScanPermission(this.mApp.getApplicationContext())) {
                this.mLogger.warn("Bluetooth scan permission not granted, app won't be able to detect beacons");
            }
            return true;
        }
    }

    @Subscribe
    public void QueueChangeEvent(Marker queueChangeMarker) {
        throw null;
    }

    @Subscribe
    public void ConsentChangeEvent(Tag consentChangeTag) {
        // Only the exact value yes starts monitoring; any other value, including other
        // capitalisations, stops it.
        if (consentChangeTag.getValue().equals("yes")) {
            this.mLogger.info("Received privacy event: consent was given");
            this.startMonitoring();
        } else {
            this.mLogger.info("Received privacy event: consent was withdrawed");
            this.stopMonitoring();
        }
    }

    @Subscribe
    public void NetworkChangeEvent(Label networkChangeTag) {
        // Only logs the event; the network_up label posted on resume and by the connectivity
        // receiver triggers nothing else in this class.
        this.mLogger.info("Received network event " + networkChangeTag.getValue() + " signal in " + this.getClass().getName() + " class");
    }

    @Override
    public void startMonitoring() {
        // The gates run in this order and the first failure ends the call; canRun and
        // hasOsPermissions also report their failure to the listener.
        if (!this.canRun()) {
            return;
        }
        if (!this.hasOsPermissions()) {
            return;
        }
        if (BaseManager.mInstance == null) {
            this.mLogger.debug("Beacon Manager has not been initialized");
            return;
        }
        if (!this.mPrivacyManager.hasGlobalConsent()) {
            this.mLogger.debug("Cannot start beacon manager: no consent");
            return;
        }
        // Executes the given callback when the future completes, on the
        // specified executor.
        Futures.addCallback(this.mAnalyticsManagerFuture,
                new AnalyticsStartCallback(this),
                this.mDagguerExecutor);
    }

    public void stopMonitoring() {
        if (this.mBeaconManager == null) {
            this.mLogger.warn("Manager has not been initialized");

            return;
        }

        Iterator regions = this.mBeaconManager.m().iterator();

        while (regions.hasNext()) {
            Region region = (Region) regions.next();
            // Only regions whose c text contains k.region are handed to B; a failure on one region
            // is logged and the loop moves on to the next.
            if (region.c.contains("k.region")) {
                try {
                    this.mBeaconManager.B(region);
                } catch (Exception e) {
                    this.mLogger.error("Could not stop monitoring region " + region.toString());
                    this.mLogger.error(e.getMessage());
                }
            }
        }

        this.mLogger.info("Stopped monitoring regions");
    }

    public void startMonitoringRegions(ArrayList allRegions) {
        // Exceptions other than RemoteException are not caught here and end the loop, leaving
        // later regions untouched; AnalyticsStartCallback catches them.
        Iterator regionIterator = allRegions.iterator();
        while (regionIterator.hasNext()) {
            Region currentRegion = (Region) regionIterator.next();
            BeaconManager beaconManager = this.mBeaconManager;
            LogManager.a.f("BeaconManager", "API startMonitoring " + currentRegion, new Object[0]);
            beaconManager.i();
            if (beaconManager.p()) {
                try {
                    beaconManager.y(currentRegion);
                } catch (RemoteException e) {
                    LogManager.a.g("BeaconManager", "Failed to start monitoring", new Object[]{e});
                }
            } else {
                // Not bound yet: queue the region so it is monitored once the service connects
                synchronized (beaconManager.h) {
                    // Removing before adding keeps a single entry for the region even if it is
                    // queued again before the connection is made.
                    beaconManager.h.remove(currentRegion);
                    beaconManager.h.add(currentRegion);
                }
                beaconManager.d();
            }
        }
    }

    final void cleanRegions(ImmutableSet<String> appUniqueIds) {
        // Worked case: tagged regions keyed X, Y and Z with appUniqueIds {Y} leave X and Z in the
        // map, and only those two are passed to B.
        Map<String, Region> regionsToClean = new HashMap();
        Iterator regions = this.mBeaconManager.m().iterator();

        while (regions.hasNext()) {
            Region region = (Region) regions.next();
            if (region.c.contains("k.region")) {
                // Keyed by the text of a(0); if two tagged regions share that key, the later one
                // replaces the earlier, which is then never passed to B.
                regionsToClean.put(region.a(0).toString(), region);
            }
        }

        Iterator apps = appUniqueIds.iterator();

        while (apps.hasNext()) {
            String app = (String) apps.next();
            regionsToClean.remove(app);
        }

        regions = regionsToClean.values().iterator();

        while (regions.hasNext()) {
            Region region = (Region) regions.next();
            // Remove stale region
            this.mLogger.info("stop monitoring for region " + region.c);

            try {
                this.mBeaconManager.B(region);
            } catch (Exception e) {
                this.mLogger.error("Could not stop monitoring region " + region.toString());
                this.mLogger.error(e.getMessage());
            }
        }
    }

    @Override
    public void askPermissions(Activity currentActivity) {
        this.askPermissions(currentActivity, null);
    }

    @Override
    public void askPermissions(Activity currentActivity, List<String> permissions) {
        // Below API level 23 this does nothing, since runtime permission requests do not exist
        // there.
        if (Build.VERSION.SDK_INT >= 23) {

            String[] requiredPermissions = this.getRequiredPermissions(permissions);
            // When nothing is missing no request is made, so no result with code 333 follows.
            if (requiredPermissions.length > 0) {
                ActivityCompat.requestPermissions(currentActivity, requiredPermissions, K_PERMISSIONS_REQUEST_CODE);
            }
        }
    }

    @Override
    public String[] getRequiredPermissions() {
        return this.getRequiredPermissions(null);
    }

    @Override
    public String[] getRequiredPermissions(List<String> permissions) {
        // A set merges the caller's list with each missing permission, so a name given twice
        // appears once; the array order is not defined.
        Set<String> permissionsSet = new HashSet<>();
        if (permissions != null) {
            // Caller entries are kept even if already granted: passing ACCESS_FINE_LOCATION when
            // it is granted still returns it, plus any of the four checked permissions that are
            // missing.
            permissionsSet.addAll(permissions);
        }

        if (!DeviceUtils.hasBluetoothScanPermission(this.mApp.getApplicationContext())) {
            permissionsSet.add("android.permission.BLUETOOTH_SCAN");
        }
        if (!DeviceUtils.hasCoarseLocationPermission(this.mApp.getApplicationContext())) {
            permissionsSet.add("android.permission.ACCESS_COARSE_LOCATION");
        }
        if (!DeviceUtils.hasFineLocationPermission(this.mApp.getApplicationContext())) {
            permissionsSet.add("android.permission.ACCESS_FINE_LOCATION");
        }
        if (!DeviceUtils.hasBackgroundLocationPermission(this.mApp.getApplicationContext())) {
            permissionsSet.add("android.permission.ACCESS_BACKGROUND_LOCATION");
        }


        return permissionsSet.toArray(new String[0]);
    }

    @Override
    public void didEnterRegion(Region viewingConditions) {
        if (this.mLogger != null) {
            this.mLogger.info("Enter region: " + viewingConditions.c);
        }
        // Relies on mAnalyticsManager, which AnalyticsStartCallback stores before any region is
        // monitored; ranging of the entered region follows the tracking call.
        this.mAnalyticsManager.trackBeaconRegion("region_event", "enter_region", viewingConditions.c, viewingConditions, null);
        this.startRangingRegion(viewingConditions);
    }

    @Override
    public void didExitRegion(Region viewingConditions) {
        if (this.mLogger != null) {
            this.mLogger.info("Exit region: " + viewingConditions.c);
        }
        this.mAnalyticsManager.trackBeaconRegion("region_event", "exit_region", viewingConditions.c, viewingConditions, null);
    }

    @Override
    public void didDetermineStateForRegion(int region, Region viewingConditions) {
        // The int argument named region is compared with 1; only that value leads to z, and every
        // other value is ignored.
        if (region == 1) {
            if (this.mLogger != null) {
                this.mLogger.debug("Inside region: " + viewingConditions.c);
            }
            this.mBeaconManager.z(viewingConditions);
        }
    }

    private void startRangingRegion(Region region) {
        if (this.mLogger != null) {
            this.mLogger.info("Start ranging region: " + region.c);
        }
        this.mBeaconManager.z(region);
    }

    private void stopRangingRegion(Region region) {
        if (this.mBeaconManager == null) {
            this.mLogger.warn("Manager is null");
        } else {
            if (this.mLogger != null) {
                this.mLogger.info("Stop ranging region: " + region.c);
            }
            this.mBeaconManager.D(region);
        }
    }

    private void stopRangingRegions() {
        if (this.mBeaconManager == null) {
            this.mLogger.warn("Manager is null");
        } else {
            // Unlike stopMonitoring, every region from m() is passed to D, without the k.region
            // filter.
            Iterator regions = this.mBeaconManager.m().iterator();

            while (regions.hasNext()) {
                Region region = (Region) regions.next();
                if (this.mLogger != null) {
                    this.mLogger.info("Stop ranging region: " + region.c);
                }
                this.mBeaconManager.D(region);
            }
        }
    }

    public void startRangingRegions() {
        // canRun may notify the listener of a missing BLE chip even on this path; without consent
        // or a beacon manager nothing is ranged.
        if (this.canRun() && this.mBeaconManager != null && this.mPrivacyManager.hasGlobalConsent()) {
            this.mLogger.info("Add all regions to ranging");
            Iterator regions = this.mBeaconManager.m().iterator();

            while (regions.hasNext()) {
                Region region = (Region) regions.next();
                this.startRangingRegion(region);
            }
        }
    }

    @Override
    public void didRangeBeaconsInRegion(Collection beacons, Region region) {
        // An empty batch only logs; otherwise each beacon becomes its own found_beacon event.
        if (beacons.isEmpty()) {
            this.mLogger.debug("didRangeBeacons with no beacons");
        } else {
            Iterator beaconIterator = beacons.iterator();

            while (beaconIterator.hasNext()) {
                Beacon foundBeacon = (Beacon) beaconIterator.next();
                // When a() returns null the label is the text -1.0; the location is the device's
                // recent one, or null if none is known.
                this.mAnalyticsManager.trackBeaconEvent("beacon_event", "found_beacon", String.valueOf((Double) Optional.fromNullable(foundBeacon.a()).or(-1.0D)), foundBeacon, (Location) DeviceUtils.getRecentLocation(this.mApp.getApplicationContext()).orNull());
            }
        }
    }

    public Optional getLastKnownActivity() {
        return this.mLastKnownActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (this.mLogger != null) {
            this.mLogger.debug("Activity created");
        }
        // Created, started and resumed each record the activity, so the last of these callbacks
        // decides what getLastKnownActivity returns.
        this.mLastKnownActivity = Optional.of(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.mLogger.debug(">> Activity resumed");
        this.mLastKnownActivity = Optional.of(activity);
        ++this.mActiveActivityCount;
        // A pause without a matching resume can leave the count below zero; for example -1 becomes
        // 0 after the increment and is then raised to 1.
        if (mActiveActivityCount < 1) this.mActiveActivityCount = 1;
        // These checks run on every resume, so missing permissions are reported to the listener
        // each time an activity comes to the front.
        if (!this.hasOsPermissions()) {
            this.mLogger.debug(">> No location permissions");
            return;
        }
        if (!this.mPrivacyManager.hasGlobalConsent()) {
            this.mLogger.debug(">> No consent");
            return;
        }
        // Ranging restarts only after start-up has created the beacon manager and when config
        // enables ranging; config must be set.
        if ((mBeaconManager != null)
                && config.isRangingEnabled()) {
            this.mLogger.debug(">> setBackgroundMode to false");
            this.startRangingRegions();
        }

        if (mEventBus != null) {
            // Posted on every resume that passes the gates, the same label the connectivity
            // receiver posts when the network is up.
            mEventBus.post(new Label("network_up"));
        }

        if (this.mAnalyticsManager != null) {
            //Track location event as the user opens the app
            this.mAnalyticsManager.trackLocationEvent("app_event", "open_app", null, (Location) DeviceUtils.getRecentLocation(this.mApp.getApplicationContext()).orNull());
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // No lower bound here; onActivityResumed raises the count back to at least one.
        --this.mActiveActivityCount;
        if (this.mLogger != null) {
            this.mLogger.debug(">> Activity paused");
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (this.mLogger != null) {
            this.mLogger.debug("Activity stopped");
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (this.mLogger != null) {
            this.mLogger.debug("Activity saved");
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.mLogger != null) {
            this.mLogger.debug(">> Activity destroyed");
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.mLogger != null) {
            this.mLogger.debug("Activity started");
        }
        this.mLastKnownActivity = Optional.of(activity);
    }

    /**
     * Erases the client history and reports the outcome to the given callback.
     *
     * @param analyticsCallback A callback that receive the result of this request
     */
    private void eraseClientHistory(AnalyticsCallback analyticsCallback) {
        // When the history client future completes, execute this callback.
        Futures.addCallback(this.mHistoryClientFuture,
                new HistoryCallback(this, analyticsCallback),
                this.mDagguerExecutor);
    }

}
