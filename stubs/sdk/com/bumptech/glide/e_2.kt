/* Stand-in for the builder pieces of the Glide image library under the short names the app's code calls them by (no Glide release has these names; Glide 4.16.0 is served but is not used: the app loads images with its own loader, loaderimpl.ImageLoaderImpl). */
package com.bumptech.glide

import request.RequestSettings

/** Makes the default settings of each request: the [settings] it was given. */
class e_2(private val settings: RequestSettings) {
    fun build(): RequestSettings = settings
}
