/*
 * Provides the SSLContext that the module turns into the Fresco client's socket factory. get()
 * resolves the trust manager array and a SecureRandom, then passes them through
 * proxyProvideSslContext to OkHttpClientModule.provideSslContext. Nothing is cached here, so each
 * get() creates and initializes a new context.
 */
package com.galdario.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.SecureRandom;

import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public final class OkHttpClientModule_ProvideSslContextFactory implements Factory<SSLContext> {
  private final OkHttpClientModule module;

  private final Provider<TrustManager[]> trustManagersProvider;

  private final Provider<SecureRandom> secureRandomProvider;

  public OkHttpClientModule_ProvideSslContextFactory(
      OkHttpClientModule module,
      Provider<TrustManager[]> trustManagersProvider,
      Provider<SecureRandom> secureRandomProvider) {
    this.module = module;
    this.trustManagersProvider = trustManagersProvider;
    this.secureRandomProvider = secureRandomProvider;
  }

  @Override
  public SSLContext get() {
    return provideInstance(module, trustManagersProvider, secureRandomProvider);
  }

  public static SSLContext provideInstance(
      OkHttpClientModule module,
      Provider<TrustManager[]> trustManagersProvider,
      Provider<SecureRandom> secureRandomProvider) {
    return proxyProvideSslContext(
        module, trustManagersProvider.get(), secureRandomProvider.get());
  }

  public static OkHttpClientModule_ProvideSslContextFactory create(
      OkHttpClientModule module,
      Provider<TrustManager[]> trustManagersProvider,
      Provider<SecureRandom> secureRandomProvider) {
    return new OkHttpClientModule_ProvideSslContextFactory(
        module, trustManagersProvider, secureRandomProvider);
  }

  public static SSLContext proxyProvideSslContext(
      OkHttpClientModule instance,
      TrustManager[] trustManagers,
      SecureRandom secureRandom) {
    // When the SSL protocol lookup or initialization fails, the module logs the error and returns
    // null. This check then throws a NullPointerException, so the failure surfaces when the
    // context is first requested.
    return Preconditions.checkNotNull(
        instance.provideSslContext(trustManagers, secureRandom),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
