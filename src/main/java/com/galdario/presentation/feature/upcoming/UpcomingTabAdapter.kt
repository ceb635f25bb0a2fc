package com.galdario.presentation.feature.upcoming

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import upcomingentity.UpcomingTabItem
import views.UpcomingTabView

/** The upcoming container's pages: an [UpcomingFragment] a week, for the week's order. */
class UpcomingTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var items: List<UpcomingTabItem> = emptyList()

    fun setItems(items: List<UpcomingTabItem>) {
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    // Placeholder and loaded pages of one week are different pages, so a loaded week is made anew.
    override fun getItemId(position: Int): Long = key(items[position])

    override fun containsItem(itemId: Long): Boolean = items.any { key(it) == itemId }

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        return UpcomingFragment().apply {
            arguments = bundleOf(
                "EXTRA_ORDER_NUMBER" to item.orderNumber,
                "EXTRA_ORDER_ID" to item.orderId,
                "EXTRA_IS_LOADING" to item.isLoading,
                "EXTRA_PAUSED_UNTIL_DATE" to item.pausedUntil
            ).also { args ->
                item.action?.let {
                    args.putString("EXTRA_DEEP_LINK_ORDER", item.orderNumber)
                    args.putString("EXTRA_DEEP_LINK_TAB", it.tabType)
                }
            }
        }
    }

    /** The tab view of the week at [position]. */
    fun createTabView(context: Context, position: Int): View =
        UpcomingTabView(context).apply { bind(items[position]) }

    private fun key(item: UpcomingTabItem): Long =
        (item.orderNumber + "/" + item.orderId + "/" + item.isLoading + "/" + item.date + "/" + item.tabColor).hashCode().toLong()
}
