package di

import android.app.Application
import android.content.Context
import android.content.res.Resources

/** Binds the Application, its context and resources into the graph. */
class ApplicationContextModule(val application: Application) {

    val context: Context get() = application

    fun provideResources(): Resources = application.resources
}
