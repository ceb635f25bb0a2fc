/*
 * Sets the five injected fields of RecipesMyFragment from Dagger providers. The constructor and
 * create only keep the providers. injectMembers asks each provider for a value once per call and
 * writes it through the static inject methods, in the order service, configuration storage, object
 * mapper, recipe controller, local storage. The static methods can also be called on their own to
 * set a single field.
 */
package com.galdario.fragment.recipes;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.controller.RecipeController;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipesMyFragment_MembersInjector implements MembersInjector<RecipesMyFragment> {
  private final Provider<GaldaRioBackendService> serviceProvider;

  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<RecipeController> recipeControllerProvider;

  private final Provider<LocalStorage> localStorageProvider;

  /**
   * Providers are only stored here; no value is requested until injectMembers runs.
   */
  public RecipesMyFragment_MembersInjector(
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<RecipeController> recipeControllerProvider,
      Provider<LocalStorage> localStorageProvider) {
    this.serviceProvider = serviceProvider;
    this.configurationStorageProvider = configurationStorageProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.recipeControllerProvider = recipeControllerProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<RecipesMyFragment> create(
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<RecipeController> recipeControllerProvider,
      Provider<LocalStorage> localStorageProvider) {
    return new RecipesMyFragment_MembersInjector(
        serviceProvider,
        configurationStorageProvider,
        objectMapperProvider,
        recipeControllerProvider,
        localStorageProvider);
  }

  /**
   * Each call takes new values from the providers; whether they are new instances depends on how
   * the providers are scoped.
   */
  @Override
  public void injectMembers(RecipesMyFragment instance) {
    injectService(instance, serviceProvider.get());
    injectConfigurationStorage(instance, configurationStorageProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
    injectRecipeController(instance, recipeControllerProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  /**
   * Writes the field directly, which works because the fragment's injected fields are
   * package-private and this class is in the same package.
   */
  public static void injectService(RecipesMyFragment instance,
      GaldaRioBackendService service) {
    instance.service = service;
  }

  public static void injectConfigurationStorage(RecipesMyFragment instance,
      ConfigurationStorage configurationStorage) {
    instance.configurationStorage = configurationStorage;
  }

  public static void injectObjectMapper(RecipesMyFragment instance,
      ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  public static void injectRecipeController(RecipesMyFragment instance,
      RecipeController recipeController) {
    instance.recipeController = recipeController;
  }

  public static void injectLocalStorage(RecipesMyFragment instance,
      LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }
}
