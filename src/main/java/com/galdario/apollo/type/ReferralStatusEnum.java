/*
 * Holds four referral status values, each tied to its raw schema string, plus UNKNOWN__. The
 * static EnumType lists the four and no more, and getEntries() returns all five constants.
 */
package com.galdario.apollo.type;

import graphql.EnumType;

import collections.CollectionsUtils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReferralStatusEnum {
    NOT_REDEEMED("NOT_REDEEMED"),
    REDEEMED("REDEEMED"),
    EXPIRED("EXPIRED"),
    CANCELLED("CANCELLED"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * Uses the same four names in the same order as the constants, so dropping the last constant
     * from getEntries() gives this list's spelling.
     */
    private static final EnumType type = new EnumType("ReferralStatusEnum", CollectionsUtils.listOf(new String[]{
            "NOT_REDEEMED",
            "REDEEMED",
            "EXPIRED",
            "CANCELLED"
    }));
    private final String rawValue;

    ReferralStatusEnum(String rawValue) {
        this.rawValue = rawValue;
    }

    public static final EnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<ReferralStatusEnum> getEntries() {
        return $ENTRIES;
    }

    public final String getRawValue() {
        return rawValue;
    }

    public static final class Companion {}
}
