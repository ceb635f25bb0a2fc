package uimodel

/** The next delivery as the unpause confirmation shows it: formatted [date] and a [note]. */
data class DeliveryInfoUiModel(val date: String, val note: String)
