/*
 * Names six origins of the add-on details view, three of them picker variants, and returns all six
 * in declaration order via one shared list.
 */
package com.galdario.presentation.feature.addOnDetails.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AddOnDetailsViewOrigin {
    CURRENT,
    UPCOMING,
    PICKER_SELECTION,
    PICKER_SELECTION_SKIPPED,
    PICKER_IN_MY_BOX,
    PAST_BOXES;

    private static final EnumEntries<AddOnDetailsViewOrigin> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AddOnDetailsViewOrigin> getEntries() {
        return $ENTRIES;
    }
}
