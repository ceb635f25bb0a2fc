/*
 * Sets the five dependencies of a GaldaRioApplication from Dagger providers. The injector keeps
 * one provider per dependency. injectMembers takes a value from each provider and hands it to the
 * matching static inject method, which writes the field directly. The static methods take the
 * value as a parameter, so they can also be called on their own to set a single field without a
 * provider.
 */
package com.galdario;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.DeepLinkHandler;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.IterableUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of GaldaRioApplication, with one provider per field. Instances are
 * built through create().
 */
public final class GaldaRioApplication_MembersInjector implements MembersInjector<GaldaRioApplication> {
  /**
   * Each provider is stored as given and is only queried inside injectMembers, not when the
   * injector is built.
   */
  private final Provider<ImagePipelineConfig> pipelineConfigProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<IterableUtils> iterableUtilsProvider;

  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  public GaldaRioApplication_MembersInjector(
      Provider<ImagePipelineConfig> pipelineConfigProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<IterableUtils> iterableUtilsProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider) {
    this.pipelineConfigProvider = pipelineConfigProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.iterableUtilsProvider = iterableUtilsProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; it only calls the constructor.
   */
  public static MembersInjector<GaldaRioApplication> create(
      Provider<ImagePipelineConfig> pipelineConfigProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<IterableUtils> iterableUtilsProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider) {
    return new GaldaRioApplication_MembersInjector(
        pipelineConfigProvider,
        localStorageProvider,
        flavorConfigurationProvider,
        iterableUtilsProvider,
        deepLinkHandlerProvider);
  }

  @Override
  public void injectMembers(GaldaRioApplication instance) {
    // Fields are set in a fixed order, from pipeline config to deep link handler, with one get()
    // per provider on each injection. A provider that builds new objects therefore yields fresh
    // ones every time this runs.
    injectPipelineConfig(instance, pipelineConfigProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    injectIterableUtils(instance, iterableUtilsProvider.get());
    injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
  }

  public static void injectPipelineConfig(
      GaldaRioApplication instance, ImagePipelineConfig pipelineConfig) {
    // Each setter is a plain field write, so the target fields must be visible from this package.
    // The value is stored as passed, null included, and replaces any earlier one.
    instance.pipelineConfig = pipelineConfig;
  }

  public static void injectLocalStorage(
      GaldaRioApplication instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectFlavorConfiguration(
      GaldaRioApplication instance, FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }

  public static void injectIterableUtils(
      GaldaRioApplication instance, IterableUtils iterableUtils) {
    instance.iterableUtils = iterableUtils;
  }

  public static void injectDeepLinkHandler(
      GaldaRioApplication instance, DeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }
}
