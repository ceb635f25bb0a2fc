package config

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The app configuration the splash loads before it picks a destination: the locale the app's
 * texts follow, kept in the app's preferences.
 *
 * [configCurrent] loads the stored configuration as it is; [configFlow] also records the device's
 * current locale as the configuration's locale (localization tracked at every start).
 */
class ConfigRepository(
    context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private val state = MutableStateFlow<AppConfiguration?>(null)

    /** The last loaded configuration; null until a load completes. */
    val configuration: StateFlow<AppConfiguration?> = state.asStateFlow()

    /** Loads the stored configuration and stores the device's current locale in it. */
    val configFlow: ConfigLoader = ConfigLoader {
        withContext(dispatcher) {
            val deviceLocale = Locale.getDefault().toLanguageTag()
            if (preferences.getString(KEY_LOCALE, null) != deviceLocale) {
                preferences.edit().putString(KEY_LOCALE, deviceLocale).apply()
            }
            state.value = read()
        }
    }

    /** Loads the stored configuration; the device locale stands in when none is stored. */
    val configCurrent: ConfigLoader = ConfigLoader {
        withContext(dispatcher) {
            state.value = read()
        }
    }

    private fun read(): AppConfiguration {
        val locale = preferences.getString(KEY_LOCALE, null) ?: Locale.getDefault().toLanguageTag()
        return AppConfiguration(localeTag = locale)
    }

    private companion object {
        const val PREFERENCES = "later_app_configuration"
        const val KEY_LOCALE = "locale"
    }
}

/**
 * One way of loading the configuration; [load] returns once the configuration is in place.
 */
class ConfigLoader internal constructor(private val block: suspend () -> Unit) {
    suspend fun load() = block()
}

/**
 * [localeTag] is a BCP 47 tag such as "de-DE".
 */
data class AppConfiguration(val localeTag: String)
