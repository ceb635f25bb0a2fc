package session

import android.content.Context
import android.content.SharedPreferences
import com.galdario.domain.appSession.entity.SupportedCountry
import country.CountryRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The app's own state across starts, kept in SharedPreferences: the selected country, whether
 * discovery was shown, the app installed (first start tracked) and a member logged in, whether
 * this is the production app, the deep link the app was opened with, and the sign-up variant and
 * UTM campaign that the site's links carry.
 */
class AppSessionStorage(private val preferences: SharedPreferences) : CountryRepository {

    constructor(context: Context) : this(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))

    override fun getCountrySelection(): SupportedCountry? =
        SupportedCountry.find(preferences.getString(KEY_COUNTRY, null))

    override fun saveCountry(country: SupportedCountry) {
        preferences.edit().putString(KEY_COUNTRY, country.isoCode).apply()
    }

    override fun observeCountry(): Flow<SupportedCountry?> = callbackFlow {
        trySend(getCountrySelection())
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == null || key == KEY_COUNTRY) trySend(getCountrySelection())
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    fun isDiscoveryShown(): Boolean = preferences.getBoolean(KEY_DISCOVERY_SHOWN, false)

    fun markDiscoveryShown() = preferences.edit().putBoolean(KEY_DISCOVERY_SHOWN, true).apply()

    fun isAppInstalled(): Boolean = preferences.getBoolean(KEY_APP_INSTALLED, false)

    fun markAppInstalled() = preferences.edit().putBoolean(KEY_APP_INSTALLED, true).apply()

    fun isLoggedIn(): Boolean = preferences.getBoolean(KEY_LOGGED_IN, false)

    fun markLoggedIn() = preferences.edit().putBoolean(KEY_LOGGED_IN, true).apply()

    fun markLoggedOut() = preferences.edit().putBoolean(KEY_LOGGED_IN, false).apply()

    fun isProductionApp(): Boolean = preferences.getBoolean(KEY_PRODUCTION_APP, false)

    fun setIsProductionApp() = preferences.edit().putBoolean(KEY_PRODUCTION_APP, true).apply()

    fun getDeeplink(): String? = preferences.getString(KEY_DEEPLINK, null)

    fun setDeeplink(deeplink: String?) = preferences.edit().putString(KEY_DEEPLINK, deeplink).apply()

    /** The sign-up variant ("v" of the site's links); empty while none is known. */
    fun getVariant(): String = preferences.getString(KEY_VARIANT, null).orEmpty()

    /** The same variant under the name the discovery screen asks for. */
    fun getVersionParam(): String = getVariant()

    fun setVariant(variant: String?) = preferences.edit().putString(KEY_VARIANT, variant).apply()

    /** The campaign the app was installed from; empty while none is known. */
    fun getUtmCampaign(): String = preferences.getString(KEY_UTM_CAMPAIGN, null).orEmpty()

    fun setUtmCampaign(campaign: String?) = preferences.edit().putString(KEY_UTM_CAMPAIGN, campaign).apply()

    companion object {
        const val PREFERENCES = "app_session"
        private const val KEY_COUNTRY = "selected_country"
        private const val KEY_DISCOVERY_SHOWN = "discovery_shown"
        private const val KEY_APP_INSTALLED = "app_installed"
        private const val KEY_LOGGED_IN = "logged_in"
        private const val KEY_PRODUCTION_APP = "production_app"
        private const val KEY_DEEPLINK = "deeplink"
        private const val KEY_VARIANT = "variant"
        private const val KEY_UTM_CAMPAIGN = "utm_campaign"
    }
}
