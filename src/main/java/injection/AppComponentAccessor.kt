package injection

import android.content.Context
import di.AppComponentImpl
import di.Components
import di.DeviceCountryComponent

/** How androidx.startup initializers, which get only a Context, reach the application graph. */
class AppComponentAccessor private constructor(private val component: AppComponentImpl) {

    /** Holds one component for the caller to take. */
    class Instance<T>(val instance: T)

    fun appComponent(): Instance<AppComponentImpl> = Instance(component)

    /** The graph as the start-up initializers use it. */
    fun initializerComponent(): Instance<AppComponentImpl> = Instance(component)

    fun deviceCountry(): DeviceCountryComponent = DeviceCountryComponent(component)

    companion object {
        @JvmStatic
        fun get(context: Context): AppComponentAccessor = AppComponentAccessor(Components.application(context))

        @JvmStatic
        fun from(context: Context): AppComponentAccessor = get(context)
    }
}
