/*
 * Navigates to login; logoutCoroutine calls it whenever the logout flow ends, including on
 * failure.
 */
package com.galdario.presentation.feature.productPicker

internal suspend fun ProductPickerPresenter.onLogoutError() {
    navigator.navigateToLogin()
}
