package com.galdario.presentation.feature.forgotPassword

import com.galdario.presentation.component.loadingButton.LoadingButton

/** Shows the button's loading dots with its label, as [LoadingButton.startLoading] does. */
internal fun LoadingButton.start() = startLoading()
