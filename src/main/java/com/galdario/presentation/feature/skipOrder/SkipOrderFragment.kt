package com.galdario.presentation.feature.skipOrder

import survey.SkipResultStoreHolder
import ui.MessageUtils
import ui.SkipOrderSheetListener
import ui.focus
import ui.getSelectionTracker
import ui.invisible
import extensions.onBackPressed
import ui.visible
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.selection.SelectionTracker
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galdario.R
import com.galdario.databinding.FragmentSkipOrderBinding
import base.BaseFragment
import com.galdario.presentation.util.binding.viewBinding
import skiporder.ReasonTextWatcher
import skiporder.SelectionObserver
import skiporder.SkipOrderActions
import skiporder.SkipOrderArgs
import skiporder.SkipOrderRouter
import skiporder.SkipOrderView
import di.FragmentComponentImpl
import model.SkipReasonItem
import order.OrderUpdater
import com.faltenreich.skeletonlayout.applySkeleton
import adapter.ReasonAdapter

class SkipOrderFragment : BaseFragment<SkipOrderView, SkipOrderActions>(
  R.layout.fragment_skip_order
), SkipOrderView {

  override fun onAttach(context: Context) {
    super.onAttach(context)

    val component = appComponent as FragmentComponentImpl
    presenter = SkipOrderPresenter(
      reasonRepository = component.reasonRepository,
      skipOrderInteractor = component.skipOrderInteractor(),
      skipResultHolder = SkipResultStoreHolder(context),
      orderUpdater = OrderUpdater(component.appComponent.upcomingOrderEventListenerProvider.get()),
      lastSkipResultHolder = SkipResultStoreHolder(context)
    ).apply {
      navigator = SkipOrderRouter(this@SkipOrderFragment)
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return SkipOrderDialog(requireContext(), R.style.SkipOrderTheme).apply {
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
        // Keep the keyboard visible while the dialog is shown
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
      }
      onBackPressed { presenter.onSurveyClose(); true }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val currentDialog = dialog
    val dialog = currentDialog as? BottomSheetDialog ?: throw ClassCastException("BottomSheetDialog expected")
    dialog.setOnShowListener(SkipOrderSheetListener(dialog))

    binding.reasonList.adapter = reasonAdapter
    selectionTracker = binding.reasonList.getSelectionTracker("REASON_TRACKER")
    selectionTracker?.onRestoreInstanceState(savedInstanceState)
    reasonAdapter.selectionTracker = selectionTracker

    skeleton = binding.reasonList.applySkeleton(
      R.layout.skeleton_skip_order_reason_item,
      5
    ).apply {
      b(resources.getDimension(R.dimen.small_padding))
      c(ResourcesCompat.getColor(resources, R.color.skeleton_color, activity?.theme))
    }

    binding.apply {
      toolbar.setNavigationOnClickListener { presenter.onSurveyClose() }
      selectionTracker?.addObserver(SelectionObserver(this@SkipOrderFragment))
      skipOrderButton.setOnClickListener { SkipOrderSubmitAction(this@SkipOrderFragment)() }
      reasonDescriptionText.setOnFocusChangeListener { _, hasFocus -> presenter.onFocusChange(hasFocus) }

      reasonDescriptionText.removeTextChangedListener(textWatcher)
      counterText.text = root.context.getString(R.string.survey_text_counter, 0)
      textWatcher = ReasonTextWatcher(binding)
      reasonDescriptionText.addTextChangedListener(textWatcher)
    }

    presenter.setOrderNumber(args.orderNumber)
    presenter.getReasons()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    selectionTracker?.onSaveInstanceState(outState)
    super.onSaveInstanceState(outState)
  }

  override fun navigateBack() {
    dismiss()
  }

  override fun showErrorMessage() {
    MessageUtils.showToast(requireActivity(), getString(R.string.skip_message_error))
  }

  override fun showSkipMessage(deliveryDateStr: String?) {
    if (deliveryDateStr != null) {
      binding.titleText.text = getString(R.string.survey_message_title, deliveryDateStr)
      binding.actionText.text = getString(R.string.survey_message_action)
    } else {
      binding.titleText.text = getString(R.string.survey_message_title_forbid)
      binding.actionText.text = getString(R.string.survey_message_action_forbid)
    }
  }

  override fun showSkeleton() {
    skeleton?.e()
  }

  override fun hideSkeleton() {
    skeleton?.d()
  }

  override fun setNavigationIconMode(closeMode: Boolean) {
    if (closeMode) {
      binding.toolbar.setNavigationIcon(R.drawable.ic_close)
    } else {
      binding.toolbar.setNavigationIcon(R.drawable.ic_back_new)
    }
  }

  override fun showReasons(reasons: List<SkipReasonItem>) {
    binding.apply {
      reasonList.visible()
      reasonDescriptionContainer.invisible()
      skipOrderButton.invisible()
    }
    reasonAdapter.submitList(reasons)
  }

  override fun showOverlay() {
    binding.overlay.visible()
  }

  override fun hideOverlay() {
    binding.overlay.invisible()
  }

  override fun clearSelection() {
    selectionTracker?.select("-1")
  }

  override fun focusReasonDescription() {
    binding.reasonDescriptionText.focus()
  }

  override fun clearReasonDescription() {
    binding.reasonDescriptionText.text.clear()
  }

  override fun close() {
    dismiss()
  }

  override fun showReasonForm(descriptionPlaceholder: String?) {
    binding.apply {
      reasonList.invisible()
      reasonDescriptionContainer.visible()
      skipOrderButton.visible()
      titleText.text = getString(R.string.survey_reason_description)
      actionText.text = getString(R.string.survey_skip_reason)
      if (descriptionPlaceholder.isNullOrEmpty().not()) {
        reasonDescriptionText.setText(descriptionPlaceholder)
      }
    }
  }

  class SkipOrderDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)

  class SkipOrderSubmitAction(private val fragment: SkipOrderFragment) : () -> Unit {

    override fun invoke() {
      fragment.selectionTracker?.selection?.lastOrNull()?.let {
        fragment.presenter.skipOrder(it, (fragment.binding.reasonDescriptionText.text ?: "").toString().trim())
      }
    }
  }

  private val args by navArgs<SkipOrderArgs>()

  private val binding by viewBinding(FragmentSkipOrderBinding::bind)
  private val reasonAdapter = ReasonAdapter()

  private var skeleton: SkeletonRecyclerView? = null
  private var selectionTracker: SelectionTracker<String>? = null
  private var textWatcher: ReasonTextWatcher? = null
}
