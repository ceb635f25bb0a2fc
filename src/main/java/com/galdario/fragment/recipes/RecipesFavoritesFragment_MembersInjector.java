/*
 * Fills the fragment's five injected fields from Providers. The constructor, or create, stores one
 * Provider per dependency. Each injectMembers call asks every Provider for a value and assigns it
 * through the static inject methods, which write the fragment's package-visible fields directly.
 */
package com.galdario.fragment.recipes;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.controller.RecipeController;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipesFavoritesFragment_MembersInjector implements MembersInjector<RecipesFavoritesFragment> {
  /**
   * get() is called on each of these providers every time injectMembers runs, so every injection
   * receives whatever its provider returns at that time.
   */
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<GaldaRioBackendService> serviceProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<RecipeController> recipeControllerProvider;

  public RecipesFavoritesFragment_MembersInjector(Provider<LocalStorage> localStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<RecipeController> recipeControllerProvider) {
    this.localStorageProvider = localStorageProvider;
    this.serviceProvider = serviceProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.configurationStorageProvider = configurationStorageProvider;
    this.recipeControllerProvider = recipeControllerProvider;
  }

  /**
   * Static factory that only forwards the five Providers to the constructor in the same order.
   */
  public static MembersInjector<RecipesFavoritesFragment> create(
      Provider<LocalStorage> localStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<RecipeController> recipeControllerProvider) {
    return new RecipesFavoritesFragment_MembersInjector(localStorageProvider, serviceProvider, objectMapperProvider, configurationStorageProvider, recipeControllerProvider);
  }

  /**
   * Each field gets its own provider's value, one after another; none of the assignments depends
   * on another.
   */
  @Override
  public void injectMembers(RecipesFavoritesFragment instance) {
    injectLocalStorage(instance, localStorageProvider.get());
    injectService(instance, serviceProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
    injectConfigurationStorage(instance, configurationStorageProvider.get());
    injectRecipeController(instance, recipeControllerProvider.get());
  }

  /**
   * These static helpers set a single field without an injector instance; each one simply
   * overwrites the current value.
   */
  public static void injectLocalStorage(RecipesFavoritesFragment instance,
      LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectService(RecipesFavoritesFragment instance,
      GaldaRioBackendService service) {
    instance.service = service;
  }

  public static void injectObjectMapper(RecipesFavoritesFragment instance,
      ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  public static void injectConfigurationStorage(RecipesFavoritesFragment instance,
      ConfigurationStorage configurationStorage) {
    instance.configurationStorage = configurationStorage;
  }

  public static void injectRecipeController(RecipesFavoritesFragment instance,
      RecipeController recipeController) {
    instance.recipeController = recipeController;
  }
}
