/*
 * Needs only the module. get() calls OkHttpClientModule.provideSecureRandom through
 * proxyProvideSecureRandom, and since the module constructs a new SecureRandom each time, every
 * call here returns a distinct instance.
 */
package com.galdario.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.SecureRandom;

public final class OkHttpClientModule_ProvideSecureRandomFactory implements Factory<SecureRandom> {
  private final OkHttpClientModule module;

  public OkHttpClientModule_ProvideSecureRandomFactory(OkHttpClientModule module) {
    this.module = module;
  }

  @Override
  public SecureRandom get() {
    return provideInstance(module);
  }

  public static SecureRandom provideInstance(OkHttpClientModule module) {
    return proxyProvideSecureRandom(module);
  }

  public static OkHttpClientModule_ProvideSecureRandomFactory create(OkHttpClientModule module) {
    return new OkHttpClientModule_ProvideSecureRandomFactory(module);
  }

  public static SecureRandom proxyProvideSecureRandom(OkHttpClientModule instance) {
    // This check cannot fire for this module method, which returns the result of a constructor.
    return Preconditions.checkNotNull(
        instance.provideSecureRandom(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
