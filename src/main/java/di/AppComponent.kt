package di

import com.galdario.presentation.app.GaldaRioApplication
import javax.inject.Provider
import routing.Navigator
import tracking.AnalyticsTracker
import userSession.UserSessionRepository

/** The later program's application graph, implemented by [AppComponentImpl]. */
interface AppComponent {

    /** Sets the Application's injected fields. */
    fun inject(application: GaldaRioApplication)

    /** Injects the Application the graph was built for. */
    fun inject()

    /** The app-wide navigation events. */
    val navigatorProvider: Provider<Navigator>

    /** Runs the program's start-up initializers; see [AppStartup]. */
    val parent: AppStartup

    val userSessionRepository: UserSessionRepository

    fun tracker(): AnalyticsTracker

    /** The graph itself, as the order summary screens name it. */
    val coreComponent: AppComponentImpl get() = this as AppComponentImpl

    /** The order summaries the upcoming screen publishes. */
    val orderRepository: Provider<ordersummary.OrderSummaryViewStatePublisher>
        get() = (this as AppComponentImpl).orderSummaryViewStatePublisher

    fun orderSummaryRepository(): ordersummary.OrderSummaryViewStatePublisher = orderRepository.get()

    companion object {
        @JvmStatic
        fun userSessionRepository(component: AppComponent): UserSessionRepository = component.userSessionRepository

        /** Where the earlier recipe details screen reads recipes: the graph's recipe data repository. */
        @JvmStatic
        fun recipeApi(component: AppComponentImpl): recipes.RecipeDataRepository = component.recipeDataRepository()
    }
}
