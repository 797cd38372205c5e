/*
 * Screen for adjusting the crop. Once assets load, it wires three buttons and a seek bar to
 * handlers, shades the two crop-mode buttons from the store's cropMode and places the seek bar
 * from the stored crop value. releaseResources detaches all four listeners again. Binding access
 * uses !!, so these calls only work while the view binding exists.
 */
package com.brirato.evvania.modules.galrarel.sceneblendbasic

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.brirato.galberio.R
import app.click.ClickDispatcher
import databinding.SceneBlendCropBinding
import app.listeners.BaseAssetFragment
import app.listeners.ModuleClickListener
import app.listeners.PreviewClickListener
import app.galrarel.CropSeekBarListener
import app.galrarel.GalraRelModule
import app.galrarel.GalraRelParamStore

class FragmentModuleGalraRelCrop: BaseAssetFragment<SceneBlendCropBinding>(GalraRelModule()) {

    companion object {
        const val DEFAULT_INDEX=0
    }

    private val moduleName = "FragmentModuleGalraRelCrop"

    override val logTag: String get() = moduleName

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SceneBlendCropBinding {
        return SceneBlendCropBinding.inflate(inflater, container, false)
    }

    override fun createPreviewContainer(): FrameLayout = binding!!.previewSurfacePlaceHolder.previewSurfacePlaceHolder

    override fun releaseResources() {
        // Clears exactly the listeners set in onAssetsLoaded, which were each constructed with a
        // reference to this fragment.
        binding!!.buttonCropSelfie.setOnClickListener(null)
        binding!!.buttonCropToScene.setOnClickListener(null)
        binding!!.buttonDone.setOnClickListener(null)
        binding!!.seekBar.setOnSeekBarChangeListener(null)
    }

    override fun onAssetsLoaded() {

        binding!!.buttonCropSelfie.setOnClickListener(
            ModuleClickListener(10,this)
        )

        binding!!.buttonCropToScene.setOnClickListener(
            PreviewClickListener(8,this)
        )

        binding!!.buttonDone.setOnClickListener(
            ClickDispatcher(9,this)
        )

        updateButtonColors()
        val seekBar =binding!!.seekBar
        // The seek bar runs inverted to crop: with crop 0.25 and max 100, progress is (1 - 0.25) *
        // 100 = 75, and toInt drops any fraction.
        val progress: Int = ((1.0f - params.crop) * seekBar.max).toInt()
        seekBar.setProgress(progress,false)
        // The listener is attached after setProgress, so the initial placement is never reported
        // to CropSeekBarListener.
        seekBar.setOnSeekBarChangeListener(CropSeekBarListener(this))
    }

    /**
     * The cast runs on every read and throws ClassCastException if the store is not a
     * GalraRelParamStore.
     */
    val params:GalraRelParamStore get() = assetStore as GalraRelParamStore

    fun updateButtonColors(){
        with(binding!!){
            buttonDone.setTextColor(Color.WHITE)
            buttonDone.setBackgroundColor(Color.BLACK)

            buttonCropToScene.setTextColor(Color.WHITE)
            buttonCropSelfie.setTextColor(Color.WHITE)

            // A cropMode of 1 highlights the selfie button; any other value highlights
            // crop-to-scene, and the button not chosen turns gray.
            if(params.cropMode==1){
                buttonCropSelfie.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))
                buttonCropToScene.setBackgroundColor(Color.GRAY)
            }else{
                buttonCropToScene.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))
                buttonCropSelfie.setBackgroundColor(Color.GRAY)
            }
        }
    }
}
