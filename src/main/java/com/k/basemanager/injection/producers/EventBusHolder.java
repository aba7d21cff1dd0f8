/*
 * Public mutable holder for a Guava EventBus, read directly by EventBusValueProducer.
 */
package com.k.basemanager.injection.producers;

import com.google.common.eventbus.EventBus;

public class EventBusHolder {

    public EventBus eventBus;

    public EventBusHolder(EventBus eventBus) {
        this.eventBus = eventBus;
    }
}
