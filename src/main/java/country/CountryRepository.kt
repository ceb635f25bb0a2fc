package country

import com.galdario.domain.appSession.entity.SupportedCountry
import kotlinx.coroutines.flow.Flow

/** Where the selected country is kept (session.AppSessionStorage). */
interface CountryRepository {

    /** The stored selection, or null while none was made. */
    fun getCountrySelection(): SupportedCountry?

    fun saveCountry(country: SupportedCountry)

    /** The stored selection at once and after each change; null while none was made. */
    fun observeCountry(): Flow<SupportedCountry?>
}
