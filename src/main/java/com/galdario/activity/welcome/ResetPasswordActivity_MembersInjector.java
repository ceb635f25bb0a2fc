/*
 * Dagger members injector for ResetPasswordActivity that holds one provider per dependency. In
 * injectMembers it fills the fields owned by GaldaRioBasicActivity first and then the fields
 * declared on this activity. Local storage and flavor configuration are each requested twice: once
 * for the base-class injection and once for this class's own field of the same type. Each static
 * inject method assigns a single field and can be called on its own.
 */
package com.galdario.activity.welcome;

import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.SharedManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<GaldaRioBackendService> serviceProvider;

  private final Provider<SharedManager> sharedManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public ResetPasswordActivity_MembersInjector(Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<SharedManager> sharedManagerProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.serviceProvider = serviceProvider;
    this.sharedManagerProvider = sharedManagerProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> serviceProvider,
      Provider<SharedManager> sharedManagerProvider) {
    return new ResetPasswordActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, serviceProvider, sharedManagerProvider);
  }

  /**
   * Every get() call happens at injection time. Whether two calls on one provider return the same
   * object depends on that provider's scope.
   */
  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    injectService(instance, serviceProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectSharedManager(instance, sharedManagerProvider.get());
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  /**
   * Writing the package-private field directly requires this class to sit in the activity's
   * package.
   */
  public static void injectService(ResetPasswordActivity instance, GaldaRioBackendService service) {
    instance.service = service;
  }

  public static void injectLocalStorage(ResetPasswordActivity instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectSharedManager(ResetPasswordActivity instance, SharedManager sharedManager) {
    instance.sharedManager = sharedManager;
  }

  public static void injectFlavorConfiguration(ResetPasswordActivity instance,
      FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }
}
