/*
 * User status constants from NONE through UNKNOWN, five in all; getEntries returns the single list
 * made from values().
 */
package com.galdario.domain.user.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserStatus {
    NONE, STOPPED, PAUSED, ACTIVE, UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UserStatus> getEntries() {
        return $ENTRIES;
    }
}
