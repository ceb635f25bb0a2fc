package httpclient

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor

/** Builds an OkHttp client, with the time limits under their short names. */
object OkHttpClient {

    class Builder {
        private val builder = okhttp3.OkHttpClient.Builder()

        /** Interceptors run in the order they are added. */
        fun addInterceptor(interceptor: Interceptor): Builder = apply { builder.addInterceptor(interceptor) }

        /** The limit for connecting. */
        fun c(timeout: Long, unit: TimeUnit): Builder = apply { builder.connectTimeout(timeout, unit) }

        /** The limit for reading the answer. */
        fun b(timeout: Long, unit: TimeUnit): Builder = apply { builder.readTimeout(timeout, unit) }

        fun build(): okhttp3.OkHttpClient = builder.build()
    }
}
