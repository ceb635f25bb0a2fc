package liststate

import android.os.Parcelable

/** Keeps a list's scroll state while the list is out of view. */
class ListStateHolder {
    var state: Parcelable? = null
}
