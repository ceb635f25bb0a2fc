/*
 * Dagger factory that returns the module's ConfigurationStorage field on each get; it needs no
 * providers because that value came in through the module constructor.
 */
package com.galdario.di;

import com.galdario.configuration.ConfigurationStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GaldaRioModule_ProvideConfigurationStorageFactory
    implements Factory<ConfigurationStorage> {
  private final GaldaRioModule module;

  public GaldaRioModule_ProvideConfigurationStorageFactory(GaldaRioModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConfigurationStorage get() {
    // A null field becomes a NullPointerException here with the message below.
    return Preconditions.checkNotNull(
        module.provideConfigurationStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigurationStorage> create(GaldaRioModule module) {
    return new GaldaRioModule_ProvideConfigurationStorageFactory(module);
  }
}
