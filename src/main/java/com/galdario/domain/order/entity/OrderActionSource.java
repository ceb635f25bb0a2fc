/*
 * Fixed set of seven order action source constants, NONE first; getEntries hands every caller the
 * same entries list, which is built once from values() when the class loads.
 */
package com.galdario.domain.order.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderActionSource {
    NONE, UN_SKIP_ORDER_CTA, UN_SKIP_MANAGE_MENU, PREVIEW_MENU, FAVORITE_BANNER_SKIPPED, REWARD_BANNER, DEEP_LINK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OrderActionSource> getEntries() {
        return $ENTRIES;
    }
}
