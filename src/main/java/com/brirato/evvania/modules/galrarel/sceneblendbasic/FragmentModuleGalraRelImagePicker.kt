/*
 * Picks the module's scene image from a SceneCatalog, records it in the tab's parameter store
 * under sceneKey, then returns to the previous screen.
 */
package com.brirato.evvania.modules.galrarel.sceneblendbasic

import android.net.Uri
import app.asset.ImageCatalog
import app.listeners.ChooseImageFragment as BaseImagePickerFragment
import app.scenes.SceneCatalog
import app.galrarel.GalraRelModule
import app.galrarel.GalraRelParamStore

class FragmentModuleGalraRelImagePicker:
    BaseImagePickerFragment(GalraRelModule()) {

    private val moduleName = "FragmentModuleGalraRelImagePicker"
    override val logTag: String get() = moduleName

    /* ----------------------------- image source ----------------------------- */

    private val imageAdapter = SceneCatalog()
    /**
     * Returns the same catalog instance on every call; it is created with the fragment.
     */
    override fun getImageSource(): ImageCatalog {
        return imageAdapter
    }

    override fun onImageReady(uriURLorAsset: Any) {

        // A Uri is stored as its string form and a String as is. Any other type throws
        // IllegalStateException from error(), so navigateBack is not reached.
        when (uriURLorAsset) {
            is Uri -> {
                (tabState as GalraRelParamStore).setParam(
                    (tabState as GalraRelParamStore).sceneKey,
                    uriURLorAsset.toString()
                )
            }
            is String -> {
                (tabState as GalraRelParamStore).setParam(
                    (tabState as GalraRelParamStore).sceneKey,
                    uriURLorAsset
                )
            }
            else -> error("Unexpected Type $uriURLorAsset")
        }
        navigateBack()
    }
}
