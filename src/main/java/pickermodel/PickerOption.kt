package pickermodel

/** One choice of a picker's selector: its [value] and the [label] shown. */
data class PickerOption(
    val value: String,
    val label: String
)
