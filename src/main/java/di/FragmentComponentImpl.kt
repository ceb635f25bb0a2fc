package di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galdario.domain.web.WebRepository
import com.galdario.presentation.feature.core.PresenterLogger
import debuglogincontract.DebugLoginRouter
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import webview.WebViewFactory

/**
 * The subcomponent of one fragment, created from its activity's component. It is also the
 * [UserComponent] the signed-in member's screens ask for.
 */
class FragmentComponentImpl(
    val activityComponent: ActivityComponent,
    fragment: Fragment
) : UserComponent {

    override val appComponent: AppComponentImpl get() = activityComponent.appComponent

    val activityProvider: Provider<FragmentActivity> get() = activityComponent.activityProvider

    val fragmentProvider: Provider<Fragment> = factory { fragment }

    override val foregroundThreadProvider: Provider<CoroutineDispatcher> get() = appComponent.mainDispatcherProvider

    override val backgroundThreadProvider: Provider<CoroutineDispatcher> get() = appComponent.dispatcherProvider

    /** The site's pages (landing, sign-up) for the selected country. */
    fun configFlow(): WebRepository = appComponent.webRepository()

    fun sessionManager(): WebViewFactory = WebViewFactory()

    fun getUpcomingWeeksInteractor() = com.galdario.domain.order.GetUpcomingWeeksInteractor(
        data.OrderDataRepository(appComponent.apolloClient()),
        appComponent.upcomingOrderEventListenerProvider.get(),
        dispatcher.BackgroundDispatcher(appComponent.dispatcherProvider.get())
    )

    fun tracker(): tracking.AnalyticsTracker = appComponent.tracker()

    fun dependencies(): com.galdario.presentation.feature.core.PresenterDependencies = activityComponent.presenterDependencies()

    fun logger(): PresenterLogger = PresenterLogger.Logcat

    fun getMainThreadScheduler(): CoroutineDispatcher = foregroundThreadProvider.get()

    override fun getRouter(): DebugLoginRouter = DebugLoginRouter(activityProvider.get())
}
