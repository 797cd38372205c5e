/*
 * Stand-in for the ImageKit Android SDK (not served here): builds the URL of a picture on the ImageKit endpoint
 * with a width transformation. The endpoint is this machine (http://localhost/), so the remote examples are
 * not fetched here; the picture loader shows its error image for them.
 */
package com.imagekit.android

class ImageKit private constructor(private val urlEndpoint: String) {

    fun url(path: String): UrlBuilder = UrlBuilder(urlEndpoint + path)

    class UrlBuilder(private val url: String) {
        private var width = 0

        /** The width transformation. */
        fun b(width: Int): UrlBuilder {
            this.width = width
            return this
        }

        /** The URL. */
        fun a(): String = "$url?tr=w-$width"
    }

    companion object {
        private val instance = ImageKit("http://localhost/")

        @JvmStatic
        fun getInstance(): ImageKit = instance
    }
}
