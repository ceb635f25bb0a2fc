/*
 * Dagger members injector for OrdersFragment. It keeps five Providers: one each for the backend
 * service, local storage, configuration storage, JSON mapper and unskip controller. injectMembers
 * writes an instance from each into the matching fragment field. Each static inject method writes
 * one field and can be called on its own, just as injectMembers does.
 */
package com.galdario.fragment.orders;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.controller.OrderUnskipController;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Final and holds no state besides the Providers, so one injector can serve many fragment
 * instances.
 */
public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  private final Provider<GaldaRioBackendService> serviceProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<OrderUnskipController> orderUnskipControllerProvider;

  /**
   * Stores the Providers without calling them, so nothing is created until injectMembers runs.
   */
  public OrdersFragment_MembersInjector(
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<OrderUnskipController> orderUnskipControllerProvider) {
    this.serviceProvider = serviceProvider;
    this.localStorageProvider = localStorageProvider;
    this.configurationStorageProvider = configurationStorageProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.orderUnskipControllerProvider = orderUnskipControllerProvider;
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<OrdersFragment> create(
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<OrderUnskipController> orderUnskipControllerProvider) {
    return new OrdersFragment_MembersInjector(serviceProvider, localStorageProvider, configurationStorageProvider, objectMapperProvider, orderUnskipControllerProvider);
  }

  @Override
  public void injectMembers(OrdersFragment instance) {
    // Fields are set one after another in this order. If a Provider throws, the fields before it
    // stay set and the ones after it keep their old values.
    injectService(instance, serviceProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectConfigurationStorage(instance, configurationStorageProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
    injectOrderUnskipController(instance, orderUnskipControllerProvider.get());
  }

  public static void injectService(OrdersFragment instance,
      GaldaRioBackendService service) {
    // A plain field assignment, so OrdersFragment must keep this field non-private and in the same
    // package.
    instance.service = service;
  }

  public static void injectLocalStorage(OrdersFragment instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectConfigurationStorage(OrdersFragment instance,
      ConfigurationStorage configurationStorage) {
    instance.configurationStorage = configurationStorage;
  }

  public static void injectObjectMapper(OrdersFragment instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  public static void injectOrderUnskipController(OrdersFragment instance,
      OrderUnskipController orderUnskipController) {
    instance.orderUnskipController = orderUnskipController;
  }
}
