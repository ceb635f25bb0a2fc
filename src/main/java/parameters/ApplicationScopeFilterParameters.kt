package parameters

import base.BaseFragment2
import picker.ProductPickerContract

/**
 * A screen whose filter bar works on its presenter's filters (the product picker): the bar's
 * controller reaches them through here.
 */
interface ApplicationScopeFilterParameters {

    /** The presenter of the screen's filters. */
    val filterPresenter: ProductPickerContract
        get() = (this as BaseFragment2<*, *>).presenter as ProductPickerContract
}
