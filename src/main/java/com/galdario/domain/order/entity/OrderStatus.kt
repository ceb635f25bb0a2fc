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
    val status: Order.OrderStatus2,
    val unskipFlowEnum: UnskipFlowEnum
) : Parcelable
