/*
 * Asks GaldaRioModule for an ExecutorService and rejects a null result; the provider takes no
 * arguments, so the factory holds only the module.
 */
package com.galdario.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class GaldaRioModule_ProvideExecutorServiceFactory implements Factory<ExecutorService> {
      private final GaldaRioModule module;

      public GaldaRioModule_ProvideExecutorServiceFactory(GaldaRioModule module) {
            this.module = module;
      }

      @Override
      public ExecutorService get() {
            // Each get calls the module again, and the module creates a new single-thread executor
            // every time.
            return provideInstance(module);
      }

      public static ExecutorService provideInstance(GaldaRioModule module) {
            return proxyProvideExecutorService(module);
      }

      public static GaldaRioModule_ProvideExecutorServiceFactory create(GaldaRioModule module) {
            return new GaldaRioModule_ProvideExecutorServiceFactory(module);
      }

      public static ExecutorService proxyProvideExecutorService(GaldaRioModule instance) {
            return Preconditions.checkNotNull(instance.provideExecutorService(), "Cannot return null from a non-@Nullable @Provides method");
      }
}
