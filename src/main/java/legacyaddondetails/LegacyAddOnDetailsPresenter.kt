/*
 * initialize stores the add-on, asks the interactor for the button details and pushes one spanned
 * label to the view; close and back go to the navigator, and back hands over the stored add-on's
 * id.
 */
package legacyaddondetails

import android.text.style.StrikethroughSpan
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin
import com.galdario.presentation.feature.core.BasePresenter
import domain.AddOnDetailsInteractor

/**
 * Shows an add-on's add-to-box button where the interactor says so (opened from a picker), labelled
 * with the add-on's title and, where discounted, its struck-through list price.
 */
class LegacyAddOnDetailsPresenter(
    private val interactor: AddOnDetailsInteractor
) : BasePresenter<LegacyAddOnDetailsView, LegacyAddOnDetailsNavigator>(), LegacyAddOnDetailsContract {

    /**
     * Null until initialize runs; back depends on it.
     */
    private var addOn: AddOnItem? = null

    override fun initialize(addOn: AddOnItem, viewOrigin: AddOnDetailsViewOrigin?) {
        this.addOn = addOn
        val details = interactor.details(addOn, viewOrigin)
        // Example: title "Cheese" with original price "4,99" gives "Cheese 4,99" with only the
        // price struck through; a null title gives an empty start.
        val title = buildSpannedString {
            append(details.title.orEmpty())
            details.originalPrice?.let { price ->
                append(" ")
                inSpans(StrikethroughSpan()) { append(price) }
            }
        }
        view?.showButton(title, details.isButtonVisible)
    }

    override fun close() {
        navigator.close()
    }

    override fun back() {
        // Without an earlier initialize there is no id to return, so back only closes.
        addOn?.let { navigator.addToBox(it.id) } ?: navigator.close()
    }
}
