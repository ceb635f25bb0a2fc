package com.galdario.presentation.feature.support

import com.galdario.presentation.feature.core.PresenterLogger
import supportcontract.SupportRouter

/** The presenter's router, under the name the support screen sets it by. */
var SupportPresenter.ratingItemFactory: SupportRouter
    get() = navigator
    set(value) {
        navigator = value
    }

/** Where the presenter's failed jobs are reported. */
var SupportPresenter.errorHandler: PresenterLogger
    get() = logger
    set(value) {
        logger = value
    }
