package di

import com.galdario.domain.appSession.GetCountrySelectionInteractor
import javax.inject.Provider
import onboarding.OnboardingNavigator

/** The onboarding screens' view of an activity's component (implemented by [ActivityComponent]). */
interface AppComponent3 {

    val applicationComponent: AppComponentImpl

    val navigatorProvider: Provider<OnboardingNavigator>

    fun countrySelectionInteractor(): GetCountrySelectionInteractor

    /** The app-wide navigation events (cooking mode's zoomed picture). */
    val routerProvider: Provider<routing.Navigator>

    fun dispatchers(): com.galdario.presentation.feature.core.PresenterDependencies

    /** The app's resources, for the texts of a cooking step. */
    val deliveryInfoResourceProvider: Provider<android.content.res.Resources>

    fun provideResource(): android.content.res.Resources

    /** The application graph as the price breakdown names it (its resources and order summaries). */
    val features2: AppComponentImpl get() = applicationComponent

    /** The order summaries the upcoming screen publishes, as the price breakdown reads them. */
    /** The skip survey's reasons and the skip itself. */
    fun reasonRepository(): reasonsdata.ReasonRepository = applicationComponent.reasonRepository()

    fun skipOrderInteractor(): com.galdario.domain.order.SkipOrderInteractor = applicationComponent.skipOrderInteractor()

    fun interactor(): summary.OrderSummaryInteractor =
        summary.OrderSummaryInteractor(applicationComponent.orderSummaryViewStatePublisher.get())
}
