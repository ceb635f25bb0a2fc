/*
 * Supplies the Jackson ObjectMapper. get() and provideInstance() both end in
 * proxyProvideObjectMapper, which calls the module's provideObjectMapper(). A null result fails
 * with a NullPointerException carrying the message shown, so callers never receive null.
 */
package com.galdario.di.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  private final StorageModule module;

  public StorageModule_ProvideObjectMapperFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    return provideInstance(module);
  }

  public static ObjectMapper provideInstance(StorageModule module) {
    return proxyProvideObjectMapper(module);
  }

  public static StorageModule_ProvideObjectMapperFactory create(StorageModule module) {
    return new StorageModule_ProvideObjectMapperFactory(module);
  }

  public static ObjectMapper proxyProvideObjectMapper(StorageModule instance) {
    return Preconditions.checkNotNull(instance.provideObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
