/*
 * Emits the Config held by an EventBusHolderWrapper as an already-completed future. It has no
 * dependencies and ignores its argument.
 */
package com.k.basemanager.injection.producers;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class EventBusProducer extends f3.c_2 {

  private final EventBusHolderWrapper holder;

  @Override
  public ListenableFuture callProducesMethod(Object arg) {
    return Futures.immediateFuture(holder.getHolder());
  }

  /**
   * The parameter named EventBus is the wrapper object, not a Guava EventBus.
   */
  private EventBusProducer(
          EventBusHolderWrapper EventBus, d5.a_2 productionExecutor, d5.a_2 componentMonitor) {
    super(
        componentMonitor,
        g3.b_2.a(EventBusProducer.class),
        productionExecutor);
    this.holder = EventBus;

  }

  public static EventBusProducer create(
          EventBusHolderWrapper EventBus, d5.a_2 productionExecutor, d5.a_2 componentMonitor) {
    return new EventBusProducer(EventBus,productionExecutor,componentMonitor);
  }

  /**
   * Nothing needs to be awaited, so this returns a future already completed with null.
   */
  @Override
  public ListenableFuture collectDependencies() {
    return Futures.immediateFuture(null);
  }
}
