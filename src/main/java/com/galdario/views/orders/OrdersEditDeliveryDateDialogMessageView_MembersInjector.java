/*
 * Implements Dagger's MembersInjector for the view: injectMembers takes a FlavorConfiguration from
 * the provider and writes it into the view's field.
 */
package com.galdario.views.orders;

import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersEditDeliveryDateDialogMessageView_MembersInjector implements MembersInjector<OrdersEditDeliveryDateDialogMessageView> {
  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  public OrdersEditDeliveryDateDialogMessageView_MembersInjector(Provider<FlavorConfiguration> flavorConfigurationProvider) {
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }

  public static MembersInjector<OrdersEditDeliveryDateDialogMessageView> create(
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    return new OrdersEditDeliveryDateDialogMessageView_MembersInjector(flavorConfigurationProvider);
  }

  @Override
  public void injectMembers(OrdersEditDeliveryDateDialogMessageView instance) {
    // provider.get() is called once for each injected instance.
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  /**
   * Static, so a value can be injected without a provider. It writes a package-private field and
   * must stay in the view's package.
   */
  public static void injectFlavorConfiguration(OrdersEditDeliveryDateDialogMessageView instance,
      FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }
}
