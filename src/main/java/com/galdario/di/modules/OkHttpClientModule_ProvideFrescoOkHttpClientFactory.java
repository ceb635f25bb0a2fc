/*
 * Builds the Fresco-named OkHttpClient. get() resolves the cache directory, X509 trust manager,
 * SSL socket factory and Context from their providers and passes them to
 * OkHttpClientModule.provideFrescoOkHttpClient through proxyProvideFrescoOkHttpClient. The static
 * create and proxy methods let callers build the factory or call the module method directly. No
 * client is cached here, so each get() builds a new one with its own Cache object.
 */
package com.galdario.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class OkHttpClientModule_ProvideFrescoOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final OkHttpClientModule module;

  /**
   * Expected to be wired to the "Fresco"-named File binding, matching the qualifier on the module
   * parameter. The field type itself carries no qualifier.
   */
  private final Provider<File> frescoCacheDirProvider;

  private final Provider<X509TrustManager> trustManagerProvider;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<Context> contextProvider;

  public OkHttpClientModule_ProvideFrescoOkHttpClientFactory(
      OkHttpClientModule module,
      Provider<File> frescoCacheDirProvider,
      Provider<X509TrustManager> trustManagerProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.frescoCacheDirProvider = frescoCacheDirProvider;
    this.trustManagerProvider = trustManagerProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(
        module,
        frescoCacheDirProvider,
        trustManagerProvider,
        sslSocketFactoryProvider,
        contextProvider);
  }

  public static OkHttpClient provideInstance(
      OkHttpClientModule module,
      Provider<File> frescoCacheDirProvider,
      Provider<X509TrustManager> trustManagerProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<Context> contextProvider) {
    // All four providers are resolved before the module method runs, so an exception from any of
    // them aborts before a client is built.
    return proxyProvideFrescoOkHttpClient(
        module,
        frescoCacheDirProvider.get(),
        trustManagerProvider.get(),
        sslSocketFactoryProvider.get(),
        contextProvider.get());
  }

  public static OkHttpClientModule_ProvideFrescoOkHttpClientFactory create(
      OkHttpClientModule module,
      Provider<File> frescoCacheDirProvider,
      Provider<X509TrustManager> trustManagerProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<Context> contextProvider) {
    return new OkHttpClientModule_ProvideFrescoOkHttpClientFactory(
        module,
        frescoCacheDirProvider,
        trustManagerProvider,
        sslSocketFactoryProvider,
        contextProvider);
  }

  public static OkHttpClient proxyProvideFrescoOkHttpClient(
      OkHttpClientModule instance,
      File cacheDir,
      X509TrustManager trustManager,
      SSLSocketFactory sslSocketFactory,
      Context context) {
    // A null client would be rejected with a NullPointerException and this message. The module
    // method returns builder.build(), so in practice the check passes.
    return Preconditions.checkNotNull(
        instance.provideFrescoOkHttpClient(cacheDir, trustManager, sslSocketFactory, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
