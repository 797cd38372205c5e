/*
 * Runs the CydaBex settings screen. It inflates the settings layout and gives the base fragment
 * the preview placeholder frame. In onAssetsLoaded it sets the blend and size seek bars from the
 * ParamStoreCydaBex values, then attaches listeners built with this fragment, and releaseResources
 * detaches them again. Every binding access uses binding!!, so these methods may run only while
 * the binding made by inflateBinding exists.
 */
package com.brirato.evvania.modules.cydabex

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.databinding.FragmentModuleCydaBexSettingsBinding
import cydabex.BlendSeekListener
import cydabex.SizeSeekListener
import app.listeners.BaseAssetFragment

class FragmentModuleCydaBexSettings : BaseAssetFragment<ViewBinding>(CydaBexModule()){

    companion object {
        private const val TAG = "FragmentModuleCydaBexSettings"
        const val DEFAULT_INDEX = 0
    }

    override val logTag: String get() = FragmentModuleCydaBexSettings.TAG

    /**
     * Throws ClassCastException unless the base class was given a ParamStoreCydaBex store.
     */
    override fun getParamStore()=assetStore as ParamStoreCydaBex

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding{
        return FragmentModuleCydaBexSettingsBinding.inflate(inflater, container, false)
    }

    override fun createPreviewContainer(): FrameLayout{
        // The cast works only on the binding made by inflateBinding, and binding!! throws once the
        // view has been torn down.
        return (binding!! as FragmentModuleCydaBexSettingsBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    override fun releaseResources() {
        with((binding!! as FragmentModuleCydaBexSettingsBinding).seekBarBlend){
            setOnSeekBarChangeListener(null)
        }
        with((binding!! as FragmentModuleCydaBexSettingsBinding).seekBarSize){
            setOnSeekBarChangeListener(null)
        }
    }

    override fun onAssetsLoaded() {
        // Seek bars show the stored values scaled to their range
        with((binding!! as FragmentModuleCydaBexSettingsBinding).seekBarBlend){
            // Progress is the stored fraction times max, truncated. With blendValue 0.5 and max
            // 100 the bar sits at 50, and 0.999 gives 99.
            setProgress((getParamStore().blendValue() * max).toInt(), false)
            // The listener is attached after setProgress, so it is not told about the starting
            // value.
            setOnSeekBarChangeListener(BlendSeekListener(this@FragmentModuleCydaBexSettings))
        }
        with((binding!! as FragmentModuleCydaBexSettingsBinding).seekBarSize){
            setProgress((getParamStore().sizeValue() * max).toInt(), false)
            setOnSeekBarChangeListener(SizeSeekListener(this@FragmentModuleCydaBexSettings))
        }
    }

}
