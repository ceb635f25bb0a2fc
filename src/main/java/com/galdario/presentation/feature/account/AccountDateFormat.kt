package com.galdario.presentation.feature.account

import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.presentation.feature.core.BasePresenter

/** The date formats of the member's country, as the account tab writes the end of a pause. */
internal val BasePresenter<*, *>.dateFormat: SupportedCountry get() = selectedCountry
