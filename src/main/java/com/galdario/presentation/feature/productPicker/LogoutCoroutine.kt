package com.galdario.presentation.feature.productPicker

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion

internal suspend fun ProductPickerPresenter.logoutCoroutine() {
    // Navigates to login once the logout flow has completed
    logoutInteractor.logout(LogoutAction)
        .onCompletion { onLogoutError() }
        .collect()
}
