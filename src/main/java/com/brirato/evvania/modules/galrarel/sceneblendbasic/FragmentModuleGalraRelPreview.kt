/*
 * Hosts the GL preview for a GalraRelModule. It inflates its own binding and gives the base class
 * the inner placeholder frame as the preview container. It reads the selfie file set from the
 * navigation arguments. initContent attaches a click listener, built with this fragment, to each
 * chooser button and hides the soak test button, while releaseResources sets the chooser buttons'
 * listeners back to null. When the "Scene" asset fails to load, the scene parameter is pointed at
 * an image bundled in the app's assets before the download error is shown.
 */
package com.brirato.evvania.modules.galrarel.sceneblendbasic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import app.galrarel.FragmentModuleGalraRelPreviewArgs
import app.galrarel.GalraRelModule
import app.galrarel.GalraRelParamStore
import app.handlers.SquareCropClick
import com.brirato.galberio.databinding.FragmentModuleGalrarelPreviewBinding
import com.brirato.evvania.lorvirex.SelfieFileSet
import app.click.Crop169Click
import app.listeners.BaseGlPreviewFragment
import app.listeners.ModuleActionClickListener
import app.listeners.PreviewClickListener2
import app.listeners.PreviewClickListener3

class FragmentModuleGalraRelPreview : BaseGlPreviewFragment<FragmentModuleGalrarelPreviewBinding>(GalraRelModule()) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val screenName = "FragmentModuleGalraRelPreview"
    /**
     * Typed navigation arguments, parsed lazily from the fragment's arguments on first access.
     */
    private val viewModel: FragmentModuleGalraRelPreviewArgs by navArgs()

    override fun createPreviewContainer(): FrameLayout = binding!!.previewSurfacePlaceHolder.previewSurfacePlaceHolder

    override fun releaseResources() {

        // Each listener was built with this fragment, so clearing them drops the buttons'
        // references to it.
        binding!!.buttonChooseScene.setOnClickListener(null)
        binding!!.buttonChooseBgfx.setOnClickListener(null)
        binding!!.buttonChooseFgfx.setOnClickListener(null)
        binding!!.buttonChooseCrop.setOnClickListener(null)
        binding!!.buttonChooseSoaktest.setOnClickListener(null)
    }

    override fun initContent() {

        // The listener types take the fragment and an integer in different orders, so keep each
        // constructor's argument order when editing.
        binding!!.buttonChooseScene.setOnClickListener(PreviewClickListener2(9, this))
        binding!!.buttonChooseCrop.setOnClickListener(ModuleActionClickListener(this, 9))
        binding!!.buttonChooseFgfx.setOnClickListener(SquareCropClick(9, this))
        binding!!.buttonChooseBgfx.setOnClickListener(Crop169Click(10, this))
        binding!!.buttonChooseCombo.setOnClickListener(PreviewClickListener3(this, 9))
        binding!!.buttonChooseSoaktest.visibility = View.GONE
    }

    override fun getSelfieFileSet(): SelfieFileSet = viewModel.selfieFileSet

    override val logTag: String get() = screenName


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentModuleGalrarelPreviewBinding = FragmentModuleGalrarelPreviewBinding.inflate(inflater, container, false)

    override fun onAssetLoadFailed(label: String) {
        super.onAssetLoadFailed(label)
        if (label == "Scene") {
            val paramStore = assetStore as GalraRelParamStore

            // Fall back to a scene image bundled with the app.
            paramStore.setParam(
                    paramStore.sceneKey,
                    "file:///android_asset/scenes/recommended/wall-21534_1920.jpg")

            showDownloadError()
        }
    }
}
