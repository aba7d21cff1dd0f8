package io.fenrario.sdk;

import org.jetbrains.annotations.NotNull;

/**
 * Unlike IFenrario.start, init takes exactly one base URL plus a ValueReader. get returns fallback
 * when the user config has no value for key.
 */
public interface FenrarioController {
    /**
     * Inits Fenrario Controller, manual step to start Fenrario library
     * Returns result with integer
     */
    int init(
            @NotNull ValueReader reader,
            @NotNull String dataDir,
            @NotNull String apiKey,
            @NotNull String fenrarioApiBaseURL
    );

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
     * Resets the SDK
     */
    void reset();

    /**
     * Reads a value from the user config
     *
     * @param key      of integration
     * @param fallback for sdk
     * @return value from user config or fallback
     */
    <T> T get(@NotNull String key, T fallback);

    /**
     * Configures the SDK from a configuration resource id.
     */
    void config(@NotNull FenrarioResourceId resourceId);


    /**
     * Passes a specific configuration value by key.
     */
    <T> void config(@NotNull String key, T value);
}
