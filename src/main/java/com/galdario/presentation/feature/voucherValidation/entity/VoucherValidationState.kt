package com.galdario.presentation.feature.voucherValidation.entity

/** Where the voucher input stands: nothing checked yet, being checked, valid or refused. */
enum class VoucherValidationState {
    NEUTRAL,
    LOADING,
    VALID,
    INVALID
}
