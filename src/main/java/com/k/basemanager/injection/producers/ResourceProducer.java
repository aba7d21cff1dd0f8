/*
 * Runs an AdvertisingIdFetcher, given the Android Context, a Logger2 and a ConsentManager, on a
 * new single-thread executor, and returns that task's future instead of an already-completed one.
 * collectDependencies joins two dependency futures with Futures.allAsList. callProducesMethod
 * reads the Logger2 at index 0 and the ConsentManager at index 1 of its list argument.
 */
package com.k.basemanager.injection.producers;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.welnetia.Logger2;
import com.k.basemanager.consent.AdvertisingIdFetcher;
import com.k.basemanager.consent.ConsentManager;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

public final class ResourceProducer extends f3.c_2 {

  private final ContextHolder context;

  private final e3.a_2 providesDependency;

  private final e3.a_2 logDependency;


  @Override
  public ListenableFuture callProducesMethod(Object arg) {
    List<Object> parameters = (List<Object>) arg;
    Logger2 logger = (Logger2) parameters.get(0);
    ConsentManager consentManager = (ConsentManager) parameters.get(1);
    // Throws NullPointerException if create got a null ContextHolder, before any executor is
    // created.
    Objects.requireNonNull(context);
    // The fetcher runs on its own single-thread executor.
    ListeningExecutorService executor =
            MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
    // The returned future completes when the fetcher's task finishes and fails if that task
    // throws, so this value is ready only after the fetch.
    ListenableFuture future = executor.submit(
            new AdvertisingIdFetcher(
                    context.context, logger,
                    consentManager
            )
    );
    // shutdown lets the already-submitted fetcher run to the end but accepts no new tasks, so the
    // pool's thread can end once the fetch is done. Each call creates and retires its own
    // executor.
    executor.shutdown();
    return future;
  }

  private ResourceProducer(
          ContextHolder context, d5.a_2 productionExecutor, d5.a_2 componentMonitor, e3.a_2 providesDependency, e3.a_2 logDependency) {
    // The monitor goes first and the executor last, the reverse of this constructor's parameter
    // order.
    super(
        componentMonitor,
        g3.b_2.a(ResourceProducer.class),
        productionExecutor);

    this.context = context;
    this.providesDependency = f3.f_2.c(providesDependency);
    this.logDependency = f3.f_2.c(logDependency);
  }

  public static ResourceProducer create(
          ContextHolder context, d5.a_2 productionExecutor, d5.a_2 componentMonitor, e3.a_2 providesDependency, e3.a_2 logDependency) {
    return new ResourceProducer(context,productionExecutor,componentMonitor,providesDependency, logDependency);
  }

  /**
   * Both futures keep this order in the joined list, and a failure in either fails the whole.
   */
  @Override
  public ListenableFuture collectDependencies() {
    return Futures.allAsList(
            providesDependency.get(),
            logDependency.get()
    );
  }
}
