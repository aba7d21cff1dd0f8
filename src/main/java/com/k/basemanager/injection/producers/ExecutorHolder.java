/*
 * Public mutable holder for a Logger2, read directly by ExecutorProducer.
 */
package com.k.basemanager.injection.producers;

import com.welnetia.Logger2;

public class ExecutorHolder {

    public Logger2 executorProvider;

    public ExecutorHolder(Logger2 executorProvider) {
        this.executorProvider = executorProvider;
    }
}
