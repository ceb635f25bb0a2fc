/*
 * Injects SettingsFragment's five @Inject fields for Dagger. It keeps one provider per field, and
 * injectMembers takes a value from each provider and assigns it straight to the fragment's field.
 * The static inject methods each set a single field, and create builds the injector from the five
 * providers.
 */
package com.galdario.fragment.settings;

import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.local.LocalStorage;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.utils.IterableUtils;
import com.galdario.utils.SharedManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * DaggerInjector's inject call in SettingsFragment.onActivityCreated leads here, and the fields
 * are filled before the fragment reads them.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<TranslationsStorage> translationsStorageProvider;

  private final Provider<GaldaRioBackendService> serviceProvider;

  private final Provider<SharedManager> sharedManagerProvider;

  private final Provider<IterableUtils> iterableUtilsProvider;

  public SettingsFragment_MembersInjector(
      Provider<LocalStorage> localStorageProvider,
      Provider<TranslationsStorage> translationsStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<SharedManager> sharedManagerProvider,
      Provider<IterableUtils> iterableUtilsProvider) {
    this.localStorageProvider = localStorageProvider;
    this.translationsStorageProvider = translationsStorageProvider;
    this.serviceProvider = serviceProvider;
    this.sharedManagerProvider = sharedManagerProvider;
    this.iterableUtilsProvider = iterableUtilsProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<LocalStorage> localStorageProvider,
      Provider<TranslationsStorage> translationsStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<SharedManager> sharedManagerProvider,
      Provider<IterableUtils> iterableUtilsProvider) {
    return new SettingsFragment_MembersInjector(localStorageProvider, translationsStorageProvider, serviceProvider, sharedManagerProvider, iterableUtilsProvider);
  }

  /**
   * The fields are set in declaration order, and get() is called on every injection, so whether
   * the same instance comes back depends on the provider.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectLocalStorage(instance, localStorageProvider.get());
    injectTranslationsStorage(instance, translationsStorageProvider.get());
    injectService(instance, serviceProvider.get());
    injectSharedManager(instance, sharedManagerProvider.get());
    injectIterableUtils(instance, iterableUtilsProvider.get());
  }

  public static void injectLocalStorage(SettingsFragment instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectTranslationsStorage(SettingsFragment instance,
      TranslationsStorage translationsStorage) {
    instance.translationsStorage = translationsStorage;
  }

  public static void injectService(SettingsFragment instance,
      GaldaRioBackendService service) {
    instance.service = service;
  }

  public static void injectSharedManager(SettingsFragment instance,
      SharedManager sharedManager) {
    instance.sharedManager = sharedManager;
  }

  public static void injectIterableUtils(SettingsFragment instance,
      IterableUtils iterableUtils) {
    instance.iterableUtils = iterableUtils;
  }
}
