/*
 * Hosts a tab strip above a view pager and links them so each tab shows a custom date view for one
 * page. setupWithFragment must run first: it creates the lateinit adapter that setupTab fills, and
 * calling setupTab before it throws. Selection listeners restyle a tab's view as it gains or loses
 * selection. The pager ignores swipes, so pages change only through tabs or setSelectedTab.
 */
package com.galdario.presentation.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.galdario.R
import com.galdario.presentation.feature.upcoming.UpcomingTabAdapter
import com.galdario.databinding.UpcomingTabLayoutBinding
import extensions.addOnTabSelectionListener
import extensions.loadTypeface
import upcomingentity.UpcomingTabItem
import views.UpcomingTabView

class UpcomingTabLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding: UpcomingTabLayoutBinding =
        UpcomingTabLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var upcomingTabAdapter: UpcomingTabAdapter

    fun setupWithFragment(fragment: Fragment) {
        val upcomingTabLayout = binding.tabLayout

        // Each tab's customView is cast to UpcomingTabView here and below, so any other view type
        // throws ClassCastException. A selected tab gets its own indicator colour, a white date
        // and the medium font.
        upcomingTabLayout.addOnTabSelectionListener(
            onSelected = {
                val upcomingTabView = it.customView as UpcomingTabView
                setSelectedTabIndicatorColor(upcomingTabView.tabColor)
                (it.customView as UpcomingTabView).dateColor = R.color.white
                val view = (it.customView as UpcomingTabView)
                val context: Context = view.context
                val robotoFontFamily = loadTypeface(context, R.font.roboto_medium)
                view.binding.dateText.setTypeface(robotoFontFamily)
            }
        )
        // Unselecting reverts that style to black date text and the regular font.
        upcomingTabLayout.addOnTabSelectionListener(
            onUnselected = {
                (it.customView as UpcomingTabView).dateColor = R.color.primary_black
                val view = (it.customView as UpcomingTabView)
                val context: Context = view.context
                val robotoFontFamily = loadTypeface(context, R.font.roboto_regular)
                view.binding.dateText.setTypeface(robotoFontFamily)
            }
        )

        upcomingTabAdapter = UpcomingTabAdapter(fragment)
        with(binding.viewPager) {
            adapter = upcomingTabAdapter
            // With swiping off, the user cannot drag between pages, and the pager follows tab taps
            // instead.
            isUserInputEnabled = false
        }

        // Each tab shows its week's tab view; the mediator keeps tab and page selection in step.
        TabLayoutMediator(upcomingTabLayout, binding.viewPager) { tab, position -> tab.customView = upcomingTabAdapter.createTabView(context, position) }.attach()
    }

    @SuppressLint("WrongConstant")
    fun setupTab(
        upcomingTabItems: List<UpcomingTabItem>
    ) {
        upcomingTabAdapter.setItems(upcomingTabItems)
        // Keeps up to four pages on each side of the current one built, so nearby tabs switch
        // without recreating their pages.
        binding.viewPager.offscreenPageLimit = 4
    }

    fun setSelectedTab(upcomingTabIndex: Int) {
        binding.viewPager.setCurrentItem(upcomingTabIndex)
    }

    private fun setSelectedTabIndicatorColor(color: Int) {
        // The color argument is a resource id, resolved here to an actual colour value.
        binding.tabLayout.setSelectedTabIndicatorColor(context.getColor(color))
    }
}
