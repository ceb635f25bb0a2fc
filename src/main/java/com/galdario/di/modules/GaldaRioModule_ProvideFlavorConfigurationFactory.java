/*
 * Returns the FlavorConfiguration built by GaldaRioModule from the Context the module stored, not
 * from a Context provider, so the factory holds only the module.
 */
package com.galdario.di.modules;

import com.galdario.utils.FlavorConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GaldaRioModule_ProvideFlavorConfigurationFactory implements Factory<FlavorConfiguration> {
      private final GaldaRioModule module;

      public GaldaRioModule_ProvideFlavorConfigurationFactory(GaldaRioModule module) {
            this.module = module;
      }

      @Override
      public FlavorConfiguration get() {
            // No caching here: each get builds a new FlavorConfiguration.
            return provideInstance(module);
      }

      public static FlavorConfiguration provideInstance(GaldaRioModule module) {
            return proxyProvideFlavorConfiguration(module);
      }

      public static GaldaRioModule_ProvideFlavorConfigurationFactory create(GaldaRioModule module) {
            return new GaldaRioModule_ProvideFlavorConfigurationFactory(module);
      }

      public static FlavorConfiguration proxyProvideFlavorConfiguration(GaldaRioModule instance) {
            // A null result raises a NullPointerException with this message.
            return Preconditions.checkNotNull(instance.provideFlavorConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
      }
}
