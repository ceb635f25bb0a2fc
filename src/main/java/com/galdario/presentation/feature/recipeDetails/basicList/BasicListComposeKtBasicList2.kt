/*
 * Holds the arguments of one basicList call, so that invoking it with a Composer calls
 * BasicListComposable.basicList again with the same modifier, text, items and flags.
 */
package com.galdario.presentation.feature.recipeDetails.basicList

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart lambda that re-invokes BasicList when its recompose scope is invalidated.
internal class BasicListComposeKtBasicList2(
    val changed: Int,
    val defaultFlags: Int,
    val modifier: Modifier,
    val text: String,
    val items: List<String>
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Sets the lowest bit of the stored changed flags and passes them through updateChangedFlags;
     * the Int given to invoke is not forwarded.
     */
    override operator fun invoke(composer: Composer, changed: Int) = BasicListComposable.basicList(
        updateChangedFlags(this.changed or 0x01),
        this.defaultFlags,
        composer,
        this.modifier,
        this.text,
        this.items
    )
}
