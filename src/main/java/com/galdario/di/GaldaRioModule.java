/*
 * Dagger module that builds the app's networking and storage graph from three objects handed to
 * its constructor. Trust managers and a SecureRandom feed an SSLContext, whose socket factory goes
 * into two OkHttpClients. Those clients, together with one Jackson converter factory and one
 * error-handling call adapter factory, feed two named Retrofit instances whose base URLs come from
 * ConfigurationStorage. Each Retrofit is then wrapped in a MockRetrofit that shares one
 * NetworkBehavior and one executor, and real service proxies, controllers and interceptors are
 * built on top. Both clients share one Cache kept in a field, and every binding is @Singleton, so
 * a component builds each value once.
 */
package com.galdario.di;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.R;
import com.galdario.configuration.ConfigurationStorage;
import com.galdario.controller.OrderUnskipController;
import com.galdario.controller.RecipeController;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.GaldaRioSiteService;
import com.galdario.network.retrofit.ApiTokenInterceptor;
import com.galdario.network.retrofit.DefaultParamsInterceptor;
import com.galdario.network.retrofit.GaldaRioErrorHandlingAdapterFactory;
import com.galdario.storage.LocalStorage;
import com.galdario.translations.SharedPreferencesTranslationsStorage;
import com.galdario.translations.TranslationsStorage;

import dagger.Provides;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

import timber.log.Timber;

@dagger.Module
public class GaldaRioModule {

    /**
     * Returned as-is by provideAppContext, and also the source of the cache directory and the
     * cache_size resource.
     */
    private Context appContext;
    private LocalStorage localStorage;
    private ConfigurationStorage configurationStorage;
    /**
     * Null until the first getHttpCache call, then reused, so both OkHttpClients write through the
     * same Cache object.
     */
    private Cache httpCache;

    /**
     * The three objects are built outside the module, and the component passes these same
     * instances to anything that asks for them.
     */
    public GaldaRioModule(Context appContext, LocalStorage localStorage, ConfigurationStorage configurationStorage) {
        this.appContext = appContext;
        this.localStorage = localStorage;
        this.configurationStorage = configurationStorage;
    }


    @Provides @Singleton
    Context provideAppContext() {
        return appContext;
    }


    /**
     * A single builder instance that both provideBackendRetrofit and provideSiteApiRetrofit
     * receive and configure before calling build.
     */
    @Provides @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides @Singleton
    File provideHttpCacheDir() {
        File baseDir = appContext.getCacheDir();
        // Gives a HttpResponseCache subdirectory of the app cache directory, or null when
        // getCacheDir returns null.
        return (baseDir != null) ? new File(baseDir, "HttpResponseCache") : null;
    }

    /**
     * Synchronized lazy creation: the first caller builds the Cache with its directory, and later
     * callers get the same object, with their directory argument ignored. OkHttp expects only one
     * Cache per directory at a time, which is why the two clients share this instance.
     */
    private synchronized Cache getHttpCache(File httpCacheDir) {
        if (httpCache == null) {
            httpCache = new Cache(httpCacheDir,
                    appContext.getResources().getInteger(R.integer.cache_size));
        }
        return httpCache;
    }

