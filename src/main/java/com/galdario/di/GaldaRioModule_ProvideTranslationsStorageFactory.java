/*
 * Supplies a TranslationsStorage through a Dagger Factory. Each get() call resolves a Context and
 * an ObjectMapper from two providers and hands both to the module's provideTranslationsStorage
 * method. A null result from that method is turned into an exception instead of being returned.
 */
package com.galdario.di;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.translations.TranslationsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link
 * GaldaRioModule#provideTranslationsStorage(Context, ObjectMapper)}.
 */
public final class GaldaRioModule_ProvideTranslationsStorageFactory
    implements Factory<TranslationsStorage> {

  /** Android {@link Context}. */
  private final Provider<Context> contextProvider;
  /** {@link ObjectMapper} for JSON parsing. */
  private final Provider<ObjectMapper> objectMapperProvider;
  /** {@link GaldaRioModule} delegate reference to use with factory-provided methods. */
  private final GaldaRioModule module;

  public GaldaRioModule_ProvideTranslationsStorageFactory(
      GaldaRioModule module,
      Provider<Context> contextProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    // The asserts are skipped unless assertions are enabled, so null arguments may be stored and
    // only fail when get() dereferences them.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public TranslationsStorage get() {
    // Java evaluates arguments left to right, so the Context provider is queried before the
    // ObjectMapper provider; a null storage makes checkNotNull throw a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideTranslationsStorage(
            contextProvider.get(), objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, with arguments in the same order.
   */
  public static Factory<TranslationsStorage> create(
      GaldaRioModule module,
      Provider<Context> contextProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new GaldaRioModule_ProvideTranslationsStorageFactory(
        module, contextProvider, objectMapperProvider);
  }
}
