/*
 * Eight account item constants whose declaration order sets their ordinals and the order of the
 * entries list; getEntries returns that list, which is built once from values().
 */
package com.galdario.domain.userSession.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountItem {
    DELIVERY_DETAILS,
    ACCOUNT_INFORMATION,
    RECIPE_PREFERENCES,
    TASTE_PROFILE,
    PAST_BOXES,
    SHARE_AN_INVITE,
    SUPPORT,
    MANAGE_SUBSCRIPTION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AccountItem> getEntries() {
        return $ENTRIES;
    }
}
