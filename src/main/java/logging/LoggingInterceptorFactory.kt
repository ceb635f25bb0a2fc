package logging

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/** What the network logging reads from the app's network module. */
interface HttpLogSettings {
    val httpLogLevel: HttpLoggingInterceptor.Level
}

object LoggingInterceptorFactory {

    /** Logs each call at the module's level (BODY in debug builds, NONE in release). */
    @JvmStatic
    fun create(settings: HttpLogSettings): Interceptor =
        HttpLoggingInterceptor().setLevel(settings.httpLogLevel)
}
