/*
 * Dagger members injector for OnboardingFragment. It keeps one Provider per injected field. On
 * injectMembers it asks each Provider for an instance and writes it straight into the fragment's
 * package-visible field. The static inject methods set a single field without needing a Provider.
 */
package com.galdario.fragment;

import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingFragment_MembersInjector implements MembersInjector<OnboardingFragment> {
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  public OnboardingFragment_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }

  public static MembersInjector<OnboardingFragment> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    return new OnboardingFragment_MembersInjector(configurationStorageProvider, flavorConfigurationProvider);
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    // Each call asks the Providers again, so whether the same instances come back depends on how
    // they are scoped.
    injectConfigurationStorage(instance, configurationStorageProvider.get());
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  public static void injectConfigurationStorage(
      OnboardingFragment instance, ConfigurationStorage configurationStorage) {
    // Direct field write, which is why the fragment's injected fields cannot be private.
    instance.configurationStorage = configurationStorage;
  }

  public static void injectFlavorConfiguration(OnboardingFragment instance,
      FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }
}
