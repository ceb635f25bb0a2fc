/*
 * Customer targeting groups, each holding a raw string that the constructor fixes per constant;
 * getRawValue returns that string unchanged, and getEntries returns the list built once from
 * values().
 */
package com.galdario.domain.promotions.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TargetingGroup {

    NEW_CUSTOMERS("new_customers"),
    REACTIVATING_CUSTOMERS("reactivating_customers"),
    ACTIVE_CUSTOMERS("active_customers"),
    UNKNOWN("UNKNOWN");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Three groups use lowercase snake_case, for example ACTIVE_CUSTOMERS maps to
     * "active_customers", while UNKNOWN's raw value is "UNKNOWN".
     */
    private final String rawValue;

    TargetingGroup(String rawValue) {
        this.rawValue = rawValue;
    }

    public static EnumEntries<TargetingGroup> getEntries() {
        return $ENTRIES;
    }

    public final String getRawValue() {
        return rawValue;
    }
}
