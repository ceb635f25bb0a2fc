/*
 * Dagger factory for the Backend Retrofit. It holds the module and one provider for each parameter
 * of provideBackendRetrofit, and on each get it resolves all five providers and passes the results
 * to that method. A null result is rejected by checkNotNull.
 */
package com.galdario.di;

import com.galdario.configuration.ConfigurationStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GaldaRioModule_ProvideBackendRetrofitFactory implements Factory<Retrofit> {
  private final GaldaRioModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<ConfigurationStorage> configurationStorageProvider;

  public GaldaRioModule_ProvideBackendRetrofitFactory(
      GaldaRioModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<ConfigurationStorage> configurationStorageProvider) {
    // These asserts check for null only when assertions are enabled with -ea.
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert converterFactoryProvider != null;
    this.converterFactoryProvider = converterFactoryProvider;
    assert callAdapterFactoryProvider != null;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    assert configurationStorageProvider != null;
    this.configurationStorageProvider = configurationStorageProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are resolved in parameter order on every call; the result is cached only if
    // something wrapping this factory does so.
    return Preconditions.checkNotNull(
        module.provideBackendRetrofit(
            builderProvider.get(),
            clientProvider.get(),
            converterFactoryProvider.get(),
            callAdapterFactoryProvider.get(),
            configurationStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor, returning the instance typed as
   * Factory<Retrofit>.
   */
  public static Factory<Retrofit> create(
      GaldaRioModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<ConfigurationStorage> configurationStorageProvider) {
    return new GaldaRioModule_ProvideBackendRetrofitFactory(
        module,
        builderProvider,
        clientProvider,
        converterFactoryProvider,
        callAdapterFactoryProvider,
        configurationStorageProvider);
  }
}
