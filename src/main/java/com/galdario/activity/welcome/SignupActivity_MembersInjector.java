/*
 * Dagger members injector for SignupActivity that holds three providers and fills only the fields
 * inherited from GaldaRioBasicActivity, since SignupActivity declares no injected fields of its
 * own. configurationStorage, which setupUI reads, is among these fields, so DaggerInjector has to
 * run before setupUI.
 */
package com.galdario.activity.welcome;

import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupActivity_MembersInjector implements MembersInjector<SignupActivity> {
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  public SignupActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }

  /**
   * Static factory that wraps the given providers in a new injector without resolving any of them.
   */
  public static MembersInjector<SignupActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    return new SignupActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider);
  }

  /**
   * Each provider is asked once per injection, in this order: configuration storage, local
   * storage, flavor configuration.
   */
  @Override
  public void injectMembers(SignupActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }
}
