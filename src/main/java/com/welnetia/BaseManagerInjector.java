/*
 * Passes null for both the event bus and the logger; since those setters assign only while the
 * field is null, both stay unset and later setter calls still take effect.
 */
package com.welnetia;

import com.google.common.eventbus.EventBus;

public final class BaseManagerInjector {
    public void injectMembers(Object instance) {
        BaseManager manager = (BaseManager) instance;
        injectEventBus(manager, null);
        injectLogger(manager, null);
    }

    public static void injectEventBus(BaseManager manager, EventBus eventBus) {

        manager.setEventBus(eventBus);
    }

    public static void injectLogger(BaseManager manager, Logger logger) {

        manager.setLogger(logger);
    }
}
