/*
 * Gathers the SDK's runtime settings in one object built once per Context. The constructor reads
 * scan timings, ranging mode and region identifiers from the "k_sp" shared preferences, using
 * coded defaults for absent keys. It also reads the app's package name, label and version, stores
 * the three credentials it is given, and finally builds a user agent from the earlier values.
 * Callers such as Event and EventManager read these values through getters, and getRegionConfigs
 * turns the stored regions into ViewingConditions objects.
 */
package com.welnetia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;
import com.k.basemanager.network.DeviceUtils;
import com.k.basemanager.parameters.ParameterStoreBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import beacon.ApiClient;
import beacon.ViewingConditions;

public class Config extends ParameterStoreBase {

    public static final Uri devApiUrl = Uri.parse("https://sdk-dev.vendor.example/api");
    public static final Uri apiUrl = Uri.parse("https://sdk.vendor.example/api");

    private boolean enabled = false;
    private String authToken;
    private String appKey;
    private String deviceKey;
    private String appId;
    private String appName;
    private String appVersion;
    private String packageName;
    private String userAgent;
    /**
     * Immutable snapshot of region identifier strings; its iteration order fixes the numbering
     * used by getRegionConfigs.
     */
    private ImmutableSet regions;
    private boolean locationEnabled;

    private Point screenSize;

    /**
     * Read with a default of 5000; EventManager passes it to its ThrottledScheduler as the flush
     * interval.
     */
    private long debouncerDelay;

    private long fgScanDuration;
    private long fgScanPeriod;

    private long bgScanDuration;
    private long bgScanPeriod;
    /**
     * Alternative background period, returned by getBgScanPeriodForDevice only on newer Huawei
     * devices.
     */
    private long bgScanPeriodHuawei;

    private long trackingAuthInterval;

    /**
     * Raw stored int; isRangingEnabled treats only the value 1 as on, and the default is 0.
     */
    private int rangingMode;

    /**
     * Preferences are loaded first, and the user agent is built last because it needs appId and
     * appVersion, which must already be set.
     */
    public Config(Context context, String authToken, String appKey, String deviceKey) {
        loadParameters(context);
        loadRegions(context);

        // Falls back to "unknown" if the package name is null.
        packageName = Optional.fromNullable(context.getPackageName()).or("unknown");
        // Looks up the string resource named "app_name" in the app's own package, by identifier
        // rather than by a compiled R constant.
        appName = Optional.of(context.getResources().getText(context.getResources().getIdentifier("app_name", "string", context.getPackageName())).toString()).or("unknown");
        // appId is the app name with diacritics stripped, and it is used only to build the user
        // agent.
        appId = DeviceUtils.removeDiacritics(appName);
        appVersion = readAppVersion(context);
        // Set from whether DeviceUtils reports Bluetooth LE support, not from any location
        // setting.
        locationEnabled = DeviceUtils.hasBluetoothLe(context);

        DeviceUtils.getDisplayMetrics2(context);

        screenSize = DeviceUtils.getScreenSize(context);

        this.authToken = authToken;
        this.appKey = appKey;
        this.deviceKey = deviceKey;

        // For example, appId "Cafe" and version "2.0" give the system http.agent value followed by
        // " Cafe/2.0 sdkv/1.8.2".
        userAgent = System.getProperty("http.agent") + " " + this.appId + "/" + this.appVersion + " sdkv/1.8.2";
    }

