/*
 * Dagger-style factory whose get() draws a Context, Logger2 and EventBus from its providers and
 * builds a new ConsentManager from them on each call.
 */
package com.k.basemanager.di;

import android.content.Context;

import com.google.common.eventbus.EventBus;
import com.welnetia.Logger2;
import com.k.basemanager.consent.ConsentManager;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class AnalyticsServiceFactory implements Factory {
    private final AnalyticsServiceModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Logger2> loggerProvider;
    private final Provider<EventBus> busProvider;

    public AnalyticsServiceFactory(AnalyticsServiceModule module, Provider<Context> contextProvider, Provider<Logger2> loggerProvider, Provider<EventBus> busProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.busProvider = busProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        Logger2 logger = this.loggerProvider.get();
        EventBus bus = this.busProvider.get();
        // The module is only null-checked and contributes nothing to the result; a null module
        // throws NullPointerException here.
        Objects.requireNonNull(this.module);
        return new ConsentManager(context, logger, bus);
    }
}
