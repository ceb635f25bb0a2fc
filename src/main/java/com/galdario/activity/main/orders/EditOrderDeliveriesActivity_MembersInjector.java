/*
 * Implements Dagger's MembersInjector for EditOrderDeliveriesActivity. The constructor only stores
 * four providers, and each injectMembers call asks every provider for a value and writes it into
 * the given activity. Three of the values go through GaldaRioBasicActivity_MembersInjector's
 * static setters, while the object mapper goes through this class's own injectObjectMapper.
 */
package com.galdario.activity.main.orders;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injectable fields of an EditOrderDeliveriesActivity. Fields declared in
 * GaldaRioBasicActivity are set through that class's injector, so every subclass sets them the
 * same way.
 */
public final class EditOrderDeliveriesActivity_MembersInjector implements MembersInjector<EditOrderDeliveriesActivity> {
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  /**
   * Stores the providers without calling them; values are requested only when injectMembers runs.
   */
  public EditOrderDeliveriesActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  /**
   * Static factory taking the same parameters in the same order as the constructor. Because every
   * parameter has a different Provider type, passing them out of order does not compile.
   */
  public static MembersInjector<EditOrderDeliveriesActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new EditOrderDeliveriesActivity_MembersInjector(
        configurationStorageProvider,
        localStorageProvider,
        flavorConfigurationProvider,
        objectMapperProvider);
  }

  @Override
  public void injectMembers(EditOrderDeliveriesActivity instance) {
    // Base-class fields are set first, through the base injector, and the subclass's own field is
    // set last.
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
  }

  /**
   * Public and static so other code can set the mapper on an existing activity without a provider.
   * It assigns the field directly, so that field must be visible within this package.
   */
  public static void injectObjectMapper(EditOrderDeliveriesActivity instance,
      ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }
}
