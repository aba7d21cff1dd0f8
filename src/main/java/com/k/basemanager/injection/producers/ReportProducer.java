/*
 * Builds a Reporter from an AnalyticsPoster, an EventBus, a Logger2, a ConsentResult and a Config.
 * collectDependencies joins five dependency futures with Futures.allAsList. callProducesMethod
 * reads a five-element list by position, casts each entry, and wraps the new Reporter in an
 * already-completed future. Instances come only from the static create method.
 */
package com.k.basemanager.injection.producers;

import com.google.common.eventbus.EventBus;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.welnetia.Config;
import com.welnetia.Logger2;
import com.k.basemanager.config.AnalyticsPoster;
import com.k.basemanager.consent.ConsentResult;
import com.k.basemanager.report.Reporter;

import java.util.List;
import java.util.Objects;

public final class ReportProducer extends f3.c_2 {

  private final ComponentMarker marker;

  private final e3.a_2 componentDependency;

    private final e3.a_2 providesDependency;

    private final e3.a_2 configDependency;

    private final e3.a_2 executorDependencyD;

    private final e3.a_2 logDependency;


  @Override
  public ListenableFuture callProducesMethod(Object arg) {
    // The index order is fixed: 0 poster, 1 EventBus, 2 Logger2, 3 ConsentResult, 4 Config. A list
    // in another order fails with ClassCastException, and a shorter one with
    // IndexOutOfBoundsException.
    List<Object> parameters = (List<Object>) arg;
    AnalyticsPoster poster = (AnalyticsPoster) parameters.get(0);
    EventBus eventBus = (EventBus) parameters.get(1);
    Logger2 logger = (Logger2) parameters.get(2);
    ConsentResult consentResult = (ConsentResult) parameters.get(3);
    Config config = (Config) parameters.get(4);
    // A null marker from create throws NullPointerException here, after the casts and before the
    // Reporter is built.
    Objects.requireNonNull(marker);
    return Futures.immediateFuture(
        new Reporter(poster, eventBus, logger, consentResult, config));
  }

  private ReportProducer(
      ComponentMarker marker, d5.a_2 productionExecutor, d5.a_2 componentMonitor, e3.a_2 componentDependency, e3.a_2 providesDependency,e3.a_2 configDependency,e3.a_2 executorDependencyD,e3.a_2 logDependency) {
    // The monitor is passed before the executor, the reverse of this constructor's parameter
    // order.
    super(
        componentMonitor,
        g3.b_2.a(ReportProducer.class),
        productionExecutor);
    this.marker = marker;
    this.componentDependency = f3.f_2.c(componentDependency);
    this.providesDependency = f3.f_2.c(providesDependency);
    this.configDependency = f3.f_2.c(configDependency);
    this.executorDependencyD = f3.f_2.c(executorDependencyD);
    this.logDependency = f3.f_2.c(logDependency);

  }

  public static ReportProducer create(
        ComponentMarker marker, d5.a_2 productionExecutor, d5.a_2 componentMonitor,  e3.a_2 componentDependency, e3.a_2 providesDependency, e3.a_2 configDependency, e3.a_2 executorDependencyD, e3.a_2 logDependency) {
    return new ReportProducer(marker,productionExecutor,componentMonitor,componentDependency, providesDependency, configDependency, executorDependencyD, logDependency);
  }

  /**
   * The five futures keep this order in the joined list, and if any of them fails, the joined
   * future fails.
   */
  @Override
  public ListenableFuture collectDependencies() {
    return Futures.allAsList(
            componentDependency.get(),
            providesDependency.get(),
                configDependency.get(),
                executorDependencyD.get(),
                logDependency.get()
    );
  }
}
