/*
 * Names five sources of a product card click, NONE first, and exposes them through one entry list
 * built at class load.
 */
package com.galdario.presentation.component.productCard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClickItemSource {
    NONE,
    PLUS_MINUS,
    PLUS,
    MODAL,
    DETAILS;

    private static final EnumEntries<ClickItemSource> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ClickItemSource> getEntries() {
        return $ENTRIES;
    }
}
