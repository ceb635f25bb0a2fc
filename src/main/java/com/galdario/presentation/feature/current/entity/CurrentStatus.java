/*
 * Lists ten statuses, from CANCELLED to UNKNOWN last, and exposes them through one shared entry
 * list kept in declaration order.
 */
package com.galdario.presentation.feature.current.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CurrentStatus {
    CANCELLED,
    SKIPPED,
    SKIPPED_CLOSED,
    AT_HOME,
    PAYMENT_ERROR,
    IN_TRANSIT,
    IN_PROGRESS,
    TRUSTED,
    PENDING,
    UNKNOWN;

    private static final EnumEntries<CurrentStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CurrentStatus> getEntries() {
        return $ENTRIES;
    }
}