    @Provides @Singleton
    HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs request and response lines, headers and full bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    @Provides @Singleton
    TrustManager[] provideTrustManagers() {
        // Platform default trust managers; an empty array rejects every certificate
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CA
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            return trustManagerFactory.getTrustManagers();
        } catch (final GeneralSecurityException ex) {
            Timber.e(ex, "Failed to get trust managers");
            return new TrustManager[0];
        }
    }

    @Provides @Singleton
    SecureRandom provideSecureRandom() {
        return new SecureRandom();
    }

    /**
     * Initialises the context with null key managers, so no client certificate is offered, plus
     * the injected trust managers and SecureRandom. If getInstance or init throws, the error is
     * logged and null is returned.
     */
    @Provides @Singleton
    SSLContext provideSslContext(TrustManager[] trustManagers, SecureRandom secureRandom) {
        SSLContext sslContext = null;

        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, secureRandom);
        } catch (final NoSuchAlgorithmException ex) {
            Timber.e(ex, "Failed to get SSL context");
        } catch (final KeyManagementException ex) {
            Timber.e(ex, "Failed init SSL context");
        }

        return sslContext;
    }

    @Provides @Singleton
    SSLSocketFactory provideSslSocketFactory(SSLContext sslContext) {
        // The socket factory of the context above, passed to both OkHttpClients.
        return sslContext.getSocketFactory();
    }

    /**
     * Client used by the Backend Retrofit: TLS through the injected socket factory, the shared
     * cache, and DefaultParamsInterceptor.
     */
    @Provides @Singleton
    OkHttpClient provideOkHttpClient(
            File httpCacheDir,
            HttpLoggingInterceptor loggingInterceptor,
            SSLSocketFactory sslSocketFactory,
            DefaultParamsInterceptor defaultParamsInterceptor) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.sslSocketFactory(sslSocketFactory);

        // Cache takes its maximum size in bytes, read from the cache_size integer resource.
        // Writes may take up to 60 s and reads up to 30 s.
        builder.cache(getHttpCache(httpCacheDir))
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        // Added as an application interceptor, so it runs once per call, before OkHttp consults
        // the cache.
        builder.addInterceptor(defaultParamsInterceptor);

        return builder.build();
    }

    @Provides @Named("Site") @Singleton
    OkHttpClient provideSiteOkHttpClient(
            File httpCacheDir,
            HttpLoggingInterceptor loggingInterceptor,
            SSLSocketFactory sslSocketFactory,
            DefaultParamsInterceptor defaultParamsInterceptor) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.sslSocketFactory(sslSocketFactory);

        builder.cache(getHttpCache(httpCacheDir))
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        builder.addInterceptor(defaultParamsInterceptor);

        return builder.build();
    }

    @Provides @Singleton
    ObjectMapper provideObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        // Registers every Jackson Module the classpath exposes through ServiceLoader; this one
        // mapper feeds the converter, the call adapter factory and the translations storage.
        objectMapper.findAndRegisterModules();
        return objectMapper;
    }

    @Provides @Singleton
    LocalStorage provideLocalStorage() {
        return localStorage;
    }

    @Provides @Singleton
    ConfigurationStorage provideConfigurationStorage() {
        return configurationStorage;
    }

    @Provides @Singleton
    HttpUrl provideHttpUrl(ConfigurationStorage configurationStorage) {
        // HttpUrl.parse returns null when the configured string is not a well-formed http or https
        // URL.
        return HttpUrl.parse(configurationStorage.getBackendUrl());
    }

    @Provides @Singleton
    Converter.Factory provideConverterFactory(ObjectMapper objectMapper) {
        // Bodies of both Retrofit instances are read and written with the shared ObjectMapper and
        // its registered modules.
        return JacksonConverterFactory.create(objectMapper);
    }

    @Provides @Singleton
    CallAdapter.Factory provideCallAdapterFactory(ObjectMapper objectMapper) {
        return new GaldaRioErrorHandlingAdapterFactory(objectMapper);
    }

    @Provides @Named("Backend") @Singleton
    Retrofit provideBackendRetrofit(
            Retrofit.Builder builder,
            OkHttpClient client,
            Converter.Factory converterFactory,
            CallAdapter.Factory callAdapterFactory,
            ConfigurationStorage configurationStorage) {

        return builder
                .baseUrl(configurationStorage.getBackendUrl())
                .client(client)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory)
                .build();
    }

    @Provides @Named("Site") @Singleton
    Retrofit provideSiteApiRetrofit(
            Retrofit.Builder builder,
            @Named("Site") OkHttpClient client,
            Converter.Factory converterFactory,
            CallAdapter.Factory callAdapterFactory,
            ConfigurationStorage configurationStorage) {

        // The same trailing '/' rule applies to the URL from getGaldaRioUrl().
        return builder
                .baseUrl(configurationStorage.getGaldaRioUrl())
                .client(client)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory)
                .build();
    }

    @Provides @Singleton
    ExecutorService provideExecutorService() {
        // One background thread shared by both MockRetrofit instances, so their asynchronous mock
        // calls run one after another.
        return Executors.newSingleThreadExecutor();
    }

    @Provides @Singleton
    NetworkBehavior provideNetworkBehavior() {
        // One NetworkBehavior goes into both MockRetrofit instances, so changing its delay,
        // variance or failure settings affects backend and site mocks together.
        return NetworkBehavior.create();
    }

    /**
     * Wraps the Backend Retrofit so that canned responses pass through its converter and call
     * adapter while the shared NetworkBehavior is applied.
     */
    @Provides @Named("Backend") @Singleton
    MockRetrofit provideMockRetrofitForBackend(
        @Named("Backend") Retrofit retrofit,
        NetworkBehavior networkBehavior,
        ExecutorService executorService) {

        return new MockRetrofit.Builder(retrofit)
                .networkBehavior(networkBehavior)
                .backgroundExecutor(executorService)
                .build();
    }

    @Provides @Named("Site") @Singleton
    MockRetrofit provideMockRetrofitForSite(
        @Named("Site") Retrofit retrofit,
        NetworkBehavior networkBehavior,
        ExecutorService executorService) {

        return new MockRetrofit.Builder(retrofit)
                .networkBehavior(networkBehavior)
                .backgroundExecutor(executorService)
                .build();
    }

    /**
     * Delegates for building fake services; they are separate bindings from the real service
     * proxies below and do not replace them.
     */
    @Provides @Named("Backend") @Singleton
    BehaviorDelegate<GaldaRioBackendService> provideBehaviorDelegateForApi(@Named("Backend") MockRetrofit mockRetrofit) {
        return mockRetrofit.create(GaldaRioBackendService.class);
    }

    @Provides @Named("Site") @Singleton
    BehaviorDelegate<GaldaRioSiteService> provideBehaviorDelegateForSite(@Named("Site") MockRetrofit mockRetrofit) {
        return mockRetrofit.create(GaldaRioSiteService.class);
    }

    /**
     * Real service proxies created from the named Retrofit instances.
     */
    @Provides @Singleton
    GaldaRioSiteService provideGaldaRioSiteService(@Named("Site") Retrofit retrofit) {
        return retrofit.create(GaldaRioSiteService.class);
    }

    @Provides @Singleton
    GaldaRioBackendService provideGaldaRioBackendService(@Named("Backend") Retrofit retrofit) {
        return retrofit.create(GaldaRioBackendService.class);
    }

    @Provides @Singleton
    TranslationsStorage provideTranslationsStorage(Context context, ObjectMapper objectMapper) {
        return new SharedPreferencesTranslationsStorage(context, objectMapper);
    }

    /**
     * Both controllers get the real backend service, not the mock delegate.
     */
    @Provides @Singleton
    RecipeController provideRecipeController(Context context, LocalStorage localStorage, GaldaRioBackendService service) {
        return new RecipeController(context, localStorage, service);
    }

    @Provides @Singleton
    ApiTokenInterceptor provideApiTokenInterceptor(LocalStorage localStorage) {
        return new ApiTokenInterceptor(localStorage);
    }

    @Provides @Singleton
    OrderUnskipController provideOrderUnskipController(GaldaRioBackendService service) {
        return new OrderUnskipController(service);
    }

    /**
     * Built from the same LocalStorage and ConfigurationStorage passed to the constructor, and
     * added to both OkHttpClients.
     */
    @Provides @Singleton
    DefaultParamsInterceptor provideDefaultParamsInterceptor(LocalStorage localStorage, ConfigurationStorage configurationStorage) {
        return new DefaultParamsInterceptor(localStorage, configurationStorage);
    }
}
