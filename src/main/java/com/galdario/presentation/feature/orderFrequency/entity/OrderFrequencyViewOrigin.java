/*
 * Marks whether the order frequency view comes from cancelling or managing a subscription, with
 * both values exposed through one shared list.
 */
package com.galdario.presentation.feature.orderFrequency.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderFrequencyViewOrigin {
    CANCEL_SUBSCRIPTION,
    MANAGE_SUBSCRIPTION;

    private static final EnumEntries<OrderFrequencyViewOrigin> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OrderFrequencyViewOrigin> getEntries() {
        return $ENTRIES;
    }
}
