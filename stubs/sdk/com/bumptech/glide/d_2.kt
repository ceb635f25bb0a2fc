/* Stand-in for the builder pieces of the Glide image library under the short names the app's code calls them by (no Glide release has these names; the images load with Coil, loaderimpl.ImageLoaderImpl). */
package com.bumptech.glide

/**
 * The loader's builder: configuration modules fill it in before the first request. [m] makes the
 * default settings of every request; null keeps the loader's own defaults.
 */
class d_2 {
    @JvmField
    var m: e_2? = null
}
