package com.brirato.evvania.modules.bravotec

import app.asset.ImageCatalog
import app.bravotec.BravoTecModule
import app.bravotec.BravoTecParamStore
import app.bravotec.BravoTecTutorialPages
import modulebase.ChooseImageFragment

class FragmentModuleBravoTecImagePicker: ChooseImageFragment( BravoTecModule() ) {

    private val tagName = "FragmentModuleBravoTecImagePicker"
    override fun getTagName(): String {
        return tagName
    }

    override fun isFabEnabled(): Boolean {
        return false
    }

    private val picker = BravoTecTutorialPages()

    override fun getImageSource(): ImageCatalog {
        return picker
    }

    override fun onImageReady( uriURLorAssetString: Any) {
        // check throws IllegalStateException for any non-String value, such as a Uri.
        check( uriURLorAssetString is String )

        val imageStore = getTabState() as BravoTecParamStore
        imageStore.setParam(
            imageStore.mirrorImage,
            uriURLorAssetString.toString())

        val maskStore = getTabState() as BravoTecParamStore
        maskStore.setParam(
            maskStore.mirrorImageMask,
            uriURLorAssetString.toString().replace( ".jpg", "m.jpg" ))

        navigateBack()
    }
}
