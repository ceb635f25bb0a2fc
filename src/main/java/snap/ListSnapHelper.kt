package snap

import androidx.recyclerview.widget.LinearSnapHelper

/** Snaps a horizontal list so a row stops in the middle after a fling. */
class ListSnapHelper : LinearSnapHelper()
