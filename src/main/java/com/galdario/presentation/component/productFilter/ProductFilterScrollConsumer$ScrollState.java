/*
 * Declares three scroll states, STALE first and then up and down, and exposes them through one
 * list built once at class load.
 */
package com.galdario.presentation.component.productFilter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The scroll states.
 */
public enum ProductFilterScrollConsumer$ScrollState {
    STALE, SCROLL_UP, SCROLL_DOWN;

    private static final EnumEntries<ProductFilterScrollConsumer$ScrollState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProductFilterScrollConsumer$ScrollState> getEntries() {
        return $ENTRIES;
    }
}
