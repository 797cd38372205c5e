/*
 * Lets the user pick a texture image for the duo-tone texture module from a
 * DuoToneTextureCategories catalog. The chosen image is stored under the texture key of tabState,
 * and then the fragment navigates back.
 */
package com.brirato.evvania.modules.duotonetexture

import android.net.Uri
import app.asset.ImageCatalog
import app.duotone2.DuoToneTextureCategories
import app.duotone2.DuoToneTextureModule
import app.duotone2.DuoToneTextureParams
import app.listeners.ChooseImageFragment as BaseImagePickerFragment

class FragmentModuleDuoToneTextureImagePicker : BaseImagePickerFragment(DuoToneTextureModule()) {
    override val logTag = "FragmentModuleDuoToneTextureImagePicker"
    val stateHolder = DuoToneTextureCategories()
    override fun getImageSource() : ImageCatalog = stateHolder

    /**
     * Both accepted branches store a string, so the texture parameter always holds text; any other
     * type throws before navigateBack is reached.
     */
    override fun onImageReady(uriURLorAsset: Any) {
        // An asset path arrives as a String, a picked image as a Uri
        when (uriURLorAsset) {
            is String -> (tabState as DuoToneTextureParams).setParam(
                (tabState as DuoToneTextureParams).textureKey, uriURLorAsset)
            is Uri -> (tabState as DuoToneTextureParams).setParam(
                (tabState as DuoToneTextureParams).textureKey, uriURLorAsset.toString())
            else -> throw IllegalStateException("Unexpected Type $uriURLorAsset")
        }
        navigateBack()
    }
}
