/*
 * Supplies two separately configured OkHttpClient instances. The unnamed one serves backend API
 * calls: TrustKit sets up its TLS for the backend host, and it adds DefaultParamsInterceptor to
 * every request. The "Fresco"-named one has a disk cache and longer timeouts and feeds the image
 * pipeline config. The Fresco client's TLS runs from provideTrustManagers through
 * provideSslContext (with provideSecureRandom) to provideSslSocketFactory, while
 * provideTrustManager takes the first entry of the same array. Each provider is @Singleton, and
 * the API client is also published in the static apiOkHttpClient.
 */
package com.galdario.di.modules;

import android.content.Context;

import com.datatheorem.android.trustkit.TrustKit;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.galdario.R;
import com.galdario.network.retrofit.DefaultParamsInterceptor;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.SharedManager;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

// OkHttpClients are provided here. We need to provide two of them.
// 1 with fresco and 1 to be used by retrofit
@Module(includes = StorageModule.class)
public class OkHttpClientModule {
  /**
   * Holds the API client built by provideOkHttpClient, so code outside the graph can reach it. It
   * stays null until that method has run, and each run overwrites it.
   */
  public static OkHttpClient apiOkHttpClient;

  @Provides @Singleton
  DefaultParamsInterceptor provideDefaultParamsInterceptor(LocalStorage localStorage,
      ConfigurationStorage configurationStorage, SharedManager sharedManager,
      FlavorConfiguration flavorConfiguration) {
    return new DefaultParamsInterceptor(localStorage, configurationStorage, sharedManager,
        flavorConfiguration);
  }

  @Provides @Singleton
  HttpLoggingInterceptor provideLoggingInterceptor() {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // BODY level logs request and response lines, headers and full bodies.
    logging.setLevel(HttpLoggingInterceptor.Level.BODY);

    return logging;
  }

  @Provides @Singleton
  HttpUrl provideHttpUrl(ConfigurationStorage configurationStorage) {
    // HttpUrl.parse returns null for a string it cannot parse; its Dagger factory's null check
    // then throws.
    return HttpUrl.parse(configurationStorage.getBackendUrl());
  }

  @Provides @Singleton
  OkHttpClient provideOkHttpClient(HttpLoggingInterceptor logging, HttpUrl httpUrl,
      DefaultParamsInterceptor defaultParamsInterceptor) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();

    // The socket factory and the trust manager are both looked up by the same host, so they stay
    // paired. TrustKit.getInstance() needs TrustKit to be initialized before this provider first
    // runs.
    SSLSocketFactory sslSocketFactory =
        TrustKit.getInstance().getSSLSocketFactory(httpUrl.host());
    builder.sslSocketFactory(sslSocketFactory,
        TrustKit.getInstance().getTrustManager(httpUrl.host()));

    builder.addInterceptor(defaultParamsInterceptor);

    apiOkHttpClient = builder.build();

    return apiOkHttpClient;
  }

  @Provides @Named("Fresco") @Singleton
  File provideFrescoCacheDir(Context context) {
    File cacheDir = context.getCacheDir();

    // getCacheDir can return null, and then null is returned here. Its Dagger factory then throws,
    // because this provider is not @Nullable.
    if (cacheDir != null) {
      cacheDir = new File(cacheDir, "FrescoCache");
    }

    return cacheDir;
  }

  @Provides @Named("Fresco") @Singleton
  OkHttpClient provideFrescoOkHttpClient(@Named("Fresco") File cacheDir,
      X509TrustManager trustManager, SSLSocketFactory sslSocketFactory, Context context) {

    OkHttpClient.Builder builder = new OkHttpClient.Builder();

    builder.sslSocketFactory(sslSocketFactory, trustManager);

    // The maximum cache size, which OkHttp counts in bytes, comes from the cache_size integer
    // resource. Writes may take up to 60 seconds and reads up to 30, while the connect timeout
    // stays at OkHttp's default.
    builder.cache(new Cache(cacheDir, context.getResources().getInteger(R.integer.cache_size)))
        .writeTimeout(60L, TimeUnit.SECONDS)
        .readTimeout(30L, TimeUnit.SECONDS);

    return builder.build();
  }

  @Provides @Singleton
  ImagePipelineConfig providePipelineConfig(@Named("Fresco") OkHttpClient okHttpClient,
      Context context) {
    // Fresco's OkHttp backend downloads images through the Fresco client, so that client's cache
    // and timeouts apply to image loading.
    return OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient).build();
  }

  @Provides @Singleton
  SSLSocketFactory provideSslSocketFactory(SSLContext sslContext) {
    return sslContext.getSocketFactory();
  }

  @Provides @Singleton
  SecureRandom provideSecureRandom() {
    return new SecureRandom();
  }

  @Provides @Singleton
  SSLContext provideSslContext(TrustManager[] trustManagers, SecureRandom random) {
    SSLContext sslContext = null;

    try {
      // If either step throws, the error is logged and null is returned. Its Dagger factory then
      // turns that into a NullPointerException.
      sslContext = SSLContext.getInstance("SSL");
      sslContext.init(null, trustManagers, random);
    } catch (NoSuchAlgorithmException e) {
      Timber.e(e, "Failed to get SSL context");
    } catch (KeyManagementException e) {
      Timber.e(e, "Failed init SSL context");
    }

    return sslContext;
  }

  @Provides @Singleton
  X509TrustManager provideTrustManager(TrustManager[] trustManagers) {
    // Requires a non-empty array whose first entry is an X509TrustManager. Otherwise this throws
    // ArrayIndexOutOfBoundsException or ClassCastException.
    return (X509TrustManager) trustManagers[0];
  }

  // Platform default trust managers, backed by the system certificate store
  @Provides @Singleton
  TrustManager[] provideTrustManagers() {
    try {
      TrustManagerFactory factory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
      return factory.getTrustManagers();
    } catch (NoSuchAlgorithmException | KeyStoreException e) {
      // Failures are rethrown unchecked, so building this binding fails outright instead of
      // yielding an array.
      throw new IllegalStateException("Failed to get default trust managers", e);
    }
  }
}
