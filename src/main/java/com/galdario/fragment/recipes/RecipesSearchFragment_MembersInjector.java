/*
 * Fills the five @Inject fields of RecipesSearchFragment from javax.inject providers. The
 * providers are supplied once, through the constructor or the create factory. Each injectMembers
 * call then asks every provider for a value and assigns it through a static setter. The setters
 * write the fields directly, so those fields must be visible within the package.
 */
package com.galdario.fragment.recipes;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.controller.RecipeController;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipesSearchFragment_MembersInjector implements MembersInjector<RecipesSearchFragment> {
  private final Provider<GaldaRioBackendService> serviceProvider;

  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<RecipeController> recipeControllerProvider;

  /**
   * Providers are stored, not resolved; each injectMembers call fetches its values from them at
   * that moment.
   */
  public RecipesSearchFragment_MembersInjector(
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<RecipeController> recipeControllerProvider) {
    this.serviceProvider = serviceProvider;
    this.configurationStorageProvider = configurationStorageProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.localStorageProvider = localStorageProvider;
    this.recipeControllerProvider = recipeControllerProvider;
  }

  public static MembersInjector<RecipesSearchFragment> create(
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<RecipeController> recipeControllerProvider) {
    return new RecipesSearchFragment_MembersInjector(serviceProvider, configurationStorageProvider, objectMapperProvider, localStorageProvider, recipeControllerProvider);
  }

  @Override
  public void injectMembers(RecipesSearchFragment instance) {
    // Fields are assigned in declaration order; a provider that throws leaves the later fields
    // unassigned.
    injectService(instance, serviceProvider.get());
    injectConfigurationStorage(instance, configurationStorageProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectRecipeController(instance, recipeControllerProvider.get());
  }

  /**
   * The static setters let a caller inject one field without building the whole injector.
   */
  public static void injectService(RecipesSearchFragment instance,
      GaldaRioBackendService service) {
    instance.service = service;
  }

  public static void injectConfigurationStorage(RecipesSearchFragment instance,
      ConfigurationStorage configurationStorage) {
    instance.configurationStorage = configurationStorage;
  }

  public static void injectObjectMapper(RecipesSearchFragment instance,
      ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  public static void injectLocalStorage(RecipesSearchFragment instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectRecipeController(RecipesSearchFragment instance,
      RecipeController recipeController) {
    instance.recipeController = recipeController;
  }
}
