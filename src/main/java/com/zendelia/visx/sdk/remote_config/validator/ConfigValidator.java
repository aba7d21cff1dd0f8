/*
 * Wraps a RemoteConfig. Its constructor creates empty configurations and configurationsByKey
 * containers, then walks the config's configurations and afterwards its ad units. A null
 * RemoteConfig, or a null list inside it, skips that pass and leaves the containers empty. The
 * parameters list is not created here and starts null.
 */
package com.zendelia.visx.sdk.remote_config.validator;

import android.content.Context;

import com.zendelia.visx.sdk.remote_config.model.AdunitsItem;
import com.zendelia.visx.sdk.remote_config.model.ConfigurationsItem;
import com.zendelia.visx.sdk.remote_config.model.ParametersItem;
import com.zendelia.visx.sdk.remote_config.model.RemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public class ConfigValidator {

    /**
     * Non-final, so callers may replace it, as RemoteConfigHandler.getParameters does when it
     * finds it null.
     */
    public List<ParametersItem> parameters;
    public final List<ConfigurationsItem> configurations;
    public final Map<String, List<ConfigurationsItem>> configurationsByKey;

    public final RemoteConfig remoteConfig;
    public final Context context;

    public ConfigValidator(RemoteConfig remoteConfig, Context context) {
        this.remoteConfig = remoteConfig;
        this.context = context;
        this.configurations = new ArrayList<>();
        this.configurationsByKey = new HashMap<>();

        // Configurations are processed before ad units.
        this.validateConfigurations();
        this.validateAdUnits();
    }

    public void validateAdUnits() {
        if (this.remoteConfig != null && this.remoteConfig.getAdUnits() != null) {
            for (AdunitsItem item : this.remoteConfig.getAdUnits()) {
                List<String> targetingKeys = new ArrayList<>();
                Objects.requireNonNull(item);
                // The first ad unit always ends in a NullPointerException
                throw null;
            }
        }
    }

    public void validateConfigurations() {
        if (this.remoteConfig != null && this.remoteConfig.getConfigurations() != null) {
            for (ConfigurationsItem item : this.remoteConfig.getConfigurations()) {
                Objects.requireNonNull(item);
                // The first configuration always ends in a NullPointerException
                throw null;
            }
        }
    }

}
