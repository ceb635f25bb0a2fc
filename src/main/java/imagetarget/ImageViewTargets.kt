package imagetarget

import target.ImageViewLoadTarget

/** Shows the placeholder, then the loaded image (or the error drawable) in an ImageView. */
typealias ImageLoadListener = ImageViewLoadTarget

/** The same target under the name the rating and last cooking step screens use. */
typealias ImageViewTarget = ImageViewLoadTarget
