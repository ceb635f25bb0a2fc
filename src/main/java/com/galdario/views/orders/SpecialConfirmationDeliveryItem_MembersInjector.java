/*
 * Sets the flavorConfiguration field of a SpecialConfirmationDeliveryItem from a Dagger provider.
 * injectMembers asks the provider for a value on every call and passes it to the static setter,
 * which can also be used on its own with an existing value.
 */
package com.galdario.views.orders;

import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialConfirmationDeliveryItem_MembersInjector implements
    MembersInjector<SpecialConfirmationDeliveryItem> {

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  public SpecialConfirmationDeliveryItem_MembersInjector(
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }

  public static MembersInjector<SpecialConfirmationDeliveryItem> create(
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    return new SpecialConfirmationDeliveryItem_MembersInjector(flavorConfigurationProvider);
  }

  @Override
  public void injectMembers(SpecialConfirmationDeliveryItem instance) {
    // The provider is queried per injection, so whether items share one FlavorConfiguration
    // depends on the provider's own scope.
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  public static void injectFlavorConfiguration(SpecialConfirmationDeliveryItem instance,
      FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }
}
