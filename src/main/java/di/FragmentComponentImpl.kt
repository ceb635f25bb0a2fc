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
) : UserComponent, RecipeRatingComponent, com.galdario.presentation.di.AppComponent {

    override val appComponent: AppComponentImpl get() = activityComponent.appComponent

    val activityProvider: Provider<FragmentActivity> get() = activityComponent.activityProvider

    val fragmentProvider: Provider<Fragment> = factory { fragment }

    // The reactivation screens' members (com.galdario.presentation.di.AppComponent).
    override val webRepository: WebRepository get() = appComponent.webRepository()
    override val webViewFactory get() = com.galdario.presentation.util.WebViewFactory()
    override val appResources: Provider<android.content.res.Resources> = factory { appComponent.resources() }
    override val cache: Provider<android.content.SharedPreferences> =
        factory { activityProvider.get().getSharedPreferences("reactivation", android.content.Context.MODE_PRIVATE) }
    override val navigator get() = com.galdario.presentation.feature.reactivation.ReactivationNavigator(fragmentProvider.get())

    /** The site's pages, for the apology after a low rating. */
    fun webRepository(): WebRepository = appComponent.webRepository()

    fun webViewFactory(): webviewfactory.WebViewFactory = webviewfactory.WebViewFactory()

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

    /** The allergens screen's presenter, with its mapper and router. */
    fun inject(fragment: com.galdario.presentation.feature.allergens.AllergensFragment) {
        fragment.presenter = allergens.AllergensPresenter(
            com.galdario.presentation.feature.allergens.entity.mapper.AllergenItemMapper(fragment.requireContext(), appComponent.resources())
        ).apply { navigator = allergens.AllergensRouter(fragment) }
    }

    /** Where the nutrition screen's repository reads its labels. */
    val dataSourceProvider: Provider<android.content.res.Resources> = factory { appComponent.resources() }

    override fun getRouter(): DebugLoginRouter = DebugLoginRouter(activityProvider.get())

    /** The application graph this fragment's component comes from. */
    val parentComponent: AppComponentImpl get() = appComponent

    fun createBookmarkRecipeInteractor() = appComponent.createBookmarkRecipeInteractor()

    fun deleteBookmarkRecipeInteractor() = appComponent.deleteBookmarkRecipeInteractor()

    /** Passes on the favourite changes of actual recipes. */
    fun recipeInteractor() = com.galdario.domain.recipe.BookmarkStateRecipeChangeInteractor()

    /** The texts of recipe cards (the cooking time). */
    fun recipeFormatter(): mapper.RecipeFormatter = mapper.RecipeFormatter()

    fun bookmarkStateRepository(): repository.BookmarkStateRepository = appComponent.bookmarkStateRepository()

    fun markOrdersRecipeAsCookedInteractor() = appComponent.markOrdersRecipeAsCookedInteractor()

    // The order screens (upcoming, current, manage menu, the pickers): skip, unskip, the order itself.
    fun skipOrderInteractor() = appComponent.skipOrderInteractor()

    fun unskipOrderInteractor() = appComponent.unskipOrderInteractor()

    fun upcomingOrderInteractor() = appComponent.upcomingOrderInteractor()

    fun getOrderAddOnsInteractor() = appComponent.getOrderAddOnsInteractor()

    fun getOrderRecipesInteractor() = appComponent.getOrderRecipesInteractor()

    /** The dispatchers a presenter's jobs run on (manage menu). */
    fun dispatchers(): com.galdario.presentation.feature.core.PresenterDependencies = activityComponent.dispatchers()

    /** The current box tab's orders. */
    fun currentOrderRepository() = appComponent.currentOrderRepository()

    fun tokenExpiryProvider() = com.galdario.domain.userSession.TokenExpiryProvider(
        appComponent.tokenRepositoryProvider.get(),
        appComponent.tokenRepositoryProvider.get()
    )

    fun logoutUserInteractor() = com.galdario.domain.login.LogoutUserInteractor(
        appComponent.userSessionStorage(),
        appcontext.ContextHolder(appComponent.applicationModule.context),
        cookies.CookieStore(),
        iodispatcher.SchedulerHolder.scheduler
    )

    // The account, membership, plan, delivery and voucher screens.
    fun fetchUserInteractor() = appComponent.fetchUserInteractor()

    /** Where a screen's presenter reports its failed jobs. */
    fun errorHandler(): PresenterLogger = PresenterLogger.Logcat

    fun analyticsTracker(): events.EventBus = appComponent.analyticsTracker()

    /** The dispatcher a presenter's jobs start on: the main thread. */
    fun coroutineContextProvider(): CoroutineDispatcher = foregroundThreadProvider.get()

    fun scheduler(): CoroutineDispatcher = foregroundThreadProvider.get()

    fun voucherRepository(): voucherDomain.VoucherRepository = appComponent.voucherRepository()

    val reasonRepository: reasonsdata.ReasonRepository get() = appComponent.eventReasonsRepository()

    /** The deactivation reasons screen, from which its navigator leads on. */
    val resourcesProvider: Provider<Fragment> get() = fragmentProvider

    val dispatcherProvider: Provider<CoroutineDispatcher> get() = appComponent.dispatcherProvider

    val sessionRepository: userSession.UserSessionRepository get() = appComponent.userSessionStorage()

    val navigationProvider: Provider<android.app.Activity> get() = activityComponent.navigationProvider

    val routerProvider: Provider<routing.Navigator> get() = activityComponent.routerProvider

    override fun getSingleLoginProvider(): com.galdario.domain.userSession.TokenExpiryProvider = tokenExpiryProvider()

    override fun getLogoutUserInteractor(): com.galdario.domain.login.LogoutUserInteractor = logoutUserInteractor()

    // The deactivation flow (stop the membership, delete the account)
    val analytics: tracking.AnalyticsTracker get() = appComponent.tracker()

    // The skipped week's picker (addons)
    fun userSessionInteractor(): userSession.UserSessionRepository = appComponent.userSessionStorage()

    fun appSessionRepository() = appComponent.appSessionRepository()

    fun productPickerMapper(): mapping.FilterMapper = mapping.FilterMapper(appComponent.resources())

    fun componentState(): liststate.ListStateHolder = liststate.ListStateHolder()

    // The add-on picker (addons), inside the product picker's activity
    fun checkoutRepository(): com.galdario.domain.checkout.CheckoutRepository = com.galdario.domain.checkout.CheckoutRepository()

    fun setCheckoutBoxInteractor(): com.galdario.domain.checkout.SetCheckoutBoxInteractor =
        (activityProvider.get() as com.galdario.presentation.feature.productPicker.ProductPickerActivity).setCheckoutBoxInteractor
}
