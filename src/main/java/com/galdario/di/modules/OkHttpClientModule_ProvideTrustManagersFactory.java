/*
 * Supplies the TrustManager array by calling the module's provideTrustManagers, which takes no
 * dependencies, so only the module is held. Each get() calls the module again.
 */
package com.galdario.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.TrustManager;

public final class OkHttpClientModule_ProvideTrustManagersFactory implements Factory<TrustManager[]> {
  private final OkHttpClientModule module;

  public OkHttpClientModule_ProvideTrustManagersFactory(OkHttpClientModule module) {
    this.module = module;
  }

  @Override
  public TrustManager[] get() {
    return provideInstance(module);
  }

  public static TrustManager[] provideInstance(OkHttpClientModule module) {
    return proxyProvideTrustManagers(module);
  }

  public static OkHttpClientModule_ProvideTrustManagersFactory create(OkHttpClientModule module) {
    return new OkHttpClientModule_ProvideTrustManagersFactory(module);
  }

  public static TrustManager[] proxyProvideTrustManagers(OkHttpClientModule instance) {
    // A null array from the module raises NullPointerException here, while an empty array passes
    // the check.
    return Preconditions.checkNotNull(instance.provideTrustManagers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
