/*
 * Dagger factory for DefaultParamsInterceptor: each get resolves the LocalStorage provider first,
 * then the ConfigurationStorage provider, and passes both to provideDefaultParamsInterceptor.
 * Every call yields a new interceptor, and a null result is rejected by checkNotNull.
 */
package com.galdario.di;

import com.galdario.configuration.ConfigurationStorage;
import com.galdario.network.retrofit.DefaultParamsInterceptor;
import com.galdario.storage.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GaldaRioModule_ProvideDefaultParamsInterceptorFactory
    implements Factory<DefaultParamsInterceptor> {
  private final GaldaRioModule module;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<ConfigurationStorage> configurationStorageProvider;

  public GaldaRioModule_ProvideDefaultParamsInterceptorFactory(
      GaldaRioModule module,
      Provider<LocalStorage> localStorageProvider,
      Provider<ConfigurationStorage> configurationStorageProvider) {
    // The null checks run only with assertions enabled; without -ea a null provider surfaces later
    // as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert localStorageProvider != null;
    this.localStorageProvider = localStorageProvider;
    assert configurationStorageProvider != null;
    this.configurationStorageProvider = configurationStorageProvider;
  }

  @Override
  public DefaultParamsInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideDefaultParamsInterceptor(
            localStorageProvider.get(), configurationStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper that returns the same thing the constructor builds, typed as
   * Factory<DefaultParamsInterceptor>.
   */
  public static Factory<DefaultParamsInterceptor> create(
      GaldaRioModule module,
      Provider<LocalStorage> localStorageProvider,
      Provider<ConfigurationStorage> configurationStorageProvider) {
    return new GaldaRioModule_ProvideDefaultParamsInterceptorFactory(
        module, localStorageProvider, configurationStorageProvider);
  }
}
