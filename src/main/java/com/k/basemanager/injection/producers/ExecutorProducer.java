/*
 * Emits the Logger2 kept in an ExecutorHolder's executorProvider field as an already-completed
 * future, and no dependencies are awaited.
 */
package com.k.basemanager.injection.producers;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ExecutorProducer extends f3.c_2 {

  private final ExecutorHolder holder;

  /**
   * Reads the public field at call time, so a later reassignment is seen, and a null field yields
   * a future of null.
   */
  @Override
  public ListenableFuture callProducesMethod(Object arg) {
    return Futures.immediateFuture(holder.executorProvider);
  }

  private ExecutorProducer(ExecutorHolder executor, d5.a_2 productionExecutor, d5.a_2 componentMonitor) {
    super(
        componentMonitor,
        g3.b_2.a(ExecutorProducer.class),
        productionExecutor);
    this.holder = executor;

  }

  public static ExecutorProducer create(ExecutorHolder executor, d5.a_2 productionExecutor, d5.a_2 componentMonitor) {
    return new ExecutorProducer(executor,productionExecutor,componentMonitor);
  }

  /**
   * Completed with null, since there are no inputs.
   */
  @Override
  public ListenableFuture collectDependencies() {
    return Futures.immediateFuture(null);
  }
}
