/*
 * Stand-in for the ImageKit Android SDK (not served here): builds the URL of a picture on the ImageKit endpoint
 * with a width transformation. The endpoint is the one kept in the SDK's settings (app.prefs.ImageKitPrefs, key
 * "ImageKit Url Endpoint"); with none set it is this machine (http://localhost/).
 */
package com.imagekit.android

import android.content.Context
import app.prefs.ImageKitPrefs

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
        /** The app never initialises the SDK, so the settings are read through the running application. */
        @JvmStatic
        fun getInstance(): ImageKit {
            val application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
            val prefs = ImageKitPrefs(application)
            return ImageKit(prefs.sharedPreferences.getString(prefs.urlEndpointKey, null) ?: "http://localhost/")
        }
    }
}
