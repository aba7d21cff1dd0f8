/*
 * Provides a Config by calling LoggerFactory.createLogger with the Context from its provider.
 * get() and the static provideLogger do the same work, each building a new Config and throwing
 * NullPointerException with a fixed message if createLogger returns null.
 */
package com.k.basemanager.di;

import android.content.Context;

import com.welnetia.Config;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LoggerProviderFactory implements Factory {
    private final LoggerFactory loggerFactory;
    private final Provider<Context> contextProvider;

    public LoggerProviderFactory(LoggerFactory loggerFactory, Provider<Context> contextProvider) {
        this.loggerFactory = loggerFactory;
        this.contextProvider = contextProvider;
    }

    public static Config provideLogger(LoggerFactory loggerFactory, Context context) {
        return Objects.requireNonNull(loggerFactory.createLogger(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // The Context is fetched from the provider on every call.
        return Objects.requireNonNull(this.loggerFactory.createLogger((Context)this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
