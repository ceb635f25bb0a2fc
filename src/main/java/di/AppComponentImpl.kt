package di

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import appconfig.FeatureAppConfigModule
import appsession.AppInfo
import appsession.AppSessionInterceptor
import com.apollographql.apollo3.ApolloClient
import com.galdario.data.userSession.UserSessionDataRepository
import com.galdario.domain.adjust.AdjustRepository
import com.galdario.domain.appSession.GetCountrySelectionInteractor
import com.galdario.domain.appSession.SaveCountrySelectionInteractor
import com.galdario.domain.web.WebRepository
import com.galdario.presentation.app.GaldaRioApplication
import core.AppModule
import country.CountryRepository
import events.EventBus
import experiments.FeatureExperimentsModule
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import logging.LoggingInterceptorFactory
import modules.DataInitializerModule
import modules.FeatureCookbookModule
import modules.FeatureEmailModule
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import routing.Navigator
import session.AppSessionStorage
import session.UserSessionInterceptor
import tracking.AnalyticsTracker
import userSession.UserSessionRepository

/**
 * The application graph in the form Dagger generates for a @Singleton component: one Provider
 * field per binding, wrapped in DoubleCheck where the app keeps one instance, and provision
 * methods that read them. Modules without constructor arguments (NetworkModule) are created here.
 */
