/*
 * Keeps one process-wide ImageLoaderImpl, built on the first getLoader or get call. Kotlin's
 * default synchronized lazy means concurrent first calls still create a single instance.
 */
package com.galdario.presentation.util.image.loader

import androidx.compose.runtime.internal.StabilityInferred
import imageloader.ImageLoader
import loaderimpl.ImageLoaderImpl

@StabilityInferred(parameters = 0)
internal object ImageLoaderSingleton {

    private val loaderLazy = lazy<ImageLoader> {
        ImageLoaderImpl()
    }

    fun getLoader(): ImageLoader {
        return loaderLazy.value
    }

    /** Same as [getLoader]. */
    fun get(): ImageLoader = getLoader()
}
