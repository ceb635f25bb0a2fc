package databinding

import android.widget.FrameLayout
import android.widget.RelativeLayout

/**
 * The views of res/layout/favourite_empty_state.xml, as
 * com.galdario.presentation.component.FavouriteEmptyStateFrameLayout finds them and builds this
 * binding itself: the view it is inflated into and [root], the layout of the content.
 */
class FavouriteEmptyStateBinding(
    val rootView: FrameLayout,
    val root: RelativeLayout
)
