/*
 * Fills the three injected fields of a SettingsDetailsConfigurationView. Each provider is kept
 * from construction and asked for a value on every injectMembers call, in the order translations
 * storage, local storage, backend service. The static inject methods each assign one field
 * directly and need no instance of this class. Whether two views share a value depends on what
 * each provider returns.
 */
package com.galdario.views.settings;

import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.local.LocalStorage;
import com.galdario.storage.translations.TranslationsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsDetailsConfigurationView_MembersInjector implements MembersInjector<SettingsDetailsConfigurationView> {
  private final Provider<TranslationsStorage> translationsStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<GaldaRioBackendService> serviceProvider;

  public SettingsDetailsConfigurationView_MembersInjector(
      Provider<TranslationsStorage> translationsStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider) {
    this.translationsStorageProvider = translationsStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Factory with the same effect as the constructor.
   */
  public static MembersInjector<SettingsDetailsConfigurationView> create(
      Provider<TranslationsStorage> translationsStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider) {
    return new SettingsDetailsConfigurationView_MembersInjector(translationsStorageProvider, localStorageProvider, serviceProvider);
  }

  @Override
  public void injectMembers(SettingsDetailsConfigurationView instance) {
    // The view's fields are package-private, not private, so this class in the same package can
    // assign them directly.
    injectTranslationsStorage(instance, translationsStorageProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectTranslationsStorage(SettingsDetailsConfigurationView instance,
      TranslationsStorage translationsStorage) {
    instance.translationsStorage = translationsStorage;
  }

  public static void injectLocalStorage(SettingsDetailsConfigurationView instance,
      LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectService(SettingsDetailsConfigurationView instance,
      GaldaRioBackendService service) {
    instance.service = service;
  }
}
