/*
 * Gives each constant a raw string equal to its name and builds, on class load, a list of the five
 * constants for getEntries and a GraphQlEnumType named ImageSizeEnum for access$getType$cp.
 */
package com.galdario.apollo.type;

import collections.CollectionsUtils;
import kotlin.enums.EnumEntries;
import graphql.GraphQlEnumType;
import kotlin.enums.EnumEntriesKt;

public enum ImageSizeEnum {
    THUMB("THUMB"),
    SMALL("SMALL"),
    MEDIUM("MEDIUM"),
    LARGE("LARGE"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * Lists THUMB through LARGE, four values, leaving out UNKNOWN__.
     */
    private static final GraphQlEnumType type = new GraphQlEnumType("ImageSizeEnum", CollectionsUtils.listOf(new String[]{"THUMB", "SMALL", "MEDIUM", "LARGE"}));
    private final String rawValue;

    public static final class Companion {
    }

    ImageSizeEnum(String str) {
        this.rawValue = str;
    }

    public static final GraphQlEnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<ImageSizeEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * SMALL returns "SMALL", as raw strings equal names here.
     */
    public final String getRawValue() {
        return this.rawValue;
    }
}
