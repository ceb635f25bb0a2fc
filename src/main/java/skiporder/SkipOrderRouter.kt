package skiporder

import androidx.fragment.app.DialogFragment

/** The skip survey's navigator: the survey closes when the member leaves it unfinished. */
class SkipOrderRouter(private val fragment: DialogFragment) : SkipOrderState {

    override var isLoading: Boolean = false
        set(value) {
            field = value
            if (!value) fragment.dismiss()
        }
}
