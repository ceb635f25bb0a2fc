/*
 * Runs at app startup and, on a coroutine in an injected scope, works out an uppercase country
 * code for the device. That code is saved only when reading the stored country selection fails.
 * Dependencies come from the app component at the start of create, which must happen before the
 * scope is used. The initializer does not wait for any other initializer.
 */
package com.galdario.presentation.app.deviceCountry

import android.content.Context
import android.telephony.TelephonyManager

import androidx.startup.Initializer

import com.galdario.domain.appSession.GetCountrySelectionInteractor
import com.galdario.domain.appSession.SaveCountrySelectionInteractor

import injection.AppComponentAccessor

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DeviceCountryInitializer : Initializer<Unit> {

    @Inject
    lateinit var getCountrySelectionInteractor:
        GetCountrySelectionInteractor

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var saveCountrySelectionInteractor:
        SaveCountrySelectionInteractor

    override fun create(context: Context) {
        // The lateinit fields are filled here; launching first would throw because coroutineScope
        // would not be set yet.
        AppComponentAccessor.from(context).deviceCountry().inject(this)
        coroutineScope.launch {
            // SIM country first, then network country (not on CDMA), then the default locale
            val countryCode = when (val tMgr = context.getSystemService(
                Context.TELEPHONY_SERVICE
            )) {
                is TelephonyManager -> {
                    // For example, SIM "de" gives "DE"; an empty SIM on a GSM phone with network
                    // "fr" gives "FR"; an empty SIM on a CDMA phone falls back to the default
                    // locale.
                    val simCountryIso = tMgr.simCountryIso
                    when {
                        !simCountryIso.isNullOrEmpty() -> simCountryIso

                        tMgr.phoneType != TelephonyManager.PHONE_TYPE_CDMA -> {
                            val networkCountryIso = tMgr.networkCountryIso
                            if (networkCountryIso.isNullOrEmpty()) {
                                Locale.getDefault().country
                            } else {
                                networkCountryIso
                            }
                        }
                        else -> Locale.getDefault().country
                    }
                }
                else -> Locale.getDefault().country
            }
                .uppercase(Locale.US)

            // The save flow is collected only inside catch, so it runs only when reading the
            // selection throws; a normal read saves nothing.
            getCountrySelectionInteractor().catch {
                saveCountrySelectionInteractor(countryCode).collect()
            }.collect()
        }
    }

    /**
     * The empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return emptyList()
    }
}
