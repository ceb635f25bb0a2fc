/*
 * Assembles the backend client. One ObjectMapper feeds both the Jackson converter factory and the
 * error-handling call adapter factory. These factories, the OkHttpClient and the stored backend
 * URL are set on a Retrofit builder to make the Backend-qualified Retrofit, from which the service
 * interface is created. Every binding here is a singleton.
 */
package com.galdario.di.modules;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.retrofit.GaldaRioErrorHandlingAdapterFactory;
import com.galdario.storage.configuration.ConfigurationStorage;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

@Module(includes = {
    OkHttpClientModule.class,
    StorageModule.class
})
public class RetrofitModule {

  @Provides
  @Singleton
  GaldaRioBackendService provideGaldaRioBackendService(@Named("Backend") Retrofit retrofit) {
    return retrofit.create(GaldaRioBackendService.class);
  }

  @Provides
  @Singleton
  Retrofit.Builder provideRetrofitBuilder() {
    return new Retrofit.Builder();
  }

  @Provides
  @Singleton
  Converter.Factory provideConverterFactory(ObjectMapper objectMapper) {
    return JacksonConverterFactory.create(objectMapper);
  }

  @Provides
  @Singleton
  CallAdapter.Factory provideCallAdapterFactory(ObjectMapper objectMapper) {
    return new GaldaRioErrorHandlingAdapterFactory(objectMapper);
  }

  @Provides
  @Named("Backend")
  @Singleton
  Retrofit provideBackendRetrofit(Retrofit.Builder retrofitBuilder,
                                  OkHttpClient okHttpClient,
                                  Converter.Factory converterFactory,
                                  CallAdapter.Factory callAdapterFactory,
                                  ConfigurationStorage configurationStorage) {
    // baseUrl parses the stored string and throws IllegalArgumentException if it is not a valid
    // HTTP or HTTPS URL, and Retrofit also rejects a base URL whose path does not end in a slash.
    return retrofitBuilder
        .baseUrl(configurationStorage.getBackendUrl())
        .client(okHttpClient)
        .addCallAdapterFactory(callAdapterFactory)
        .addConverterFactory(converterFactory)
        .build();
  }
}
