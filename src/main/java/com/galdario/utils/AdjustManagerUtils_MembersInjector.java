/*
 * Dagger members injector for AdjustManagerUtils. injectMembers takes a FlavorConfiguration from
 * the provider and assigns it directly to the field, so that field has to stay visible within the
 * package.
 */
package com.galdario.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdjustManagerUtils_MembersInjector implements MembersInjector<AdjustManagerUtils> {
  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  public AdjustManagerUtils_MembersInjector(
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }

  public static MembersInjector<AdjustManagerUtils> create(
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    return new AdjustManagerUtils_MembersInjector(flavorConfigurationProvider);
  }

  @Override
  public void injectMembers(AdjustManagerUtils instance) {
    // get() is called on each injection, so whether instances are shared depends on the provider's
    // scope.
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  public static void injectFlavorConfiguration(AdjustManagerUtils instance,
      FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }
}
