/*
 * Shows the deactivation reasons as a selectable list and forwards taps, back presses and
 * selection changes to a DeactivationReasonsPresenter that it builds itself on attach. The
 * presenter drives the screen back through the view methods. It feeds the list, swaps the header
 * texts between the reason and sub-reason steps, and shows or hides the continue button, the close
 * button and the sub-reason title. The selection lives in a SelectionTracker, which is saved with
 * the instance state and restored before the presenter loads reasons.
 */
package com.galdario.presentation.feature.deactivationReasons

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.selection.SelectionTracker
import com.galdario.R
import com.galdario.databinding.FragmentDeactivationReasonsBinding
import com.galdario.presentation.util.binding.autoViewBinding as autoBinding
import com.galdario.presentation.util.extension.appComponent
import com.galdario.presentation.util.extension.setOnBackPressed
import di.FragmentComponentImpl
import base.BaseFragment
import reasonsadapter.ReasonsAdapter
import reasonscontract.DeactivationReasonsActions
import reasonscontract.DeactivationReasonsNavigator
import reasonscontract.DeactivationReasonsView
import reasonscontract.SelectionObserver
import reasonsmodel.ReasonMapper
import reasonsmodel.ReasonViewItem
import viewutil.createSelectionTracker
import viewutil.hide
import viewutil.show

class DeactivationReasonsFragment : BaseFragment<DeactivationReasonsView, DeactivationReasonsActions>(R.layout.fragment_deactivation_reasons),
  DeactivationReasonsView {

  private val binding by autoBinding(FragmentDeactivationReasonsBinding::bind)
  private val adapter: ReasonsAdapter = ReasonsAdapter()
  /**
   * Nullable because it can only be built once the list view exists in onViewCreated; before that,
   * restoreSelection and clearSelection do nothing.
   */
  private var selectionTracker: SelectionTracker<String>? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // The cast requires the app component to be a FragmentComponentImpl; any other type throws
    // ClassCastException here.
    val component = appComponent() as FragmentComponentImpl
    // Created in onAttach so that it exists before onViewCreated wires clicks to it and calls
    // loadReasons.
    presenter = DeactivationReasonsPresenter(
      eventReasonsRepository = component.reasonRepository,
      reasonMapper = ReasonMapper()
    ).also { presenter ->
      presenter.navigator = DeactivationReasonsNavigator(
        component.resourcesProvider.get(),
        component.dispatcherProvider.get()
      )
      presenter.sessionRepository = component.sessionRepository
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Writes the tracker state into the bundle that onViewCreated later receives, so a recreated
    // screen keeps its choice.
    selectionTracker?.onSaveInstanceState(outState)
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding) {
      with(reasonList) {
        adapter = this@DeactivationReasonsFragment.adapter

        selectionTracker = createSelectionTracker(this, "REASON_TRACKER")
        // Restoring before loadReasons means a saved selection is already in place when the
        // presenter calls restoreSelection.
        selectionTracker?.onRestoreInstanceState(savedInstanceState)
        // The adapter gets the same tracker instance that the fragment saves and restores.
        this@DeactivationReasonsFragment.adapter.selectionTracker = selectionTracker
      }
    }

    with(binding) {
      toolbar.setNavigationOnClickListener { presenter.onBackPressed() }
      cancelButton.setOnClickListener { presenter.onReasonSelected() }
      continueButton.setOnClickListener { presenter.onContinueClicked() }
      closeButton.setOnClickListener { presenter.onBackPressed() }
    }

    // Added after the restore, so restoring a saved selection happens before this observer is
    // registered.
    selectionTracker?.addObserver(SelectionObserver(this))

    presenter.loadReasons()

    // Hardware back goes to the same presenter call as the toolbar and the close button.
    setOnBackPressed {
      presenter.onBackPressed()
      true
    }
  }

  override fun restoreSelection(key: String) {
    // Selects the key only when nothing is selected, so a restored or user-made choice is not
    // overwritten. A null tracker gives null, which is not false, so nothing happens.
    if (selectionTracker?.hasSelection() == false) {
      selectionTracker?.select(key)
    }
  }

  override fun clearSelection() {
    selectionTracker?.select("-1")
  }

  override fun showReasons(list: List<ReasonViewItem>) {
    adapter.submitList(list)
  }

  override fun showReasonHeader() {
    with(binding) {
      reasonHeaderTitle.text = getString(R.string.deactivation_reason_title)
      reasonHeaderSubtitle.text = getString(R.string.deactivation_reason_description)
    }
  }

  override fun hideCloseButton() {
    binding.closeButton.hide()
  }

  /**
   * Writes the same two text views as showReasonHeader, so whichever of the two was called last
   * sets the header.
   */
  override fun showSubreasonHeader() {
    with(binding) {
      reasonHeaderTitle.text = getString(R.string.deactivation_subReason_title)
      reasonHeaderSubtitle.text = getString(R.string.deactivation_subReason_description)
    }
  }

  override fun showContinueButton() {
    binding.continueButton.show()
  }

  override fun hideContinueButton() {
    binding.continueButton.hide()
  }

  override fun hideSubreasonTitle() {
    binding.subreasonTitle.hide()
  }

  override fun showSubreasonTitle() {
    binding.subreasonTitle.show()
  }
}
