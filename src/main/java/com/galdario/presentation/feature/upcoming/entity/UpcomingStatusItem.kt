/*
 * Holds the display values for an upcoming order's status area: a colour resource, the switch's
 * visibility, enabled state and title, the order title and subtitle, the overlay and
 * delivery-option flags, and an optional tooltip. Apart from the data-class members, its only
 * behaviour is the overridden toString.
 */
package com.galdario.presentation.feature.upcoming.entity

import androidx.annotation.ColorRes

data class UpcomingStatusItem(
    val id: Int,
    val number: String,
    @ColorRes val statusColor: Int,
    val switchVisible: Boolean,
    val switchEnabled: Boolean,
    val switchTitle: String,
    val orderTitle: String,
    val orderSubtitle: String,
    val state: UpcomingState,
    val overlayVisible: Boolean,
    val changeDeliveryDetailsVisible: Boolean,
    val deliveryShipmentOptionsAvailable: Boolean,
    val tooltipMessage: String?,
) {
    /**
     * Prints every property in declaration order, in the same Name(key=value, ...) form that a
     * data class generates, and shows a null tooltipMessage as "null".
     */
    override fun toString(): String {
        return "UpcomingStatusItem(id=$id, " +
                "number=$number, " +
                "statusColor=$statusColor, " +
                "switchVisible=$switchVisible, " +
                "switchEnabled=$switchEnabled, " +
                "switchTitle=$switchTitle, " +
                "orderTitle=$orderTitle, " +
                "orderSubtitle=$orderSubtitle, " +
                "state=$state, " +
                "overlayVisible=$overlayVisible, " +
                "changeDeliveryDetailsVisible=$changeDeliveryDetailsVisible, " +
                "deliveryShipmentOptionsAvailable=$deliveryShipmentOptionsAvailable, " +
                "tooltipMessage=$tooltipMessage)"
    }
}
