/*
 * Shows scene images from a SceneCatalog, stores the picked image as a string under the module's
 * image parameter, then navigates back.
 */
package com.brirato.evvania.modules.galrarel.sceneblendpro

import android.net.Uri
import app.listeners.ChooseImageFragment as BaseImagePickerFragment
import app.asset.ImageCatalog
import app.scenes.SceneCatalog

class FragmentModuleGalraRelProImagePicker : BaseImagePickerFragment(GalraRelProModule()) {
    override val logTag = "FragmentModuleGalraRelProImagePicker"
    override fun getImageSource(): ImageCatalog = SceneCatalog()

    /**
     * Strings are stored unchanged and Uris are stored via toString, so the image parameter holds
     * a string either way; any other type throws before navigateBack runs.
     */
    override fun onImageReady(uriURLorAsset: Any) {
        when (uriURLorAsset) {
            is String -> {
                val ps = tabState as ParamStoreGalraRelPro
                ps.setParam(ps.imageKey, uriURLorAsset)
            }
            is Uri -> {
                val ps = tabState as ParamStoreGalraRelPro
                ps.setParam(ps.imageKey, uriURLorAsset.toString())
            }
            else -> throw IllegalStateException("Unexpected Type $uriURLorAsset")
        }
        navigateBack()
    }
}
