package com.galdario.domain.order.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Contains the order status.
 */
@Parcelize
class OrderStatus(
    val isActive: Boolean,
    val isEditable: Boolean,
    val isDeliverable: Boolean,
    val isPaused: Boolean,
    val isLocked: Boolean,
    val status: Kind,
    val unskipFlowEnum: UnskipFlowEnum
) : Parcelable {

    /** What the member can do with the order now. */
    sealed interface Kind : Parcelable {
        /** Open for changes: a reward or voucher can still be applied. */
        @Parcelize
        data object RedeemableOrderState : Kind

        @Parcelize
        data object Skipped : Kind

        /** Waiting on payment; no changes. */
        @Parcelize
        data object Locked : Kind

        @Parcelize
        data object Unknown : Kind
    }
}
