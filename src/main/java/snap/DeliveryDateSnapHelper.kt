package snap

import androidx.recyclerview.widget.LinearSnapHelper

/** Snaps the picker's sideways day and slot lists so a card stops in the middle after a fling. */
class DeliveryDateSnapHelper : LinearSnapHelper()
