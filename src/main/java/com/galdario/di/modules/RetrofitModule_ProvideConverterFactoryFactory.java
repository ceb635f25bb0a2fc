/*
 * Supplies the Converter.Factory by taking an ObjectMapper from its provider and handing it to the
 * module's provideConverterFactory, which wraps it in a Jackson converter factory. Each get()
 * repeats this with a fresh read of the provider, and the class keeps only the module and the
 * provider.
 */
package com.galdario.di.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class RetrofitModule_ProvideConverterFactoryFactory implements Factory<Converter.Factory> {
  private final RetrofitModule module;

  private final Provider<ObjectMapper> objectMapperProvider;

  public RetrofitModule_ProvideConverterFactoryFactory(RetrofitModule module,
      Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideInstance(module, objectMapperProvider);
  }

  public static Converter.Factory provideInstance(RetrofitModule module,
      Provider<ObjectMapper> objectMapperProvider) {
    return proxyProvideConverterFactory(module, objectMapperProvider.get());
  }

  public static RetrofitModule_ProvideConverterFactoryFactory create(RetrofitModule module,
      Provider<ObjectMapper> objectMapperProvider) {
    return new RetrofitModule_ProvideConverterFactoryFactory(module, objectMapperProvider);
  }

  public static Converter.Factory proxyProvideConverterFactory(RetrofitModule instance,
      ObjectMapper objectMapper) {
    // The null check covers only the module's result, so a null mapper would reach the module
    // unchecked.
    return Preconditions.checkNotNull(instance.provideConverterFactory(objectMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
