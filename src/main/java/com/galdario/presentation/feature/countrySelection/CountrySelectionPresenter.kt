/*
 * Builds the country list from resources and records the user's choice. loadCountries walks a
 * typed array whose entries point to nested typed arrays holding name, code and flag drawable. It
 * marks the entry matching the current selectedCountry and hands the list to the view
 * synchronously. onCountrySelected stores each country the repository emits and closes the router.
 * After that flow completes, it sends an analytics event and publishes a ShowCountryEvent.
 */
package com.galdario.presentation.feature.countrySelection

import android.content.res.Resources
import analytics.AnalyticsEvent
import com.galdario.R
import com.galdario.domain.appSession.DeeplinkRepository
import com.galdario.presentation.feature.core.BasePresenter
import coroutine.launch
import countryitem.CountryListItem
import events.EventBus
import tracking.PresenterEvent
import selection.CountrySelectionPresenterContract
import selection.CountrySelectionRouter
import selection.CountrySelectionView
import analytics.Analytics

class CountrySelectionPresenter(
    private val resources: Resources,
    private val countryInteractor: DeeplinkRepository,
    private val eventBus: EventBus
) : BasePresenter<CountrySelectionView, CountrySelectionRouter>(),
    CountrySelectionPresenterContract {

    override fun loadCountries() {
        val countriesCodeNameArray = resources.obtainTypedArray(R.array.later_countries)
        val countries = ArrayList<CountryListItem>()
        for (i in 0 until countriesCodeNameArray.length()) {
            // Each entry is the id of another typed array; -1 is the fallback when an entry holds
            // no resource id.
            val countryArrayId = countriesCodeNameArray.getResourceId(i, -1)
            val countryCodeName = resources.obtainTypedArray(countryArrayId)
            // Missing strings become empty, so such an entry is still added, with a blank name or
            // code.
            val countryName = countryCodeName.getString(0).orEmpty()
            val countryCode = countryCodeName.getString(1).orEmpty()
            val countryDrawable = countryCodeName.getResourceId(2, -1)
            // Only entries whose code equals selectedCountry.isoCode are selected; for example, if
            // it is "XY", only code "XY" is marked, and duplicate codes would all be marked.
            countries.add(
                CountryListItem(
                    countryDrawable = countryDrawable,
                    countryName = countryName,
                    countryCode = countryCode,
                    selected = selectedCountry.isoCode == countryCode
                )
            )

            // Each inner array is released right after reading; the outer one is released after
            // the loop.
            countryCodeName.recycle()
        }
        countriesCodeNameArray.recycle()
        // If no view is attached, the built list is dropped.
        view?.showCountries(countries)
    }

    override fun onClose() {
        router.close()
    }

    override fun onCountrySelected(selectedCountryCode: String) {
        launch {
            // collect suspends until the flow completes, and close is called on every emission.
            countryInteractor.selectCountry(selectedCountryCode).collect { country ->
                selectedCountry = country
                router.close()
            }
            // This runs only after the flow completes. It uses the last stored country, or the
            // earlier one if nothing was emitted. For isoCode "XY", the label is "saved country
            // XY" and the key is "saved_country_XY".
            val isoCode = selectedCountry.isoCode
            Analytics.track(
                AnalyticsEvent(
                    mapOf("category" to "General", "CountryCode" to isoCode),
                    "saved country $isoCode",
                    "saved_country_$isoCode"
                )
            )
            eventBus.publish(PresenterEvent.ShowCountryEvent(selectedCountry))
        }
    }
}
