/*
 * Fills OrdersDetailsStatusView's flavorConfiguration from a Provider, calling get once for each
 * instance it injects. create and the constructor only store the Provider, and the static method
 * does the assignment itself.
 */
package com.galdario.views.orders;

import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersDetailsStatusView_MembersInjector implements MembersInjector<OrdersDetailsStatusView> {
  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  public OrdersDetailsStatusView_MembersInjector(Provider<FlavorConfiguration> flavorConfigurationProvider) {
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }

  public static MembersInjector<OrdersDetailsStatusView> create(
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    return new OrdersDetailsStatusView_MembersInjector(flavorConfigurationProvider);
  }

  @Override
  public void injectMembers(OrdersDetailsStatusView instance) {
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  /**
   * Writes straight into the view's field, which works only because that field is package-private.
   */
  public static void injectFlavorConfiguration(OrdersDetailsStatusView instance,
      FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }
}
