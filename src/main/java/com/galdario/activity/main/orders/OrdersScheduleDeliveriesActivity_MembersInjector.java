/*
 * Fills the activity's injected fields from four providers. The three fields declared on the base
 * activity are set through the base class's static helpers, then the activity's own backend
 * service. injectMembers asks each provider for its value on every call, so the provider's scope
 * decides whether instances are shared. The activity depends on this running before setupUI uses
 * local storage and the service.
 */
package com.galdario.activity.main.orders;

import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersScheduleDeliveriesActivity_MembersInjector
    implements MembersInjector<OrdersScheduleDeliveriesActivity> {
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<GaldaRioBackendService> serviceProvider;

  public OrdersScheduleDeliveriesActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> serviceProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<OrdersScheduleDeliveriesActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> serviceProvider) {
    // A new injector is built on every call, holding the same four providers.
    return new OrdersScheduleDeliveriesActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, serviceProvider);
  }

  @Override
  public void injectMembers(OrdersScheduleDeliveriesActivity instance) {
    // Base-class fields are set first, in this order, then the subclass field.
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static and package-visible, so the service can be set without an injector instance.
   */
  public static void injectService(
      OrdersScheduleDeliveriesActivity instance, GaldaRioBackendService service) {
    instance.service = service;
  }
}
