/*
 * Injects RecipeController and LocalStorage into RecipesDetailsTitleFragment's package-visible
 * fields, acting as its Dagger members injector. injectMembers takes a value from each provider on
 * every call and assigns it through the static helpers, which can also be called directly.
 */
package com.galdario.fragment.recipes.details;

import com.galdario.controller.RecipeController;
import com.galdario.storage.local.LocalStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipesDetailsTitleFragment_MembersInjector implements MembersInjector<RecipesDetailsTitleFragment> {
    private final Provider<RecipeController> controllerProvider;

    private final Provider<LocalStorage> localStorageProvider;

    public RecipesDetailsTitleFragment_MembersInjector(
            Provider<RecipeController> controllerProvider, Provider<LocalStorage> localStorageProvider) {
        this.controllerProvider = controllerProvider;
        this.localStorageProvider = localStorageProvider;
    }

    public static MembersInjector<RecipesDetailsTitleFragment> create(
            Provider<RecipeController> controllerProvider, Provider<LocalStorage> localStorageProvider) {
        return new RecipesDetailsTitleFragment_MembersInjector(controllerProvider, localStorageProvider);
    }

    @Override
    public void injectMembers(RecipesDetailsTitleFragment instance) {
        // Each call asks the providers again, so whether the fragment gets a shared or a new
        // instance depends on the providers' scope.
        injectController(instance, controllerProvider.get());
        injectLocalStorage(instance, localStorageProvider.get());
    }

    public static void injectController(RecipesDetailsTitleFragment instance, RecipeController controller) {
        instance.controller = controller;
    }

    public static void injectLocalStorage(RecipesDetailsTitleFragment instance, LocalStorage localStorage) {
        instance.localStorage = localStorage;
    }
}
