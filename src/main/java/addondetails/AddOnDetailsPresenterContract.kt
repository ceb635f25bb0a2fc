package addondetails

import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin
import presenter.AddOnDetailsComposePresenter

/** The add-on details presenter as its activity calls it. */
interface AddOnDetailsPresenterContract : AddOnDetailsComposePresenter {
    /** Shows [addOn] opened from [viewOrigin]; without an add-on the screen closes. */
    fun initialize(addOn: AddOnItem?, viewOrigin: AddOnDetailsViewOrigin?)
}
