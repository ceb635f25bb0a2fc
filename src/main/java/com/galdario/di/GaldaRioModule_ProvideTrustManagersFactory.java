/*
 * Wraps the module's no-argument trust manager method as a Dagger Factory. It calls that method
 * afresh on each get() and refuses a null array.
 */
package com.galdario.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.TrustManager;

/**
 * A {@link Factory} for {@link GaldaRioModule#provideTrustManagers()}.
 */
public final class GaldaRioModule_ProvideTrustManagersFactory
    implements Factory<TrustManager[]> {
  /** {@link GaldaRioModule} delegate reference to use with factory-provided methods. */
  private final GaldaRioModule module;

  public GaldaRioModule_ProvideTrustManagersFactory(GaldaRioModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TrustManager[] get() {
    // Only the array reference is checked, so an empty array or null elements pass through
    // unchanged.
    return Preconditions.checkNotNull(
        module.provideTrustManagers(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrustManager[]> create(GaldaRioModule module) {
    return new GaldaRioModule_ProvideTrustManagersFactory(module);
  }
}
