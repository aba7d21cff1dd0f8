/*
 * Builds an AnalyticsPoster from a Logger2 and a Config and returns it in an already-completed
 * future. collectDependencies joins the two dependency futures with Futures.allAsList.
 * callProducesMethod reads its list argument by position, index 0 as the Logger2 and index 1 as
 * the Config. Instances come only from create, since the constructor is private.
 */
package com.k.basemanager.injection.producers;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.welnetia.Config;
import com.welnetia.Logger2;
import com.k.basemanager.config.AnalyticsPoster;

import java.util.List;
import java.util.Objects;

public final class ComputeProducer extends f3.c_2 {

  private final ComputeInput input;

  private final e3.a_2 firstDependency;

  private final e3.a_2 secondDependency;

  @Override
  public ListenableFuture callProducesMethod(Object arg) {
    // The casts throw ClassCastException if the entries are not a Logger2 followed by a Config,
    // and a shorter list throws IndexOutOfBoundsException.
    List<Object> parameters = (List<Object>) arg;
    Logger2 logger = (Logger2) parameters.get(0);
    Config config = (Config) parameters.get(1);
    // Throws NullPointerException when create was given a null input, after the casts and before
    // any poster is built.
    Objects.requireNonNull(input);
    return Futures.immediateFuture(new AnalyticsPoster(logger, config));
  }

  private ComputeProducer(
      ComputeInput input, d5.a_2 productionExecutor, d5.a_2 componentMonitor, e3.a_2 firstDependency, e3.a_2 secondDependency) {
    // The monitor is passed first and the executor last, the reverse of this constructor's
    // parameter order.
    super(
        componentMonitor,
        g3.b_2.a(ComputeProducer.class),
        productionExecutor);
    this.input = input;
    this.firstDependency = f3.f_2.c(firstDependency);
    this.secondDependency = f3.f_2.c(secondDependency);
  }

  public static ComputeProducer create(
        ComputeInput input, d5.a_2 productionExecutor, d5.a_2 componentMonitor, e3.a_2 firstDependency, e3.a_2 secondDependency) {
    return new ComputeProducer(input, productionExecutor, componentMonitor, firstDependency,secondDependency);
  }

  /**
   * Futures.allAsList keeps its argument order, and the joined future fails if either dependency
   * future fails.
   */
  @Override
  public ListenableFuture collectDependencies() {
    return Futures.allAsList(
        firstDependency.get(),
        secondDependency.get()
    );
  }
}
