package uihelpers

import android.content.Context
import androidx.annotation.DimenRes

/** The dimension [id] as a share of the screen's width (e.g. 128dp on a 411dp wide screen gives 0.31). */
fun dimensionW(@DimenRes id: Int, context: Context): Float =
    context.resources.getDimension(id) / context.resources.displayMetrics.widthPixels

