/*
 * Builds a RecipeController on demand. It takes a Context, a LocalStorage and a
 * GaldaRioBackendService from their providers and passes them to
 * GaldaRioModule.provideRecipeController. get() hands the stored module and providers to the
 * static provideInstance, which resolves the three providers and calls
 * proxyProvideRecipeController, where the null check sits. The factory stores no instance, so
 * every get() runs the module method again.
 */
package com.galdario.di.modules;

import android.content.Context;

import com.galdario.controller.RecipeController;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.local.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GaldaRioModule_ProvideRecipeControllerFactory
    implements Factory<RecipeController> {
  private final GaldaRioModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<GaldaRioBackendService> serviceProvider;

  public GaldaRioModule_ProvideRecipeControllerFactory(
      GaldaRioModule module,
      Provider<Context> contextProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localStorageProvider = localStorageProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RecipeController get() {
    return provideInstance(module, contextProvider, localStorageProvider, serviceProvider);
  }

  public static RecipeController provideInstance(
      GaldaRioModule module,
      Provider<Context> contextProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider) {
    // The providers are resolved in parameter order (context, then local storage, then backend
    // service) on every call, before the module method runs.
    return proxyProvideRecipeController(
        module, contextProvider.get(), localStorageProvider.get(), serviceProvider.get());
  }

  public static GaldaRioModule_ProvideRecipeControllerFactory create(
      GaldaRioModule module,
      Provider<Context> contextProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider) {
    return new GaldaRioModule_ProvideRecipeControllerFactory(
        module, contextProvider, localStorageProvider, serviceProvider);
  }

  public static RecipeController proxyProvideRecipeController(
      GaldaRioModule instance,
      Context context,
      LocalStorage localStorage,
      GaldaRioBackendService service) {
    // If the module method returns null, this throws a NullPointerException with the message
    // below, so callers never receive null.
    return Preconditions.checkNotNull(
        instance.provideRecipeController(context, localStorage, service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
