/*
 * Builds IterableUtils by resolving the Context and FlavorConfiguration providers and passing both
 * values to GaldaRioModule.provideIterableUtils, and rejects a null result. Both providers are
 * stored when the factory is created and resolved only when get runs.
 */
package com.galdario.di.modules;

import android.content.Context;

import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.IterableUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GaldaRioModule_ProvideIterableUtilsFactory implements Factory<IterableUtils> {
      private final GaldaRioModule module;
      private final Provider<Context> contextProvider;
      private final Provider<FlavorConfiguration> flavorConfigurationProvider;

      public GaldaRioModule_ProvideIterableUtilsFactory(GaldaRioModule module, Provider<Context> contextProvider, Provider<FlavorConfiguration> flavorConfigurationProvider) {
            this.module = module;
            this.contextProvider = contextProvider;
            this.flavorConfigurationProvider = flavorConfigurationProvider;
      }

      @Override
      public IterableUtils get() {
            // Each get resolves both providers again and builds a new IterableUtils.
            return provideInstance(module, contextProvider, flavorConfigurationProvider);
      }

      public static IterableUtils provideInstance(GaldaRioModule module, Provider<Context> contextProvider, Provider<FlavorConfiguration> flavorConfigurationProvider) {
            // Context is resolved before FlavorConfiguration, because Java evaluates arguments
            // left to right.
            return proxyProvideIterableUtils(module, contextProvider.get(), flavorConfigurationProvider.get());
      }

      public static GaldaRioModule_ProvideIterableUtilsFactory create(GaldaRioModule module, Provider<Context> contextProvider, Provider<FlavorConfiguration> flavorConfigurationProvider) {
            return new GaldaRioModule_ProvideIterableUtilsFactory(module, contextProvider, flavorConfigurationProvider);
      }

      public static IterableUtils proxyProvideIterableUtils(GaldaRioModule instance, Context appContext, FlavorConfiguration flavorConfiguration) {
            // If the module returns null, checkNotNull throws a NullPointerException.
            return Preconditions.checkNotNull(instance.provideIterableUtils(appContext, flavorConfiguration), "Cannot return null from a non-@Nullable @Provides method");
      }
}
