/*
 * Dagger members injector that copies one object from each of three providers into the fragment's
 * injected fields. injectMembers calls get() on each provider and assigns in order: local storage,
 * translations storage, backend service. The static inject methods write one field each directly,
 * which needs the fragment's fields to be non-private.
 */
package com.galdario.fragment.recipes;

import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.local.LocalStorage;
import com.galdario.storage.translations.TranslationsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipesFilterFragment_MembersInjector implements MembersInjector<RecipesFilterFragment> {
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<TranslationsStorage> translationsStorageProvider;

  private final Provider<GaldaRioBackendService> serviceProvider;

  public RecipesFilterFragment_MembersInjector(Provider<LocalStorage> localStorageProvider,
      Provider<TranslationsStorage> translationsStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider) {
    this.localStorageProvider = localStorageProvider;
    this.translationsStorageProvider = translationsStorageProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Equivalent to the constructor; it only holds the providers, so nothing is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<RecipesFilterFragment> create(
      Provider<LocalStorage> localStorageProvider,
      Provider<TranslationsStorage> translationsStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider) {
    return new RecipesFilterFragment_MembersInjector(localStorageProvider,
        translationsStorageProvider, serviceProvider);
  }

  @Override
  public void injectMembers(RecipesFilterFragment instance) {
    // Each call asks the provider again, so whether the fragment gets a shared object depends on
    // how that provider is scoped.
    injectLocalStorage(instance, localStorageProvider.get());
    injectTranslationsStorage(instance, translationsStorageProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectLocalStorage(RecipesFilterFragment instance,
      LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectTranslationsStorage(RecipesFilterFragment instance,
      TranslationsStorage translationsStorage) {
    instance.translationsStorage = translationsStorage;
  }

  public static void injectService(RecipesFilterFragment instance,
      GaldaRioBackendService service) {
    instance.service = service;
  }
}
