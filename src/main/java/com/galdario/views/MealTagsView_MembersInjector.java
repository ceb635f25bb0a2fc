/*
 * Dagger members injector for the tag view: it holds a provider of the translation storage and, on
 * each injection, fetches an instance from it and assigns it to the view's field.
 */
package com.galdario.views;

import com.galdario.storage.translations.TranslationsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MealTagsView_MembersInjector implements MembersInjector<MealTagsView> {
  private final Provider<TranslationsStorage> translationsStorageProvider;

  public MealTagsView_MembersInjector(Provider<TranslationsStorage> translationsStorageProvider) {
    this.translationsStorageProvider = translationsStorageProvider;
  }

  public static MembersInjector<MealTagsView> create(
      Provider<TranslationsStorage> translationsStorageProvider) {
    return new MealTagsView_MembersInjector(translationsStorageProvider);
  }

  @Override
  public void injectMembers(MealTagsView instance) {
    injectTranslationsStorage(instance, translationsStorageProvider.get());
  }

  /**
   * The direct assignment needs the view's field to be non-private and in this package.
   */
  public static void injectTranslationsStorage(MealTagsView instance,
      TranslationsStorage translationsStorage) {
    instance.translationsStorage = translationsStorage;
  }
}
