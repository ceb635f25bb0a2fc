package com.galdario.presentation.feature.checkoutYourBox

import checkoutlist.MarketItem

/** The items of Your box's horizontal lists. */
sealed class CheckoutRecyclerItem {

    /** A market offer the member can add to the box. */
    data class CrossSellingItem(val marketItem: MarketItem) : CheckoutRecyclerItem()
}
