/*
 * Shows one discovery page by reading a DiscoveryPageConfiguration from the fragment arguments
 * once the view exists. It queues the configured image into the page's image view through the
 * shared image loader, then fills the title and description from the same configuration.
 */
package com.galdario.presentation.feature.discovery.page

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.galdario.R
import com.galdario.databinding.FragmentDiscoveryPageBinding
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.image.loader.ImageLoaderSingleton
import discovery.DiscoveryPageConfiguration
import image.ImageLoadRequest
import target.ImageViewLoadTarget
import ui.resolveImage

@StabilityInferred(parameters = 0)
class DiscoveryPageFragment : Fragment(R.layout.fragment_discovery_page) {

    private val binding by viewBinding(FragmentDiscoveryPageBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On API 33 and newer the typed getParcelable overload is used. Older releases use the
        // untyped call plus a safe cast, so a parcelable of another type yields null.
        val configuration = arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("discovery_page_configuration", DiscoveryPageConfiguration::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("discovery_page_configuration") as? DiscoveryPageConfiguration
            }
        }

        // A missing bundle, key or type ends here as an IllegalStateException, and configuration
        // is non-null afterwards.
        checkNotNull(
            value = configuration,
            lazyMessage = { "Cannot setup page without configuration" },
        )

        val binding = binding
        val image = binding.image
        // If resolveImage returns null, a NullPointerException is thrown before any text is set.
        val imageData = resolveImage(image.context, configuration.image)
        val request = ImageLoadRequest(
            image.context,
            imageData ?: throw NullPointerException("Image loading request cannot be null"),
            ImageViewLoadTarget(image),
            emptyList(),
            null,
            null,
        )
        ImageLoaderSingleton
            .get()
            .enqueue(request)
        binding.pageTitle.text = configuration.title
        binding.pageDescription.text = configuration.description
    }

    companion object
}
