/*
 * Dagger members injector for DeliverySlotItemView: it holds a FlavorConfiguration provider, and
 * injectMembers assigns a value from it to the view's field. The static injectFlavorConfiguration
 * sets the field directly from a given instance.
 */
package com.galdario.ui;

import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliverySlotItemView_MembersInjector implements MembersInjector<DeliverySlotItemView> {
  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  public DeliverySlotItemView_MembersInjector(
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }

  public static MembersInjector<DeliverySlotItemView> create(
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    return new DeliverySlotItemView_MembersInjector(flavorConfigurationProvider);
  }

  @Override
  public void injectMembers(DeliverySlotItemView instance) {
    // get() is called on each injection; whether it returns a shared instance depends on the
    // binding's scope.
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  public static void injectFlavorConfiguration(DeliverySlotItemView instance,
      FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }
}
