package previewdata

import android.content.res.Resources
import com.galdario.R

/** One feature of cooking mode, as the preview lists it. */
data class CookingPreviewItem(val title: String, val description: String)

/** The cooking preview's items, from the app's texts. */
class CookingPreviewRepository(private val resources: Resources) {

    fun previewItems(): ArrayList<Any> = arrayListOf(
        CookingPreviewItem(
            resources.getString(R.string.cookingPreview_steps_title),
            resources.getString(R.string.cookingPreview_steps_description)
        ),
        CookingPreviewItem(
            resources.getString(R.string.cookingPreview_screen_title),
            resources.getString(R.string.cookingPreview_screen_description)
        ),
        CookingPreviewItem(
            resources.getString(R.string.cookingPreview_done_title),
            resources.getString(R.string.cookingPreview_done_description)
        )
    )
}
