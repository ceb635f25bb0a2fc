package skiporder

import androidx.recyclerview.selection.SelectionTracker
import com.galdario.presentation.feature.skipOrder.SkipOrderFragment

/** Hands the reason the member taps in the survey to the survey's presenter. */
class SelectionObserver(private val fragment: SkipOrderFragment) : SelectionTracker.SelectionObserver<String>() {

    override fun onItemStateChanged(key: String, selected: Boolean) {
        if (selected) fragment.presenter.onReasonSelected(key)
    }
}
