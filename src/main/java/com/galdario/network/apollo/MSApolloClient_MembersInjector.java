/*
 * Dagger members injector that fills MSApolloClient's two @Inject fields from providers.
 * injectMembers asks each provider for a value on every call, setting apolloClient first and
 * okHttpClient second. The static inject methods write the package-private fields directly, so
 * they work without reflection.
 */
package com.galdario.network.apollo;

import com.apollographql.apollo.ApolloClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MSApolloClient_MembersInjector implements MembersInjector<MSApolloClient> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MSApolloClient_MembersInjector(Provider<ApolloClient> apolloClientProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Factory used by the generated component. It only stores the providers and asks them for
   * nothing yet.
   */
  public static MembersInjector<MSApolloClient> create(Provider<ApolloClient> apolloClientProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MSApolloClient_MembersInjector(apolloClientProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(MSApolloClient instance) {
    injectApolloClient(instance, apolloClientProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectApolloClient(MSApolloClient instance, ApolloClient apolloClient) {
    instance.apolloClient = apolloClient;
  }

  public static void injectOkHttpClient(MSApolloClient instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
