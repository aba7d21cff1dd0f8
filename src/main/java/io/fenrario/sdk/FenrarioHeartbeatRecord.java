/*
 * Read-only view of one heartbeat record in which every getter returns a boxed, nullable value, so
 * any field may be absent and callers must null-check it before unboxing.
 */
package io.fenrario.sdk;

import org.jetbrains.annotations.Nullable;

public interface FenrarioHeartbeatRecord {

    /**
     * Boxed Long rather than long, so a missing id or timestamp comes back as null; unboxing that
     * null straight into a long throws NullPointerException.
     */
    @Nullable
    Long getId();


    @Nullable
    Long getTimestamp();


    @Nullable
    String getLocationH3();


    @Nullable
    String getGeoHash();


    @Nullable
    Integer getTimezone();


    @Nullable
    Boolean isLocPermissionsGranted();


    @Nullable
    Integer getBleScanSuccess();


    @Nullable
    Integer getBleScanFailed();


    @Nullable
    Integer getBlePayloadCount();


    @Nullable
    Boolean isBlePermissionsGranted();


    /**
     * getHttpIn and getHttpOut return String, as do the phone storage getters below, so any
     * numeric parsing is left to the caller.
     */
    @Nullable
    String getHttpIn();


    @Nullable
    String getHttpOut();


    @Nullable
    Integer getBundleTxCount();


    @Nullable
    Integer getBundleRxCount();


    @Nullable
    Boolean isBluetoothEnabled();


    @Nullable
    Boolean isWifiEnabled();


    @Nullable
    Boolean isCellEnabled();


    @Nullable
    Boolean getDeveloperMode();


    @Nullable
    String getAppName();


    @Nullable
    Boolean getAppInForeground();


    @Nullable
    String getConfigVersion();


    @Nullable
    String getSdkVersion();


    @Nullable
    String getSdkStorage();


    @Nullable
    String getOs();


    @Nullable
    String getHardware();


    @Nullable
    String getRelease();


    @Nullable
    String getPhone();


    @Nullable
    String getApi();


    @Nullable
    String getPhoneStorageTotal();


    @Nullable
    String getPhoneStorageAvailable();


    @Nullable
    Boolean getCharging();


    @Nullable
    Integer getBattery();
}
