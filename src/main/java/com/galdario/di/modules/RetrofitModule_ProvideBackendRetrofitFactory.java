/*
 * Supplies the Backend Retrofit instance. It draws a builder, an OkHttpClient, a converter
 * factory, a call adapter factory and the configuration storage from five providers and passes
 * them to the module's provideBackendRetrofit. The constructor only stores the providers and they
 * are read when get() runs, so none of these dependencies is obtained until a Retrofit is
 * requested. Nothing is cached here, and each get() reads all five providers and builds again.
 */
package com.galdario.di.modules;

import com.galdario.storage.configuration.ConfigurationStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitModule_ProvideBackendRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<ConfigurationStorage> configurationStorageProvider;

  /**
   * Every provider has a distinct type, so passing them to this constructor, create or
   * provideInstance in the wrong order fails to compile instead of silently miswiring.
   */
  public RetrofitModule_ProvideBackendRetrofitFactory(RetrofitModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<ConfigurationStorage> configurationStorageProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.configurationStorageProvider = configurationStorageProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider, clientProvider, converterFactoryProvider, callAdapterFactoryProvider, configurationStorageProvider);
  }

  public static Retrofit provideInstance(RetrofitModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<ConfigurationStorage> configurationStorageProvider) {
    // Java evaluates these arguments left to right, so the providers are read in the order
    // builder, client, converter factory, call adapter factory, configuration storage. If one
    // throws, the later ones are not read.
    return proxyProvideBackendRetrofit(module, builderProvider.get(), clientProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get(), configurationStorageProvider.get());
  }

  public static RetrofitModule_ProvideBackendRetrofitFactory create(RetrofitModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<ConfigurationStorage> configurationStorageProvider) {
    return new RetrofitModule_ProvideBackendRetrofitFactory(module, builderProvider, clientProvider, converterFactoryProvider, callAdapterFactoryProvider, configurationStorageProvider);
  }

  public static Retrofit proxyProvideBackendRetrofit(RetrofitModule instance,
      Retrofit.Builder retrofitBuilder, OkHttpClient okHttpClient,
      Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory,
      ConfigurationStorage configurationStorage) {
    // A null result from the module method is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideBackendRetrofit(retrofitBuilder, okHttpClient, converterFactory, callAdapterFactory, configurationStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
