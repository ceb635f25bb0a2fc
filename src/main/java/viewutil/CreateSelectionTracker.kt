package viewutil

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import ui.selectionTracker

/** A single-choice tracker of [recyclerView]'s rows, saved under [trackerId]. */
fun createSelectionTracker(recyclerView: RecyclerView, trackerId: String): SelectionTracker<String> =
    selectionTracker(recyclerView, trackerId)
