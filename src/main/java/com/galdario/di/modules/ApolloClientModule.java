/*
 * Configures the ApolloClient used for GraphQL calls. It points the client at the backend URL from
 * ConfigurationStorage, sends requests through the shared OkHttpClient, keeps responses in an
 * in-memory normalized cache, and converts the schema's DATE and TIME scalars to threeten types.
 * The two adapters and the cache key resolver are plain instance fields that provideApolloClient
 * hands to the builder.
 */
package com.galdario.di.modules;

import androidx.annotation.NonNull;

import apollo.type.CustomType;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.cache.normalized.CacheKey;
import com.apollographql.apollo.cache.normalized.CacheKeyResolver;
import com.apollographql.apollo.cache.normalized.lru.EvictionPolicy;
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCacheFactory;
import com.apollographql.apollo.response.CustomTypeAdapter;
import com.apollographql.apollo.response.CustomTypeValue;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.utils.DateTimeFormatterUtil;

import dagger.Provides;

import java.util.Map;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * OkHttpClientModule and StorageModule must supply the OkHttpClient and ConfigurationStorage
 * arguments that provideApolloClient asks for.
 */
@dagger.Module(includes = {OkHttpClientModule.class, StorageModule.class})
public class ApolloClientModule {

  CustomTypeAdapter<LocalDateTime> customDateTypeAdapter = new CustomTypeAdapter<LocalDateTime>() {
    @Override
    public LocalDateTime decode(@NotNull CustomTypeValue customTypeValue) {
      // Parses only a date and then calls atStartOfDay, so a server value for 5 March becomes 5
      // March at 00:00, and any time of day is lost.
      return LocalDate.parse(customTypeValue.value.toString(), DateTimeFormatterUtil.getServerDateFormatter()).atStartOfDay();
    }

    @NotNull
    @Override
    public CustomTypeValue encode(@NotNull LocalDateTime localDateTime) {
      // Encodes with the same server formatter that decode parses with, so the string sent follows
      // the pattern decode expects.
      return new CustomTypeValue.GraphQLString(localDateTime.format(DateTimeFormatterUtil.getServerDateFormatter()));
    }
  };

  CustomTypeAdapter<LocalTime> customTimeTypeAdapter = new CustomTypeAdapter<LocalTime>() {
    @Override
    public LocalTime decode(@NotNull CustomTypeValue customTypeValue) {
      // ISO_LOCAL_TIME accepts forms such as 14:30, 14:30:15 or fractional seconds; any other text
      // makes decode throw a DateTimeParseException.
      return LocalTime.parse(customTypeValue.value.toString(), DateTimeFormatter.ISO_LOCAL_TIME);
    }

    @NotNull
    @Override
    public CustomTypeValue encode(@NotNull LocalTime localDateTime) {
      return new CustomTypeValue.GraphQLString(localDateTime.format(DateTimeFormatter.ISO_LOCAL_TIME));
    }
  };

  // Gives each response object that carries an id its own cache key, so the same object returned
  // by different queries is stored in one record.
  protected CacheKeyResolver cacheKeyResolver = new CacheKeyResolver() {

    @NonNull @Override public CacheKey fromFieldRecordSet(@NonNull ResponseField field, @NonNull Map<String, Object> recordSet) {
      if (recordSet.containsKey("id")) {
        Object typeName = recordSet.get("__typename");
        Object id = recordSet.get("id");
        // The key is the typename, a dot, and the id: __typename Recipe with id 42 gives
        // Recipe.42; if __typename is absent, the concatenation yields null.42.
        return CacheKey.from(typeName + "." + id);
      } else {
        // Objects without an id get no key of their own and are stored under their path inside the
        // parent record.
        return CacheKey.NO_KEY;
      }
    }

    @NonNull @Override public CacheKey fromFieldArguments(@NonNull ResponseField field, @NonNull Operation.Variables variables) {
      // Field arguments never resolve to a key, so a cached object is reached only through its
      // path or through an id-keyed reference.
      return CacheKey.NO_KEY;
    }
  };

  // As a singleton, the client reads the backend URL only once, when it is first built; a later
  // change in ConfigurationStorage reaches the client only after a new component is built.
  @Provides
  @Singleton
  ApolloClient provideApolloClient(ConfigurationStorage configurationStorage, OkHttpClient okHttpClient) {
    // The stored URL has /graphql appended as is, with no slash added or removed, so a stored URL
    // ending in a slash yields a double slash.
    String graphQLUrl = configurationStorage.getBackendUrl() + "/graphql";

    // With NO_EVICTION, entries stay in memory for the client's lifetime, whatever their size or
    // age.
    final LruNormalizedCacheFactory apolloCache = new LruNormalizedCacheFactory(EvictionPolicy.NO_EVICTION);
    return ApolloClient.builder().serverUrl(graphQLUrl)
            .okHttpClient(okHttpClient)
            .normalizedCache(apolloCache, cacheKeyResolver)
            .addCustomTypeAdapter(CustomType.DATE, customDateTypeAdapter)
            .addCustomTypeAdapter(CustomType.TIME, customTimeTypeAdapter)
            .build();
  }

}
