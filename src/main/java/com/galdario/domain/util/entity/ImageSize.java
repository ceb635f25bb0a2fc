/*
 * Four image sizes declared from THUMB to LARGE, so ordinals follow that order; getEntries returns
 * the shared list.
 */
package com.galdario.domain.util.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImageSize {
    THUMB, SMALL, MEDIUM, LARGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ImageSize> getEntries() {
        return $ENTRIES;
    }
}
