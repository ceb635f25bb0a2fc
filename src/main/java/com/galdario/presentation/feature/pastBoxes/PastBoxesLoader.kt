package com.galdario.presentation.feature.pastBoxes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/** The past boxes' loading spinner, shown while the first page loads. */
class PastBoxesLoader(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {

    fun startLoader() {
        visibility = View.VISIBLE
    }

    fun stopLoader() {
        visibility = View.GONE
    }
}
