package skiporder

/** What the skip survey asks of its presenter. */
interface SkipOrderActions {
    /** Skips the order with reason [reasonId] and [comment]; no reason ("-1") skips nothing. */
    fun skipOrder(reasonId: String?, comment: String)
    fun onSurveyClose()
    fun onScreenShown()
    fun setOrderNumber(orderNumber: String?)
    fun getReasons()
    fun onReasonSelected(reasonId: String?)
    fun onFocusChange(hasFocus: Boolean)
}
