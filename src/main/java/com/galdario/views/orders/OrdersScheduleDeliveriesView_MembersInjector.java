/*
 * Supplies an OrdersScheduleDeliveriesView with the FlavorConfiguration it passes to the medium
 * date formatter when it writes delivery dates. injectMembers takes a value from the provider on
 * each call and assigns it through the static setter.
 */
package com.galdario.views.orders;

import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersScheduleDeliveriesView_MembersInjector implements MembersInjector<OrdersScheduleDeliveriesView> {
  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  public OrdersScheduleDeliveriesView_MembersInjector(Provider<FlavorConfiguration> flavorConfigurationProvider) {
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }

  public static MembersInjector<OrdersScheduleDeliveriesView> create(
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    return new OrdersScheduleDeliveriesView_MembersInjector(flavorConfigurationProvider);
  }

  @Override
  public void injectMembers(OrdersScheduleDeliveriesView instance) {
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  public static void injectFlavorConfiguration(OrdersScheduleDeliveriesView instance,
      FlavorConfiguration flavorConfiguration) {
    // This is a plain field assignment, so the view's field must not be private.
    instance.flavorConfiguration = flavorConfiguration;
  }
}
