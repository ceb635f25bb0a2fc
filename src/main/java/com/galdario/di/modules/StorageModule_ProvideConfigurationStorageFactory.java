/*
 * Supplies the ConfigurationStorage by reading a Context from its provider and passing it to the
 * module's provideConfigurationStorage. Each get() repeats the read and the module call, and this
 * class caches nothing.
 */
package com.galdario.di.modules;

import android.content.Context;

import com.galdario.storage.configuration.ConfigurationStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideConfigurationStorageFactory implements Factory<ConfigurationStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideConfigurationStorageFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigurationStorage get() {
    return provideInstance(module, contextProvider);
  }

  public static ConfigurationStorage provideInstance(StorageModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched only when get() runs, not at construction, so building this factory
    // does not yet need a Context.
    return proxyProvideConfigurationStorage(module, contextProvider.get());
  }

  public static StorageModule_ProvideConfigurationStorageFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideConfigurationStorageFactory(module, contextProvider);
  }

  public static ConfigurationStorage proxyProvideConfigurationStorage(StorageModule instance,
      Context context) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideConfigurationStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
