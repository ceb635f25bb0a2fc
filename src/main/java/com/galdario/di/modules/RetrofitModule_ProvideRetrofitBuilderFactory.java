/*
 * Supplies a Retrofit.Builder. get() and provideInstance() both end in
 * proxyProvideRetrofitBuilder, which calls the module's provideRetrofitBuilder() and turns a null
 * result into a NullPointerException with the message shown.
 */
package com.galdario.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideRetrofitBuilderFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return provideInstance(module);
  }

  public static Retrofit.Builder provideInstance(RetrofitModule module) {
    return proxyProvideRetrofitBuilder(module);
  }

  public static RetrofitModule_ProvideRetrofitBuilderFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvideRetrofitBuilderFactory(module);
  }

  /**
   * Nothing is cached here; every call reaches the module.
   */
  public static Retrofit.Builder proxyProvideRetrofitBuilder(RetrofitModule instance) {
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
