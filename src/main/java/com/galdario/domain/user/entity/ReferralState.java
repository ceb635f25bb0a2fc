/*
 * Five referral state constants, in which ORDER_NEEDED and INVITE each have a _WITH_REWARDS
 * counterpart; getEntries returns the list built once from values().
 */
package com.galdario.domain.user.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReferralState {
    ORDER_NEEDED, ORDER_NEEDED_WITH_REWARDS, INVITE, INVITE_WITH_REWARDS, MAXIMUM_REACHED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ReferralState> getEntries() {
        return $ENTRIES;
    }
}
