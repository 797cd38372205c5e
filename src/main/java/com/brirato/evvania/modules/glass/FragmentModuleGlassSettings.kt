/*
 * Lets the user tune the glass offset and position with two seek bars. When assets finish loading,
 * each bar is set from its stored fraction scaled to the bar's max. It is then given a listener
 * that takes the store and this fragment. releaseResources detaches both listeners.
 */
package com.brirato.evvania.modules.glass

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import databinding.GlassSettingsBinding
import app.filters2.GlassModule
import app.filters2.GlassOffsetSliderListener as OffsetSeekBarListener
import app.filters2.GlassColourFilter as ParamStoreGlass
import app.filters2.GlassPositionSliderListener as PositionSeekBarListener
import app.listeners.BaseAssetFragment

class FragmentModuleGlassSettings : BaseAssetFragment<GlassSettingsBinding>(GlassModule())
{
    override val logTag: String = "FragmentModuleGlassSettings"

    override fun createPreviewContainer(): FrameLayout
    {
        return (binding as GlassSettingsBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    override fun releaseResources()
    {
        (binding as GlassSettingsBinding).seekBarOffset.setOnSeekBarChangeListener(null)
        (binding as GlassSettingsBinding).seekBarPosition.setOnSeekBarChangeListener(null)
    }

    override fun onAssetsLoaded()
    {
        val seekBarTop: SeekBar = (binding as GlassSettingsBinding).seekBarOffset
        val storeTop: ParamStoreGlass = assetStore as ParamStoreGlass

        val offsetTop: Float = storeTop.getOffset()
        // The stored value is a fraction that is scaled to the bar's range and truncated; for
        // example 0.375 with a max of 100 gives progress 37. The false argument turns off the
        // animation.
        seekBarTop.setProgress((offsetTop * seekBarTop.max).toInt(), false)

        // The listener is attached only after the progress is set, so this initial setProgress
        // does not reach it.
        seekBarTop.setOnSeekBarChangeListener(OffsetSeekBarListener(storeTop, this))

        val seekbarBottom: SeekBar = (binding as GlassSettingsBinding).seekBarPosition
        val storeBottom: ParamStoreGlass = assetStore as ParamStoreGlass

        val offsetBottom: Float = storeBottom.getPosition()
        seekbarBottom.setProgress((offsetBottom * seekbarBottom.max).toInt(), false)

        seekbarBottom.setOnSeekBarChangeListener(PositionSeekBarListener(storeBottom, this))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): GlassSettingsBinding
    {
        return GlassSettingsBinding.inflate(inflater, container, false)
    }

    companion object {
        const val DEFAULT_PROGRESS: Int = 0
    }
}
