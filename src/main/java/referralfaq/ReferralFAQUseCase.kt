package referralfaq

import com.galdario.domain.web.WebRepository

/** What the referral FAQ reads besides its own texts: the site's pages for the member's country. */
class ReferralFAQUseCase(private val repository: WebRepository)