class AppComponentImpl(
    val applicationModule: ApplicationContextModule,
    private val appModule: AppModule,
    private val dataInitializerModule: DataInitializerModule,
    private val featureCookbookModule: FeatureCookbookModule,
    private val featureEmailModule: FeatureEmailModule,
    private val featureExperimentsModule: FeatureExperimentsModule,
    private val featureAppConfigModule: FeatureAppConfigModule
) : AppComponent {

    val contextModule: ApplicationContextModule get() = applicationModule

    val networkModule = NetworkModule()

    private val contextProvider: Provider<Context> = factory { applicationModule.context }

    val coroutineScope: Provider<CoroutineScope> = singleton { appModule.provideCoroutineScope() }

    /** Dispatcher for I/O work (network, storage). */
    val dispatcherProvider: Provider<CoroutineDispatcher> = singleton { appModule.provideIoDispatcher() }

    val mainDispatcherProvider: Provider<CoroutineDispatcher> = singleton { appModule.provideMainDispatcher() }

    val userSessionStorageProvider: Provider<UserSessionRepository> =
        singleton { appModule.provideUserSessionRepository(contextProvider.get()) }

    /** The token and its expiry live in the user session. */
    val tokenRepositoryProvider: Provider<UserSessionRepository> = userSessionStorageProvider

    val appSessionStorageProvider: Provider<AppSessionStorage> =
        singleton { appModule.provideAppSessionStorage(contextProvider.get()) }

    val appSessionStorageImpl: Provider<AppSessionStorage> = appSessionStorageProvider

    val sentryLoggerProvider: Provider<AppSessionStorage> = appSessionStorageProvider

    override val navigatorProvider: Provider<Navigator> = singleton { appModule.provideNavigator() }

    private val analyticsTrackerProvider: Provider<AnalyticsTracker> = singleton { appModule.provideAnalyticsTracker() }

    val configRepositoryProvider = singleton { featureAppConfigModule.provideConfigRepository(contextProvider.get()) }

    private val appInfoProvider: Provider<AppInfo> = singleton { featureAppConfigModule.provideAppInfo(contextProvider.get()) }

    private val webRepositoryProvider: Provider<WebRepository> = singleton {
        featureAppConfigModule.provideWebRepository(contextProvider.get(), appSessionStorageProvider.get())
    }

    val legacySessionStore: Provider<SharedPreferences> =
        singleton { dataInitializerModule.provideLegacySessionPreferences(contextProvider.get()) }

    private val appStartupProvider: Provider<AppStartup> =
        singleton { dataInitializerModule.provideAppStartup(contextProvider.get()) }

    private val iterableUtilsProvider = singleton { dataInitializerModule.provideIterableUtils(contextProvider.get()) }

    private val adjustUtilsProvider = singleton { dataInitializerModule.provideAdjustUtils(contextProvider.get()) }

    private val adjustRepositoryProvider: Provider<AdjustRepository> = singleton {
        dataInitializerModule.provideAdjustRepository(
            appSessionStorageProvider.get(),
            adjustUtilsProvider.get(),
            coroutineScope.get()
        )
    }

    val initializerConfigProvider = singleton { dataInitializerModule.provideInitializerConfig(contextProvider.get()) }

    val firebaseRemoteConfigInterceptor = singleton { featureExperimentsModule.provideFirebaseRemoteConfigInterceptor() }

    private val orderFilterRepositoryProvider = singleton { featureCookbookModule.provideOrderFilterRepository() }

    private val baseUrlProvider: Provider<String> = singleton { networkModule.provideBaseUrl(contextProvider.get()) }

    private val okHttpClientProvider: Provider<OkHttpClient> = singleton {
        networkModule.provideOkHttpClient(
            listOf(
                LoggingInterceptorFactory.create(networkModule),
                UserSessionInterceptor(userSessionStorageProvider.get()),
                AppSessionInterceptor(appSessionStorageProvider.get(), appInfoProvider.get())
            )
        )
    }

    private val retrofitProvider: Provider<Retrofit> =
        singleton { networkModule.provideRetrofit(okHttpClientProvider.get(), baseUrlProvider.get()) }

    private val apolloClientProvider: Provider<ApolloClient> =
        singleton { networkModule.provideApolloClient(okHttpClientProvider.get(), baseUrlProvider.get()) }

    private val loginRemoteDataSourceProvider =
        singleton { featureEmailModule.provideLoginRemoteDataSource(retrofitProvider.get()) }

    private val userSessionDataRepositoryProvider: Provider<UserSessionDataRepository> = singleton {
        featureEmailModule.provideUserSessionDataRepository(
            loginRemoteDataSourceProvider.get(),
            userSessionStorageProvider.get()
        )
    }

    override val parent: AppStartup get() = appStartupProvider.get()

    override val userSessionRepository: UserSessionRepository get() = userSessionStorageProvider.get()

    fun userSessionRepository(): UserSessionRepository = userSessionStorageProvider.get()

    /** Where a change of the member's data is published, for the screens showing it. */
    val subscriptionRepository: Provider<events.SubscriptionRepository> get() = apiConfigProvider

    val resources: Provider<Resources> = factory { applicationModule.provideResources() }

    /** The app's description every call sends along (the app session interceptor's). */
    fun sessionHeaders(): AppInfo = appInfoProvider.get()

    /** Builds the shared network client now, before a screen's own calls go out. */
    fun prepareNetwork() {
        okHttpClientProvider.get()
    }

    fun userSessionStorage(): UserSessionRepository = userSessionStorageProvider.get()

    /** The app session, where the analytics user's test group is kept. */
    fun userDataRepository(): AppSessionStorage = appSessionStorageProvider.get()

    /** The country choice is kept in the app session. */
    fun appSessionRepository(): CountryRepository = appSessionStorageProvider.get()

    fun userRepository(): CountryRepository = appSessionStorageProvider.get()

    fun countrySelectionInteractor() = GetCountrySelectionInteractor(appSessionStorageProvider.get())

    fun saveCountrySelectionInteractor() = SaveCountrySelectionInteractor(appSessionStorageProvider.get())

    fun adjustRepository(): AdjustRepository = adjustRepositoryProvider.get()

    fun orderFilterRepository() = orderFilterRepositoryProvider.get()

    fun resources(): Resources = applicationModule.provideResources()

    override fun tracker(): AnalyticsTracker = analyticsTrackerProvider.get()

    fun mediaPipeLogger(): AnalyticsTracker = analyticsTrackerProvider.get()

    fun analyticsTracker(): EventBus = analyticsTrackerProvider.get()

    /** The order steps' tracker and the screen events' bus, as the skipped week's picker takes them (addons). */
    val orderTrackerProvider: Provider<checkouttracking.AnalyticsTracker> get() = factory { checkouttracking.AnalyticsTracker(navigator()) }

    val orderEventTrackerProvider: Provider<EventBus> get() = factory<EventBus> { analyticsTrackerProvider.get() }

    /** The analytics tracker and the market's filtering reports, as the add-on picker takes them (addons). */
    val trackingServiceProvider: Provider<AnalyticsTracker> get() = analyticsTrackerProvider

    val trackMarketFilteringInteractorProvider: Provider<marketfilter.TrackMarketFilteringInteractor>
        get() = factory { marketfilter.TrackMarketFilteringInteractor() }

    fun retrofit(): Retrofit = retrofitProvider.get()

    fun apolloClient(): ApolloClient = apolloClientProvider.get()

    fun appInfo(): AppInfo = appInfoProvider.get()

    /** The app's description the log-in call sends along (brand, version). */
    fun loginRemote(): AppInfo = appInfoProvider.get()

    /** The back-end address in use, from R.string.later_api_url. */
    fun apiEnvironment(): String = baseUrlProvider.get()

    /** The app-wide navigation events, which the log-in reports to. */
    fun timezoneManager(): Navigator = navigatorProvider.get()

    /** The app-wide navigation events (the deactivation comments' router). */
    fun navigator(): Navigator = navigatorProvider.get()

    val trackingService: AnalyticsTracker get() = tracker()

    fun userSession(): UserSessionDataRepository = userSessionDataRepositoryProvider.get()

    fun webRepository(): WebRepository = webRepositoryProvider.get()

    override fun inject(application: GaldaRioApplication) {
        application.iterableUtils = iterableUtilsProvider.get()
        application.adjustUtils = adjustUtilsProvider.get()
        application.initializerUtil = initializerConfigProvider.get()
    }

    override fun inject() {
        (applicationModule.application as? GaldaRioApplication)?.let { inject(it) }
    }

    private val userDataRepositoryProvider: Provider<data.UserDataRepository> = singleton { data.UserDataRepository(apolloClientProvider.get(), referralmapper.ReferralMapper()) }
    val apiConfigProvider: Provider<events.SubscriptionRepository> = singleton { events.SubscriptionRepository() }
    val userStoreProvider: Provider<events.SubscriptionRepository> get() = apiConfigProvider
    val repositoryProvider: Provider<com.galdario.domain.web.WebRepository> get() = webRepositoryProvider
    val router: routing.Navigator get() = navigatorProvider.get()
    /** The latest order summary state of each order: upcoming publishes, the summary screens observe. */
    val orderSummaryViewStatePublisher: Provider<ordersummary.OrderSummaryViewStatePublisher> = singleton { ordersummary.OrderSummaryViewStatePublisher() }
    val ratingItemFactory: Provider<rating.RatingItemFactory> = factory { rating.RatingItemFactory() }
    val orderSummaryViewStateUseCaseProvider: Provider<ordersummary.OrderSummaryViewStatePublisher> get() = orderSummaryViewStatePublisher
    val orderSummaryViewStateListenerProvider: Provider<summary.OrderSummaryViewStateListener> =
        factory { summary.OrderSummaryViewStateListener(orderSummaryViewStatePublisher.get()) }
    fun context(): Context = contextProvider.get()
    /** The repositories as the voucher breakdown reaches them. */
    val repositories: AppComponentImpl get() = this
    /** The app-wide navigation events, as the voucher breakdown's router takes them. */
    val routingProvider: Provider<Navigator> get() = navigatorProvider
    /** Where the past boxes' pages load. */
    val pagerDependencyProvider: Provider<CoroutineDispatcher> get() = dispatcherProvider
    val upcomingOrderEventListenerProvider: Provider<event.UpcomingOrderEventListener> = singleton { event.UpcomingOrderEventListener() }

    // The recipes: favourites, recipe details, rating, cooking and recipe preferences.
    private val recipeDataRepositoryProvider: Provider<recipes.RecipeDataRepository> =
        singleton { recipes.RecipeDataRepository(apolloClientProvider.get(), mapping.RecipeMapper()) }
    /** Where a change to a recipe (favourite, rating) is published; the recipe screens observe it. */
    val recipeRepositoryProvider: Provider<recipeevents.RecipeEventPublisher> = singleton { recipeevents.RecipeEventPublisher() }
    val ratingServiceProvider: Provider<recipeevents.RecipeEventPublisher> get() = recipeRepositoryProvider
    /** Where a change to the member's orders is published. */
    val orderRepositoryProvider: Provider<orderevents.OrderEventPublisher> = singleton { orderevents.OrderEventPublisher(upcomingOrderEventListenerProvider.get()) }
    val upcomingOrderEventPublisherProvider: Provider<orderevents.UpcomingOrderEventPublisher> =
        singleton { orderevents.UpcomingOrderEventPublisher(upcomingOrderEventListenerProvider.get()) }
    private val recipePreferencesRepositoryProvider: Provider<com.galdario.data.recipePreferences.RecipePreferencesDataRepository> =
        singleton { com.galdario.data.recipePreferences.RecipePreferencesDataRepository(
            apolloClientProvider.get(), retrofitProvider.get(), appSessionStorageProvider.get(), appInfoProvider.get()
        ) }
    fun appContext(): Context = contextProvider.get()
    fun recipeDataRepository(): recipes.RecipeDataRepository = recipeDataRepositoryProvider.get()
    fun recipeRepository(): repository.RecipeRepository = repository.RecipeRepository(recipeDataRepository(), dispatcherProvider.get())
    fun ratingRepository(): repository.RatingRepository = repository.RatingRepository(recipeRepositoryProvider.get())
    fun bookmarkStateRepository(): repository.BookmarkStateRepository = repository.BookmarkStateRepository(recipeRepositoryProvider.get())
    fun recipePreferencesRepository(): com.galdario.data.recipePreferences.RecipePreferencesDataRepository = recipePreferencesRepositoryProvider.get()
    fun createBookmarkRecipeInteractor() = com.galdario.domain.recipe.CreateBookmarkRecipeInteractor(
        recipeDataRepository(), orderRepositoryProvider.get(), recipeRepositoryProvider.get(),
        upcomingOrderEventPublisherProvider.get(), dispatcherProvider.get()
    )
    fun deleteBookmarkRecipeInteractor() = com.galdario.domain.recipe.DeleteBookmarkRecipeInteractor(
        recipeDataRepository(), orderRepositoryProvider.get(), recipeRepositoryProvider.get(),
        upcomingOrderEventPublisherProvider.get(), dispatcherProvider.get()
    )
    fun markOrdersRecipeAsCookedInteractor() = com.galdario.domain.recipe.MarkOrdersRecipeAsCookedInteractor(
        recipeDataRepository(), orderRepositoryProvider.get(), dispatcherProvider.get()
    )

    // The account, membership, plan, delivery and voucher screens.
    /** Where a change to the membership is published (the same notice as the member's other changes). */
    val membershipRepositoryProvider: Provider<events.SubscriptionRepository> get() = apiConfigProvider
    val productRepositoryProvider: Provider<product.ProductRepository> =
        singleton { product.ProductRepository(orderRepositoryProvider.get()) }
    val configStoreProvider: Provider<product.ConfigStore> =
        singleton { product.ConfigStore(upcomingOrderEventPublisherProvider.get()) }
    private val orderDataRepositoryProvider: Provider<data.OrderDataRepository> =
        singleton { data.OrderDataRepository(apolloClientProvider.get()) }
    fun orderDataRepository(): data.OrderDataRepository = orderDataRepositoryProvider.get()
    // The order screens (current box, upcoming, skip and unskip, past boxes): their data layer.
    fun skipOrderInteractor() = com.galdario.domain.order.SkipOrderInteractor(
        orderDataRepository(), upcomingOrderEventPublisherProvider.get(), dispatcher.BackgroundDispatcher(dispatcherProvider.get())
    )
    fun unskipOrderInteractor() = com.galdario.domain.order.UnskipOrderInteractor(
        orderDataRepository(), upcomingOrderEventPublisherProvider.get(), dispatcher.BackgroundDispatcher(dispatcherProvider.get())
    )
    fun upcomingOrderInteractor() = com.galdario.domain.order.UpcomingOrderInteractor(
        orderDataRepository(), upcomingOrderEventListenerProvider.get(), orderSummaryViewStatePublisher.get(), dispatcherProvider.get()
    )
    /** The reasons a member gives for skipping an order (the back-end's event reasons). */
    fun reasonRepository(): reasonsdata.ReasonRepository = eventReasonsRepository()
    fun menuRepository() = repository.MenuRepository(recipeDataRepository(), dispatcherProvider.get())
    fun addOnRepository() = repository.AddOnRepository(orderDataRepository(), dispatcherProvider.get())
    fun getLatestOrderInteractor() = domain.GetLatestOrderInteractor(
        orderDataRepository(), upcomingOrderEventListenerProvider.get(), dispatcherProvider.get()
    )
    /** The recipes and add-ons of an order as cards (upcoming order, checkout). */
    fun getOrderRecipesInteractor() = interactor.GetOrderRecipesInteractor(
        recipeDataRepository(), interactor.OrderRecipeMapper(), interactor.BookmarkMapper(), dispatcherProvider.get()
    )
    fun getOrderAddOnsInteractor() = interactor.GetOrderAddOnsInteractor(
        orderDataRepository(), interactor.OrderAddOnMapper(), dispatcherProvider.get()
    )
    /** The rewards banner of the upcoming orders: fetched with its incentives and challenges, and the last one kept. */
    val rewardsRepositoryProvider: Provider<repository.RewardsRepository> = singleton { repository.RewardsRepository() }
    fun fetchRewardBannerInteractor() = com.galdario.domain.user.FetchRewardBannerInteractor(
        userDataRepositoryProvider.get(), reward.RewardBannerMapper(), rewardsRepositoryProvider.get(), dispatcherProvider.get()
    )
    fun getRewardsBannerItemInteractor() = com.galdario.domain.user.GetRewardsBannerItemInteractor(rewardsRepositoryProvider.get())
    /** The current box tab's orders (the latest up to today, with the current box's recipes). */
    fun currentOrderRepository() = ordersource.OrderRepository(
        ordersource.LatestOrderSource(getLatestOrderInteractor()), recipeDataRepository(), dispatcherProvider.get()
    )
    fun userEventListener(): events.UserEventListener = events.UserEventListener(apiConfigProvider.get())
    fun eventReasonsRepository(): reasonsdata.ReasonRepository = reasonsdata.EventReasonsDataRepository(apolloClientProvider.get())
    fun voucherRepository(): voucherDomain.VoucherRepository = voucherDomain.VoucherRepository(apolloClientProvider.get(), dispatcherProvider.get())
    fun fetchUserInteractor() = com.galdario.domain.user.FetchUserInteractor(
        userDataRepositoryProvider.get(), userEventListener(), dispatcherProvider.get()
    )
    fun reactivateMembershipInteractor() = com.galdario.domain.user.ReactivateMembershipInteractor(
        userDataRepositoryProvider.get(), apiConfigProvider.get(), productRepositoryProvider.get(),
        scheduler.Scheduler(dispatcherProvider.get())
    )
    fun applyVoucherInteractor() = com.galdario.domain.order.ApplyVoucherInteractor(
        orderRepositoryProvider.get(), upcomingOrderEventPublisherProvider.get(), orderDataRepository(),
        dispatcher.BackgroundDispatcher(dispatcherProvider.get())
    )
    private val planDataRepositoryProvider: Provider<plandata.PlanDataRepository> =
        singleton { plandata.PlanDataRepository(apolloClientProvider.get()) }
    fun planDataRepository(): plandata.PlanDataRepository = planDataRepositoryProvider.get()
    fun updatePlanInteractor() = com.galdario.domain.plan.UpdatePlanInteractor(
        planDataRepository(), userEventListener(), dispatcherProvider.get()
    )
    fun deliveryRepository() = delivery.DeliveryRepository(planDataRepository(), dispatcherProvider.get())
    fun userPlanRepository() = userplan.UserPlanRepository(planDataRepository(), dispatcherProvider.get())
    fun orderRepositories() = orderdelivery.OrderRepositories(orderDataRepository(), dispatcherProvider.get())
    fun saveOrderDeliveryInteractor() = com.galdario.domain.order.SaveOrderDeliveryInteractor(
        orderRepositoryProvider.get(), upcomingOrderEventPublisherProvider.get(), orderDataRepository(),
        scheduler.Scheduler(dispatcherProvider.get())
    )

    /** Builds the app-wide parts a screen started on its own (not through the splash) uses at once. */
    fun prepare() {
        analyticsTrackerProvider.get()
    }

    companion object {
        /** The menu of an order's week (the pickers). */
        @JvmStatic
        fun menuRepository(component: AppComponentImpl): repository.MenuRepository = component.menuRepository()

        /** The add-ons ordered with a box. */
        @JvmStatic
        fun addOnRepository(component: AppComponentImpl): repository.AddOnRepository = component.addOnRepository()

        /** The back-end's GraphQL client, where the orders are read. */
        @JvmStatic
        fun orderDataSource(component: AppComponentImpl): ApolloClient = component.apolloClient()

        @JvmStatic
        fun apiClient(component: AppComponentImpl): data.UserDataRepository = component.userDataRepositoryProvider.get()

        @JvmStatic
        fun userRepository(component: AppComponentImpl): data.UserDataRepository = component.userDataRepositoryProvider.get()

        @JvmStatic
        fun userDataRepository(component: AppComponentImpl): data.UserDataRepository = component.userDataRepositoryProvider.get()

        /** The member on the back-end, as the order frequency and subscription screens name it. */
        @JvmStatic
        fun getUserDataRepository(component: AppComponentImpl): data.UserDataRepository = component.userDataRepositoryProvider.get()

        @JvmStatic
        fun subscriptionDataSource(component: AppComponentImpl): data.UserDataRepository = component.userDataRepositoryProvider.get()

        /** The member's orders on the back-end (frequency options, delivery, vouchers). */
        @JvmStatic
        fun getContentRepository(component: AppComponentImpl): data.OrderDataRepository = component.orderDataRepository()

        @JvmStatic
        fun orderFilterRepository(component: AppComponentImpl): data.OrderDataRepository = component.orderDataRepository()

        /** The member's recipes on the back-end, where a rating is sent. */
        @JvmStatic
        fun recipeRatingRepository(component: AppComponentImpl): recipes.RecipeDataRepository = component.recipeDataRepository()

        @JvmStatic
        fun userSessionRepository(component: AppComponentImpl): UserSessionRepository =
            component.userSessionStorageProvider.get()

        @JvmStatic
        fun userSessionStore(component: AppComponentImpl): UserSessionRepository =
            component.userSessionStorageProvider.get()
    }
}
