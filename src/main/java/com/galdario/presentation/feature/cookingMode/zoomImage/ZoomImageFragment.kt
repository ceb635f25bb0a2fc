/*
 * Loads one image, taken from the navigation arguments, into the step banner, and offers a button
 * that goes back. onAttach builds the presenter with a navigator backed by the app component's
 * router and with its dispatchers. onViewCreated prepares the root view, sets its visibility,
 * queues the load on the shared image loader, and hooks up the button.
 */
package com.galdario.presentation.feature.cookingMode.zoomImage

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import base.BaseFragment2
import com.galdario.R
import com.galdario.databinding.FragmentCookingModeZoomImageBinding
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import com.galdario.presentation.util.image.loader.ImageLoaderSingleton
import di.AppComponent3
import image.ImageLoadRequest
import imagetarget.ImageLoadListener
import viewextensions.applyVisibility
import viewextensions.prepare
import zoomimage.ZoomImageArgs
import zoomimage.ZoomImageNavigator
import zoomimage.ZoomImagePresenter
import zoomimage.ZoomImagePresenterImpl

class ZoomImageFragment : BaseFragment2<Any, ZoomImagePresenter>(R.layout.fragment_cooking_mode_zoom_image) {

    private val binding by viewBinding(FragmentCookingModeZoomImageBinding::bind)

    private val navArgs by navArgs<ZoomImageArgs>()

    /**
     * Read once from the navigation arguments and may be null.
     */
    private val image: String? by lazy { navArgs.image }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = appComponent() as AppComponent3
        val zoomPresenter = ZoomImagePresenterImpl()
        // The router is fetched from the provider on every attach.
        zoomPresenter.navigator = ZoomImageNavigator(component.routerProvider.get())
        zoomPresenter.dispatchers = component.dispatchers()
        presenter = zoomPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            root.prepare()
            applyVisibility(8, root)
            // Widened to Any? so the fallback below can be an exception instead of a string.
            val data: Any? = image
            // Missing image data is handed to the loader as an error object
            val request = ImageLoadRequest(
                stepBanner.context,
                data ?: NullPointerException("Image loading request cannot be null"),
                ImageLoadListener(stepBanner),
                emptyList(),
                null,
                null
            )
            // The load is queued on the shared loader, and the listener wrapping stepBanner is
            // handed its result.
            ImageLoaderSingleton.getLoader().enqueue(request)
            // Back is delegated to the hosting activity, and nothing happens if the fragment has
            // no activity.
            button.setOnClickListener { activity?.onBackPressed() }
        }
    }
}
