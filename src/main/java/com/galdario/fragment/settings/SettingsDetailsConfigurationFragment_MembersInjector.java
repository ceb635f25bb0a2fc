/*
 * Fills the four injected fields of SettingsDetailsConfigurationFragment from Dagger providers.
 * The injector is built once with its providers. injectMembers then calls each provider's get in a
 * fixed order and assigns the result, so the providers' scoping decides whether a fragment gets a
 * shared object or a fresh one. Each static inject method sets one field from the provider passed
 * in and needs no instance of this class.
 */
package com.galdario.fragment.settings;

import com.galdario.configuration.ConfigurationStorage;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.LocalStorage;
import com.galdario.translations.TranslationsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsDetailsConfigurationFragment_MembersInjector
    implements MembersInjector<SettingsDetailsConfigurationFragment> {
  private final Provider<TranslationsStorage> translationsStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<GaldaRioBackendService> serviceProvider;

  public SettingsDetailsConfigurationFragment_MembersInjector(
      Provider<TranslationsStorage> translationsStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and only fails later, at get().
    assert translationsStorageProvider != null;
    this.translationsStorageProvider = translationsStorageProvider;
    assert localStorageProvider != null;
    this.localStorageProvider = localStorageProvider;
    assert configurationStorageProvider != null;
    this.configurationStorageProvider = configurationStorageProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Factory that does the same as the constructor but returns the result as the MembersInjector
   * interface.
   */
  public static MembersInjector<SettingsDetailsConfigurationFragment> create(
      Provider<TranslationsStorage> translationsStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider) {
    return new SettingsDetailsConfigurationFragment_MembersInjector(
        translationsStorageProvider, localStorageProvider, configurationStorageProvider, serviceProvider);
  }

  @Override
  public void injectMembers(final SettingsDetailsConfigurationFragment instance) {
    // A null target is rejected with an explicit message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if a provider throws, every field after it stays unset.
    instance.translationsStorage = translationsStorageProvider.get();
    instance.localStorage = localStorageProvider.get();
    instance.configurationStorage = configurationStorageProvider.get();
    instance.service = serviceProvider.get();
  }

  /**
   * Unlike injectMembers, these methods do not check instance for null, so a null instance fails
   * on the field assignment with a NullPointerException.
   */
  public static void injectTranslationsStorage(
      SettingsDetailsConfigurationFragment instance, Provider<TranslationsStorage> translationsStorageProvider) {
    instance.translationsStorage = translationsStorageProvider.get();
  }

  public static void injectLocalStorage(
      SettingsDetailsConfigurationFragment instance, Provider<LocalStorage> localStorageProvider) {
    instance.localStorage = localStorageProvider.get();
  }

  public static void injectConfigurationStorage(
      SettingsDetailsConfigurationFragment instance, Provider<ConfigurationStorage> configurationStorageProvider) {
    instance.configurationStorage = configurationStorageProvider.get();
  }

  public static void injectService(
      SettingsDetailsConfigurationFragment instance, Provider<GaldaRioBackendService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
