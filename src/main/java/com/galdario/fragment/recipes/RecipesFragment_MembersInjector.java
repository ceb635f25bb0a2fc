/*
 * Fills the two injected fields of RecipesFragment from Dagger providers. injectMembers asks each
 * provider for a fresh value on every call and writes it straight into the fragment's
 * package-visible fields, so it must run before those fields are read.
 */
package com.galdario.fragment.recipes;

import com.galdario.controller.RecipeController;
import com.galdario.storage.local.LocalStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipesFragment_MembersInjector implements MembersInjector<RecipesFragment> {
  private final Provider<RecipeController> recipeControllerProvider;

  private final Provider<LocalStorage> localStorageProvider;

  public RecipesFragment_MembersInjector(
      Provider<RecipeController> recipeControllerProvider,
      Provider<LocalStorage> localStorageProvider) {
    this.recipeControllerProvider = recipeControllerProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<RecipesFragment> create(
      Provider<RecipeController> recipeControllerProvider,
      Provider<LocalStorage> localStorageProvider) {
    return new RecipesFragment_MembersInjector(recipeControllerProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(RecipesFragment instance) {
    // Order is controller then storage; the two assignments do not depend on each other.
    injectRecipeController(instance, recipeControllerProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  /**
   * Static so a component can set one field without building this injector.
   */
  public static void injectRecipeController(
      RecipesFragment instance, RecipeController recipeController) {
    instance.recipeController = recipeController;
  }

  public static void injectLocalStorage(
      RecipesFragment instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }
}
