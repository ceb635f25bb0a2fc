/*
 * Produces a DeepLinkHandler by resolving the Context provider and passing the result to
 * GaldaRioModule.provideDeepLinkHandler, and rejects a null result.
 */
package com.galdario.di.modules;

import android.content.Context;

import com.galdario.utils.DeepLinkHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GaldaRioModule_ProvideDeepLinkHandlerFactory implements Factory<DeepLinkHandler> {
      private final GaldaRioModule module;
      private final Provider<Context> contextProvider;

      public GaldaRioModule_ProvideDeepLinkHandlerFactory(GaldaRioModule module, Provider<Context> contextProvider) {
            this.module = module;
            this.contextProvider = contextProvider;
      }

      @Override
      public DeepLinkHandler get() {
            // Each call resolves the Context again and builds a new handler; this class keeps no
            // instance.
            return provideInstance(module, contextProvider);
      }

      public static DeepLinkHandler provideInstance(GaldaRioModule module, Provider<Context> contextProvider) {
            return proxyProvideDeepLinkHandler(module, contextProvider.get());
      }

      public static GaldaRioModule_ProvideDeepLinkHandlerFactory create(GaldaRioModule module, Provider<Context> contextProvider) {
            return new GaldaRioModule_ProvideDeepLinkHandlerFactory(module, contextProvider);
      }

      public static DeepLinkHandler proxyProvideDeepLinkHandler(GaldaRioModule instance, Context appContext) {
            // If the module returns null, checkNotNull throws a NullPointerException carrying this
            // message.
            return Preconditions.checkNotNull(instance.provideDeepLinkHandler(appContext), "Cannot return null from a non-@Nullable @Provides method");
      }
}
