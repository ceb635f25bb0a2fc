package yourbox

import com.galdario.domain.order.entity.SharedOrderInfo

/** Where Your box goes. */
interface CheckoutYourBoxRouter {
    /** Back to the pickers. */
    fun close()

    /** The market (add-on picker) of the order. */
    fun openMarket(orderInfo: SharedOrderInfo)

    /** A recipe's details. */
    fun openRecipeDetails(recipeId: Int)

    /** Order [orderNumber]'s box is saved: the member goes back to the order. */
    fun onOrderSaved(orderNumber: String)
}
