package ui

import android.view.View

/** Lifts [view] clear of the system bars on [sides] (INSET_ flags; 15 is all four) when drawn edge to edge. */
fun setElevation(sides: Int, view: View) {
    applyWindowInsets(sides, view)
}
