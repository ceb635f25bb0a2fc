/*
 * Pairs an Android Context with its Resources for allergen mapping and nests an enum of allergen
 * assets exposed as one shared entry list.
 */
package com.galdario.presentation.feature.allergens.entity.mapper;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@StabilityInferred(parameters = 0)
public final class AllergenItemMapper {
    /**
     * Declares 29 constants with NONE first; related entries such as NUTS and the single nut kinds
     * stay distinct values, so matching one does not match the others.
     */
    public enum AllergenAsset {
        NONE,
        CELERY,
        EGG,
        GLUTEN,
        MILK,
        MUSTARD,
        SOY,
        FISH,
        SESAME,
        SULPHUR_DIOXIDE_SULPHITES,
        SULPHITES,
        TREE_NUTS,
        SHELLFISH,
        LUPIN,
        MOLLUSC,
        PEANUTS,
        NUTS,
        DAIRY,
        PINE_NUT,
        ALMOND,
        WALNUT,
        BRAZIL_NUT,
        PISTACHIO,
        CASHEW,
        HAZELNUT,
        MACADAMIA,
        PECAN,
        CRUSTACEAN,
        WHEAT;

        private static final EnumEntries<AllergenAsset> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<AllergenAsset> getEntries() {
            return $ENTRIES;
        }
    }
    /**
     * Public final and set only in the constructor, so both fields keep the references passed at
     * construction.
     */
    public final Resources resources;
    public final Context context;

    public AllergenItemMapper(Context context, Resources resources) {
        this.resources = resources;
        this.context = context;
    }
}
