/*
 * Builds an OrderUnskipController by resolving the GaldaRioBackendService provider and passing the
 * service to GaldaRioModule.provideOrderUnskipController, and throws if the module returns null.
 */
package com.galdario.di.modules;

import com.galdario.controller.OrderUnskipController;
import com.galdario.network.GaldaRioBackendService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GaldaRioModule_ProvideOrderUnskipControllerFactory implements Factory<OrderUnskipController> {
      private final GaldaRioModule module;
      /**
       * The provider is stored but resolved only inside get, so no backend service is obtained
       * when the factory is created.
       */
      private final Provider<GaldaRioBackendService> serviceProvider;

      public GaldaRioModule_ProvideOrderUnskipControllerFactory(GaldaRioModule module, Provider<GaldaRioBackendService> serviceProvider) {
            this.module = module;
            this.serviceProvider = serviceProvider;
      }

      @Override
      public OrderUnskipController get() {
            return provideInstance(module, serviceProvider);
      }

      public static OrderUnskipController provideInstance(GaldaRioModule module, Provider<GaldaRioBackendService> serviceProvider) {
            // Each call resolves the service provider again and wraps whatever instance it returns
            // in a new controller.
            return proxyProvideOrderUnskipController(module, serviceProvider.get());
      }

      public static GaldaRioModule_ProvideOrderUnskipControllerFactory create(GaldaRioModule module, Provider<GaldaRioBackendService> serviceProvider) {
            return new GaldaRioModule_ProvideOrderUnskipControllerFactory(module, serviceProvider);
      }

      public static OrderUnskipController proxyProvideOrderUnskipController(GaldaRioModule instance, GaldaRioBackendService backendService) {
            // checkNotNull turns a null result into a NullPointerException carrying this message.
            return Preconditions.checkNotNull(instance.provideOrderUnskipController(backendService), "Cannot return null from a non-@Nullable @Provides method");
      }
}
