package databinding

import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.faltenreich.skeletonlayout.SkeletonLayout

/**
 * The views of res/layout/header.xml, as com.galdario.presentation.component.Header finds them and
 * builds this binding itself (so the layout is left out of the generated bindings).
 */
class HeaderBinding(
    private val rootView: RelativeLayout,
    @JvmField val button: Button,
    @JvmField val skeletonSubtitle: SkeletonLayout,
    @JvmField val skeletonTitle: SkeletonLayout,
    @JvmField val subtitle: TextView,
    @JvmField val title: TextView
) : ViewBinding {

    override fun getRoot(): RelativeLayout = rootView
}
