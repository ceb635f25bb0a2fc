/*
 * Supplies TranslationsStorage by reading a Context and an ObjectMapper from their providers and
 * passing them to the module's provideTranslationsStorage. The providers are kept from
 * construction and read on each get(), so every call builds a new storage object and nothing is
 * cached in this class.
 */
package com.galdario.di.modules;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.storage.translations.TranslationsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideTranslationsStorageFactory implements Factory<TranslationsStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  /**
   * Here the Context provider comes before the mapper provider, the reverse of
   * StorageModule_ProvideLocalStorageFactory. create and provideInstance use the same order as
   * this constructor.
   */
  public StorageModule_ProvideTranslationsStorageFactory(StorageModule module,
      Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public TranslationsStorage get() {
    return provideInstance(module, contextProvider, objectMapperProvider);
  }

  public static TranslationsStorage provideInstance(StorageModule module,
      Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider) {
    // The Context is read first and the mapper second, following left-to-right argument
    // evaluation.
    return proxyProvideTranslationsStorage(module, contextProvider.get(), objectMapperProvider.get());
  }

  public static StorageModule_ProvideTranslationsStorageFactory create(StorageModule module,
      Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new StorageModule_ProvideTranslationsStorageFactory(module, contextProvider, objectMapperProvider);
  }

  public static TranslationsStorage proxyProvideTranslationsStorage(StorageModule instance,
      Context context, ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(instance.provideTranslationsStorage(context, objectMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
