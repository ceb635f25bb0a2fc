/*
 * Distinguishes two kinds of checkout list rows, RECIPE and ADDON, and shares one entry list built
 * at class initialization.
 */
package com.galdario.presentation.component.checkout.entuty;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CheckoutListViewItemType {
    RECIPE,
    ADDON;

    private static final EnumEntries<CheckoutListViewItemType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CheckoutListViewItemType> getEntries() {
        return $ENTRIES;
    }
}
