package uihelpers

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import checkoutformatting.PriceFormatter

/** Writes [price] as an amount of [currencyCode] the way [language] writes it. */
fun TextView.setPriceText(price: Double, currencyCode: String, language: String) {
    text = PriceFormatter().format(price, currencyCode, language)
}

/** A bottom sheet's callback that follows only its slide ([onSlide] with the sheet and offset). */
class BottomSheetSlideCallback(
    private val onSlide: (View, Float) -> Unit
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        onSlide.invoke(bottomSheet, slideOffset)
    }
}
