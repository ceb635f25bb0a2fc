/*
 * Ties each constant to a label string, read through getSource, and keeps one list of all six
 * constants, made when the class loads, for getEntries to hand out.
 */
package com.galdario.analytics.Upcoming;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UpcomingChooseRecipesSource {
    NONE("None"),
    CTA("chooseRecipesCta"),
    MANAGE("manageChooseRecipes"),
    /**
     * Labels need not match constant names: UNSKIP_CTA gives unskipOrderCta, so compare getSource
     * values rather than name().
     */
    UNSKIP_CTA("unskipOrderCta"),
    FAVORITES_BANNER_SKIP("favoritesBannerSkipped"),
    FAVORITES_BANNER_UNSKIP("favoritesBannerUnskipped");

    private static final EnumEntries<UpcomingChooseRecipesSource> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String source;

    UpcomingChooseRecipesSource(String str) {
        this.source = str;
    }

    public static EnumEntries<UpcomingChooseRecipesSource> getEntries() {
        return $ENTRIES;
    }

    public final String getSource() {
        return this.source;
    }
}
