/*
 * Supplies the backend service by reading a Retrofit from its provider and asking the module to
 * create the service interface from it. Only the module and provider are stored, so each get()
 * reads the provider and creates a service proxy again.
 */
package com.galdario.di.modules;

import com.galdario.network.GaldaRioBackendService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideGaldaRioBackendServiceFactory implements Factory<GaldaRioBackendService> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideGaldaRioBackendServiceFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GaldaRioBackendService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static GaldaRioBackendService provideInstance(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideGaldaRioBackendService(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideGaldaRioBackendServiceFactory create(
      RetrofitModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideGaldaRioBackendServiceFactory(module, retrofitProvider);
  }

  public static GaldaRioBackendService proxyProvideGaldaRioBackendService(
      RetrofitModule instance, Retrofit retrofit) {
    // Retrofit's create throws IllegalArgumentException if the service type is not an interface,
    // and a null result is caught by this check.
    return Preconditions.checkNotNull(instance.provideGaldaRioBackendService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
