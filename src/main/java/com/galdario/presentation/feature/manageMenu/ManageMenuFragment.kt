/*
 * Shows the list of actions for one order and passes each tap to a presenter, along with order
 * details taken from the navigation arguments. onAttach builds that presenter with its
 * interactors, trackers, router and dispatchers. onViewCreated then asks it for the items, which
 * come back through showMenuItems into the adapter. Failures reported by the presenter come back
 * through showError as a message on the activity.
 */
package com.galdario.presentation.feature.manageMenu

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.galdario.R
import com.galdario.databinding.FragmentManageMenuBinding
import com.galdario.presentation.feature.manageMenu.entity.ManageMenuItem
import com.galdario.presentation.feature.manageMenu.entity.ManageMenuItemFactory
import com.galdario.presentation.util.binding.autoViewBinding
import com.galdario.presentation.util.extension.component
import di.AppComponentImpl
import di.FragmentComponent
import menu.ManageMenuAdapter
import menu.ManageMenuFragmentArgs
import menu.ManageMenuItemListener
import menu.ManageMenuPresenterContract
import menu.ManageMenuRouterImpl
import menu.ManageMenuView
import uihelpers.showMessage
import survey.SkipResultStoreHolder
import tracking.ManageMenuTracker
import tracking.OrderUpdateTracker

/**
 * Manage menu items of an order, e.g. skipping the box.
 */
class ManageMenuFragment :
    BaseFragment<ManageMenuView, ManageMenuPresenterContract>(
        R.layout.fragment_manage_menu
    ), ManageMenuView {

    private val binding by autoViewBinding(FragmentManageMenuBinding::bind)
    private val navArgs: ManageMenuFragmentArgs by navArgs()

    /**
     * Each order value is read from the navigation arguments on first use: orderSkipped and
     * orderStatus are first read in onViewCreated, the rest on the first item tap.
     */
    private val orderNumber by lazy { navArgs.orderNumber }
    private val orderId by lazy { navArgs.orderId }
    private val orderSkipped by lazy { navArgs.orderSkipped }
    private val orderStatus by lazy { navArgs.orderStatus }
    private val orderOrdinal by lazy { navArgs.orderOrdinal }
    private val marketAvailable by lazy { navArgs.marketAvailable }

    /**
     * The adapter is built when the fragment is constructed, before presenter exists; this works
     * because the listener only reads presenter when an item is tapped, after onAttach has
     * assigned it.
     */
    private val adapter = ManageMenuAdapter(object : ManageMenuItemListener {
        override fun onItemClick(action: ManageMenuItem.Action) {
            presenter.onMenuItemClicked(
                action = action,
                orderId = orderId,
                orderNumber = orderNumber,
                orderOrdinal = orderOrdinal,
                marketAvailable = marketAvailable
            )
        }
    })

    /**
     * Called from the presenter's setMenuItems with the list built by ManageMenuItemFactory.
     */
    override fun showMenuItems(menuItems: ArrayList<ManageMenuItem>) {
        adapter.submitList(menuItems)
    }

    override fun showError(message: String) {
        requireActivity().showMessage(message)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException if component() returns anything other than a
        // FragmentComponent.
        val fragmentComponent = component() as FragmentComponent
        val appComponent = fragmentComponent.appComponent

        // Both trackers wrap the same tracker taken from the app component; the survey store is
        // backed by the app's order filter repository.
        presenter = ManageMenuPresenter(
            skipOrderInteractor = fragmentComponent.skipOrderInteractor(),
            unskipOrderInteractor = fragmentComponent.unskipOrderInteractor(),
            surveyProvider = SkipResultStoreHolder(AppComponentImpl.orderFilterRepository(appComponent)),
            menuItemFactory = ManageMenuItemFactory(),
            eventTracker = OrderUpdateTracker(appComponent.tracker()),
            menuTracker = ManageMenuTracker(appComponent.tracker())
        ).also { presenter ->
            presenter.navigator = ManageMenuRouterImpl(
                fragment = fragmentComponent.fragmentProvider.get(),
                activity = fragmentComponent.activityProvider.get()
            )
            // Navigator and dispatchers are set here, before onViewCreated runs, so the router and
            // launched coroutines are ready by the time any item is tapped.
            presenter.dispatchers = fragmentComponent.dispatchers()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter builds the items from the skip flag and status and returns them through
        // showMenuItems.
        presenter.setMenuItems(orderSkipped = orderSkipped, status = orderStatus)
        binding.recyclerView.adapter = adapter
    }

}
