/*
 * Crop screen for the BravoTec module: three buttons pick a crop mode and a seek bar sets the crop
 * offset. onAssetsLoaded attaches the button listeners, then colours the buttons, then positions
 * the seek bar from the stored offset, and only then attaches the seek listener. releaseResources
 * clears each of those four listeners. updateButtonColours reads the crop mode from the parameter
 * store each time it runs, so calling it again after the mode changes repaints the buttons and the
 * seek bar's visibility.
 */
package com.brirato.evvania.modules.bravotec

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.bravotec.BravoTecClickListener
import bravotec.BravoTecCropClickListener
import app.bravotec.BravoTecCropSeekListener
import app.bravotec.BravoTecModule
import app.bravotec.BravoTecParamStore
import com.brirato.galberio.R
import databinding.FragmentModuleBravotecCropBinding as CropBinding
import app.listeners.BaseAssetFragment
import app.listeners.ViewClickListener

class FragmentModuleBravoTecCrop: BaseAssetFragment<ViewBinding>( BravoTecModule()) {

    private val tagName = "FragmentModuleBravoTecCrop"


    override val logTag: String
        get() = tagName

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return CropBinding.inflate(inflater, container as ViewGroup?, false )
    }

    /**
     * Clears the same three button listeners and the one seek listener that onAssetsLoaded sets.
     */
    override fun releaseResources() {

        (binding as CropBinding).buttonCropToMirror.setOnClickListener(null)
        (binding as CropBinding).buttonCropSelfie.setOnClickListener(null)
        (binding as CropBinding).buttonFitToSelfie.setOnClickListener(null)
        (binding as CropBinding).seekBar.setOnSeekBarChangeListener(null)
    }

    override fun createPreviewContainer(): FrameLayout {
        // The preview surface goes into the placeholder of the included preview layout.
        return (binding as CropBinding).layoutPreview.previewSurfacePlaceHolder
    }

    /**
     * This runs once assets are loaded, because the seek bar's start position comes from the
     * parameter store.
     */
    override fun onAssetsLoaded() {
        (binding as CropBinding).buttonFitToSelfie.setOnClickListener( ViewClickListener( this, 1 ) )
        (binding as CropBinding).buttonCropSelfie.setOnClickListener( BravoTecClickListener( this, 0 ) )
        (binding as CropBinding).buttonCropToMirror.setOnClickListener( BravoTecCropClickListener( this, 0 ) )
        updateButtonColours()

        val cropSeekBar = (binding as CropBinding).seekBar
        // The bar shows the inverse of the offset. With an offset of 0.25 and a max of 100,
        // progress is 75, and toInt truncates any fraction. The false argument sets the position
        // without animation.
        cropSeekBar.setProgress( ( (1f-getParamStore().getCropOffset()) * cropSeekBar.max ).toInt(), false )
        // The listener is attached after the initial setProgress, so that call does not reach
        // BravoTecCropSeekListener.
        cropSeekBar.setOnSeekBarChangeListener(BravoTecCropSeekListener( this ))
    }

    override fun getParamStore(): BravoTecParamStore {
        return assetStore as BravoTecParamStore
    }

    /**
     * Every button is first reset to white text on grey, so at most one stays highlighted
     * afterwards.
     */
    fun updateButtonColours() {
        (binding as CropBinding).buttonFitToSelfie.setTextColor( Color.WHITE )
        (binding as CropBinding).buttonCropSelfie.setTextColor( Color.WHITE )
        (binding as CropBinding).buttonCropToMirror.setTextColor( Color.WHITE )

        (binding as CropBinding).buttonFitToSelfie.setBackgroundColor( Color.GRAY )
        (binding as CropBinding).buttonCropSelfie.setBackgroundColor( Color.GRAY )
        (binding as CropBinding).buttonCropToMirror.setBackgroundColor( Color.GRAY )

        // Mode 1 highlights the crop-selfie button and mode 0 the crop-to-mirror button. Any other
        // value, including 2, highlights fit-to-selfie.
        if( getParamStore().getCropMode() == 1 )
            (binding as CropBinding).buttonCropSelfie.setBackgroundColor( ContextCompat.getColor( requireContext(),
                R.color.buttonSelected) )
        else if( getParamStore().getCropMode() == 0 )
            (binding as CropBinding).buttonCropToMirror.setBackgroundColor( ContextCompat.getColor( requireContext(), R.color.buttonSelected) )
        else
            (binding as CropBinding).buttonFitToSelfie.setBackgroundColor( ContextCompat.getColor( requireContext(),
                R.color.buttonSelected) )

        // INVISIBLE hides the bar but keeps its space in the layout, so the buttons do not shift
        // when the mode changes.
        if( getParamStore().getCropMode() == 2 ) {
            (binding as CropBinding).seekBar.visibility = View.INVISIBLE
        }
        else {
            (binding as CropBinding).seekBar.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmField val DEFAULT_INDEX = 0
    }
}
