/*
 * Fills the dependency fields of an OrdersEditActivity from six Dagger providers. The providers
 * are stored when the injector is built and are read only inside injectMembers, one get() per
 * field. The three base-class fields are written first through
 * GaldaRioBasicActivity_MembersInjector, then the four fields declared on the activity. The static
 * inject methods below are plain assignments that can also be called for a single field.
 */
package com.galdario.activity.main.orders;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersEditActivity_MembersInjector implements MembersInjector<OrdersEditActivity> {

  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  /**
   * This provider feeds two fields, the base-class one and the activity's own flavorConfiguration,
   * with a separate get() for each.
   */
  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<TranslationsStorage> translationsStorageProvider;

  private final Provider<GaldaRioBackendService> serviceProvider;

  /**
   * Here translationsStorage comes before service, the opposite of the details-screen injector.
   * The create call must pass the providers in exactly this order.
   */
  public OrdersEditActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<TranslationsStorage> translationsStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.translationsStorageProvider = translationsStorageProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * The factory only wraps the providers. No dependency is resolved until injectMembers runs.
   */
  public static MembersInjector<OrdersEditActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<TranslationsStorage> translationsStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider) {
    return new OrdersEditActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, objectMapperProvider, translationsStorageProvider, serviceProvider);
  }

  @Override
  public void injectMembers(OrdersEditActivity instance) {
    // The base-class fields go first, so they are in place before the activity-specific fields are
    // assigned.
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
    injectTranslationsStorage(instance, translationsStorageProvider.get());
    injectService(instance, serviceProvider.get());
    // This is a second get() on the provider read at 194. Whether the two fields share an instance
    // depends on that provider's scope.
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  /**
   * These are direct field writes with no null check, so a null argument leaves the field null.
   */
  public static void injectObjectMapper(OrdersEditActivity instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  public static void injectTranslationsStorage(OrdersEditActivity instance,
      TranslationsStorage translationsStorage) {
    instance.translationsStorage = translationsStorage;
  }

  public static void injectService(OrdersEditActivity instance,
      GaldaRioBackendService service) {
    instance.service = service;
  }

  public static void injectFlavorConfiguration(OrdersEditActivity instance,
      FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }
}
