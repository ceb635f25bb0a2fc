/*
 * Provides Fresco's ImagePipelineConfig. get() resolves an OkHttpClient and a Context and hands
 * them to OkHttpClientModule.providePipelineConfig through proxyProvidePipelineConfig, building a
 * new config on each call.
 */
package com.galdario.di.modules;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientModule_ProvidePipelineConfigFactory
    implements Factory<ImagePipelineConfig> {
  private final OkHttpClientModule module;

  /**
   * Should be bound to the Fresco-named client, because the module parameter carries that
   * qualifier. The field type does not show it, and binding the API client here would send image
   * downloads through that client instead.
   */
  private final Provider<OkHttpClient> frescoClientProvider;

  private final Provider<Context> contextProvider;

  public OkHttpClientModule_ProvidePipelineConfigFactory(
      OkHttpClientModule module,
      Provider<OkHttpClient> frescoClientProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.frescoClientProvider = frescoClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagePipelineConfig get() {
    return provideInstance(module, frescoClientProvider, contextProvider);
  }

  public static ImagePipelineConfig provideInstance(
      OkHttpClientModule module,
      Provider<OkHttpClient> frescoClientProvider,
      Provider<Context> contextProvider) {
    return proxyProvidePipelineConfig(
        module, frescoClientProvider.get(), contextProvider.get());
  }

  public static OkHttpClientModule_ProvidePipelineConfigFactory create(
      OkHttpClientModule module,
      Provider<OkHttpClient> frescoClientProvider,
      Provider<Context> contextProvider) {
    return new OkHttpClientModule_ProvidePipelineConfigFactory(
        module, frescoClientProvider, contextProvider);
  }

  public static ImagePipelineConfig proxyProvidePipelineConfig(
      OkHttpClientModule instance,
      OkHttpClient okHttpClient,
      Context context) {
    // A null config would be rejected with a NullPointerException and this message before it
    // reaches Fresco initialization.
    return Preconditions.checkNotNull(
        instance.providePipelineConfig(okHttpClient, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
