/*
 * Sets the translationsStorage field of a RecipesDetailsIngredientsView from a provider.
 * injectMembers asks the provider for a value on every call and passes it to
 * injectTranslationsStorage, which writes the field directly, so the field must not be private.
 * create is a static factory equivalent to the constructor.
 */
package com.galdario.views.recipes.details;

import com.galdario.storage.translations.TranslationsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipesDetailsIngredientsView_MembersInjector implements MembersInjector<RecipesDetailsIngredientsView> {
  private final Provider<TranslationsStorage> translationsStorageProvider;

  public RecipesDetailsIngredientsView_MembersInjector(
      Provider<TranslationsStorage> translationsStorageProvider) {
    this.translationsStorageProvider = translationsStorageProvider;
  }

  public static MembersInjector<RecipesDetailsIngredientsView> create(
      Provider<TranslationsStorage> translationsStorageProvider) {
    return new RecipesDetailsIngredientsView_MembersInjector(translationsStorageProvider);
  }

  @Override
  public void injectMembers(RecipesDetailsIngredientsView instance) {
    injectTranslationsStorage(instance, translationsStorageProvider.get());
  }

  public static void injectTranslationsStorage(RecipesDetailsIngredientsView instance,
      TranslationsStorage translationsStorage) {
    instance.translationsStorage = translationsStorage;
  }
}
