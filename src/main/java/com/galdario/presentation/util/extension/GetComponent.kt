package com.galdario.presentation.util.extension

import androidx.fragment.app.Fragment
import di.Components

/** The fragment's own component; the caller casts it to the type it needs. */
fun Fragment.getComponent(): Any = Components.fragment(this)
