/*
 * Supplies LocalStorage by reading an ObjectMapper and a Context from their providers and passing
 * both to the module's provideLocalStorage. Both providers are read on every get() and nothing is
 * cached here, so each call builds a new storage object.
 */
package com.galdario.di.modules;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.storage.local.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideLocalStorageFactory implements Factory<LocalStorage> {
  private final StorageModule module;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideLocalStorageFactory(StorageModule module,
      Provider<ObjectMapper> objectMapperProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.objectMapperProvider = objectMapperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorage get() {
    return provideInstance(module, objectMapperProvider, contextProvider);
  }

  public static LocalStorage provideInstance(StorageModule module,
      Provider<ObjectMapper> objectMapperProvider, Provider<Context> contextProvider) {
    // The mapper is read before the Context because Java evaluates arguments left to right, so if
    // the mapper provider throws, the Context provider is never read.
    return proxyProvideLocalStorage(module, objectMapperProvider.get(), contextProvider.get());
  }

  public static StorageModule_ProvideLocalStorageFactory create(StorageModule module,
      Provider<ObjectMapper> objectMapperProvider, Provider<Context> contextProvider) {
    return new StorageModule_ProvideLocalStorageFactory(module, objectMapperProvider, contextProvider);
  }

  /**
   * Arguments are passed in the module method's order, mapper first and then Context.
   */
  public static LocalStorage proxyProvideLocalStorage(StorageModule instance,
      ObjectMapper objectMapper, Context context) {
    return Preconditions.checkNotNull(instance.provideLocalStorage(objectMapper, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
