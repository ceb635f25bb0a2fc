/*
 * Provides the unqualified API OkHttpClient. get() resolves the logging interceptor, the backend
 * HttpUrl and the DefaultParamsInterceptor, then passes them through proxyProvideOkHttpClient to
 * OkHttpClientModule.provideOkHttpClient. That module method also assigns
 * OkHttpClientModule.apiOkHttpClient, so each get() here replaces the static reference with the
 * newly built client.
 */
package com.galdario.di.modules;

import com.galdario.network.retrofit.DefaultParamsInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpClientModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<HttpUrl> httpUrlProvider;

  private final Provider<DefaultParamsInterceptor> defaultParamsInterceptorProvider;

  public OkHttpClientModule_ProvideOkHttpClientFactory(
      OkHttpClientModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<HttpUrl> httpUrlProvider,
      Provider<DefaultParamsInterceptor> defaultParamsInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.httpUrlProvider = httpUrlProvider;
    this.defaultParamsInterceptorProvider = defaultParamsInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(
        module, loggingInterceptorProvider, httpUrlProvider, defaultParamsInterceptorProvider);
  }

  public static OkHttpClient provideInstance(
      OkHttpClientModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<HttpUrl> httpUrlProvider,
      Provider<DefaultParamsInterceptor> defaultParamsInterceptorProvider) {
    // The HttpUrl is resolved before the module call. The module uses its host to pick TrustKit's
    // socket factory and trust manager, so an unparseable backend URL fails here first.
    return proxyProvideOkHttpClient(
        module,
        loggingInterceptorProvider.get(),
        httpUrlProvider.get(),
        defaultParamsInterceptorProvider.get());
  }

  public static OkHttpClientModule_ProvideOkHttpClientFactory create(
      OkHttpClientModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<HttpUrl> httpUrlProvider,
      Provider<DefaultParamsInterceptor> defaultParamsInterceptorProvider) {
    return new OkHttpClientModule_ProvideOkHttpClientFactory(
        module, loggingInterceptorProvider, httpUrlProvider, defaultParamsInterceptorProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(
      OkHttpClientModule instance,
      HttpLoggingInterceptor logging,
      HttpUrl httpUrl,
      DefaultParamsInterceptor defaultParamsInterceptor) {
    // A null client would be rejected with a NullPointerException and this message before it
    // reaches Retrofit or any other consumer.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(logging, httpUrl, defaultParamsInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
