package reactivation

import androidx.recyclerview.selection.SelectionTracker
import com.galdario.presentation.feature.accountReactivation.AccountReactivationFragment

/** Passes a week day the member selects to the presenter. */
class WeekDayObserver(private val fragment: AccountReactivationFragment) :
    SelectionTracker.SelectionObserver<String>() {
    override fun onItemStateChanged(key: String, selected: Boolean) {
        if (selected) fragment.presenter.selectDay(key)
    }
}

/** Passes a first delivery date the member selects to the presenter. */
class DateObserver(private val fragment: AccountReactivationFragment) :
    SelectionTracker.SelectionObserver<String>() {
    override fun onItemStateChanged(key: String, selected: Boolean) {
        if (selected) fragment.presenter.selectDate(key)
    }
}

/** Passes a time slot the member selects to the presenter. */
class TimeObserver(private val fragment: AccountReactivationFragment) :
    SelectionTracker.SelectionObserver<String>() {
    override fun onItemStateChanged(key: String, selected: Boolean) {
        if (selected) fragment.presenter.selectSlot(key)
    }
}
