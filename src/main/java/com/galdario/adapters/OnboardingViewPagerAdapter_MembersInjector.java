/*
 * Sets OnboardingViewPagerAdapter's configurationStorage field from a provider. injectMembers asks
 * the provider for a value on each call, and the static setter lets a caller assign a given
 * instance directly.
 */
package com.galdario.adapters;

import com.galdario.storage.configuration.ConfigurationStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingViewPagerAdapter_MembersInjector implements MembersInjector<OnboardingViewPagerAdapter> {
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  public OnboardingViewPagerAdapter_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
  }

  public static MembersInjector<OnboardingViewPagerAdapter> create(
      Provider<ConfigurationStorage> configurationStorageProvider) {
    return new OnboardingViewPagerAdapter_MembersInjector(configurationStorageProvider);
  }

  @Override
  public void injectMembers(OnboardingViewPagerAdapter instance) {
    // get() is called once per injection, so whether instances are shared depends on the provider.
    injectConfigurationStorage(instance, configurationStorageProvider.get());
  }

  public static void injectConfigurationStorage(OnboardingViewPagerAdapter instance,
      ConfigurationStorage configurationStorage) {
    // A direct field write, which needs the field to be non-private and visible from this package.
    instance.configurationStorage = configurationStorage;
  }
}
