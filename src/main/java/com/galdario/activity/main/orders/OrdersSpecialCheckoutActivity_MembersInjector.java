/*
 * Dagger members injector for OrdersSpecialCheckoutActivity. It holds one Provider per dependency,
 * and in injectMembers it calls get() on each provider. It fills the three fields inherited from
 * GaldaRioBasicActivity through that class's injector, then sets objectMapper.
 */
package com.galdario.activity.main.orders;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersSpecialCheckoutActivity_MembersInjector implements MembersInjector<OrdersSpecialCheckoutActivity> {
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public OrdersSpecialCheckoutActivity_MembersInjector(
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
   * Static factory that only forwards the four providers to the constructor.
   */
  public static MembersInjector<OrdersSpecialCheckoutActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new OrdersSpecialCheckoutActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, objectMapperProvider);
  }

  @Override
  public void injectMembers(OrdersSpecialCheckoutActivity instance) {
    // Fields of the base activity are filled before the activity's own field.
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
  }

  /**
   * Writes the package-private objectMapper field directly, which works because this class sits in
   * the activity's package.
   */
  public static void injectObjectMapper(OrdersSpecialCheckoutActivity instance,
      ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }
}
