/*
 * Hosts the upcoming tab strip and serves as the view for a presenter that it builds itself.
 * onAttach creates the presenter from the component's interactors and gives it a router.
 * onViewCreated then sets up the tab layout, turns launch arguments into at most one
 * UpcomingAction and asks the presenter to load tabs with it. The presenter calls back through the
 * tab, banner, loading and error methods, which switch between the tab layout and the
 * network-error view.
 */
package com.galdario.presentation.feature.upcomingContainer

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.galdario.R
import com.galdario.databinding.FragmentUpcomingContainerBinding
import com.galdario.presentation.component.NetworkErrorFrameLayout
import com.galdario.presentation.feature.upcomingContainer.entity.ActionType
import com.galdario.presentation.util.binding.autoViewBinding
import com.galdario.presentation.util.extension.removeBannerByTag
import com.galdario.presentation.util.extension.showBanner
import di.FragmentComponentImpl
import mapper.UpcomingTabMapper
import upcomingcontainer.FragmentRouter
import upcomingcontainer.UpcomingContainerPresenterContract
import upcomingcontainer.UpcomingContainerView
import upcomingentity.UpcomingAction
import upcomingentity.UpcomingTabItem
import uihelpers.ViewVisibility

class UpcomingContainerFragment :
    BaseFragment<UpcomingContainerView, UpcomingContainerPresenterContract>(R.layout.fragment_upcoming_container),
    UpcomingContainerView {

    private val binding by autoViewBinding(FragmentUpcomingContainerBinding::bind)

    override fun showTabs(tabs: List<UpcomingTabItem>) {
        binding.tabLayout.setupTab(tabs)
    }

    override fun showPauseBanner(text: String) {
        // Tapping the banner only forwards to the presenter; the fragment handles nothing itself.
        val clickListener: () -> Unit = {
            presenter.onPauseBannerClick()
        }

        // The presenter's text fills the argument slot of a formatted string resource.
        val textString = resources.getString(2132083182, text)
        showBanner(textString, null, false, clickListener)
    }

    /**
     * The safe cast means nothing is removed when the root view is missing or is not a ViewGroup.
     */
    override fun removeInfoBanner() {
        (view as? ViewGroup)?.removeBannerByTag("infoBanner")
    }

    override fun showLoading() {
        // Both loading states show the tabs and hide the error view, so no separate indicator is
        // drawn here.
        binding.networkError.hide()
        ViewVisibility.show(binding.tabLayout)
    }

    override fun hideLoading() {
        binding.networkError.hide()
        ViewVisibility.show(binding.tabLayout)
    }

    /**
     * An error swaps the views: the error view is shown and the tab layout is hidden.
     */
    override fun showError() {
        binding.networkError.show()
        ViewVisibility.hide(binding.tabLayout)
    }

    override fun selectTab(index: Int) {
        binding.tabLayout.setSelectedTab(index)
    }

    override fun showPlaceholderTabs() {
        // One item instance is added four times, so the adapter shows four identical placeholder
        // tabs.
        val item = UpcomingTabItem(0, "", "26 Feb", 2131231121, 2131099869, true)
        val items = mutableListOf<UpcomingTabItem>()
        repeat(4) {
            items.add(item)
        }
        binding.tabLayout.upcomingTabAdapter.setItems(items)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws if appComponent is any other component type.
        val component = appComponent as FragmentComponentImpl
        val getUpcomingWeeksInteractor = component.getUpcomingWeeksInteractor()
        val getUserInteractor = component.fetchUserInteractor()

        val upcomingPresenter = UpcomingContainerPresenter(
            getUpcomingWeeksInteractor,
            getUserInteractor,
            UpcomingTabMapper(context.resources)
        )
        // The navigator is set before the presenter is assigned, so it is ready before any view
        // callback.
        upcomingPresenter.navigator = FragmentRouter(component.fragmentProvider.get())
        presenter = upcomingPresenter
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewVisibility.applyInsets(15, binding.networkError)
        binding.tabLayout.setupWithFragment(this)

        // The keys are checked in order: "order" gives OPEN_TAB with "tab" (default ""), then
        // "week" gives OPEN_WEEK, then "EXTRA_ORDER_NUMBER" gives OPEN_TAB with openOrder
        // defaulting to true. If none is present, the result is null. For example, arguments
        // holding only week "3" give OPEN_WEEK with tabType "3".
        val action = arguments?.let { args ->
            args.getString("order")?.let { orderId ->
                val tabType = arguments?.getString("tab") ?: ""
                // Consumed keys are removed because arguments outlive the view, and a recreated
                // view would otherwise replay the same action.
                arguments?.remove("order")
                UpcomingAction(
                    orderId = orderId,
                    type = ActionType.OPEN_TAB,
                    tabType = tabType
                )
            } ?: args.getString("week")?.let { week ->
                arguments?.remove("week")
                UpcomingAction(
                    type = ActionType.OPEN_WEEK,
                    tabType = week
                )
            }
        } ?: arguments?.let { args ->
            args.getString("EXTRA_ORDER_NUMBER")?.let {
                val action = UpcomingAction(
                    orderId = it,
                    type = ActionType.OPEN_TAB,
                    tabType = "",
                    openOrder = args.getBoolean("EXTRA_ORDER_OPEN", true)
                )
                arguments?.remove("EXTRA_ORDER_NUMBER")
                arguments?.remove("EXTRA_ORDER_OPEN")
                action
            }
        }

        // The action may be null when no recognised key was present.
        presenter.updateTabs(action)
        binding.networkError.setOnRetryClickListener(object : NetworkErrorFrameLayout.OnRetryClickListener {
            // Retry passes this fragment itself back to the presenter.
            override fun onRetryClick() = presenter.retry(this@UpcomingContainerFragment)
        })
    }
}
