/*
 * Adapts ApolloClientModule.provideApolloClient to the Factory interface through which the
 * component obtains an ApolloClient. It holds the module instance and providers for both of the
 * module method's arguments, and each get resolves both providers and then calls the module. The
 * static helpers make the same call either with providers or with already resolved arguments.
 */
package com.galdario.di.modules;

import com.apollographql.apollo.ApolloClient;
import com.galdario.storage.configuration.ConfigurationStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApolloClientModule_ProvideApolloClientFactory
        implements Factory<ApolloClient> {
    /**
     * Module whose provideApolloClient is called; its adapter and resolver fields go into every
     * client that call builds.
     */
    private final ApolloClientModule module;

    private final Provider<ConfigurationStorage> configurationStorageProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public ApolloClientModule_ProvideApolloClientFactory(ApolloClientModule module,
                                                         Provider<ConfigurationStorage> configurationStorageProvider,
                                                         Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.configurationStorageProvider = configurationStorageProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public ApolloClient get() {
        // Nothing is cached here: every get builds a fresh client with its own empty normalized
        // cache.
        return provideInstance(module, configurationStorageProvider, okHttpClientProvider);
    }

    public static ApolloClient provideInstance(ApolloClientModule module,
                                               Provider<ConfigurationStorage> configurationStorageProvider,
                                               Provider<OkHttpClient> okHttpClientProvider) {
        // Java evaluates arguments left to right, so ConfigurationStorage is obtained before the
        // OkHttpClient.
        return proxyProvideApolloClient(module, configurationStorageProvider.get(), okHttpClientProvider.get());
    }

    public static ApolloClientModule_ProvideApolloClientFactory create(ApolloClientModule module, Provider<ConfigurationStorage> configurationStorageProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new ApolloClientModule_ProvideApolloClientFactory(module, configurationStorageProvider, okHttpClientProvider);
    }

    public static ApolloClient proxyProvideApolloClient(ApolloClientModule module,
                                                        ConfigurationStorage configurationStorage,
                                                        OkHttpClient okHttpClient) {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, so null never reaches callers.
        return Preconditions.checkNotNull(
                module.provideApolloClient(configurationStorage, okHttpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
