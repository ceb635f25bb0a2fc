/*
 * Fills the dependency fields of an OrdersDetailsActivity from six Dagger providers. The providers
 * are stored when the injector is built and are not read until injectMembers runs. At that point
 * each provider's get() is called, and the result is written straight into a field. Base-class
 * fields are set first through GaldaRioBasicActivity_MembersInjector. The activity's own fields
 * are then set through the static inject methods below, which can also be called one field at a
 * time.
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

public final class OrdersDetailsActivity_MembersInjector implements MembersInjector<OrdersDetailsActivity> {

  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  /**
   * This provider is read twice per injection: once for the base-class field and once for the
   * activity's own flavorConfiguration field.
   */
  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<GaldaRioBackendService> serviceProvider;

  private final Provider<TranslationsStorage> translationsStorageProvider;

  public OrdersDetailsActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<TranslationsStorage> translationsStorageProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.serviceProvider = serviceProvider;
    this.translationsStorageProvider = translationsStorageProvider;
  }

  /**
   * This factory only wraps the providers and resolves nothing. A provider that cannot supply a
   * value therefore fails only when injectMembers calls its get().
   */
  public static MembersInjector<OrdersDetailsActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<TranslationsStorage> translationsStorageProvider) {
    return new OrdersDetailsActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, objectMapperProvider, serviceProvider, translationsStorageProvider);
  }

  @Override
  public void injectMembers(OrdersDetailsActivity instance) {
    // The base-class fields are written before the subclass fields. If the activity's own fields
    // are later injected again, they are set last and are not overwritten by this call.
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    // The service is injected before translationsStorage here, which follows the order of the
    // constructor parameters.
    injectObjectMapper(instance, objectMapperProvider.get());
    injectService(instance, serviceProvider.get());
    injectTranslationsStorage(instance, translationsStorageProvider.get());
    // This is the second get() on the provider already read at 59. Whether both fields hold the
    // same instance depends on how that provider is scoped.
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  /**
   * These are plain field writes with no null check, so passing null simply leaves the field null.
   */
  public static void injectObjectMapper(OrdersDetailsActivity instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  public static void injectService(OrdersDetailsActivity instance,
      GaldaRioBackendService service) {
    instance.service = service;
  }

  public static void injectTranslationsStorage(OrdersDetailsActivity instance,
      TranslationsStorage translationsStorage) {
    instance.translationsStorage = translationsStorage;
  }

  public static void injectFlavorConfiguration(OrdersDetailsActivity instance,
      FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }
}
