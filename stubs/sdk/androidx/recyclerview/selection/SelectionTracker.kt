package androidx.recyclerview.selection

import android.os.Bundle

/**
 * Stand-in for the recyclerview-selection library (not in the registry here): the members the
 * later program calls. A single-choice selection of keys [K] of one list; selecting a key drops
 * the previous one, and the observers hear of each change.
 */
open class SelectionTracker<K : Any>(private val selectionId: String) {

    private var selected: K? = null
    private val observers = mutableListOf<SelectionObserver<K>>()

    /** Hears of keys that become selected or unselected. */
    abstract class SelectionObserver<K : Any> {
        open fun onItemStateChanged(key: K, selected: Boolean) {}
        open fun onSelectionChanged() {}
    }

    fun addObserver(observer: SelectionObserver<K>) {
        observers.add(observer)
    }

    fun hasSelection(): Boolean = selected != null

    fun isSelected(key: K?): Boolean = key != null && key == selected

    val selection: List<K> get() = listOfNotNull(selected)

    /** Selects [key] alone; false if it was selected already. */
    fun select(key: K): Boolean {
        val previous = selected
        if (previous == key) return false
        selected = key
        if (previous != null) observers.forEach { it.onItemStateChanged(previous, false) }
        observers.forEach { it.onItemStateChanged(key, true) }
        observers.forEach { it.onSelectionChanged() }
        return true
    }

    fun onSaveInstanceState(state: Bundle) {
        (selected as? String)?.let { state.putString(KEY_PREFIX + selectionId, it) }
    }

    @Suppress("UNCHECKED_CAST")
    fun onRestoreInstanceState(state: Bundle?) {
        val key = state?.getString(KEY_PREFIX + selectionId) ?: return
        selected = key as K
    }

    private companion object {
        const val KEY_PREFIX = "androidx.recyclerview.selection:"
    }
}
