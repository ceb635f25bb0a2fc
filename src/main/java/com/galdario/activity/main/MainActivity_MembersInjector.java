/*
 * Sets the injected fields of a MainActivity from seven providers, and injectMembers reads each
 * provider once with get() per call. The first three values go through
 * GaldaRioBasicActivity_MembersInjector's setters and are set before the four MainActivity fields.
 * The remaining four are written directly by this class's static helpers. The injector keeps only
 * providers, so whether a value is new or shared on each injection depends on how each provider is
 * scoped.
 */
package com.galdario.activity.main;

import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.utils.DeepLinkHandler;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.IterableUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are stored as given and stay unresolved until injectMembers runs, so building the
   * injector creates no dependency.
   */
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<GaldaRioBackendService> backendServiceProvider;

  private final Provider<TranslationsStorage> translationsStorageProvider;

  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  private final Provider<IterableUtils> iterableUtilsProvider;

  /**
   * Keeps the seven providers in fields without calling get() on any of them, so construction
   * order among the dependencies does not matter here.
   */
  public MainActivity_MembersInjector(Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> backendServiceProvider,
      Provider<TranslationsStorage> translationsStorageProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<IterableUtils> iterableUtilsProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.backendServiceProvider = backendServiceProvider;
    this.translationsStorageProvider = translationsStorageProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.iterableUtilsProvider = iterableUtilsProvider;
  }

  /**
   * Factory that only forwards its arguments to the constructor, with the same argument order as
   * the fields.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> backendServiceProvider,
      Provider<TranslationsStorage> translationsStorageProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<IterableUtils> iterableUtilsProvider) {
    return new MainActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, backendServiceProvider, translationsStorageProvider, deepLinkHandlerProvider, iterableUtilsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Base-activity values are set through the base injector's helpers before the screen-specific
    // ones, so every field the base class reads is present once the four later fields are written.
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    // The four MainActivity-specific fields are written through this class's own static setters in
    // the same order as the constructor parameters.
    injectBackendService(instance, backendServiceProvider.get());
    injectTranslationsStorage(instance, translationsStorageProvider.get());
    injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
    injectIterableUtils(instance, iterableUtilsProvider.get());
  }

  /**
   * Each static setter writes the value exactly as given, null included, and can be called alone
   * to set one field without the other six providers.
   */
  public static void injectBackendService(MainActivity instance,
      GaldaRioBackendService backendService) {
    instance.backendService = backendService;
  }

  public static void injectTranslationsStorage(MainActivity instance,
      TranslationsStorage translationsStorage) {
    instance.translationsStorage = translationsStorage;
  }

  public static void injectDeepLinkHandler(MainActivity instance, DeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  public static void injectIterableUtils(MainActivity instance, IterableUtils iterableUtils) {
    instance.iterableUtils = iterableUtils;
  }
}
