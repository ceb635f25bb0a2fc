/*
 * Dagger members injector for the shipping-address screen. It hands configuration storage, local
 * storage and flavor configuration to the base activity's injector, then sets the activity's own
 * backendService field. Unlike the password screen's injector, it writes no local storage field on
 * the subclass.
 */
package com.galdario.activity.main.settings;

import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsShippingAddressActivity_MembersInjector implements MembersInjector<SettingsShippingAddressActivity> {
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<GaldaRioBackendService> backendServiceProvider;

  /**
   * The constructor keeps the providers only; each one is read when injectMembers runs.
   */
  public SettingsShippingAddressActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> backendServiceProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.backendServiceProvider = backendServiceProvider;
  }

  /**
   * Static factory that forwards to the constructor with the providers in the same order.
   */
  public static MembersInjector<SettingsShippingAddressActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> backendServiceProvider) {
    return new SettingsShippingAddressActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, backendServiceProvider);
  }

  @Override
  public void injectMembers(SettingsShippingAddressActivity instance) {
    // The three base fields are filled first through the base injector, then the subclass field.
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    // backendService is the only field this injector sets on the subclass, so that step is a
    // single write.
    injectBackendService(instance, backendServiceProvider.get());
  }

  /**
   * This assigns the field directly, so the field must be visible within the package.
   */
  public static void injectBackendService(SettingsShippingAddressActivity instance,
      GaldaRioBackendService backendService) {
    instance.backendService = backendService;
  }
}
