package di

import adapter.CustomScalarAdapter
import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.galdario.R
import graphql.CustomScalar
import java.util.concurrent.TimeUnit
import logging.HttpLogSettings
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The back-end clients. The base URL is a setting, R.string.later_api_url, as R.array.api is for
 * the Java program; REST paths are relative to it and GraphQL is served at <base>graphql.
 */
class NetworkModule : HttpLogSettings {

    override val httpLogLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BASIC

    fun provideBaseUrl(context: Context): String =
        context.getString(R.string.later_api_url).let { if (it.endsWith("/")) it else "$it/" }

    /** Interceptors run in the given order: logging first, then the session ones. */
    fun provideOkHttpClient(interceptors: List<Interceptor>): OkHttpClient =
        OkHttpClient.Builder()
            .apply { interceptors.forEach { addInterceptor(it) } }
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build()

    fun provideRetrofit(client: OkHttpClient, baseUrl: String): Retrofit {
        val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .build()
    }

    fun provideApolloClient(client: OkHttpClient, baseUrl: String): ApolloClient =
        ApolloClient.Builder()
            .serverUrl(baseUrl + "graphql")
            .addCustomScalarAdapter(CustomScalar.type, CustomScalarAdapter())
            .httpEngine(DefaultHttpEngine(client))
            .build()
}
