/*
 * Fills the injected fields of SettingsDeliverySettingsActivity from four providers. injectMembers
 * first sets the three base-class fields through GaldaRioBasicActivity's injector, then the
 * backend service and local storage declared on the activity itself. create is a static factory
 * that takes the same providers as the constructor.
 */
package com.galdario.activity.main.settings;

import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsDeliverySettingsActivity_MembersInjector implements
    MembersInjector<SettingsDeliverySettingsActivity> {
  /**
   * The providers are only stored here; get() is called on them only in injectMembers, so values
   * are resolved again at each injection.
   */
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<GaldaRioBackendService> backendServiceProvider;

  public SettingsDeliverySettingsActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> backendServiceProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.backendServiceProvider = backendServiceProvider;
  }

  public static MembersInjector<SettingsDeliverySettingsActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> backendServiceProvider) {
    return new SettingsDeliverySettingsActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, backendServiceProvider);
  }

  @Override
  public void injectMembers(SettingsDeliverySettingsActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    injectBackendService(instance, backendServiceProvider.get());
    // The activity declares its own localStorage next to the base class's field, so both are set.
    // Each gets a separate get() call on the same provider.
    injectLocalStorage(instance, localStorageProvider.get());
  }

  /**
   * These static setters assign one field directly, which works because the activity's fields are
   * not private.
   */
  public static void injectBackendService(SettingsDeliverySettingsActivity instance,
      GaldaRioBackendService backendService) {
    instance.backendService = backendService;
  }

  public static void injectLocalStorage(SettingsDeliverySettingsActivity instance,
      LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }
}
