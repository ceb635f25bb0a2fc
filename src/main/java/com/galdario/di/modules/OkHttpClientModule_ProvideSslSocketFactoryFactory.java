/*
 * Supplies an SSLSocketFactory on request by taking an SSLContext from its provider and passing it
 * to the module's provideSslSocketFactory. The module and provider are fixed at construction.
 * Nothing is cached here, so each get() pulls an SSLContext from the provider and calls the module
 * method again.
 */
package com.galdario.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class OkHttpClientModule_ProvideSslSocketFactoryFactory implements Factory<SSLSocketFactory> {
  private final OkHttpClientModule module;

  private final Provider<SSLContext> sslContextProvider;

  public OkHttpClientModule_ProvideSslSocketFactoryFactory(OkHttpClientModule module,
      Provider<SSLContext> sslContextProvider) {
    this.module = module;
    this.sslContextProvider = sslContextProvider;
  }

  @Override
  public SSLSocketFactory get() {
    return provideInstance(module, sslContextProvider);
  }

  public static SSLSocketFactory provideInstance(OkHttpClientModule module,
      Provider<SSLContext> sslContextProvider) {
    return proxyProvideSslSocketFactory(module, sslContextProvider.get());
  }

  public static OkHttpClientModule_ProvideSslSocketFactoryFactory create(OkHttpClientModule module,
      Provider<SSLContext> sslContextProvider) {
    return new OkHttpClientModule_ProvideSslSocketFactoryFactory(module, sslContextProvider);
  }

  public static SSLSocketFactory proxyProvideSslSocketFactory(OkHttpClientModule instance,
      SSLContext sslContext) {
    // Throws NullPointerException with this message when the module method returns null, so
    // callers never receive a null factory.
    return Preconditions.checkNotNull(instance.provideSslSocketFactory(sslContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
