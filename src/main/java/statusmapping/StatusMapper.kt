/*
 * Turns an order's status into the current tab's coarser CurrentStatus and picks the title shown
 * over the box's recipes. toCurrentStatus folds many order states into fewer kinds, and toLabel
 * takes such a kind and narrows it further to three string resources, so a caller passes the first
 * method's result to the second. The mapper keeps no state between calls.
 */
package statusmapping

import addonmapper.AddOnMapper
import android.content.Context
import android.content.res.Resources
import com.galdario.R
import com.galdario.presentation.feature.current.OrderStatus
import com.galdario.presentation.feature.current.entity.CurrentStatus
import recipemapping.ProductPickerMapper

/** The current box's status as the tab shows it: its kind, its label, its recipes and add-ons. */
class StatusMapper(
    val context: Context,
    val recipeMapper: ProductPickerMapper,
    val addOnMapper: AddOnMapper,
) {
    /** The app's resources, for the status titles. */
    class ResourceProvider(val resources: Resources)

    val resourceProvider = ResourceProvider(context.resources)

    /**
     * Pairs collapse here: Delivering and Dispatched both become IN_TRANSIT, and Confirmed and
     * Processing both become IN_PROGRESS. Because these are type checks, any subtype of
     * RedeemableOrderState also reads as AT_HOME. A status matching none of the branches falls to
     * UNKNOWN.
     */
    fun toCurrentStatus(status: OrderStatus): CurrentStatus = when (status) {
        is OrderStatus.RedeemableOrderState -> CurrentStatus.AT_HOME
        is OrderStatus.Delivering, is OrderStatus.Dispatched -> CurrentStatus.IN_TRANSIT
        is OrderStatus.Confirmed, is OrderStatus.Processing -> CurrentStatus.IN_PROGRESS
        is OrderStatus.Cancelled -> CurrentStatus.CANCELLED
        is OrderStatus.Skipped -> CurrentStatus.SKIPPED
        is OrderStatus.SkippedClosed -> CurrentStatus.SKIPPED_CLOSED
        is OrderStatus.Pending -> CurrentStatus.PENDING
        is OrderStatus.Trusted -> CurrentStatus.TRUSTED
        else -> CurrentStatus.UNKNOWN
    }

    /** The title over the box's recipes for [status]. */
    fun toLabel(status: CurrentStatus): String = context.getString(
        when (status) {
            CurrentStatus.AT_HOME -> R.string.current_recipes_label_at_home
            // In-transit and in-progress boxes share the "coming" title, while every other kind,
            // CANCELLED, SKIPPED and UNKNOWN included, gets the "next" title.
            CurrentStatus.IN_TRANSIT, CurrentStatus.IN_PROGRESS -> R.string.current_recipes_label_coming
            else -> R.string.current_recipes_label_next
        }
    )
}
