package modules

import android.content.Context
import android.content.SharedPreferences
import com.galdario.domain.adjust.AdjustRepository
import com.galdario.presentation.util.initializer.InitializerConfig
import di.AppStartup
import iterable.IterableUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import session.AppSessionStorage
import tracking.AdjustUtils

/** What the program sets up at start: SDKs, start-up initializers and the legacy session. */
class DataInitializerModule {

    /** The Java generation's store ("local_storage"), read once by the legacy session migration. */
    fun provideLegacySessionPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(LEGACY_PREFERENCES, Context.MODE_PRIVATE)

    fun provideAppStartup(context: Context) = AppStartup(context)

    fun provideIterableUtils(context: Context) = IterableUtils(context)

    fun provideAdjustUtils(context: Context) = AdjustUtils(context)

    /**
     * Adjust's deferred deep links are handed on to the repository discovery reads them from,
     * for as long as the app runs.
     */
    fun provideAdjustRepository(
        appSessionStorage: AppSessionStorage,
        adjustUtils: AdjustUtils,
        scope: CoroutineScope
    ) = AdjustRepository(appSessionStorage).also { repository ->
        scope.launch { adjustUtils.deferredDeeplinks.collect { repository.onDeferredDeeplink(it) } }
    }

    fun provideInitializerConfig(context: Context) = InitializerConfig(context)

    private companion object {
        const val LEGACY_PREFERENCES = "local_storage"
    }
}
