package applyvoucher

/** [success] when the voucher was applied to the member's order. */
data class ApplyVoucherResult(val success: Boolean = true)
