/*
 * Fills LoginActivity's @Inject fields through Dagger's MembersInjector from seven providers held
 * by the constructor. injectMembers first sets the base-class members through
 * GaldaRioBasicActivity_MembersInjector, then the activity's own fields through the static setters
 * below. Each provider is asked for a value on every injection, so whether instances are shared
 * depends on how the providers are scoped. LoginActivity.onCreate reaches this through
 * DaggerInjector.
 */
package com.galdario.activity.welcome;

import com.galdario.GaldaRioBasicActivity_MembersInjector;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.DeepLinkHandler;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.IterableUtils;
import com.galdario.utils.SharedManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  private final Provider<GaldaRioBackendService> backendServiceProvider;

  private final Provider<SharedManager> sharedManagerProvider;

  private final Provider<IterableUtils> iterableUtilsProvider;

  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  public LoginActivity_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> backendServiceProvider,
      Provider<SharedManager> sharedManagerProvider,
      Provider<IterableUtils> iterableUtilsProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.localStorageProvider = localStorageProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
    this.backendServiceProvider = backendServiceProvider;
    this.sharedManagerProvider = sharedManagerProvider;
    this.iterableUtilsProvider = iterableUtilsProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
  }

  // Static factory doing the same as the constructor; the argument order must match the
  // constructor's parameter order.
  public static MembersInjector<LoginActivity> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider,
      Provider<GaldaRioBackendService> backendServiceProvider,
      Provider<SharedManager> sharedManagerProvider,
      Provider<IterableUtils> iterableUtilsProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider) {
    return new LoginActivity_MembersInjector(configurationStorageProvider, localStorageProvider, flavorConfigurationProvider, backendServiceProvider, sharedManagerProvider, iterableUtilsProvider, deepLinkHandlerProvider);
  }

  // The same flavorConfigurationProvider feeds both the base setter and this class's own setter,
  // so both FlavorConfiguration fields get a value. They are two separate get() calls, so they are
  // only the same object if the provider returns one.
  @Override
  public void injectMembers(LoginActivity instance) {
    GaldaRioBasicActivity_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    GaldaRioBasicActivity_MembersInjector.injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    injectBackendService(instance, backendServiceProvider.get());
    injectSharedManager(instance, sharedManagerProvider.get());
    injectFlavorConfiguration(instance, flavorConfigurationProvider.get());
    injectIterableUtils(instance, iterableUtilsProvider.get());
    injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
  }

  // Static setters write the package-visible fields directly, which is why LoginActivity's @Inject
  // fields cannot be private.
  public static void injectBackendService(LoginActivity instance,
      GaldaRioBackendService backendService) {
    instance.backendService = backendService;
  }

  public static void injectSharedManager(LoginActivity instance, SharedManager sharedManager) {
    instance.sharedManager = sharedManager;
  }

  public static void injectFlavorConfiguration(LoginActivity instance,
      FlavorConfiguration flavorConfiguration) {
    instance.flavorConfiguration = flavorConfiguration;
  }

  public static void injectIterableUtils(LoginActivity instance, IterableUtils iterableUtils) {
    instance.iterableUtils = iterableUtils;
  }

  public static void injectDeepLinkHandler(LoginActivity instance, DeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }
}
