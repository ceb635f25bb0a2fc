package base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galdario.presentation.feature.core.BasePresenter
import di.Components
import di.FragmentComponentImpl

/**
 * Base of the later program's fragments: a [DialogFragment], so a screen can be shown in the
 * navigation host or as a dialog; only one that is shown ([show]) is a dialog, one added into a
 * container or a page (a pager's) is not. The subclass sets [presenter] in onAttach; the fragment is
 * attached to a [BasePresenter] as its view [V] from onViewCreated to onDestroyView.
 */
abstract class BaseFragment<V : Any, P : Any>(@LayoutRes layoutRes: Int) : DialogFragment(layoutRes), ProgressView {

    lateinit var presenter: P

    private var progress: ProgressBar? = null

    /** This fragment's component, created from its activity's component on first use. */
    val fragmentComponent: FragmentComponentImpl by lazy(LazyThreadSafetyMode.NONE) {
        FragmentComponentImpl(Components.activity(requireActivity()), this)
    }

    private var shownAsDialog = false

    override fun show(manager: FragmentManager, tag: String?) {
        shownAsDialog = true
        super.show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null && !shownAsDialog) showsDialog = false
    }

    /** The presenter set in onAttach. */
    fun requirePresenter(): P = presenter

    /** This fragment's component, for screens that cast it to the component they need. */
    val appComponent: Any get() = fragmentComponent

    private val basePresenter: BasePresenter<V, *>?
        @Suppress("UNCHECKED_CAST")
        get() = if (::presenter.isInitialized) presenter as? BasePresenter<V, *> else null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        basePresenter?.let { presenter ->
            if (!presenter.hasCountrySelectionInteractor) {
                presenter.countrySelectionInteractor = fragmentComponent.appComponent.countrySelectionInteractor()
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

    /** A spinner over the middle of the window until [hideProgress]; a screen may show its own instead. */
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

    /** The dialog used when the screen is shown as a dialog: full width, cancelled by a tap outside unless not [cancelable]. */
    protected fun createDialog(savedInstanceState: Bundle?, cancelable: Boolean = true): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The fragment's flag, which DialogFragment hands on to its dialog, decides the back key.
            this@BaseFragment.isCancelable = cancelable
            setCanceledOnTouchOutside(cancelable)
            setOnShowListener {
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
}
