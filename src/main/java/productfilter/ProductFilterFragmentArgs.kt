package productfilter

import android.os.Build
import android.os.Bundle
import androidx.navigation.NavArgs
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource

/**
 * The filter dialog's arguments: what opened it, the categories it shows (one: that category alone;
 * none: every category) and the filter tags applied when it opened.
 */
data class ProductFilterFragmentArgs(
    val source: FilteringSource,
    val categoryIds: Array<String>,
    val allergenIds: Array<String>
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ProductFilterFragmentArgs = ProductFilterFragmentArgs(
            (if (Build.VERSION.SDK_INT >= 33) bundle.getSerializable("source", FilteringSource::class.java)
            else bundle.getSerializable("source") as? FilteringSource) ?: FilteringSource.NONE,
            bundle.getStringArray("categoryIds") ?: emptyArray(),
            bundle.getStringArray("allergenIds") ?: emptyArray()
        )
    }
}
