/*
 * Fills the five injected fields of RecipesAllFragment from providers. The constructor, or create,
 * stores one provider per field. injectMembers asks each provider for a value on every call and
 * writes it in a fixed order through the static setters, which can also fill one field alone. The
 * fragment gets whatever each provider returns at that moment, so repeated injections may get
 * different or shared instances, depending on the providers.
 */
package com.galdario.fragment.recipes;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.controller.RecipeController;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipesAllFragment_MembersInjector implements MembersInjector<RecipesAllFragment> {
    /**
     * One provider per injected field; these are set in the constructor and never changed.
     */
    private final Provider<GaldaRioBackendService> serviceProvider;

    private final Provider<LocalStorage> localStorageProvider;

    private final Provider<ObjectMapper> objectMapperProvider;

    private final Provider<ConfigurationStorage> configurationStorageProvider;

    private final Provider<RecipeController> recipeControllerProvider;

    public RecipesAllFragment_MembersInjector(Provider<GaldaRioBackendService> serviceProvider, Provider<LocalStorage> localStorageProvider, Provider<ObjectMapper> objectMapperProvider, Provider<ConfigurationStorage> configurationStorageProvider, Provider<RecipeController> recipeControllerProvider) {  
        this.serviceProvider = serviceProvider;
        this.localStorageProvider = localStorageProvider;
        this.objectMapperProvider = objectMapperProvider;
        this.configurationStorageProvider = configurationStorageProvider;
        this.recipeControllerProvider = recipeControllerProvider;
    }

    /**
     * Does the same as the constructor and returns the injector typed as the interface.
     */
    public static MembersInjector<RecipesAllFragment> create(Provider<GaldaRioBackendService> serviceProvider, Provider<LocalStorage> localStorageProvider, Provider<ObjectMapper> objectMapperProvider, Provider<ConfigurationStorage> configurationStorageProvider, Provider<RecipeController> recipeControllerProvider) {
        return new RecipesAllFragment_MembersInjector(serviceProvider, localStorageProvider, objectMapperProvider, configurationStorageProvider, recipeControllerProvider);
    }

    @Override
    public void injectMembers(RecipesAllFragment instance) {

        // Order: service, local storage, object mapper, configuration storage, recipe controller.
        // If a provider throws partway, the fields after it keep their old values.
        injectService(instance, serviceProvider.get());

        injectLocalStorage(instance, localStorageProvider.get());

        injectObjectMapper(instance, objectMapperProvider.get());

        injectConfigurationStorage(instance, configurationStorageProvider.get());

        injectRecipeController(instance, recipeControllerProvider.get());
    }

    /**
     * The static setters assign the fragment's package-private fields directly, so this class must
     * stay in the fragment's package.
     */
    public static void injectService(RecipesAllFragment instance, GaldaRioBackendService service) {
        instance.service = service;
    }

    public static void injectLocalStorage(RecipesAllFragment instance, LocalStorage localStorage) {
        instance.localStorage = localStorage;
    }

    public static void injectObjectMapper(RecipesAllFragment instance, ObjectMapper objectMapper) {
        instance.objectMapper = objectMapper;
    }

    public static void injectConfigurationStorage(RecipesAllFragment instance, ConfigurationStorage configurationStorage) {
        instance.configurationStorage = configurationStorage;
    }

    public static void injectRecipeController(RecipesAllFragment instance, RecipeController recipeController) {
        instance.recipeController = recipeController;
    }
}
