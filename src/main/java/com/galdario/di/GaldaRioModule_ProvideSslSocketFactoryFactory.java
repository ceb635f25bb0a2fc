/*
 * Adapts the module's SSL socket factory method to a Dagger Factory. On each get() call it pulls
 * an SSLContext from its provider, passes it to the module method and rejects a null result.
 */
package com.galdario.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * A {@link Factory} for {@link GaldaRioModule#provideSslSocketFactory(SSLContext)}.
 */
public final class GaldaRioModule_ProvideSslSocketFactoryFactory
    implements Factory<SSLSocketFactory> {
  /** {@link SSLContext} required to create a {@link SSLSocketFactory}. */
  private final Provider<SSLContext> sslContextProvider;
  /** {@link GaldaRioModule} delegate reference to use with factory-provided methods. */
  private final GaldaRioModule module;

  public GaldaRioModule_ProvideSslSocketFactoryFactory(
      GaldaRioModule module, Provider<SSLContext> sslContextProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null module is
    // stored as is and fails inside get().
    assert module != null;
    this.module = module;
    assert sslContextProvider != null;
    this.sslContextProvider = sslContextProvider;
  }

  @Override
  public SSLSocketFactory get() {
    // Nothing is cached, so each call asks the provider for a context and invokes the module
    // method again.
    return Preconditions.checkNotNull(
        module.provideSslSocketFactory(sslContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that returns the instance typed as the Factory
   * interface.
   */
  public static Factory<SSLSocketFactory> create(
      GaldaRioModule module, Provider<SSLContext> sslContextProvider) {
    return new GaldaRioModule_ProvideSslSocketFactoryFactory(module, sslContextProvider);
  }
}
