package com.galdario.presentation.feature.account

import com.galdario.presentation.component.MyAccountHeaderLoader
import com.galdario.presentation.component.NetworkErrorFrameLayout
import com.galdario.presentation.component.loadingButton.ThreeDotLoading

// The account tab's header loader as the tab drives it: its three dots run while the account loads.

internal fun ThreeDotLoading.startLoading() = show()

internal fun ThreeDotLoading.stopLoading() = hide()

internal fun MyAccountHeaderLoader.setOnRetryClickListener(onRetry: () -> Unit) =
    setOnRetryClickListener(object : NetworkErrorFrameLayout.OnRetryClickListener {
        override fun onRetryClick() = onRetry()
    })
