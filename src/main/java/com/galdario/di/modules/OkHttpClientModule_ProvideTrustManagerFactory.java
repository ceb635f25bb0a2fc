/*
 * Supplies an X509TrustManager by asking its provider for a TrustManager array and passing that
 * array to the module's provideTrustManager. The array provider is read on every get(), and
 * nothing is stored here, so each call runs the module method again.
 */
package com.galdario.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class OkHttpClientModule_ProvideTrustManagerFactory implements Factory<X509TrustManager> {
  private final OkHttpClientModule module;

  private final Provider<TrustManager[]> trustManagersProvider;

  public OkHttpClientModule_ProvideTrustManagerFactory(OkHttpClientModule module,
      Provider<TrustManager[]> trustManagersProvider) {
    this.module = module;
    this.trustManagersProvider = trustManagersProvider;
  }

  @Override
  public X509TrustManager get() {
    return provideInstance(module, trustManagersProvider);
  }

  public static X509TrustManager provideInstance(OkHttpClientModule module,
      Provider<TrustManager[]> trustManagersProvider) {
    // The array is fetched before the module method runs, and any failure in the array provider
    // propagates out of get() unchanged.
    return proxyProvideTrustManager(module, trustManagersProvider.get());
  }

  public static OkHttpClientModule_ProvideTrustManagerFactory create(OkHttpClientModule module,
      Provider<TrustManager[]> trustManagersProvider) {
    return new OkHttpClientModule_ProvideTrustManagerFactory(module, trustManagersProvider);
  }

  public static X509TrustManager proxyProvideTrustManager(OkHttpClientModule instance,
      TrustManager[] trustManagers) {
    return Preconditions.checkNotNull(instance.provideTrustManager(trustManagers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
