/*
 * Offers two start destinations, CANCEL and DELETE, and exposes both through one shared entry list
 * built at class load.
 */
package com.galdario.presentation.feature.deactivation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeactivationStartDestination {
    CANCEL,
    DELETE;

    private static final EnumEntries<DeactivationStartDestination> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DeactivationStartDestination> getEntries() {
        return $ENTRIES;
    }
}
