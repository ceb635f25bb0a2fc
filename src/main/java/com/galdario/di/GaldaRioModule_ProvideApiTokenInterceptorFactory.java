/*
 * Dagger factory for the ApiTokenInterceptor binding: each get reads LocalStorage from its
 * provider and calls GaldaRioModule.provideApiTokenInterceptor, so every call builds a new
 * interceptor.
 */
package com.galdario.di;

import com.galdario.network.retrofit.ApiTokenInterceptor;
import com.galdario.storage.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GaldaRioModule_ProvideApiTokenInterceptorFactory implements Factory<ApiTokenInterceptor> {
  private final GaldaRioModule module;

  private final Provider<LocalStorage> localStorageProvider;

  public GaldaRioModule_ProvideApiTokenInterceptorFactory(
      GaldaRioModule module, Provider<LocalStorage> localStorageProvider) {
    // Asserts run only when the JVM has assertions enabled; otherwise null arguments are stored
    // without a check.
    assert module != null;
    this.module = module;
    assert localStorageProvider != null;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public ApiTokenInterceptor get() {
    // A null from the module method becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideApiTokenInterceptor(localStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiTokenInterceptor> create(
      GaldaRioModule module, Provider<LocalStorage> localStorageProvider) {
    return new GaldaRioModule_ProvideApiTokenInterceptorFactory(module, localStorageProvider);
  }
}
