package compat

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource

/** Reads the filter dialog's run source from its result bundle (API 33's typed lookup). */
object FilteringSourceCompat {

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun get(bundle: Bundle): FilteringSource? =
        bundle.getSerializable("FILTER_RUN_SOURCE", FilteringSource::class.java)
}
