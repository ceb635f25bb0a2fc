/*
 * Sets the storage and configuration fields of a GaldaRioBasicActivity from three Dagger
 * providers. injectMembers calls each provider once and passes the result to a static setter that
 * writes the public field. create is a static factory that only calls the constructor.
 */
package com.galdario;

import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the three injected fields declared in GaldaRioBasicActivity. Fields added by
 * subclasses are not touched here.
 */
public final class GaldaRioBasicActivity_MembersInjector implements MembersInjector<GaldaRioBasicActivity> {
  /**
   * Stored as given and only read when injectMembers runs.
   */
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  public GaldaRioBasicActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }

  public static MembersInjector<GaldaRioBasicActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    return new GaldaRioBasicActivity_MembersInjector(
        configurationStorageProvider, localStorageProvider, flavorConfigurationProvider);
  }

  @Override
  public void injectMembers(GaldaRioBasicActivity instance) {
    // The order here is configuration storage, then local storage, then flavor configuration,
    // which differs from the field order in the activity. Nothing in these setters depends on that
    // order.
    injectConfigurationStorage(instance, configurationStorageProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  public static void injectConfigurationStorage(
      GaldaRioBasicActivity instance, ConfigurationStorage configurationStorage) {
    // Writes the public field directly, so a value set earlier is overwritten and null is stored
    // as is.
    instance.configurationStorage = configurationStorage;
  }

  public static void injectLocalStorage(
      GaldaRioBasicActivity instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectFlavorConfiguration(
      GaldaRioBasicActivity instance, FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }
}
