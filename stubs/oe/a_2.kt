/*
 * Stand-in for the ImageKit SDK's shrunk companion (see com.imagekit.android.ImageKit): the instance and the URL
 * builder of a path on its endpoint.
 */
package oe

import com.imagekit.android.ImageKit

object a_2 {
    /** The initialized instance. */
    @JvmField
    val c: ImageKit? = ImageKit.getInstance()

    /** The URL builder of the path. */
    @JvmStatic
    fun b(imageKit: ImageKit, path: String): ImageKit.UrlBuilder = imageKit.url(path)
}
