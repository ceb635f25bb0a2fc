package boxes

/** One box of a voucher's split: which box it is ([boxNumber], 1 is the first) and its discount text. */
data class BreakdownBox(
    val boxNumber: Int,
    val valueText: String,
    val isEnabled: Boolean,
)
