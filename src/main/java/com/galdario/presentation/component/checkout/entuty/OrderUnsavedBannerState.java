/*
 * Lists three banner states with HIDDEN first, and returns them through one shared list fixed when
 * the enum is first loaded.
 */
package com.galdario.presentation.component.checkout.entuty;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderUnsavedBannerState {
    HIDDEN,
    MARKET_UNVISITED_AND_ORDER_CHANGED,
    ORDER_CHANGED;

    private static final EnumEntries<OrderUnsavedBannerState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OrderUnsavedBannerState> getEntries() {
        return $ENTRIES;
    }
}
