package skiporder

/**
 * The skip survey's navigator, seen as its state: [isLoading] true while the survey's outcome is
 * being shown (an error, or the skip done); set false, the member left without finishing and the
 * survey closes.
 */
interface SkipOrderState {
    var isLoading: Boolean
}
