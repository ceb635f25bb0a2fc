/*
 * Sets the fragment's translationsStorage field from a provider, asking the provider for a value
 * on every injection. create and the constructor both take the provider. injectMembers rejects a
 * null fragment with a NullPointerException, while the static injectTranslationsStorage assigns
 * without that check.
 */
package com.galdario.fragment.recipes.details;

import com.galdario.translations.TranslationsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipesDetailsIngredientsFragment_MembersInjector implements MembersInjector<RecipesDetailsIngredientsFragment> {
  private final Provider<TranslationsStorage> translationsStorageProvider;

  public RecipesDetailsIngredientsFragment_MembersInjector(Provider<TranslationsStorage> translationsStorageProvider) {  
    // This check runs only when assertions are enabled at runtime.
    assert translationsStorageProvider != null;
    this.translationsStorageProvider = translationsStorageProvider;
  }

  public static MembersInjector<RecipesDetailsIngredientsFragment> create(Provider<TranslationsStorage> translationsStorageProvider) {
      return new RecipesDetailsIngredientsFragment_MembersInjector(translationsStorageProvider);
  }

  @Override
  public void injectMembers(RecipesDetailsIngredientsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.translationsStorage = translationsStorageProvider.get();
  }

  public static void injectTranslationsStorage(RecipesDetailsIngredientsFragment instance, Provider<TranslationsStorage> translationsStorageProvider) {
    instance.translationsStorage = translationsStorageProvider.get();
  }
}
