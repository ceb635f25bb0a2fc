/*
 * Tracks picker actions as a bit mask that holds at most one navigation action alongside
 * non-navigation ones like filters, and rebuilds action sets from masks.
 */
package com.galdario.presentation.feature.productPicker.entity

import androidx.annotation.IntRange

class ProductPickerAction {

    enum class ActionValue(internal val navigation: Boolean = false) {
        OPEN_RECIPES(navigation = true),
        OPEN_MARKET(navigation = true),
        OPEN_YOUR_BOX(navigation = true),
        OPEN_FILTERS;

        // One bit per entry, so several actions can be combined into a mask
        val value = 1.shl(ordinal)

        fun createAction() = ActionFactory.fromMask(value)

        companion object
    }

    private val navigationValues = ActionValue.entries
        .filter { it.navigation }

    /**
     * Starts with OPEN_RECIPES, so a fresh instance already has a navigation target and a total of
     * 1.
     */
    private val actions = mutableSetOf<ActionValue>(ActionValue.OPEN_RECIPES)

    fun <T : Collection<ActionValue>> add(items: T) {
        items.forEach {
            // Only one navigation action is kept at a time
            if (navigationValues.contains(it)) {
                // Navigation is replaced, not stacked: adding OPEN_MARKET to the default set
                // leaves only OPEN_MARKET, while OPEN_FILTERS would stay beside it.
                this.actions.removeIf { action -> action.navigation }
            }
            this.actions.add(it)
        }
    }

    fun totalValue() = actions.fold(0) { acc, i -> acc + i.value }

    fun hasAction(action: ActionValue) = actions.contains(action)

    fun addAction(action: ActionValue) = add(listOf(action))

    object ActionFactory {
        fun fromMask(@IntRange(from = 0) mask: Int): ProductPickerAction {
            // If the mask has several navigation bits, the last entry wins: mask 6 keeps
            // OPEN_YOUR_BOX, and mask 0 keeps only OPEN_RECIPES.
            val items = ActionValue.entries.filter { (it.value and mask) != 0 }.toList()
            return ProductPickerAction().apply {
                addAction(ActionValue.OPEN_RECIPES)
                add(items)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Each entry has its own bit, so the sum works like a bitwise OR, and equal totals mean
        // equal sets, which keeps hashCode consistent.
        return (other as? ProductPickerAction)?.totalValue() == totalValue()
    }

    override fun hashCode(): Int {
        return actions.hashCode()
    }
}
