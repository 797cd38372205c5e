/*
 * Lets the user choose the BravoTec mirror image from the BravoTecTutorialPages catalog. When an
 * image is chosen, onImageReady stores its path and a derived mask path in the tab state, then
 * navigates back.
 */
package com.brirato.evvania.modules.bravotec

import app.asset.ImageCatalog
import app.bravotec.BravoTecModule
import app.bravotec.BravoTecParamStore
import app.bravotec.BravoTecTutorialPages
import app.listeners.ChooseImageFragment

class FragmentModuleBravoTecImagePicker: ChooseImageFragment( BravoTecModule() ) {

    private val tagName = "FragmentModuleBravoTecImagePicker"
    override val logTag: String
        get() = tagName

    override val fabEnabled = false

    private val picker = BravoTecTutorialPages()

    override fun getImageSource(): ImageCatalog {
        return picker
    }

    override fun onImageReady( uriURLorAssetString: Any) {
        // check throws IllegalStateException for a non-String value before any parameter is
        // written.
        check( uriURLorAssetString is String )

        val imageStore = tabState as BravoTecParamStore
        imageStore.setParam(
            imageStore.mirrorImage,
            uriURLorAssetString.toString())

        // Every ".jpg" is replaced, so "pics/a.jpg" becomes "pics/am.jpg". A path without ".jpg"
        // gives a mask path equal to the image path.
        val maskStore = tabState as BravoTecParamStore
        maskStore.setParam(
            maskStore.mirrorImageMask,
            uriURLorAssetString.toString().replace( ".jpg", "m.jpg" ))

        // Navigation happens only after both parameters are set.
        navigateBack()
    }
}
