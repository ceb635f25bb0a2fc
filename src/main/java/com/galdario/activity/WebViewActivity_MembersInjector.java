/*
 * Fills the three fields WebViewActivity inherits from the base activity. Each injectMembers call
 * takes one value from every provider and passes it to the matching static inject method, in the
 * order configuration storage, local storage, flavor configuration. WebViewActivity.onCreate
 * triggers this before setupUI reads configurationStorage.
 */
package com.galdario.activity;

import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  /**
   * Providers are stored rather than values, so each injection queries them again.
   */
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  public WebViewActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }

  /**
   * Static factory wrapping the constructor with identical arguments.
   */
  public static MembersInjector<WebViewActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    return new WebViewActivity_MembersInjector(configurationStorageProvider, localStorageProvider,
        flavorConfigurationProvider);
  }

  /**
   * Declares no WebViewActivity fields of its own; only the inherited fields are set here.
   */
  @Override
  public void injectMembers(WebViewActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance,
        configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance,
        localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance,
        flavorConfigurationProvider.get());
  }
}
