package model

/** A new invitation link to share, with the text that goes with it; [link] is null when none came back. */
data class CreateReferralLinkResult(
    val referralId: Int,
    val link: String?,
    val shareMessage: String
)
