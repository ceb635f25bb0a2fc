package ui

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

/**
 * A single-choice tracker of [recycler]'s rows, keyed by String; [id] tells its saved selection
 * apart from other lists'. The list redraws when the selection changes.
 */
fun selectionTracker(recycler: RecyclerView, id: String): SelectionTracker<String> =
    SelectionTracker<String>(id).apply {
        addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                recycler.adapter?.notifyDataSetChanged()
            }
        })
    }
