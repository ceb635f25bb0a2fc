/*
 * Binds one ReferralItem into its row. The name and the second line depend on whether the invite
 * went by e-mail or as a link. The sent day is reparsed from the back-end's ISO string and shown
 * in the device's locale, and the status maps to a fixed text.
 */
package referral

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galdario.R
import com.galdario.databinding.ItemReferralBinding
import com.galdario.domain.user.entity.ReferralStatus
import referralitem.ReferralItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** One invitation's row: who it went to (or that it is a link), when, and where it stands. */
class ReferralViewHolder(private val binding: ItemReferralBinding) : RecyclerView.ViewHolder(binding.root) {

    /** The invitation the row shows; null until bound. */
    var item: ReferralItem? = null
        private set

    fun bind(referral: ReferralItem) {
        item = referral
        val context = binding.root.context
        // A missing e-mail marks the invite as a shared link.
        val isLink = referral.refereeEmail == null
        // A given name wins, then the link label, then the e-mail.
        binding.referralName.text = when {
            !referral.refereeName.isNullOrBlank() -> referral.refereeName
            isLink -> context.getString(R.string.referral_item_link)
            else -> referral.refereeEmail
        }
        binding.referralEmail.text = if (isLink) referral.inviteLink.orEmpty() else referral.refereeEmail
        // Hidden when a link invite has no link, so no empty line is left.
        binding.referralEmail.isVisible = !binding.referralEmail.text.isNullOrEmpty()
        val date = formatDate(referral.sentAt)
        binding.referralDate.text = date?.let { context.getString(R.string.referral_item_sent_at, it) }.orEmpty()
        binding.referralDate.isVisible = date != null
        binding.referralStatus.setText(
            when (referral.status) {
                ReferralStatus.NOT_REDEEMED -> R.string.referral_status_not_redeemed
                ReferralStatus.REDEEMED -> R.string.referral_status_redeemed
                ReferralStatus.EXPIRED -> R.string.referral_status_expired
                ReferralStatus.CANCELLED -> R.string.referral_status_cancelled
                ReferralStatus.UNKNOWN -> R.string.referral_status_unknown
            }
        )
    }

    /** The day of an ISO date-time (or date), as "2 May 2024"; null when absent or unreadable. */
    private fun formatDate(sentAt: String?): String? {
        // Fewer than 10 characters cannot hold a yyyy-MM-dd day.
        if (sentAt.isNullOrBlank() || sentAt.length < 10) return null
        val parser = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
            // Strict parsing makes a value like 2024-13-40 throw ParseException, and so give null,
            // instead of rolling over to a later date.
            isLenient = false
        }
        return try {
            // Only the day part is read, e.g. 2024-05-02 from 2024-05-02T10:00:00Z; both formats
            // use UTC, so the shown day does not move with the device's time zone.
            val day = parser.parse(sentAt.substring(0, 10)) ?: return null
            SimpleDateFormat("d MMM yyyy", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(day)
        } catch (e: ParseException) {
            null
        }
    }
}
