/*
 * Lists four run sources, starting with NONE, and hands out a single entry list whose order
 * matches the declaration order below.
 */
package com.galdario.presentation.component.addon;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AddOnHolderRunSource {
    NONE,
    CURRENT,
    UPCOMING,
    PICKER;

    private static final EnumEntries<AddOnHolderRunSource> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AddOnHolderRunSource> getEntries() {
        return $ENTRIES;
    }
}
