/*
 * Binds the app's storage objects as singletons. One ObjectMapper is built and shared by the local
 * storage and the translations storage, while the configuration storage needs only the Context.
 * The SharedManager is created with no dependencies.
 */
package com.galdario.di.modules;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.configuration.SharedPreferencesConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.storage.local.SharedPreferencesLocalStorage;
import com.galdario.storage.translations.SharedPreferencesTranslationsStorage;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.utils.SharedManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class StorageModule {

  @Provides
  @Singleton
  ObjectMapper provideObjectMapper() {
    ObjectMapper objectMapper = new ObjectMapper();
    // Registers every Jackson module found on the classpath through ServiceLoader, so adding such
    // a module dependency changes how this mapper reads and writes JSON.
    objectMapper.findAndRegisterModules();
    return objectMapper;
  }

  @Provides
  @Singleton
  LocalStorage provideLocalStorage(ObjectMapper objectMapper, Context context) {
    // The constructor takes the Context first, the reverse of this method's parameter order.
    return new SharedPreferencesLocalStorage(context, objectMapper);
  }

  @Provides
  @Singleton
  ConfigurationStorage provideConfigurationStorage(Context context) {
    return new SharedPreferencesConfigurationStorage(context);
  }

  @Provides
  @Singleton
  TranslationsStorage provideTranslationsStorage(Context context, ObjectMapper objectMapper) {
    return new SharedPreferencesTranslationsStorage(context, objectMapper);
  }

  @Provides
  @Singleton
  SharedManager provideSharedManager() {
    SharedManager shared = new SharedManager();
    return shared;
  }
}
