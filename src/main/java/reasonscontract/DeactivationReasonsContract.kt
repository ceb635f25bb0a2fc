package reasonscontract

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.selection.SelectionTracker
import com.galdario.R
import com.galdario.presentation.feature.deactivationReasons.DeactivationReasonsFragment
import comments.DeactivationCommentsFragmentArgs
import kotlinx.coroutines.CoroutineDispatcher
import reasonsmodel.ReasonViewItem

/** What the reasons screen asks of its presenter. */
interface DeactivationReasonsActions {
    fun loadReasons()
    fun onReasonSelected(itemKey: String)
    fun onContinueClick()
    fun onBackPressed()
    fun onCancelAccountClick()
    fun onRetry()

    /** The screen's "continue": on to the sub-reasons, or to the comments once a sub-reason is chosen. */
    fun onContinueClicked() = onContinueClick()

    /** The screen's "cancel": leaves the current step as back does. */
    fun onReasonSelected() = onBackPressed()
}

/**
 * The reasons screen: the fragment draws the list and its headers; the presenter's names for the
 * same steps are the default members below.
 */
interface DeactivationReasonsView {
    fun restoreSelection(key: String)
    fun clearSelection()
    fun showReasons(list: List<ReasonViewItem>)
    fun showReasonHeader()
    fun hideCloseButton()
    fun showSubreasonHeader()
    fun showContinueButton()
    fun hideContinueButton()
    fun hideSubreasonTitle()
    fun showSubreasonTitle()

    fun showItems(list: List<ReasonViewItem>) = showReasons(list)

    fun markSelected(key: String) = restoreSelection(key)

    /** Continue is offered only once a reason is chosen. */
    fun enableContinueButton() = showContinueButton()

    fun disableContinueButton() = hideContinueButton()

    /** The rows redraw themselves when the selection changes. */
    fun refreshItems() = Unit

    fun hideSubtitle() = hideSubreasonTitle()

    fun showFirstStepTitle() = showReasonHeader()

    fun showSubReasonHeader() {
        showSubreasonHeader()
        showSubreasonTitle()
    }

    fun scrollToTop() = Unit
}

/** Where the reasons screen leads. */
interface ReasonsUiState {
    /** false: the member leaves the reasons (back); true: the screen stays. */
    fun setLoading(loading: Boolean)

    fun openSubReason(id: String, label: String)

    fun openCancellation(id: String, label: String)
}

/** Leads from the reasons screen [fragment] through its navigation host. */
class DeactivationReasonsNavigator(
    private val fragment: Fragment,
    @Suppress("unused") private val dispatcher: CoroutineDispatcher
) : ReasonsUiState {

    override fun setLoading(loading: Boolean) {
        if (loading) return
        val controller = NavHostFragment.findNavController(fragment)
        if (!controller.popBackStack()) fragment.activity?.finish()
    }

    /** A sub-reason with finer reasons of its own is answered as the comments of that reason. */
    override fun openSubReason(id: String, label: String) = openCancellation(id, label)

    override fun openCancellation(id: String, label: String) {
        NavHostFragment.findNavController(fragment).navigate(
            R.id.action_reasons_to_comments,
            DeactivationCommentsFragmentArgs(reasonNumber(id), label).toBundle()
        )
    }
}

/** The comments take a reason's number: the back-end's ids are numbers or carry one ("r-11"). */
private fun reasonNumber(id: String): Int = id.toIntOrNull() ?: id.filter { it.isDigit() }.toIntOrNull() ?: 0

/** Hands the reason the member picks in the list to the screen's presenter. */
class SelectionObserver(private val fragment: DeactivationReasonsFragment) : SelectionTracker.SelectionObserver<String>() {
    override fun onItemStateChanged(key: String, selected: Boolean) {
        if (selected) fragment.presenter.onReasonSelected(key)
    }
}
