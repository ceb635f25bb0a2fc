/*
 * Fills the dependency fields of an OrdersEditBoxActivity from five Dagger providers, none of them
 * a backend service. The providers are stored at construction and read only when injectMembers
 * runs, one get() per field. The three base-class fields are set first through
 * GaldaRioBasicActivity_MembersInjector, then the two fields declared on the activity itself.
 */
package com.galdario.activity.main.orders;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersEditBoxActivity_MembersInjector implements MembersInjector<OrdersEditBoxActivity> {

  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  /**
   * This provider is read only once per injection, because this activity gets no separate
   * flavorConfiguration field of its own.
   */
  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<TranslationsStorage> translationsStorageProvider;

  /**
   * The constructor stores the five providers in this parameter order. The create call must pass
   * them in the same order.
   */
  public OrdersEditBoxActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<TranslationsStorage> translationsStorageProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.translationsStorageProvider = translationsStorageProvider;
  }

  /**
   * The factory only wraps the providers. Nothing is resolved until injectMembers calls get() on
   * each one.
   */
  public static MembersInjector<OrdersEditBoxActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<TranslationsStorage> translationsStorageProvider) {
    return new OrdersEditBoxActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, objectMapperProvider, translationsStorageProvider);
  }

  @Override
  public void injectMembers(OrdersEditBoxActivity instance) {
    // The base-class fields are written before the activity's own objectMapper and
    // translationsStorage.
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
    injectTranslationsStorage(instance, translationsStorageProvider.get());
  }

  /**
   * These are plain assignments with no null check, so passing null leaves the field null.
   */
  public static void injectObjectMapper(OrdersEditBoxActivity instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  public static void injectTranslationsStorage(OrdersEditBoxActivity instance,
      TranslationsStorage translationsStorage) {
    instance.translationsStorage = translationsStorage;
  }
}
