/*
 * Demo fragment whose button builds a Banner and adds it to a CoordinatorLayout found by walking
 * up from the fragment's view. If no such ancestor exists, nothing is shown.
 */
package com.galdario.presentation.feature.demo.banner

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import banner.Banner
import com.galdario.R
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.addBanner
import databinding.FragmentBannerNetworkBinding

class BannerNetworkFragment : Fragment(R.layout.fragment_banner_network) {

    private val binding by viewBinding(FragmentBannerNetworkBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            // A new Banner instance is created on every click.
            val banner = Banner(2131099699, 2131099699, "networkBanner", false)

            // The banner goes into the nearest CoordinatorLayout at or above the fragment's view
            var current: View? = this.view ?: return@setOnClickListener
            // Stays null when no view in the chain is a CoordinatorLayout, and then the safe call
            // below skips adding the banner.
            var container: ViewGroup? = null
            while (current != null) {
                if (current is CoordinatorLayout) {
                    container = current
                    break
                }
                // A parent that is not a View makes the cast yield null, which ends the loop at
                // the top of the hierarchy.
                current = current.parent as? View
            }
            // The empty trailing lambda means nothing runs when addBanner invokes it.
            container?.addBanner("There is no wifi connection at the moment", "change", banner, true) { }
        }
    }
}
