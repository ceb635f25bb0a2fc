package appconfig

import android.content.Context
import appsession.AppInfo
import com.galdario.R
import config.ConfigRepository
import country.CountryRepository
import com.galdario.domain.web.WebRepository

/** Bindings of the app's configuration: version info, stored configuration, web site address. */
class FeatureAppConfigModule {

    fun provideAppInfo(context: Context) = AppInfo.from(context)

    fun provideConfigRepository(context: Context) = ConfigRepository(context)

    /** The site's pages come from R.string.later_web_url, a setting like the API's address. */
    fun provideWebRepository(context: Context, countryRepository: CountryRepository) =
        WebRepository(context.getString(R.string.later_web_url), countryRepository)
}
