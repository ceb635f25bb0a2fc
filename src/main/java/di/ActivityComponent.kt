package di

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.galdario.domain.appSession.DeeplinkRepository
import com.galdario.domain.appSession.GetCountrySelectionInteractor
import com.galdario.presentation.feature.core.PresenterDependencies
import com.galdario.presentation.feature.discovery.DiscoveryPresenter
import country.CountryResourceMapper
import javax.inject.Provider
import onboarding.OnboardingNavigator
import routing.Navigator
import tracking.AnalyticsTracker
import webview.WebViewFactory
import com.galdario.domain.web.WebRepository
import com.galdario.presentation.feature.core.PresenterLogger
import webviewmapper.WebViewMapper

/**
 * The subcomponent of one activity, created by the activity's base class from the application
 * graph [appComponent]. Bindings that need the activity live here; [AppComponent3] and
 * [SplashComponent] are the views the onboarding screens and the splash take of it.
 */
class ActivityComponent(
    override val appComponent: AppComponentImpl,
    activity: FragmentActivity
) : AppComponent3, SplashComponent {

    override val applicationComponent: AppComponentImpl get() = appComponent

    val activityProvider: Provider<FragmentActivity> = factory { activity }

    override val navigationProvider: Provider<Activity> = factory { activity }

    override val routerProvider: Provider<Navigator> get() = appComponent.navigatorProvider

    override val navigatorProvider: Provider<OnboardingNavigator> = singleton { OnboardingNavigator(activity) }

    val analyticsProvider: Provider<AnalyticsTracker> = factory { appComponent.tracker() }

    private val presenterDependenciesProvider: Provider<PresenterDependencies> = singleton {
        PresenterDependencies(appComponent.mainDispatcherProvider.get(), appComponent.dispatcherProvider.get())
    }

    fun presenterDependencies(): PresenterDependencies = presenterDependenciesProvider.get()

    fun tracker(): AnalyticsTracker = appComponent.tracker()

    val screenTrackerProvider: Provider<tracking.ScreenTracker> = factory { tracking.ScreenTracker() }

    override fun dispatchers(): PresenterDependencies = presenterDependenciesProvider.get()

    override fun countrySelectionInteractor(): GetCountrySelectionInteractor = appComponent.countrySelectionInteractor()

    override val deliveryInfoResourceProvider: Provider<android.content.res.Resources> = factory { appComponent.resources() }

    override fun provideResource(): android.content.res.Resources = appComponent.resources()

    /** Cooking mode's last page: its presenter marks the recipe cooked and then closes the activity. */
    fun inject(fragment: com.galdario.presentation.feature.cookingMode.lastStep.LastCookingStepFragment) {
        fragment.presenter = com.galdario.presentation.feature.cookingMode.lastStep.LastCookingStepPresenter().apply {
            markOrdersRecipeAsCookedInteractor = appComponent.markOrdersRecipeAsCookedInteractor()
            navigator = lastcookingstep.LastCookingStepNavigator(activityProvider.get())
            dependencies = presenterDependencies()
        }
    }

    /** A new presenter of the discovery pages, with its router and country source set. */
    val discoveryPresenter: DiscoveryPresenter
        get() = DiscoveryPresenter(
            webRepository = appComponent.webRepository(),
            countryResourceMapper = CountryResourceMapper(appComponent.resources()),
            deeplinkRepository = DeeplinkRepository(appComponent.appSessionRepository()),
            adjustRepository = appComponent.adjustRepository(),
            webViewItemBuilder = WebViewFactory(),
            appSessionStorage = appComponent.appSessionStorageProvider.get(),
            eventBus = appComponent.tracker()
        ).apply {
            navigator = this@ActivityComponent.navigatorProvider.get()
            dependencies = this@ActivityComponent.presenterDependencies()
            countrySelectionInteractor = this@ActivityComponent.countrySelectionInteractor()
        }

    /** The site's pages for the selected country (the support screen's name for them). */
    fun webInteractor(): WebRepository = appComponent.webRepository()

    fun webRepository(): WebRepository = appComponent.webRepository()

    /** Builds the web view's items for the site's pages, from the app's strings. */
    fun stringResources(): WebViewMapper = WebViewMapper(appComponent.resources())

    /** Where a screen's presenter reports its failed jobs. */
    fun errorHandler(): PresenterLogger = PresenterLogger.Logcat

    fun eventTracker(): AnalyticsTracker = appComponent.tracker()

    /** The member's selected country, in which the past boxes are read. */
    fun appSession(): GetCountrySelectionInteractor = appComponent.countrySelectionInteractor()

    fun createBookmarkRecipeInteractor() = appComponent.createBookmarkRecipeInteractor()

    fun deleteBookmarkRecipeInteractor() = appComponent.deleteBookmarkRecipeInteractor()

    /** The fragment the activity's navigation host shows now, if any. */
    val fragmentProvider: Provider<androidx.fragment.app.Fragment?> = factory {
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
    }

    /** The legacy order summary's navigation in this activity. */
    fun router(): contract.OrderSummaryNavigator = contract.OrderSummaryLegacyNavigator(navigationProvider.get())

    fun webViewFactory(): webviewresources.WebViewFactory = webviewresources.WebViewFactory(appComponent.resources())
}
