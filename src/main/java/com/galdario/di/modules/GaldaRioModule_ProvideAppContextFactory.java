/*
 * Supplies the application Context. get() and provideInstance() both go through
 * proxyProvideAppContext, which calls the module's provideAppContext(). A null result becomes a
 * NullPointerException with the message shown, so consumers never receive null.
 */
package com.galdario.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GaldaRioModule_ProvideAppContextFactory implements Factory<Context> {
  private final GaldaRioModule module;

  public GaldaRioModule_ProvideAppContextFactory(GaldaRioModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(GaldaRioModule module) {
    return proxyProvideAppContext(module);
  }

  public static GaldaRioModule_ProvideAppContextFactory create(GaldaRioModule module) {
    return new GaldaRioModule_ProvideAppContextFactory(module);
  }

  /**
   * The module is asked again on each call; this class caches nothing.
   */
  public static Context proxyProvideAppContext(GaldaRioModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAppContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
