package contract

import java.util.ArrayList

/** The order frequency screen: its options list, the skeleton while they load, the FAQ and the save button. */
interface OrderFrequencyView {
    fun hideSkeleton()
    fun showSkeleton()
    fun showLoading()
    fun hideLoading()
    fun toggleFaq()
    fun showOptions(list: ArrayList<Any>)
    fun selectOption(reasonsId: String)
    fun showCancelAccountButton()
    fun hideCancelAccountButton()
    fun showDeliveryInfo(deliveries: Int, startDeliveryDate: String)
}
