package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galdario.R

/**
 * The views of res/layout/network_error_frame_layout.xml, a merge: its views join [parent], which
 * is this binding's root (so the layout is left out of the generated bindings).
 */
class NetworkErrorFrameLayoutBinding private constructor(
    private val rootView: ViewGroup,
    @JvmField val retry: View
) : ViewBinding {

    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): NetworkErrorFrameLayoutBinding {
            inflater.inflate(R.layout.network_error_frame_layout, parent)
            return NetworkErrorFrameLayoutBinding(parent, parent.findViewById(R.id.retry))
        }
    }
}
