/*
 * Fills the dependency fields of a RecipesDetailsActivity from six providers, which it holds for
 * its whole lifetime. Each injectMembers call pulls one value from every provider. It sets the
 * three fields declared on the base activity through that base class's injector helpers first,
 * then the activity's own three fields through the static methods below. The static methods can
 * also be called alone to set a single field.
 */
package com.galdario.activity.main.recipes;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipesDetailsActivity_MembersInjector implements MembersInjector<RecipesDetailsActivity> {
  /**
   * Each provider is read only inside injectMembers, once per call, so an injector can be reused
   * across several activity instances.
   */
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<GaldaRioBackendService> serviceProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<TranslationsStorage> translationsStorageProvider;

  public RecipesDetailsActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<TranslationsStorage> translationsStorageProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.serviceProvider = serviceProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.translationsStorageProvider = translationsStorageProvider;
  }

  /**
   * Static factory with the same parameters as the constructor, in the same order; swapping two
   * arguments of one type would compile but wire the wrong provider.
   */
  public static MembersInjector<RecipesDetailsActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<TranslationsStorage> translationsStorageProvider) {
    return new RecipesDetailsActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, serviceProvider, objectMapperProvider, translationsStorageProvider);
  }

  @Override
  public void injectMembers(RecipesDetailsActivity instance) {
    // The configuration, local storage and flavor fields live on the base activity, so the base
    // injector's static helpers set them before this class's own fields.
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    // Field values are whatever each provider returns; nothing here checks for null.
    injectService(instance, serviceProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
    injectTranslationsStorage(instance, translationsStorageProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private and in this package; a null argument
   * is stored as given.
   */
  public static void injectService(RecipesDetailsActivity instance,
      GaldaRioBackendService service) {
    instance.service = service;
  }

  public static void injectObjectMapper(RecipesDetailsActivity instance,
      ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  public static void injectTranslationsStorage(RecipesDetailsActivity instance,
      TranslationsStorage translationsStorage) {
    instance.translationsStorage = translationsStorage;
  }
}
