/*
 * Builds an https URL from the source's subdomain and the country's domain, then emits it.
 */
package com.galdario.domain.web

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.emitWebViewBaseUrl(interactor: GetWebViewBaseUrlInteractor) =
    interactor.countrySource.getCountry().run {
        "https://${interactor.codeSource.getSubdomain()}.$domain"
    }.run {
        emit(this)
    }
