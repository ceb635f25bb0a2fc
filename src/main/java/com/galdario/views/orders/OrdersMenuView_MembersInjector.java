/*
 * Supplies an OrdersMenuView with its FlavorConfiguration from a Dagger provider. injectMembers
 * asks the provider for a value on every call and passes it to the static setter. Callers that
 * already hold a value can call that setter directly.
 */
package com.galdario.views.orders;

import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets flavorConfiguration on an OrdersMenuView. The field must be reachable
 * from this package.
 */
public final class OrdersMenuView_MembersInjector implements MembersInjector<OrdersMenuView> {
  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  public OrdersMenuView_MembersInjector(Provider<FlavorConfiguration> flavorConfigurationProvider) {
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }

  public static MembersInjector<OrdersMenuView> create(
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    return new OrdersMenuView_MembersInjector(flavorConfigurationProvider);
  }

  @Override
  public void injectMembers(OrdersMenuView instance) {
    // The provider is asked again for each injection, so its scoping decides whether views share
    // one instance.
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  public static void injectFlavorConfiguration(OrdersMenuView instance,
      FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }
}
