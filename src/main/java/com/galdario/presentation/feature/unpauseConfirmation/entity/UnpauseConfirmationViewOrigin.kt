package com.galdario.presentation.feature.unpauseConfirmation.entity

/** Where the unpause confirmation was opened from; UPCOMING also reloads the upcoming orders. */
enum class UnpauseConfirmationViewOrigin {
    UPCOMING,
    ACCOUNT
}
