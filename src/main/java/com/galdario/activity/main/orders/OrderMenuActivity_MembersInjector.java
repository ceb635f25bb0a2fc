/*
 * Fills OrderMenuActivity's injected fields from five providers. injectMembers sets the three
 * GaldaRioBasicActivity fields through that class's static setters, then sets the activity's own
 * service and unskip controller, and finally its own flavorConfiguration field. The flavor
 * configuration provider is therefore read twice on each call, once for the base class and once
 * for OrderMenuActivity's field.
 */
package com.galdario.activity.main.orders;

import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.controller.OrderUnskipController;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderMenuActivity_MembersInjector implements MembersInjector<OrderMenuActivity> {
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<GaldaRioBackendService> serviceProvider;

  private final Provider<OrderUnskipController> unSkipControllerProvider;

  /**
   * Stores the providers only; none is called until injectMembers runs.
   */
  public OrderMenuActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<OrderUnskipController> unSkipControllerProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.serviceProvider = serviceProvider;
    this.unSkipControllerProvider = unSkipControllerProvider;
  }

  /**
   * Argument order must match the constructor's. Every provider type differs, so a swap is a
   * compile error, not a silent mix-up.
   */
  public static MembersInjector<OrderMenuActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<OrderUnskipController> unSkipControllerProvider) {
    return new OrderMenuActivity_MembersInjector(
        configurationStorageProvider,
        localStorageProvider,
        flavorConfigurationProvider,
        serviceProvider,
        unSkipControllerProvider);
  }

  @Override
  public void injectMembers(OrderMenuActivity instance) {
    // Base-class fields are set before the subclass's own fields.
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    injectService(instance, serviceProvider.get());
    injectUnSkipController(instance, unSkipControllerProvider.get());
    // A second read of the same provider. Whether it returns the same object as the base-class
    // call above depends on how that provider is scoped.
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  /**
   * Static setters that let other code set one field directly. Each assigns the field itself, so
   * the field must be visible within the package.
   */
  public static void injectService(OrderMenuActivity instance,
      GaldaRioBackendService service) {
    instance.service = service;
  }

  public static void injectUnSkipController(OrderMenuActivity instance,
      OrderUnskipController unSkipController) {
    instance.unSkipController = unSkipController;
  }

  public static void injectFlavorConfiguration(OrderMenuActivity instance,
      FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }
}
