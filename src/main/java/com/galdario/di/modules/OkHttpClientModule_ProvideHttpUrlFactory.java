/*
 * Provides the backend HttpUrl. get() resolves ConfigurationStorage and calls
 * OkHttpClientModule.provideHttpUrl through proxyProvideHttpUrl, which parses the stored backend
 * URL again on each call.
 */
package com.galdario.di.modules;

import com.galdario.storage.configuration.ConfigurationStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;

public final class OkHttpClientModule_ProvideHttpUrlFactory implements Factory<HttpUrl> {
  private final OkHttpClientModule module;

  private final Provider<ConfigurationStorage> configurationStorageProvider;

  public OkHttpClientModule_ProvideHttpUrlFactory(
      OkHttpClientModule module,
      Provider<ConfigurationStorage> configurationStorageProvider) {
    this.module = module;
    this.configurationStorageProvider = configurationStorageProvider;
  }

  @Override
  public HttpUrl get() {
    return provideInstance(module, configurationStorageProvider);
  }

  public static HttpUrl provideInstance(
      OkHttpClientModule module,
      Provider<ConfigurationStorage> configurationStorageProvider) {
    return proxyProvideHttpUrl(module, configurationStorageProvider.get());
  }

  public static OkHttpClientModule_ProvideHttpUrlFactory create(
      OkHttpClientModule module,
      Provider<ConfigurationStorage> configurationStorageProvider) {
    return new OkHttpClientModule_ProvideHttpUrlFactory(module, configurationStorageProvider);
  }

  public static HttpUrl proxyProvideHttpUrl(
      OkHttpClientModule instance,
      ConfigurationStorage configurationStorage) {
    // HttpUrl.parse returns null for a malformed or non-HTTP URL. A bad configured backend URL
    // therefore fails here, with a NullPointerException carrying this message, rather than later
    // inside the API client.
    return Preconditions.checkNotNull(
        instance.provideHttpUrl(configurationStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
