/*
 * Shows the support items for an order, with a loading indicator while the presenter works.
 * onAttach builds the presenter and all its dependencies by hand: interactors from the activity
 * and app components, an OkHttp client with logging and two session interceptors, a lenient Gson
 * Retrofit instance, and repositories on top of it. onViewCreated then creates the adapter, whose
 * clicks go back to the presenter, and asks the presenter to fetch items for the navigation
 * argument's order number. Results come back through the SupportView callbacks below.
 */
package com.galdario.presentation.feature.support

import adapter.SupportAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import api.BeefService
import base.BaseFragment
import bindings.FragmentSupportBinding
import com.google.gson.GsonBuilder
import com.galdario.R
import com.galdario.data.beef.BeefRepository
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.FragmentExtensions
import components.AppComponents
import di.ActivityComponent as ActivityComponentImpl
import di.AppComponentImpl
import gsonconverter.GsonConverterFactory
import httpclient.OkHttpClient
import items.ResourceProvider
import items.SupportItemFactory
import java.util.concurrent.TimeUnit
import logging.LoggingInterceptorProvider
import mappers.BeefMapper
import supportviewitem.SupportViewItem
import appsession.AppSessionInterceptor
import session.UserSessionInterceptor
import orders.OrderFilterInteractor
import preconditions.CoroutineLaunchers
import retrofit2.Retrofit
import support.RatingItemFactory
import support.SupportFragmentArgs
import supportcontract.SupportPresenterContract
import supportcontract.SupportView
import webdata.WebRepositoryImpl
import wrappers.SchedulerWrapper

class SupportFragment : BaseFragment<SupportView, SupportPresenterContract>(
    R.layout.fragment_support
), SupportView {

    /**
     * Assigned only in onViewCreated, so calling showSupportItems before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var supportAdapter: SupportAdapter

    private val binding by viewBinding(FragmentSupportBinding::bind)
    private val navArgs: SupportFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter's dependencies are assembled here by hand from the activity component
        val activityComponent = FragmentExtensions.getComponent(this) as ActivityComponentImpl
        val scheduler = AppComponents.scheduler
        CoroutineLaunchers.requireNotNull(scheduler)
        val schedulerWrapper = SchedulerWrapper(scheduler)
        val webInteractor = activityComponent.webInteractor()
        val appComponent = activityComponent.appComponent
        val orderDataSource = AppComponentImpl.orderDataSource(appComponent)
        // The raw scheduler goes here and to WebRepositoryImpl, while the presenter receives it
        // inside SchedulerWrapper.
        val orderFilterInteractor = OrderFilterInteractor(orderDataSource, scheduler)
        val networkModule = appComponent.networkModule
        val loggingInterceptor = LoggingInterceptorProvider.provideLoggingInterceptor(networkModule)
        val userSessionStorage = appComponent.userSessionStorageProvider.get()
        val userSessionInterceptor = UserSessionInterceptor(userSessionStorage, 0)
        val sessionHeaders = appComponent.sessionHeaders()
        val appSessionStorage = appComponent.appSessionStorageProvider.get()
        val appSessionInterceptor = AppSessionInterceptor(appSessionStorage, sessionHeaders)
        appComponent.prepareNetwork()

        val unit = TimeUnit.SECONDS
        val clientBuilder = OkHttpClient.Builder()
        // OkHttp runs interceptors in the order they are added, so logging sees each request
        // before the user and app session interceptors handle it.
        clientBuilder.addInterceptor(loggingInterceptor)
        clientBuilder.addInterceptor(userSessionInterceptor)
        clientBuilder.addInterceptor(appSessionInterceptor)
        clientBuilder.c(30L, unit)
        clientBuilder.b(30L, unit)
        val okHttpClient = clientBuilder.build()

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl("https://beef.example/steak/")
        retrofitBuilder.client(okHttpClient)
        val gsonBuilder = GsonBuilder()
        // Lenient mode makes Gson accept malformed JSON that strict parsing would reject.
        gsonBuilder.setLenient()
        val gson = gsonBuilder.create()
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        val retrofit = retrofitBuilder.build()

        // BeefService receives the Retrofit instance built above, and WebRepositoryImpl wraps the
        // resulting repository together with the shared scheduler.
        val beefRepository = BeefRepository(BeefService(retrofit), BeefMapper())
        val webRepository = WebRepositoryImpl(beefRepository, scheduler)
        val stringResources = activityComponent.stringResources()
        val supportItemFactory = SupportItemFactory(ResourceProvider(), activityComponent.stringResources())
        val supportPresenter = SupportPresenter(
            schedulerWrapper,
            webInteractor,
            orderFilterInteractor,
            webRepository,
            stringResources,
            supportItemFactory
        )
        // The rating item factory and error handler are set as properties after construction, so
        // they are only in place once onAttach reaches these lines.
        val activity = activityComponent.activityProvider.get()
        supportPresenter.ratingItemFactory = RatingItemFactory(activity)
        supportPresenter.errorHandler = activityComponent.errorHandler()
        // A new presenter, client and Retrofit instance are built on every attach, replacing
        // whatever presenter was there before.
        presenter = supportPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is recreated for each new view, and every clicked item is forwarded
        // unchanged to the presenter.
        supportAdapter = SupportAdapter { item -> presenter.onSupportItemClicked(item) }
        binding.recyclerView.adapter = supportAdapter
        // This order number starts out as the bundle that SupportActivity passes to setGraph.
        presenter.initiateAndFetchSupportItems(navArgs.orderNumber)
    }

    /**
     * Loading and hiding only toggle the loading view; the list is left as it is, so earlier items
     * stay visible during a fetch.
     */
    override fun showLoading() {
        with(binding.loading) {
            show()
        }
    }

    override fun hideLoading() {
        with(binding.loading) {
            hide()
        }
    }

    /**
     * Each call replaces the list with supportViewItem.items, which relies on onViewCreated having
     * already created the adapter.
     */
    override fun showSupportItems(supportViewItem: SupportViewItem) {
        supportAdapter.submitList(supportViewItem.items)
    }
}
