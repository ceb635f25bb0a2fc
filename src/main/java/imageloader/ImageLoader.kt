package imageloader

import image.ImageLoadRequest

/** Loads images into their targets. */
interface ImageLoader {

    /**
     * Queues [request]; its target hears the result later, on the main thread. A newer request for
     * the same target replaces this one.
     */
    fun enqueue(request: ImageLoadRequest)
}
