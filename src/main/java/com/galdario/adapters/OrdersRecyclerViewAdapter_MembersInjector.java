/*
 * Fills OrdersRecyclerViewAdapter's localStorage and flavorConfiguration fields from two
 * providers. injectMembers draws one value from each provider per call and assigns them in that
 * order through the static setters. Either setter can also be called alone to set just one field.
 */
package com.galdario.adapters;

import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersRecyclerViewAdapter_MembersInjector implements MembersInjector<OrdersRecyclerViewAdapter> {
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  public OrdersRecyclerViewAdapter_MembersInjector(Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }

  public static MembersInjector<OrdersRecyclerViewAdapter> create(
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    return new OrdersRecyclerViewAdapter_MembersInjector(localStorageProvider, flavorConfigurationProvider);
  }

  @Override
  public void injectMembers(OrdersRecyclerViewAdapter instance) {
    // Whether get() returns a new or a shared instance depends on the provider.
    injectLocalStorage(instance, localStorageProvider.get());
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  public static void injectLocalStorage(OrdersRecyclerViewAdapter instance,
      LocalStorage localStorage) {
    // Assigns the field directly, so the field must be visible from this package.
    instance.localStorage = localStorage;
  }

  public static void injectFlavorConfiguration(OrdersRecyclerViewAdapter instance,
      FlavorConfiguration flavorConfiguration) {
    // Each injection overwrites any value set earlier.
    instance.flavorConfiguration = flavorConfiguration;
  }
}
