package com.galdario.presentation.feature.ratingApology

import com.galdario.domain.web.WebRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The address of the site's help pages for the selected country, <base>/site/<country>/help. */
internal val WebRepository.helpMessages: Flow<String>
    get() = getBaseUrl().map { it + "help" }
