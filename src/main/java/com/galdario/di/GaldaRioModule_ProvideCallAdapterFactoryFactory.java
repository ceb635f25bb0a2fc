/*
 * Dagger factory that asks the module for the error-handling CallAdapter.Factory on each get,
 * passing the ObjectMapper taken from its provider.
 */
package com.galdario.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.CallAdapter;

public final class GaldaRioModule_ProvideCallAdapterFactoryFactory
    implements Factory<CallAdapter.Factory> {
  private final GaldaRioModule module;

  private final Provider<ObjectMapper> objectMapperProvider;

  public GaldaRioModule_ProvideCallAdapterFactoryFactory(
      GaldaRioModule module, Provider<ObjectMapper> objectMapperProvider) {
    assert module != null;
    this.module = module;
    assert objectMapperProvider != null;
    // Asserts check for null only when the JVM runs with -ea.
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public CallAdapter.Factory get() {
    // Each call builds a new GaldaRioErrorHandlingAdapterFactory, and checkNotNull rejects a null
    // result.
    return Preconditions.checkNotNull(
        module.provideCallAdapterFactory(objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallAdapter.Factory> create(
      GaldaRioModule module, Provider<ObjectMapper> objectMapperProvider) {
    return new GaldaRioModule_ProvideCallAdapterFactoryFactory(module, objectMapperProvider);
  }
}
