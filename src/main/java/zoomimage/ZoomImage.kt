package zoomimage

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galdario.presentation.feature.core.BasePresenter
import routing.Navigator

/** The zoomed picture's argument: the picture's address, if there is one. */
class ZoomImageArgs(val image: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("image", image) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ZoomImageArgs {
            bundle.classLoader = ZoomImageArgs::class.java.classLoader
            return ZoomImageArgs(bundle.getString("image"))
        }
    }
}

/** The zoomed picture's navigation, over the app-wide [navigator]; its close button goes back itself. */
class ZoomImageNavigator(val navigator: Navigator)

/** The presenter of the zoomed picture, which only shows what its argument names. */
abstract class ZoomImagePresenter : BasePresenter<Any, ZoomImageNavigator>()

class ZoomImagePresenterImpl : ZoomImagePresenter()
