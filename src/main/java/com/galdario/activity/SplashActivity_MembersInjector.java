/*
 * Fills the three fields SplashActivity inherits, using one provider per field. Each injectMembers
 * call asks every provider for a value. It passes them to the base activity's static inject
 * methods in a fixed order: configuration storage, local storage, flavor configuration.
 */
package com.galdario.activity;

import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector. It fills only fields declared on GaldaRioBasicActivity, because
 * SplashActivity declares none of its own.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Providers are kept, not values, so each injection fetches fresh results from them.
   */
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  public SplashActivity_MembersInjector(Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the same three providers in the same
   * order.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    return new SplashActivity_MembersInjector(configurationStorageProvider, localStorageProvider,
        flavorConfigurationProvider);
  }

  /**
   * Called from the injector in SplashActivity.onCreate; fields are filled before the first-launch
   * check reads configurationStorage.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance,
        configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance,
        localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance,
        flavorConfigurationProvider.get());
  }
}
