package banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.BannerBinding

/** A one-line banner with an icon, a title and a message; the whole banner is one click target. */
class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: BannerBinding = BannerBinding.inflate(LayoutInflater.from(context), this, true)

    /** Runs [action] when the banner or its icon is tapped. */
    fun setupBannerListener(action: () -> Unit) {
        setOnClickListener { action() }
        binding.iconView.setOnClickListener { action() }
    }
}
