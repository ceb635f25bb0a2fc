/*
 * Fills a ConfigurationActivity's injected fields from five providers, passed in through the
 * constructor or the static create factory. The first three providers feed fields declared in
 * GaldaRioBasicActivity and are applied through that class's injector. The last two, plus
 * flavorConfigurationProvider again, feed fields declared in ConfigurationActivity itself. The
 * static inject methods assign package-visible fields directly.
 */
package com.galdario.activity.configuration;

import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.IterableUtils;
import com.galdario.utils.SharedManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector. It fills the fields inherited from GaldaRioBasicActivity first, then the
 * fields this class declares.
 */
public final class ConfigurationActivity_MembersInjector implements MembersInjector<ConfigurationActivity> {
  /**
   * flavorConfigurationProvider is used twice: once for the base-class field and once for the
   * activity's own field of the same name.
   */
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<SharedManager> sharedManagerProvider;

  private final Provider<IterableUtils> iterableUtilsProvider;

  public ConfigurationActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<SharedManager> sharedManagerProvider,
      Provider<IterableUtils> iterableUtilsProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.sharedManagerProvider = sharedManagerProvider;
    this.iterableUtilsProvider = iterableUtilsProvider;
  }

  public static MembersInjector<ConfigurationActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<SharedManager> sharedManagerProvider,
      Provider<IterableUtils> iterableUtilsProvider) {
    // Returns a new injector on each call; no instance is cached.
    return new ConfigurationActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, sharedManagerProvider, iterableUtilsProvider);
  }

  @Override
  public void injectMembers(ConfigurationActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    injectSharedManager(instance, sharedManagerProvider.get());
    injectIterableUtils(instance, iterableUtilsProvider.get());
    // The activity's own flavorConfiguration field hides the base-class one, so it needs its own
    // assignment; without it, setupProduction and the Go handler would read null. It is filled
    // from a separate provider get call.
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  public static void injectSharedManager(ConfigurationActivity instance,
      SharedManager sharedManager) {
    // Writes the field directly, which works because the injector is in the activity's package.
    instance.sharedManager = sharedManager;
  }

  public static void injectIterableUtils(ConfigurationActivity instance,
      IterableUtils iterableUtils) {
    instance.iterableUtils = iterableUtils;
  }

  public static void injectFlavorConfiguration(ConfigurationActivity instance,
      FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }
}
