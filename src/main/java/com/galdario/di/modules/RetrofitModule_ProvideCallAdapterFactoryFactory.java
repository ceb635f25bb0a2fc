/*
 * Supplies the CallAdapter.Factory by taking an ObjectMapper from its provider and passing it to
 * the module's provideCallAdapterFactory, which wraps it in the error-handling adapter factory.
 * Nothing is cached, so each get() builds a new adapter factory from whatever mapper the provider
 * returns.
 */
package com.galdario.di.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.CallAdapter;

public final class RetrofitModule_ProvideCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  private final RetrofitModule module;

  private final Provider<ObjectMapper> objectMapperProvider;

  public RetrofitModule_ProvideCallAdapterFactoryFactory(RetrofitModule module,
      Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public CallAdapter.Factory get() {
    return provideInstance(module, objectMapperProvider);
  }

  public static CallAdapter.Factory provideInstance(RetrofitModule module,
      Provider<ObjectMapper> objectMapperProvider) {
    // The mapper is fetched before the module runs, and the module receives exactly that instance.
    return proxyProvideCallAdapterFactory(module, objectMapperProvider.get());
  }

  public static RetrofitModule_ProvideCallAdapterFactoryFactory create(RetrofitModule module,
      Provider<ObjectMapper> objectMapperProvider) {
    return new RetrofitModule_ProvideCallAdapterFactoryFactory(module, objectMapperProvider);
  }

  public static CallAdapter.Factory proxyProvideCallAdapterFactory(RetrofitModule instance,
      ObjectMapper objectMapper) {
    // A null factory from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideCallAdapterFactory(objectMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
