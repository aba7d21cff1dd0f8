/*
 * Emits the EventBus field of an EventBusHolder as an already-completed future and waits on no
 * dependencies. The holder's public field is read on each call, so reassigning it before
 * production changes what is emitted.
 */
package com.k.basemanager.injection.producers;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class EventBusValueProducer extends f3.c_2 {

  private final EventBusHolder holder;

  /**
   * A null eventBus field yields a future completed with null rather than an exception.
   */
  @Override
  public ListenableFuture callProducesMethod(Object arg) {
    return Futures.immediateFuture(holder.eventBus);
  }

  private EventBusValueProducer(
          EventBusHolder EventBus, d5.a_2 productionExecutor, d5.a_2 componentMonitor) {
    super(
        componentMonitor,
        g3.b_2.a(EventBusValueProducer.class),
        productionExecutor);
    this.holder = EventBus;

  }

  public static EventBusValueProducer create(
          EventBusHolder EventBus, d5.a_2 productionExecutor, d5.a_2 componentMonitor) {
    return new EventBusValueProducer(EventBus,productionExecutor,componentMonitor);
  }

  /**
   * Returns a future already completed with null, because there are no inputs.
   */
  @Override
  public ListenableFuture collectDependencies() {
    return Futures.immediateFuture(null);
  }
}
