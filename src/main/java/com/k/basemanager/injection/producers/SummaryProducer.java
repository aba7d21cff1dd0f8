/*
 * Builds a Summary and returns it in an already-completed future. The Summary takes a Config's
 * primary and secondary IDs, a ConsentResult's status as text, a Logger2, the static
 * Config.defaultValue and the Config's options. collectDependencies joins three dependency futures
 * with Futures.allAsList. callProducesMethod reads a Logger2, a Config and a ConsentResult from
 * its list argument by position.
 */
package com.k.basemanager.injection.producers;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.welnetia.Config;
import com.welnetia.Logger2;
import com.k.basemanager.config.analytics.Summary;
import com.k.basemanager.consent.ConsentResult;

import java.util.List;
import java.util.Objects;

public final class SummaryProducer extends f3.c_2 {

  private final EmptyMarker marker;

  private final e3.a_2 providesDependency;

  private final e3.a_2 logProviderDependency;

  private final e3.a_2 logDependency;

  @Override
  public ListenableFuture callProducesMethod(Object arg) {
    // Index 0 must be a Logger2, 1 a Config and 2 a ConsentResult, or the casts throw
    // ClassCastException.
    List<Object> parameters = (List<Object>) arg;
    Logger2 logger = (Logger2) parameters.get(0);
    Config config = (Config) parameters.get(1);
    ConsentResult consentResult = (ConsentResult) parameters.get(2);
    // Throws NullPointerException when create was given a null marker, before the Summary is
    // built.
    Objects.requireNonNull(marker);
    // If get() returns an object, String.valueOf turns a null status value into the text "null",
    // while a null consentResult or config throws NullPointerException instead.
    return Futures.immediateFuture(
        new Summary(config.getPrimaryId(), config.getSecondaryId(), String.valueOf(consentResult.status.get()), logger,
            Config.defaultValue, config.getOptions()));
  }

  private SummaryProducer(
          EmptyMarker marker, d5.a_2 productionExecutor, d5.a_2 componentMonitor, e3.a_2 providesDependency, e3.a_2 logProviderDependency,e3.a_2 logDependency) {
    // The monitor is passed first and the executor last, the reverse of this constructor's
    // parameter order.
    super(
        componentMonitor,
        g3.b_2.a(SummaryProducer.class),
        productionExecutor);
    this.marker = marker;
    this.providesDependency = f3.f_2.c(providesDependency);
    this.logProviderDependency = f3.f_2.c(logProviderDependency);
    this.logDependency = f3.f_2.c(logDependency);
  }

  public static SummaryProducer create(
        EmptyMarker marker, d5.a_2 productionExecutor, d5.a_2 componentMonitor,  e3.a_2 providesDependency, e3.a_2 logProviderDependency,e3.a_2 logDependency) {
    return new SummaryProducer(marker,productionExecutor,componentMonitor,providesDependency, logProviderDependency, logDependency);
  }

  /**
   * The joined list keeps this order, and a failure in any of the three futures fails the whole.
   */
  @Override
  public ListenableFuture collectDependencies() {
    return Futures.allAsList(
            providesDependency.get(),
            logProviderDependency.get(),
                logDependency.get()
    );
  }
}
