/*
 * Fills the fragment's two injected fields from Dagger providers. The constructor or create keeps
 * the providers, and injectMembers asks each one for a value on every call and writes it straight
 * into the fragment's package-private fields. The static inject methods let a component set a
 * single field directly.
 */
package com.galdario.fragment.welcome;

import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeCountrySelectorFragment_MembersInjector
  implements MembersInjector<WelcomeCountrySelectorFragment>
{
  private final Provider<ConfigurationStorage> configurationStorageProvider;
  private final Provider<FlavorConfiguration> flavorConfigurationProvider;
  
  public WelcomeCountrySelectorFragment_MembersInjector(Provider<ConfigurationStorage> configurationStorageProvider, Provider<FlavorConfiguration> flavorConfigurationProvider)
  {
    this.configurationStorageProvider = configurationStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }
  
  public static MembersInjector<WelcomeCountrySelectorFragment> create(Provider<ConfigurationStorage> configurationStorageProvider, Provider<FlavorConfiguration> flavorConfigurationProvider)
  {
    return new WelcomeCountrySelectorFragment_MembersInjector(configurationStorageProvider, flavorConfigurationProvider);
  }
  
  /**
   * Writes the field directly, which works only because the field is package-private and this
   * class sits in the same package.
   */
  public static void injectConfigurationStorage(WelcomeCountrySelectorFragment fragment, ConfigurationStorage configurationStorage)
  {
    fragment.configurationStorage = configurationStorage;
  }
  
  public static void injectFlavorConfiguration(WelcomeCountrySelectorFragment fragment, FlavorConfiguration flavorConfiguration)
  {
    fragment.flavorConfiguration = flavorConfiguration;
  }
  
  /**
   * Each call asks the providers again, so whether the fragment receives a shared or a fresh
   * instance depends on each provider's scope.
   */
  @Override
  public void injectMembers(WelcomeCountrySelectorFragment fragment)
  {
    injectConfigurationStorage(fragment, configurationStorageProvider.get());
    injectFlavorConfiguration(fragment, flavorConfigurationProvider.get());
  }
}
