package legacyaddondetails

import android.text.SpannedString

/** The legacy add-on details screen as its presenter drives it. */
interface LegacyAddOnDetailsView {
    /** The add-to-box button, labelled [buttonTitle], shown only when [visible]. */
    fun showButton(buttonTitle: SpannedString, visible: Boolean)
}
