/*
 * Demo fragment whose button shows a fixed informational banner through the showBanner extension.
 * Its view binding comes from a viewBinding delegate bound to the fragment's layout view.
 */
package com.galdario.presentation.feature.demo.banner

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galdario.R
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.showBanner
import databinding.FragmentBannerInfoBinding

class BannerInfoFragment : Fragment(R.layout.fragment_banner_info) {

    private val binding by viewBinding(FragmentBannerInfoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            // Each tap shows the banner again with a message, an action label and a flag. The
            // trailing lambda is empty, so nothing runs when showBanner invokes it.
            showBanner("2 days left to make changes to your next box", "make changes", true) { }
        }
    }
}
