/*
 * Fills an OnboardingActivity's injected fields from four providers. injectMembers first passes
 * configuration storage, local storage and flavor configuration to GaldaRioBasicActivity's
 * injector for the inherited fields. It then sets sharedManager and the flavorConfiguration field
 * that this activity declares itself.
 */
package com.galdario.activity.onboarding;

import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.SharedManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three fields inherited from GaldaRioBasicActivity first, then this activity's own
 * sharedManager and flavorConfiguration.
 */
public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  /**
   * Stored as providers, so values are fetched only when injectMembers runs.
   */
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<SharedManager> sharedManagerProvider;

  public OnboardingActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<SharedManager> sharedManagerProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.sharedManagerProvider = sharedManagerProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<SharedManager> sharedManagerProvider) {
    return new OnboardingActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, sharedManagerProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    // flavorConfigurationProvider is asked a second time here, for the field OnboardingActivity
    // declares, separately from the value set through the base injector. Whether the two get()
    // calls return the same object depends on the provider.
    injectSharedManager(instance, sharedManagerProvider.get());
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
  }

  /**
   * Assigns directly with no null check, so the field must be visible from this package.
   */
  public static void injectSharedManager(OnboardingActivity instance, SharedManager sharedManager) {
    instance.sharedManager = sharedManager;
  }

  public static void injectFlavorConfiguration(OnboardingActivity instance,
      FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }
}
