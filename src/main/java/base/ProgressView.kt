package base

/** A view that shows a progress indicator while its presenter works. */
interface ProgressView {
    fun showProgress()
    fun hideProgress()
}
