/*
 * Logs out with ClearIterableSession and calls onLogoutCompletion when the logout flow ends,
 * whether normally or by failure.
 */
package com.galdario.presentation.feature.addOnPicker

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion

internal suspend fun AddOnPickerPresenter.logout() {
    session.logout(ClearIterableSession)
        .onCompletion { onLogoutCompletion() }
        .collect()
}
