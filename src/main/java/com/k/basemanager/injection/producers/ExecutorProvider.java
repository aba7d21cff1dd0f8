/*
 * Factory whose get call returns a new cached thread pool each time. getInstance hands out one
 * shared factory object from ExecutorProviderHolder.
 */
package com.k.basemanager.injection.producers;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorProvider implements dagger.internal.Factory {

  @Override
  public Object get() {
    // Each call builds a separate pool, so callers that need one shared pool must keep the first
    // result.
    ExecutorService executorService = Executors.newCachedThreadPool();
    Objects.requireNonNull(executorService, "Cannot return null from a non-@Nullable @Provides method");
    return executorService;
  }

  public static ExecutorProvider getInstance() {
    return ExecutorProviderHolder.getInstance();
  }
}
