/*
 * Fills the three dependency fields of a ReferralsFragment from Dagger providers. The constructor
 * or create stores one provider per dependency. injectMembers then asks each provider for a value
 * and passes it to a matching static setter, in the order local storage, backend service, flavor
 * configuration. The static setters write the fragment's fields directly, so callers can also use
 * them on their own with values obtained elsewhere.
 */
package com.galdario.fragment.referrals;

import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralsFragment_MembersInjector implements MembersInjector<ReferralsFragment> {
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<GaldaRioBackendService> serviceProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  public ReferralsFragment_MembersInjector(
      Provider<LocalStorage> localStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    this.localStorageProvider = localStorageProvider;
    this.serviceProvider = serviceProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }

  public static MembersInjector<ReferralsFragment> create(
      Provider<LocalStorage> localStorageProvider,
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    return new ReferralsFragment_MembersInjector(localStorageProvider, serviceProvider, flavorConfigurationProvider);
  }

  @Override
  public void injectMembers(ReferralsFragment instance) {
    // Each provider's get() is called once per injectMembers call. Whether repeated injections
    // receive the same object depends on how that provider is bound.
    injectLocalStorage(instance, localStorageProvider.get());
    injectService(instance, serviceProvider.get());
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  /**
   * Assigns straight to the fragment's field, which must therefore be visible within this package.
   * No null check is made, so a null value is stored as is.
   */
  public static void injectLocalStorage(ReferralsFragment instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectService(ReferralsFragment instance,
      GaldaRioBackendService service) {
    instance.service = service;
  }

  public static void injectFlavorConfiguration(ReferralsFragment instance,
      FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }
}
