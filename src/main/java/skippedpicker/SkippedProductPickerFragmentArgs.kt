package skippedpicker

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The skipped week's picker's arguments: the order, the tab to open ([selectedTab]: 0 the menu, 1
 * the market) and whether the market is offered.
 */
data class SkippedProductPickerFragmentArgs(
    val orderNumber: String,
    val selectedTab: Int = 0,
    val isMarketEnabled: Boolean = true
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("orderNumber", orderNumber)
        putInt("selectedTab", selectedTab)
        putBoolean("isMarketEnabled", isMarketEnabled)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SkippedProductPickerFragmentArgs =
            SkippedProductPickerFragmentArgs(
                orderNumber = bundle.getString("orderNumber")
                    ?: throw IllegalArgumentException("Argument \"orderNumber\" is missing"),
                selectedTab = bundle.getInt("selectedTab", 0),
                isMarketEnabled = bundle.getBoolean("isMarketEnabled", true)
            )
    }
}
