/*
 * Holds the single ExecutorProvider, created when this class is first initialized.
 */
package com.k.basemanager.injection.producers;

final class ExecutorProviderHolder  {

  private static final ExecutorProvider INSTANCE = new ExecutorProvider();

  public static ExecutorProvider getInstance() {
    return INSTANCE;
  }
}
