package com.galdario.presentation.feature.core

import android.util.Log
import base.ProgressView
import com.galdario.domain.appSession.GetCountrySelectionInteractor
import com.galdario.domain.appSession.entity.SupportedCountry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

/**
 * Base of the later program's presenters. [V] is the view the screen attaches (the fragment or
 * activity itself), [N] the navigator (also called router) the screen sets after construction.
 *
 * A presenter is a [CoroutineScope]: its jobs run on [scheduler] (the main thread unless set) and
 * are cancelled when the view detaches. A failing job is handed to [logger] instead of crashing.
 */
abstract class BasePresenter<V : Any, N : Any> : CoroutineScope {

    /** The attached view; null before [attach] and after [detach]. */
    var view: V? = null

    private var navigatorValue: N? = null

    var navigator: N
        get() = checkNotNull(navigatorValue) { "${javaClass.simpleName}: no navigator set" }
        set(value) {
            navigatorValue = value
        }

    /**
     * The navigator under its other name. A member extension rather than a member, so that a
     * presenter may keep a constructor property of its own called router.
     */
    var BasePresenter<V, N>.router: N
        get() = navigator
        set(value) {
            navigator = value
        }

    fun navigator(): N = navigator

    fun router(): N = navigator

    /** The navigator, which closes or leaves the screen; JVM name differs from [view]'s getter. */
    @JvmName("screenNavigator")
    fun getView(): N = navigator

    var dependencies: PresenterDependencies = PresenterDependencies.Main
        set(value) {
            field = value
            scheduler = value.foregroundThread
        }

    var presenterDependencies: PresenterDependencies by this::dependencies

    var dispatchers: PresenterDependencies by this::dependencies

    /** The dispatcher the presenter's jobs start on. */
    var scheduler: CoroutineDispatcher = dependencies.foregroundThread

    var logger: PresenterLogger = PresenterLogger.Logcat

    var tracker: tracking.AnalyticsTracker? = null

    /** Source of [selectedCountry]; set by the screen, or by the base screen classes on attach. */
    lateinit var countrySelectionInteractor: GetCountrySelectionInteractor

    val hasCountrySelectionInteractor: Boolean get() = ::countrySelectionInteractor.isInitialized

    /** The country the member chose, kept current while a view is attached. */
    var selectedCountry: SupportedCountry = SupportedCountry.DEFAULT

    fun country(): SupportedCountry = selectedCountry

    fun currentCountry(): SupportedCountry = selectedCountry

    fun supportedCountry(): SupportedCountry = selectedCountry

    fun getCountry(): SupportedCountry = selectedCountry

    private val job = SupervisorJob()

    private val errorHandler = CoroutineExceptionHandler { _, error -> logger.log(error) }

    override val coroutineContext: CoroutineContext
        get() = job + scheduler + errorHandler

    /** Attaches [view] and starts following the selected country. */
    open fun attach(view: V) {
        this.view = view
        if (hasCountrySelectionInteractor) {
            @Suppress("UNCHECKED_CAST")
            (this as BasePresenter<ProgressView, *>).fetchSelectedCountry()
        }
    }

    /** Drops the view and cancels every job still running, so no result reaches a dead view. */
    open fun detach() {
        view = null
        job.cancelChildren()
    }
}

/** The dispatchers a presenter works on: [foregroundThread] for views, [backgroundThread] for work. */
open class PresenterDependencies(
    val foregroundThread: CoroutineDispatcher,
    val backgroundThread: CoroutineDispatcher
) {
    companion object {
        val Main = PresenterDependencies(Dispatchers.Main.immediate, Dispatchers.IO)
    }
}

/** Receives the errors of a presenter's jobs. */
fun interface PresenterLogger {
    fun log(error: Throwable)

    companion object {
        val Logcat = PresenterLogger { error -> Log.e("Presenter", error.message ?: error.toString(), error) }
    }
}
