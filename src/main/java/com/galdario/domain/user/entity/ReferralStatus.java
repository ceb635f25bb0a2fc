/*
 * Five referral status constants ending with UNKNOWN; the entries list is created once at class
 * load for getEntries.
 */
package com.galdario.domain.user.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReferralStatus {
    CANCELLED, EXPIRED, NOT_REDEEMED, REDEEMED, UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ReferralStatus> getEntries() {
        return $ENTRIES;
    }
}
