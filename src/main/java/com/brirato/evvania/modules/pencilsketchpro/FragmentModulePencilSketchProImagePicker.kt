/*
 * Lets the user pick an image from the pencil-sketch catalog, stores the chosen string under IMAGE
 * in the parameter store, and then navigates back.
 */
package com.brirato.evvania.modules.pencilsketchpro

import app.asset.ImageCatalog
import app.listeners.ChooseImageFragment
import app.pencilsketch.DefaultParamsFactory
import app.pencilsketch.PencilImageCatalog

@Suppress("unused")
class FragmentModulePencilSketchProImagePicker :
    ChooseImageFragment(
        DefaultParamsFactory(),
    ) {
    override val logTag = "FragmentModulePencilSketchProImagePicker"
    override fun getImageSource(): ImageCatalog = PencilImageCatalog()
    override fun onImageReady(urlOrAsset: Any) {
        // check throws IllegalStateException for any non-String result, so only strings reach the
        // store.
        check(urlOrAsset is String)
        val store = tabState as ParamStorePencilSketchPro
        store[store.IMAGE] = urlOrAsset.toString()
        navigateBack()
    }

    override val fabEnabled: Boolean
        get() = false
}
