/*
 * Shows past boxes in a paged list inside a dialog, with the presenter driving what is visible.
 * onAttach builds the presenter: a pager over a paging source whose repository runs on the IO
 * dispatcher, plus add-on mapping and bookmark interactors, then sets its navigator and session.
 * onViewCreated creates the adapter, which routes item clicks and append load states back to the
 * presenter, and only then asks the presenter to load. The presenter answers through the view
 * callbacks: submitting pages, toggling loader, content and empty state, and showing a toast or
 * snackbar.
 */
package com.galdario.presentation.feature.pastBoxes

import adapter.PastBoxAdapter
import adapter.PastBoxLoadStateAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.galdario.R
import com.galdario.databinding.FragmentPastBoxesBinding
import com.galdario.presentation.feature.pastBoxes.paging.PastBoxPagingSource
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.activityComponent
import di.ActivityComponent as ActivityComponentImpl
import di.AppComponentImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pager.PastBoxesPager
import pastbox.PastBox
import pastbox.PastBoxPagingConfig
import pastboxes.PastBoxNavigator
import pastboxes.PastBoxesFragmentArgs
import pastboxes.PastBoxesPresenterContract
import pastboxes.PastBoxesView
import addonmapper.AddOnMapper
import repository.PastBoxRepository
import ui.doOnCreateDialog
import ui.hide
import ui.show
import ui.toast

class PastBoxesFragment :
    BaseFragment<PastBoxesView, PastBoxesPresenterContract>(R.layout.fragment_past_boxes),
    PastBoxesView {
    private val binding by viewBinding(FragmentPastBoxesBinding::bind)
    private val args by navArgs<PastBoxesFragmentArgs>()
    /**
     * Assigned only in onViewCreated, so submitData or refreshAdapter arriving earlier would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var pastBoxAdapter: PastBoxAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the presenter and its dependencies from the activity component.
        val component = activityComponent() as ActivityComponentImpl
        val appComponent = component.appComponent
        presenter = PastBoxesPresenter(
            PastBoxesPager(
                PastBoxPagingSource(
                    PastBoxRepository(appComponent.apolloClient(), Dispatchers.IO),
                    component.appSession(),
                    PastBoxPagingConfig()
                ),
                appComponent.pagerDependencyProvider.get()
            ),
            AddOnMapper(),
            component.createBookmarkRecipeInteractor(),
            component.deleteBookmarkRecipeInteractor()
        ).apply {
            // The navigator needs both the host activity and the host fragment from the
            // component's providers.
            val hostFragment = component.fragmentProvider.get()
            val hostActivity = component.activityProvider.get()
            navigator = PastBoxNavigator(hostActivity, hostFragment)
            session = component.appSession()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.recyclerView.let {
            // Three callbacks: a plain box click, a week selection by id, and a week-box click
            // whose product id is passed to the presenter as a string along with its quantity.
            pastBoxAdapter =
                PastBoxAdapter({ presenter.onBoxClick() }, { weekId ->
                    presenter.onWeekSelected(weekId)
                }, { productId, productQuantity ->
                    presenter.onWeekBoxClick(productId.toString(), productQuantity)
                })
            // Reports only the append state. The count is read from the RecyclerView's adapter,
            // which is the footer-wrapped adapter, and is -1 if none is attached.
            pastBoxAdapter.addLoadStateListener { loadState ->
                presenter.onLoadStateChanged(loadState.append, it.adapter?.itemCount ?: -1)
            }
            it.adapter = pastBoxAdapter.withLoadStateFooter(PastBoxLoadStateAdapter())
            // With no animator, the full redraws from refreshAdapter happen without change
            // animations.
            it.itemAnimator = null
        }
        // Called last so the adapter already exists when the presenter starts calling back.
        presenter.loadData()
    }

    override fun showToast() {
        toast(getString(R.string.past_boxes_reached_end_toast))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshAdapter() {
        // Rebinds every row because the presenter gives no changed positions.
        pastBoxAdapter.notifyDataSetChanged()
    }

    override fun showSnackbar() {
        val message = getString(R.string.closing_widget_added_to_cart)
        // The snackbar is anchored to the dialog window. Without a dialog, nothing is shown.
        dialog?.window?.decorView?.let { decorView ->
            val snackbar = Snackbar.make(decorView, message, Snackbar.LENGTH_SHORT)
            snackbar.setBackgroundTint(snackbar.view.context.getColor(R.color.snackbar_tint))
            snackbar.setTextColor(snackbar.view.context.getColor(R.color.snackbar_message))
            snackbar.show()
        }
    }

    /**
     * The navigation argument picks between the shared dialog helper and the base class dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = if (args.expandRecipes) {
        doOnCreateDialog()
    } else {
        createDialog(savedInstanceState)
    }

    override fun submitData(pagingData: PagingData<PastBox>) {
        // Adapter submitData suspends while collecting pages, so it runs in lifecycleScope and
        // stops when the fragment is destroyed.
        lifecycleScope.launch { pastBoxAdapter.submitData(pagingData) }
    }

    override fun startLoading() {
        binding.loading.startLoader()
    }

    override fun stopLoading() {
        binding.loading.stopLoader()
    }

    override fun showContent() {
        binding.content.show()
    }

    override fun hideContent() {
        binding.content.hide()
    }

    override fun showEmptyState() {
        binding.emptyState.show()
    }

    override fun hideEmptyState() {
        binding.emptyState.hide()
    }
}
