/*
 * Builds a new Logger2 on every get() from the Config supplied by the provider field named
 * loggerProvider. It passes the config's auth token, the fixed string "1.8.2" and false; the
 * module is only null-checked.
 */
package com.k.basemanager.di;

import com.welnetia.Config;
import com.welnetia.Logger2;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ClientInfoFactory implements Factory {
    private final ClientInfoModule module;
    private final Provider<Config> loggerProvider;

    public ClientInfoFactory(ClientInfoModule module, Provider<Config> loggerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        Config config = (Config)this.loggerProvider.get();
        Objects.requireNonNull(this.module);
        return new Logger2(config.getAuthToken(), "1.8.2", false);
    }
}
