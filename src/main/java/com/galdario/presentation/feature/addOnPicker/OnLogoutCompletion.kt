/*
 * Navigates after logout; logout runs this when its flow completes.
 */
package com.galdario.presentation.feature.addOnPicker

internal suspend inline fun AddOnPickerPresenter.onLogoutCompletion() {
    router.navigateAfterLogout()
}
