/*
 * Supplies the HTTP logging interceptor. get() and provideInstance() both end in
 * proxyProvideLoggingInterceptor, which calls the module's provideLoggingInterceptor(). A null
 * result is rejected with a NullPointerException carrying the message shown.
 */
package com.galdario.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientModule_ProvideLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final OkHttpClientModule module;

  public OkHttpClientModule_ProvideLoggingInterceptorFactory(OkHttpClientModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(OkHttpClientModule module) {
    return proxyProvideLoggingInterceptor(module);
  }

  /**
   * Each get() asks the module again, so whether callers share one interceptor is up to
   * provideLoggingInterceptor.
   */
  public static OkHttpClientModule_ProvideLoggingInterceptorFactory create(
      OkHttpClientModule module) {
    return new OkHttpClientModule_ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyProvideLoggingInterceptor(
      OkHttpClientModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
