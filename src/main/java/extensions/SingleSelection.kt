package extensions

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

/** An adapter whose rows have string keys for a selection tracker. */
interface SelectionKeys {
    fun positionOf(key: String): Int
}

/**
 * A tracker saved under [trackerId] in which one key at a time is selected; each row whose state
 * changes is redrawn (the list's adapter gives rows their keys through [SelectionKeys]).
 */
fun RecyclerView.applySingleSelection(trackerId: String): SelectionTracker<String> =
    SelectionTracker<String>(trackerId).apply {
        addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onItemStateChanged(key: String, selected: Boolean) {
                val position = (adapter as? SelectionKeys)?.positionOf(key) ?: -1
                if (position >= 0) post { adapter?.notifyItemChanged(position) }
            }
        })
    }
