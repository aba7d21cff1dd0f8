/*
 * Holds one Config, set at construction and read through getHolder, and EventBusProducer emits it.
 */
package com.k.basemanager.injection.producers;

import com.welnetia.Config;

public class EventBusHolderWrapper {

    private Config holder;

    public EventBusHolderWrapper(Config holder) {
        this.holder = holder;
    }

    public Config getHolder() {
        return holder;
    }
}
