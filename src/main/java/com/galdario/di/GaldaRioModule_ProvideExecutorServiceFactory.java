/*
 * Dagger factory that calls provideExecutorService on each get, so every call yields a new
 * single-thread executor.
 */
package com.galdario.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class GaldaRioModule_ProvideExecutorServiceFactory
    implements Factory<ExecutorService> {
  private final GaldaRioModule module;

  public GaldaRioModule_ProvideExecutorServiceFactory(GaldaRioModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // checkNotNull throws a NullPointerException with the message below if the module returns
    // null.
    return Preconditions.checkNotNull(
        module.provideExecutorService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExecutorService> create(GaldaRioModule module) {
    return new GaldaRioModule_ProvideExecutorServiceFactory(module);
  }
}
