/*
 * Dagger members injector that fills the injected fields of SettingsConfigurePlanActivity from
 * four providers. injectMembers takes one value from each provider, sets the three base activity
 * fields through the base activity's injector, and then sets service directly.
 */
package com.galdario.activity.main.settings;

import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsConfigurePlanActivity_MembersInjector implements MembersInjector<SettingsConfigurePlanActivity> {
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<GaldaRioBackendService> serviceProvider;

  public SettingsConfigurePlanActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> serviceProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<SettingsConfigurePlanActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> serviceProvider) {
    return new SettingsConfigurePlanActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, serviceProvider);
  }

  @Override
  public void injectMembers(SettingsConfigurePlanActivity instance) {
    // Each get() call fetches a value at injection time; the base activity fields are set before
    // service.
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(SettingsConfigurePlanActivity instance,
      GaldaRioBackendService service) {
    // The field is assigned directly from this class, which requires it to be visible within the
    // package rather than private.
    instance.service = service;
  }
}
