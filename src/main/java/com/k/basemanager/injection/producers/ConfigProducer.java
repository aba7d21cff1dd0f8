/*
 * Produces the ConsentManager stored in a ConfigHolder as an already-completed future, with no
 * dependencies to wait on.
 */
package com.k.basemanager.injection.producers;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ConfigProducer extends f3.c_2 {

  private final ConfigHolder source;

  /**
   * The argument is ignored, and the result is whatever the holder got at construction, including
   * null.
   */
  @Override
  public ListenableFuture callProducesMethod(Object arg) {
    return Futures.immediateFuture(
            source.getSource());
  }

  private ConfigProducer(ConfigHolder source, d5.a_2 productionExecutor, d5.a_2 componentMonitor) {
    super(
        componentMonitor,
        g3.b_2.a(ConfigProducer.class),
        productionExecutor);
    this.source = source;
  }

  public static ConfigProducer create(ConfigHolder source, d5.a_2 productionExecutor, d5.a_2 componentMonitor) {
    return new ConfigProducer(source,productionExecutor,componentMonitor);
  }

  /**
   * No inputs are needed, so this returns a future already completed with null.
   */
  @Override
  public ListenableFuture collectDependencies() {
    return Futures.immediateFuture(null);
  }
}
