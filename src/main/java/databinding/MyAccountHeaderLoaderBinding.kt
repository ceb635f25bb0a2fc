package databinding

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.galdario.presentation.component.loadingButton.ThreeDotLoading

/**
 * The views of res/layout/my_account_header_loader.xml, as
 * com.galdario.presentation.component.MyAccountHeaderLoader finds them and builds this binding
 * itself (so the layout is left out of the generated bindings). [loader] is the three dots.
 */
class MyAccountHeaderLoaderBinding(
    private val rootView: RelativeLayout,
    @JvmField val errorText: TextView,
    @JvmField val icon: ImageView,
    @JvmField val retry: ThreeDotLoading,
    @JvmField val retryLayout: RelativeLayout
) : ViewBinding {

    val loader: ThreeDotLoading get() = retry

    override fun getRoot(): RelativeLayout = rootView
}
