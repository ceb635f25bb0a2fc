/*
 * Dagger factory that turns a MockRetrofit from its provider into a BehaviorDelegate for
 * GaldaRioBackendService by calling provideBehaviorDelegateForApi on each get.
 */
package com.galdario.di;

import com.galdario.network.GaldaRioBackendService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;

public final class GaldaRioModule_ProvideBehaviorDelegateForApiFactory
    implements Factory<BehaviorDelegate<GaldaRioBackendService>> {
  private final GaldaRioModule module;

  private final Provider<MockRetrofit> mockRetrofitProvider;

  public GaldaRioModule_ProvideBehaviorDelegateForApiFactory(
      GaldaRioModule module, Provider<MockRetrofit> mockRetrofitProvider) {
    assert module != null;
    this.module = module;
    assert mockRetrofitProvider != null;
    this.mockRetrofitProvider = mockRetrofitProvider;
  }

  @Override
  public BehaviorDelegate<GaldaRioBackendService> get() {
    // checkNotNull throws a NullPointerException with the message below if the module method
    // returns null.
    return Preconditions.checkNotNull(
        module.provideBehaviorDelegateForApi(mockRetrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BehaviorDelegate<GaldaRioBackendService>> create(
      GaldaRioModule module, Provider<MockRetrofit> mockRetrofitProvider) {
    return new GaldaRioModule_ProvideBehaviorDelegateForApiFactory(
        module, mockRetrofitProvider);
  }
}
