package io.fenrario.sdk;

import stateflow.EventFlow;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IFenrario {

    /**
     * Starts Fenrario module, manual step to run Fenrario.
     */
    void start(@NotNull String fenrarioApiKey, @NotNull String... fenrarioApiBaseURL);


    /**
     * Stops Fenrario module, manual step to stop Fenrario.
     */
    void stop();


    /**
     * Tells you if Fenrario is started or not
     */
    boolean isStarted();


    /**
     * Tells you if Fenrario is scanning or not
     */
    boolean isScanning();


    /**
     * Used to get SDK version
     */
    @NotNull
    String getVersion();


    /**
     * Will clear SDK data
     */
    void clear();


    /**
     * Configures the SDK from a configuration resource id.
     */
    void config(@NotNull FenrarioResourceId resourceId);


    /**
     * Passes a specific configuration value by key.
     */
    <T> void config(@NotNull String key, T value);


    /**
     * Shows current config (useful for debugging)
     */
    @NotNull
    String showConfig();


    /**
     * Returns Fenrario's events, used to receive callbacks from scan etc...
     */
    @NotNull
    EventFlow<FenrarioEvent> getEvents();


    /**
     * Get heartbeat records
     */
    @Nullable
    List<FenrarioHeartbeatRecord> getHeartbeats();


    /**
     * Get SdkMetric by SdkMetricType
     */
    long getMetric(@NotNull SdkMetricType type);


    /**
     * H3 wrapper for geo location support
     */
    @Nullable
    H3 getH3();
}
