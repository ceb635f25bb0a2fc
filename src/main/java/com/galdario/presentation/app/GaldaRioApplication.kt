/*
 * Prepares the app process before any screen opens, in two phases. attachBaseContext clamps the
 * shared font scale and, when the translations toggle is on, wraps the base context through
 * ActivityDelegateCache. onCreate builds the dependency graph, injects the Iterable, Adjust and
 * initializer helpers, and starts them in a fixed order. Also behind the translations toggle,
 * onCreate puts a TranslationRepository on ActivityDelegateCache and queues a translations
 * refresh. No injected field may be read before the inject call.
 */
package com.galdario.presentation.app

import android.app.Application
import android.content.Context

import appconfig.FeatureAppConfigModule

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.galdario.presentation.util.initializer.InitializerConfig
import com.phrase.android.sdk.Severity

import core.AppModule

import di.AppComponent
import di.AppComponentImpl
import di.ApplicationContextModule

import experiments.FeatureExperimentsModule

import extensions.registerActivityLifecycleCallbacks

import iterable.IterableUtils

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

import localization.TranslationsCallback

import modules.DataInitializerModule
import modules.FeatureCookbookModule
import modules.FeatureEmailModule

import theme.fontScale

import toggles.FeatureToggles

import tracking.AdjustUtils
import tracking.PresenterEvent

import translations.ActivityDelegateCache
import translations.TranslationLogger
import translations.TranslationRepository

class GaldaRioApplication : Application() {

    /**
     * The component is lazy, so it is built on first access in onCreate, after the base context is
     * attached; the modules get this application as their context.
     */
    private val applicationComponent = lazy<AppComponent> {
        AppComponentImpl(
            ApplicationContextModule(this),
            AppModule(),
            DataInitializerModule(),
            FeatureCookbookModule(),
            FeatureEmailModule(),
            FeatureExperimentsModule(),
            FeatureAppConfigModule()
        )
    }

    @Inject
    lateinit var iterableUtils: IterableUtils

    @Inject
    lateinit var adjustUtils: AdjustUtils

    @Inject
    lateinit var initializerUtil: InitializerConfig

    override fun attachBaseContext(base: Context) {
        // The system font scale is kept within 0.5 to 1.15: 1.3 becomes 1.15, 0.3 becomes 0.5, and
        // 1.0 stays 1.0.
        fontScale = max(
            0.5f,
            min(base.resources.configuration.fontScale, 1.15f)
        )
        val context = if (FeatureToggles.translationsBack.get()) {
            ActivityDelegateCache.wrap(base)
        } else base
        super.attachBaseContext(context)
    }

    override fun onCreate() {
        super.onCreate()
        val component = applicationComponent.value

        // This fills the lateinit fields; reading any of them earlier throws
        // UninitializedPropertyAccessException.
        component.inject(this)
        iterableUtils.initializeSDK()
        // Adjust runs in the production environment, using the token from adjustUtils.getKey, and
        // deeplink responses go to adjustUtils.handleDeeplink.
        val appToken = adjustUtils.getKey(PresenterEvent.ApiError.InvalidWeeks.default())
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(adjustUtils.context, appToken, environment)
        config.setOnDeeplinkResponseListener(adjustUtils::handleDeeplink)
        Adjust.onCreate(config)
        val preferences = adjustUtils.preferences
        // The install event is sent only while the flag is unset, and the flag is set after
        // tracking, so later launches skip it.
        if (!preferences.isAppInstalled()) {
            adjustUtils.trackMarketingEvent(PresenterEvent.Action.AppInstalled)
            preferences.markAppAsInstalled()
        }
        // Pause and resume of every activity are forwarded to the Adjust helper through two
        // separate registrations.
        registerActivityLifecycleCallbacks(
            onPaused = {
                adjustUtils.onPause()
            }
        )
        registerActivityLifecycleCallbacks(
            onResumed = {
                adjustUtils.onResume()
            }
        )
        if (FeatureToggles.translationsBack.get()) {
            // Sets up the translations once, then refreshes them in the background
            if (ActivityDelegateCache.repository != null) {
                // An existing repository is kept as it is; only a warning is logged.
                TranslationLogger.log(Severity.Warning, "Phrase has been already initialized", null)
            } else {
                ActivityDelegateCache.repository = TranslationRepository(applicationContext)
            }
            val callback = TranslationsCallback()
            val repository = ActivityDelegateCache.repository
            if (repository != null) {
                // The refresh runs on the repository's own executor, off the main thread, and
                // reports through the callback.
                repository.executor.submit(Runnable { repository.updateTranslations(callback) })
            } else {
                TranslationLogger.log(Severity.Error, "Phrase has not been initialized", null)
            }
        }
        // This step comes last, after tracking and translations are set up.
        initializerUtil.init(null, null, null)
    }
}
