package referralfaq

/** The referral FAQ's presenter as the screen calls it. */
interface ReferralFAQContract {

    /** The toolbar's back arrow: the FAQ closes. */
    fun onBackButtonClicked()
}
