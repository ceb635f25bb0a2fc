/*
 * Supplies app-wide objects: the Context given at construction, a flavor configuration, helper
 * objects, a single-thread executor and two controllers. Every provider is @Singleton, so within
 * one component each object is built once and later requests reuse it.
 */
package com.galdario.di.modules;

import android.content.Context;

import com.galdario.controller.OrderUnskipController;
import com.galdario.controller.RecipeController;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.DeepLinkHandler;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.IterableUtils;

import dagger.Provides;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

/**
 * The included modules supply LocalStorage and GaldaRioBackendService to the controllers below.
 */
@dagger.Module(includes = {RetrofitModule.class, ApolloClientModule.class})
public class GaldaRioModule {
  protected final String keyAlias = "GALDARIO";
  // Set once in the constructor; provideAppContext hands out this same object, whichever Context
  // the caller passed in.
  protected Context appContext;

  public GaldaRioModule(Context context) {
    appContext = context;
  }

  // Static and independent of any component: it cancels every queued and running call on
  // OkHttpClientModule's static apiOkHttpClient.
  public static void invalidateAll() {
    OkHttpClientModule.apiOkHttpClient.dispatcher().cancelAll();
  }

  @Provides
  @Singleton
  Context provideAppContext() {
    return appContext;
  }

  @Provides
  @Singleton
  FlavorConfiguration provideFlavorConfiguration() {
    return new FlavorConfiguration(appContext);
  }

  @Provides
  @Singleton
  IterableUtils provideIterableUtils(Context appContext, FlavorConfiguration flavorConfiguration) {
    return new IterableUtils(appContext, flavorConfiguration);
  }

  @Provides
  @Singleton
  DeepLinkHandler provideDeepLinkHandler(Context appContext) {
    return new DeepLinkHandler(appContext);
  }

  @Provides
  @Singleton
  ExecutorService provideExecutorService() {
    // The single worker thread runs tasks one at a time in submission order, and as a singleton
    // the executor is shared by every class that injects it.
    return Executors.newSingleThreadExecutor();
  }

  @Provides
  @Singleton
  RecipeController provideRecipeController(Context appContext,
                                           LocalStorage localStorage,
                                           GaldaRioBackendService backendService) {
    return new RecipeController(appContext, localStorage, backendService);
  }

  @Provides
  @Singleton
  OrderUnskipController provideOrderUnskipController(GaldaRioBackendService backendService) {
    return new OrderUnskipController(backendService);
  }

}
