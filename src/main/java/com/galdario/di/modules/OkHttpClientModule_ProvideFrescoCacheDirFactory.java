/*
 * Provides the Fresco cache directory File. get() resolves the Context provider and calls
 * OkHttpClientModule.provideFrescoCacheDir through proxyProvideFrescoCacheDir, working out the
 * directory again on every call.
 */
package com.galdario.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class OkHttpClientModule_ProvideFrescoCacheDirFactory implements Factory<File> {
  private final OkHttpClientModule module;

  private final Provider<Context> contextProvider;

  public OkHttpClientModule_ProvideFrescoCacheDirFactory(
      OkHttpClientModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideInstance(module, contextProvider);
  }

  public static File provideInstance(
      OkHttpClientModule module, Provider<Context> contextProvider) {
    return proxyProvideFrescoCacheDir(module, contextProvider.get());
  }

  public static OkHttpClientModule_ProvideFrescoCacheDirFactory create(
      OkHttpClientModule module, Provider<Context> contextProvider) {
    return new OkHttpClientModule_ProvideFrescoCacheDirFactory(module, contextProvider);
  }

  public static File proxyProvideFrescoCacheDir(OkHttpClientModule instance, Context context) {
    // When the context reports no cache directory, the module returns null. This check then throws
    // a NullPointerException instead of passing null on to the Fresco client's Cache.
    return Preconditions.checkNotNull(
        instance.provideFrescoCacheDir(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
