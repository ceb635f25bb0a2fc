/*
 * Lists nine button styles, NONE and then four base styles followed by the same four as rounded
 * variants, all reachable through one shared entry list.
 */
package com.galdario.presentation.component.loadingButton;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonType {
    NONE,
    PRIMARY,
    SECONDARY,
    TERTIARY,
    DESTRUCTIVE,
    PRIMARY_ROUNDED,
    SECONDARY_ROUNDED,
    TERTIARY_ROUNDED,
    DESTRUCTIVE_ROUNDED;

    private static final EnumEntries<ButtonType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ButtonType> getEntries() {
        return $ENTRIES;
    }
}
