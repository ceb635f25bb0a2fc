/*
 * Fills the dependency fields of an OrdersEditDeliveryDateActivity from four providers. The caller
 * builds one injector through create, then calls injectMembers on each activity. That method asks
 * every provider for a value through get() and writes it straight into the activity's fields. The
 * two static helpers each set a single field from a provider passed in on that call.
 */
package com.galdario.activity.main.orders;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.configuration.ConfigurationStorage;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.LocalStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersEditDeliveryDateActivity_MembersInjector implements MembersInjector<OrdersEditDeliveryDateActivity> {
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<GaldaRioBackendService> serviceProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public OrdersEditDeliveryDateActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider, Provider<LocalStorage> localStorageProvider, Provider<GaldaRioBackendService> serviceProvider, Provider<ObjectMapper> objectMapperProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later at get().
    assert configurationStorageProvider != null;
    this.configurationStorageProvider = configurationStorageProvider;
    assert localStorageProvider != null;
    this.localStorageProvider = localStorageProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<OrdersEditDeliveryDateActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider, Provider<LocalStorage> localStorageProvider, Provider<GaldaRioBackendService> serviceProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new OrdersEditDeliveryDateActivity_MembersInjector(configurationStorageProvider, localStorageProvider, serviceProvider, objectMapperProvider);
  }

  @Override
  public void injectMembers(OrdersEditDeliveryDateActivity instance) {
    // Rejects a null activity up front rather than failing partway through the four assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried at injection time, so whether two activities share an instance
    // depends on each provider's own scoping.
    instance.configurationStorage = configurationStorageProvider.get();
    instance.localStorage = localStorageProvider.get();
    instance.service = serviceProvider.get();
    instance.objectMapper = objectMapperProvider.get();
  }

  /**
   * Sets only the service field, drawing from the given provider rather than the stored one.
   */
  public static void injectService(OrdersEditDeliveryDateActivity instance, Provider<GaldaRioBackendService> serviceProvider) {
    instance.service = serviceProvider.get();
  }

  public static void injectObjectMapper(OrdersEditDeliveryDateActivity instance, Provider<ObjectMapper> objectMapperProvider) {
    instance.objectMapper = objectMapperProvider.get();
  }
}