    public String getAppName() {
        return appName;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public long getBgScanDuration() {
        return bgScanDuration;
    }

    /**
     * Returns bgScanPeriodHuawei (default 1200000) when the manufacturer matches "huawei" ignoring
     * case and the API level is 28 or higher; otherwise it returns bgScanPeriod (default 300000).
     */
    public long getBgScanPeriodForDevice() {
        if ("huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER.toLowerCase()) && (Build.VERSION.SDK_INT >= 28)) {
            return bgScanPeriodHuawei;
        }
        return bgScanPeriod;
    }

    public long getDebouncerDelay() {
        return debouncerDelay;
    }

    public long getFgScanDuration() {
        return fgScanDuration;
    }

    public long getFgScanPeriod() {
        return fgScanPeriod;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public ImmutableSet getRegions() {
        return regions;
    }

    public Point getScreenSize() {
        return screenSize;
    }

    /**
     * Only a stored value of exactly 1 enables ranging; the default 0 and any other value leave it
     * off.
     */
    public boolean isRangingEnabled() {
        return rangingMode == 1;
    }

    public long getTrackingAuthInterval() {
        return trackingAuthInterval;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Event writes this as its "wifi" payload field, as "enabled" or "disabled".
     */
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    /**
     * Yields "unknown" both when the package lookup throws and when the package has no
     * versionName.
     */
    private String readAppVersion(Context context) {
        String version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = Optional.fromNullable(info.versionName).or("unknown");
        } catch (PackageManager.NameNotFoundException e) {
            version = "unknown";
        }

        return version;
    }

    /**
     * Mode 0 is a private preferences file; if the regions key is absent, the set of eight
     * built-in identifiers is used. copyOf takes a copy, so the set returned by SharedPreferences
     * is never held or modified.
     */
    private void loadRegions(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("k_sp", 0);
        regions = ImmutableSet.copyOf(preferences.getStringSet("com_k_sdk_parameters_regions", new HashSet<String>(Arrays.asList(
                "e6b7716e-df7a-4e61-9469-6b1a1f9a11fe",
                "cb77a7ef-e3f6-4375-baed-a107205dae7f",
                "af09fc2f-bc0a-4ca1-afbf-8f1c17496783",
                "79da019a-bb25-4b07-bdbf-489e350577b9",
                "cb8c1c19-86f9-4e56-b1a0-948cb4992581",
                "7e34161f-e71a-454a-9594-09b891584f4a",
                "aab7420a-c255-4ec2-bddf-045e619140dc",
                "94301127-8936-44ed-a472-f0bf610b1523"
                )))
        );
    }

    /**
     * Each value is read once at construction, with the coded default used when its key is
     * missing, so later preference writes take effect only in a new Config.
     */
    private void loadParameters(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("k_sp", 0);
        bgScanDuration = preferences.getLong("com_k_sdk_parameters_bg_scan_duration", 10000L);
        bgScanPeriod = preferences.getLong("com_k_sdk_parameters_bg_scan_period", 300000L);
        bgScanPeriodHuawei = preferences.getLong("com_k_sdk_parameters_bg_scan_period_huawei", 1200000L);
        preferences.getFloat("com_k_sdk_parameters_bt_reset_sampling", 10.0f);

        preferences.getLong("com_k_sdk_parameters_config_event_check_interval", 604800000L);
        trackingAuthInterval = preferences.getLong("com_k_sdk_parameters_tracking_auth_interval", 33696000000L);
        fgScanDuration = preferences.getLong("com_k_sdk_parameters_fg_scan_duration", 15000L);

        fgScanPeriod = preferences.getLong("com_k_sdk_parameters_fg_scan_period", 60000L);
        preferences.getLong("com_k_sdk_parameters_fg_duration", 35000L);
        rangingMode = preferences.getInt("com_k_sdk_parameters_start_ranging", 0);
        preferences.getInt("com_k_sdk_parameters_max_retry_nb", 5);
        preferences.getLong("com_k_sdk_parameters_base_retry", 1000L);
        preferences.getFloat("com_k_sdk_parameters_retry_backoff", 1.3f);
        preferences.getLong("com_k_sdk_parameters_max_retry_delay", 5000L);
        preferences.getLong("com_k_sdk_parameters_dedup_delta", 2000L);
        debouncerDelay = preferences.getLong("com_k_sdk_parameters_debouncer_delay", 5000L);
    }

    /**
     * Builds a new list on each call, with one ViewingConditions per region, named "k.region.0",
     * "k.region.1" and so on in set iteration order. The identifier is parsed by ApiClient.parse
     * and the last two arguments are null. For example, two stored regions give two entries named
     * k.region.0 and k.region.1.
     */
    public ArrayList getRegionConfigs() {

        ArrayList configs = new ArrayList();

        int counter = 0;
        // counter advances in the loop's update clause, after each entry is added, so names start
        // at 0 and have no gaps.
        for (Iterator localIterator = this.regions.iterator(); localIterator.hasNext(); counter++) {
            String identifier = (String) localIterator.next();
            configs.add(
                    new ViewingConditions(
                            "k.region." + counter,
                            ApiClient.parse(identifier),
                            null,
                            null
                    )
            );
        }
        return configs;
    }
}
