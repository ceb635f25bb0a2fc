/*
 * Dagger members injector that fills the password activity's injected fields. It first passes
 * configuration storage, local storage and flavor configuration to the base activity's injector,
 * then sets this class's own backendService and localStorage fields. Every value is taken from its
 * Provider at the moment injectMembers runs.
 */
package com.galdario.activity.main.settings;

import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsEditPasswordActivity_MembersInjector implements MembersInjector<SettingsEditPasswordActivity> {
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<GaldaRioBackendService> backendServiceProvider;

  /**
   * The constructor only stores the providers; nothing is fetched from them until injectMembers.
   */
  public SettingsEditPasswordActivity_MembersInjector(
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
   * Static factory that forwards to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<SettingsEditPasswordActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> backendServiceProvider) {
    return new SettingsEditPasswordActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, backendServiceProvider);
  }

  @Override
  public void injectMembers(SettingsEditPasswordActivity instance) {
    // The base-class fields are set before the subclass fields.
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    injectBackendService(instance, backendServiceProvider.get());
    // localStorageProvider.get() is called a second time here, once for the base and once for this
    // class's own field. Whether the two calls return the same instance depends on how that
    // provider is scoped.
    injectLocalStorage(instance, localStorageProvider.get());
  }

  /**
   * This writes the field directly, so the activity's injected fields must be visible within the
   * package and cannot be private.
   */
  public static void injectBackendService(SettingsEditPasswordActivity instance,
      GaldaRioBackendService backendService) {
    instance.backendService = backendService;
  }

  public static void injectLocalStorage(SettingsEditPasswordActivity instance,
      LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }
}
