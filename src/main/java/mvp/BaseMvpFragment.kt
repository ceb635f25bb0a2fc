package mvp

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.galdario.presentation.feature.core.BasePresenter

/**
 * A plain fragment bound to its presenter [P]: the component injects [presenter] (in onAttach), and
 * the fragment is the presenter's view [V] from onViewCreated to onDestroyView.
 */
abstract class BaseMvpFragment<V : Any, P : BasePresenter<V, *>>(@LayoutRes layoutRes: Int) : Fragment(layoutRes) {

    lateinit var presenter: P

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        presenter.attach(this as V)
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }
}
