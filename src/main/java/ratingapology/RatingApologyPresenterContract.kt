package ratingapology

/** What the apology after a low rating asks of its presenter. */
interface RatingApologyPresenterContract {

    fun dismiss()

    /** Opens the help pages. */
    fun onClickGetHelp()
}
