/*
 * Defines four event kinds, NONE last, and exposes all of them as a single list built once when
 * the enum loads.
 */
package com.galdario.domain.web.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WebEventType {
    UPDATE_USER,
    UPDATE_ORDER,
    UPDATE_USER_AND_ORDER,
    NONE;

    private static final EnumEntries<WebEventType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WebEventType> getEntries() {
        return $ENTRIES;
    }
}
