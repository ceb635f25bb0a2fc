package base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.galdario.presentation.feature.core.BasePresenter
import di.ActivityComponent
import di.Components

/**
 * Base of the later program's plain (non-dialog) fragments, e.g. the pages of a pager. As with
 * [BaseFragment], the subclass sets [presenter] in onAttach; the fragment is attached to a
 * [BasePresenter] as its view [V] from onViewCreated to onDestroyView.
 */
abstract class BaseFragment2<V : Any, P : Any>(@LayoutRes layoutResId: Int) : Fragment(layoutResId), ProgressView {

    lateinit var presenter: P

    private var progress: ProgressBar? = null

    /** The component of the fragment's activity; the caller casts it to the view it needs. */
    val appComponent: ActivityComponent
        get() = Components.activity(requireActivity())

    private val basePresenter: BasePresenter<V, *>?
        @Suppress("UNCHECKED_CAST")
        get() = if (::presenter.isInitialized) presenter as? BasePresenter<V, *> else null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        basePresenter?.let { presenter ->
            if (!presenter.hasCountrySelectionInteractor) {
                presenter.countrySelectionInteractor = appComponent.countrySelectionInteractor()
            }
            @Suppress("UNCHECKED_CAST")
            presenter.attach(this as V)
        }
    }

    override fun onDestroyView() {
        hideProgress()
        basePresenter?.detach()
        super.onDestroyView()
    }

    /** A spinner over the middle of the window until [hideProgress]. */
    override fun showProgress() {
        if (progress != null) return
        val window = activity?.window?.decorView as? ViewGroup ?: return
        progress = ProgressBar(window.context).also {
            window.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun hideProgress() {
        progress?.let { (it.parent as? ViewGroup)?.removeView(it) }
        progress = null
    }
}
