package skiporder

import model.SkipReasonItem

/**
 * The skip survey: the reasons to choose from, then the chosen reason's comment and the skip
 * button. The presenter's names for some of the same calls lead to the screen's own.
 */
interface SkipOrderView {
    fun navigateBack()
    fun showErrorMessage()
    fun showSkipMessage(deliveryDateStr: String?)
    fun showSkeleton()
    fun hideSkeleton()
    fun setNavigationIconMode(closeMode: Boolean)
    fun showReasons(reasons: List<SkipReasonItem>)
    fun showOverlay()
    fun hideOverlay()
    fun clearSelection()
    fun focusReasonDescription()
    fun clearReasonDescription()
    fun close()
    fun showReasonForm(descriptionPlaceholder: String?)

    /** A spinner while the reasons load (the base screen's). */
    fun showProgress()
    fun hideProgress()

    fun showError() = showErrorMessage()
    fun hideError() = Unit
    fun showSkipError() = showErrorMessage()
    fun showSkipProgress() = showOverlay()
    fun hideSkipProgress() = hideOverlay()
    fun onSkipSuccess() = close()

    /** Back on the list of reasons: the toolbar closes the survey. */
    fun showReasonsStep() = setNavigationIconMode(true)

    /** [name] is the reason whose finer reasons are shown; null on the top list. */
    fun setSelectedReason(name: String?) = setNavigationIconMode(name == null)

    fun setSubmitDisabled(disabled: Boolean) = Unit

    /** A reason is chosen: its comment form, with the comment of the last skip filled in. */
    fun setComment(comment: String?) = showReasonForm(comment)
}
