/*
 * Returns a new Guava EventBus on every get(), so separate calls yield separate buses; the module
 * is only null-checked.
 */
package com.k.basemanager.di;

import com.google.common.eventbus.EventBus;

import dagger.internal.Factory;

import java.util.Objects;

public final class EventBusFactory implements Factory {
    private final EventBusModule config;

    public EventBusFactory(EventBusModule module) {
        this.config = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.config);
        return new EventBus();
    }
}
