package com.galdario.presentation.util.extension

import android.view.View
import ui.applyWindowInsets

/** Pads this view by the system bars on all four sides. */
fun View.applyPadding() = applyWindowInsets(15, this)
