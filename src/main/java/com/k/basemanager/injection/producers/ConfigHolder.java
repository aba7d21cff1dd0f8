/*
 * Holds one ConsentManager, set at construction and exposed only through getSource.
 */
package com.k.basemanager.injection.producers;

import com.k.basemanager.consent.ConsentManager;

public class ConfigHolder {

    private ConsentManager source;

    public ConfigHolder(ConsentManager source) {
        this.source = source;
    }

    public ConsentManager getSource() {
        return source;
    }
}
