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

        /** The dimension [id] in pixels, from [context]'s resources. */
        @JvmStatic
        fun getDimension(id: Int, context: Context): Float = context.resources.getDimension(id)

        /** The dimension [id] in dp, from [context]'s resources. */
        @JvmStatic
        fun dimensionInDp(id: Int, context: Context): androidx.compose.ui.unit.Dp =
            androidx.compose.ui.unit.Dp(context.resources.getDimension(id) / context.resources.displayMetrics.density)
    }
}
