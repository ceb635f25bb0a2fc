/*
 * Copies dependencies from five providers into a SettingsTastePreferencesActivity. injectMembers
 * asks each provider for one value and passes the first three to GaldaRioBasicActivity's injector,
 * which sets the inherited fields. It then assigns the activity's own backendService and
 * translationsStorage through the static setters below. Those setters can also be called alone to
 * set one field without any provider.
 */
package com.galdario.activity.main.settings;

import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a SettingsTastePreferencesActivity's injected fields: first the three inherited from
 * GaldaRioBasicActivity, through that class's injector, then this activity's own two.
 */
public final class SettingsTastePreferencesActivity_MembersInjector implements MembersInjector<SettingsTastePreferencesActivity> {
  /**
   * Providers are stored instead of values, so each injectMembers call makes fresh get() calls.
   * Whether repeated calls return the same object depends on how each provider is scoped.
   */
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<GaldaRioBackendService> backendServiceProvider;

  private final Provider<TranslationsStorage> translationsStorageProvider;

  public SettingsTastePreferencesActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> backendServiceProvider,
      Provider<TranslationsStorage> translationsStorageProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.backendServiceProvider = backendServiceProvider;
    this.translationsStorageProvider = translationsStorageProvider;
  }

  /**
   * Factory that does the same as the constructor but returns the injector as the MembersInjector
   * interface.
   */
  public static MembersInjector<SettingsTastePreferencesActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> backendServiceProvider,
      Provider<TranslationsStorage> translationsStorageProvider) {
    return new SettingsTastePreferencesActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, backendServiceProvider, translationsStorageProvider);
  }

  @Override
  public void injectMembers(SettingsTastePreferencesActivity instance) {
    // Base-class fields are filled before the subclass's own, so configuration, local storage and
    // flavor configuration are already set when backendService and translationsStorage are
    // assigned.
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    injectBackendService(instance, backendServiceProvider.get());
    injectTranslationsStorage(instance, translationsStorageProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null service is stored as is. The field
   * must be visible from this package.
   */
  public static void injectBackendService(SettingsTastePreferencesActivity instance,
      GaldaRioBackendService backendService) {
    instance.backendService = backendService;
  }

  /**
   * Same direct assignment as injectBackendService, for the translations storage.
   */
  public static void injectTranslationsStorage(SettingsTastePreferencesActivity instance,
      TranslationsStorage translationsStorage) {
    instance.translationsStorage = translationsStorage;
  }
}
