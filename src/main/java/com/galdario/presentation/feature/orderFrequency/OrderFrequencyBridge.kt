package com.galdario.presentation.feature.orderFrequency

import androidx.fragment.app.DialogFragment
import com.galdario.models.flavorObjects.DateTimeFormat
import com.galdario.presentation.component.loadingButton.LoadingButton
import com.galdario.presentation.feature.core.BasePresenter
import contract.OrderFrequencyActions
import contract.OrderFrequencyView
import kotlinx.coroutines.CoroutineDispatcher
import orderfrequencyui.OrderFrequencyNavigator
import toggles.FeatureToggle
import java.util.ArrayList

// The order frequency screen and its presenter name the same steps differently; these join them.

/** The fragment's navigator, under the name the fragment sets it. */
var OrderFrequencyPresenter.actions: OrderFrequencyNavigator
    get() = navigator
    set(value) {
        navigator = value
    }

/** The dispatcher the presenter's jobs start on. */
var OrderFrequencyPresenter.coroutineContextProvider: CoroutineDispatcher
    get() = scheduler
    set(value) {
        scheduler = value
    }

/** A row picked in the list. */
fun OrderFrequencyActions.onReasonSelected(key: String) = onFrequencyKeySelected(key)

/** Back (toolbar or back button) leaves without a change. */
fun OrderFrequencyActions.onBack() = onCancelClicked()

/** "Cancel my subscription" goes on with the cancellation the screen was offered in. */
fun OrderFrequencyActions.cancelSubscription() = onConfirmClicked()

/** Loading starts: the skeleton stands in for the options. */
fun OrderFrequencyView.showContent() = showSkeleton()

/** The options have come (or failed to): the skeleton goes. */
fun OrderFrequencyView.showProgress() = hideSkeleton()

fun OrderFrequencyView.hideProgress() = hideLoading()

fun OrderFrequencyView.showCancelSubscription() = showCancelAccountButton()

fun OrderFrequencyView.showManageSubscription() = hideCancelAccountButton()

fun OrderFrequencyView.setOptions(list: List<Any>) = showOptions(ArrayList(list))

fun OrderFrequencyView.setSelectedKey(key: String) = selectOption(key)

/** The option at [index] (every index + 1 weeks) starts with the delivery of [formattedDate]. */
fun OrderFrequencyView.showSelectedOption(index: Int, formattedDate: String) =
    showDeliveryInfo(index + 1, formattedDate)

fun OrderFrequencyView.showChangeProgress() = showLoading()

fun OrderFrequencyView.hideChangeDialog() = hideLoading()

fun OrderFrequencyView.dismissSheet() {
    (this as? DialogFragment)?.takeIf { it.showsDialog }?.dismiss()
}

val FeatureToggle.isEnabled: Boolean get() = get()

var LoadingButton.isActiveButtonEnabled: Boolean
    get() = isEnabled
    set(value) {
        setActiveButtonEnabled(value)
    }

/** The selected country's date patterns; its long date is its medium one (with the weekday). */
fun BasePresenter<*, *>.dateFormatter(): DateTimeFormat = with(selectedCountry) {
    DateTimeFormat(shortDateFormat, mediumDateFormat, mediumDateFormat, "HH:mm")
}
