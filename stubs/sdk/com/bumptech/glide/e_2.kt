/* Stand-in for the builder pieces of the Glide image library under the short names the app's code calls them by (no Glide release has these names; the images load with Coil, loaderimpl.ImageLoaderImpl). */
package com.bumptech.glide

import request.RequestSettings

/** Makes the default settings of each request: the [settings] it was given. */
class e_2(private val settings: RequestSettings) {
    fun build(): RequestSettings = settings
}
