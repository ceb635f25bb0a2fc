package databinding

import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of res/layout/empty_state.xml, as com.galdario.presentation.component.EmptyStateFrameLayout
 * finds them and builds this binding itself; its root is the frame layout itself.
 */
class EmptyStateBinding(
    private val rootView: FrameLayout,
    @JvmField val showFirstBox: Button,
    @JvmField val help: Button,
    @JvmField val contentLayout: RelativeLayout
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView
}
