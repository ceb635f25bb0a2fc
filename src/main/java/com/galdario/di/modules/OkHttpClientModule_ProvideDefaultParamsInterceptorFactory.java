/*
 * Produces a DefaultParamsInterceptor. It resolves LocalStorage, ConfigurationStorage,
 * SharedManager and FlavorConfiguration from their providers and hands them to
 * OkHttpClientModule.provideDefaultParamsInterceptor. get() forwards its stored module and
 * providers to the static provideInstance, which resolves the dependencies and calls
 * proxyProvideDefaultParamsInterceptor, where the module method runs under a null check. The
 * static create and proxy methods let callers build the factory or invoke the module method
 * without holding a factory instance. Nothing is cached here, and the module method constructs a
 * new interceptor, so each get() yields a fresh object.
 */
package com.galdario.di.modules;

import com.galdario.network.retrofit.DefaultParamsInterceptor;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.SharedManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OkHttpClientModule_ProvideDefaultParamsInterceptorFactory
    implements Factory<DefaultParamsInterceptor> {
  private final OkHttpClientModule module;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<SharedManager> sharedManagerProvider;

  private final Provider<FlavorConfiguration> flavorConfigurationProvider;

  public OkHttpClientModule_ProvideDefaultParamsInterceptorFactory(
      OkHttpClientModule module,
      Provider<LocalStorage> localStorageProvider,
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<SharedManager> sharedManagerProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
    this.configurationStorageProvider = configurationStorageProvider;
    this.sharedManagerProvider = sharedManagerProvider;
    this.flavorConfigurationProvider = flavorConfigurationProvider;
  }

  @Override
  public DefaultParamsInterceptor get() {
    return provideInstance(
        module,
        localStorageProvider,
        configurationStorageProvider,
        sharedManagerProvider,
        flavorConfigurationProvider);
  }

  public static DefaultParamsInterceptor provideInstance(
      OkHttpClientModule module,
      Provider<LocalStorage> localStorageProvider,
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<SharedManager> sharedManagerProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    // Each provider's get() is called once per invocation, in the order the module method declares
    // its parameters. An exception from any of them aborts the call before the interceptor is
    // built.
    return proxyProvideDefaultParamsInterceptor(
        module,
        localStorageProvider.get(),
        configurationStorageProvider.get(),
        sharedManagerProvider.get(),
        flavorConfigurationProvider.get());
  }

  public static OkHttpClientModule_ProvideDefaultParamsInterceptorFactory create(
      OkHttpClientModule module,
      Provider<LocalStorage> localStorageProvider,
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<SharedManager> sharedManagerProvider,
      Provider<FlavorConfiguration> flavorConfigurationProvider) {
    return new OkHttpClientModule_ProvideDefaultParamsInterceptorFactory(
        module,
        localStorageProvider,
        configurationStorageProvider,
        sharedManagerProvider,
        flavorConfigurationProvider);
  }

  public static DefaultParamsInterceptor proxyProvideDefaultParamsInterceptor(
      OkHttpClientModule instance,
      LocalStorage localStorage,
      ConfigurationStorage configurationStorage,
      SharedManager sharedManager,
      FlavorConfiguration flavorConfiguration) {
    // A null result would throw a NullPointerException with this message. The module method shown
    // always returns a newly constructed object, so the check does not trip for it.
    return Preconditions.checkNotNull(
        instance.provideDefaultParamsInterceptor(
            localStorage, configurationStorage, sharedManager, flavorConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
