package logging

import okhttp3.Interceptor

/** The network logging of the app's network module, for clients a screen builds itself. */
object LoggingInterceptorProvider {

    @JvmStatic
    fun provideLoggingInterceptor(settings: HttpLogSettings): Interceptor = LoggingInterceptorFactory.create(settings)
}
