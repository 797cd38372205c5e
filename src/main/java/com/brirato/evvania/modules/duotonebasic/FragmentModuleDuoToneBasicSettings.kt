/*
 * Shows the duotone settings screen, with contrast and brightness sliders and four preset buttons
 * over a GL preview placeholder. Setup waits for onAssetsLoaded, because both the sliders'
 * starting positions and their listeners read the parameter store, cast to DuoToneBasicParamStore.
 * Each slider is positioned from its stored fraction scaled by the bar's max, then given a
 * listener that holds the store and this fragment. releaseResources detaches the four button
 * listeners and both seek listeners set there.
 */
package com.brirato.evvania.modules.duotonebasic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.bravotec.BravoTecClickListener
import app.bravotec.ModuleClickListener
import app.databinding.DuoToneBasicBinding
import app.duotone.BrightnessSeekListener
import app.duotone.ContrastSeekListener
import app.duotone.DuoToneBasicModule
import app.duotone.DuoToneBasicParamStore as ParamStoreDuoToneBasic
import app.listeners.BaseAssetFragment
import app.listeners.ViewClickListener
import com.google.android.material.datepicker.r_2
import com.brirato.galberio.R

/** Settings screen with contrast and brightness sliders and preset buttons. */
class FragmentModuleDuoToneBasicSettings : BaseAssetFragment<ViewBinding>(DuoToneBasicModule()) {

    /** Tag to identify this fragment. */
    private val fragmentName = "FragmentModuleDuoToneBasicSettings"

    /** @inheritDoc */
    override fun createPreviewContainer() : FrameLayout {
        // Binding must already be inflated, or the assertion throws; the FrameLayout is the inner
        // field of an included layout.
        return (this.binding!! as DuoToneBasicBinding).previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    /** @inheritDoc */
    override fun releaseResources() {
        (this.binding!! as DuoToneBasicBinding).apply {
            this.buttonVivid.setOnClickListener(null as View.OnClickListener?)
            this.buttonDefault.setOnClickListener(null as View.OnClickListener?)
            this.buttonBright.setOnClickListener(null as View.OnClickListener?)
            this.buttonLow.setOnClickListener(null as View.OnClickListener?)
            // The as? cast produces a null typed as the seek listener, which matches
            // setOnSeekBarChangeListener's parameter.
            this.seekBarBrightness.setOnSeekBarChangeListener(null as? SeekBar.OnSeekBarChangeListener)
            this.seekBarContrast.setOnSeekBarChangeListener(null as? SeekBar.OnSeekBarChangeListener)
        }
    }

    /** @inheritDoc */
    override fun onAssetsLoaded() {
        (this.binding!! as DuoToneBasicBinding).apply {
            // Progress is the stored contrast times the bar's max, truncated, so contrast 0.5 with
            // max 100 gives 50. Passing false skips animation, and because the listener is
            // attached only afterwards, setting the start position never reaches it.
            this.seekBarContrast.also {
                (it as SeekBar).apply {
                    (this@FragmentModuleDuoToneBasicSettings.getAssetStore() as ParamStoreDuoToneBasic).also { a ->
                        this.setProgress((a.getContrast() * this.max).toInt(), false)
                        this.setOnSeekBarChangeListener(ContrastSeekListener(a, this@FragmentModuleDuoToneBasicSettings))
                    }
                }
            }

            // Brightness follows the same pattern; for example, 0.738 with max 100 gives 73,
            // because toInt truncates toward zero.
            this.seekBarBrightness.also {
                (it as SeekBar).apply {
                    (this@FragmentModuleDuoToneBasicSettings.getAssetStore() as ParamStoreDuoToneBasic).also { a ->
                        this.setProgress((a.getBrightness() * this.max).toInt(), false)
                        this.setOnSeekBarChangeListener(BrightnessSeekListener(a, this@FragmentModuleDuoToneBasicSettings))
                    }
                }
            }


            // All four presets get white text (-1 as an ARGB int) and the same buttonSelected
            // background, so they start styled alike.
            this.buttonBright.apply {
                this.setTextColor(-1)
                this.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))
            }

            this.buttonDefault.apply {
                this.setTextColor(-1)
                this.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))
            }

            this.buttonLow.apply {
                this.setTextColor(-1)
                this.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))
            }

            this.buttonVivid.apply {
                this.setTextColor(-1)
                this.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.buttonSelected))
            }

            // Each preset gets a listener built from this fragment and an integer; these four
            // listeners are the ones cleared in releaseResources.
            this.buttonBright.setOnClickListener(ModuleClickListener(this@FragmentModuleDuoToneBasicSettings, 2))
            this.buttonLow.setOnClickListener(ViewClickListener(this@FragmentModuleDuoToneBasicSettings, 3))
            this.buttonVivid.setOnClickListener(r_2(4, this@FragmentModuleDuoToneBasicSettings))
            this.buttonDefault.setOnClickListener(BravoTecClickListener( this@FragmentModuleDuoToneBasicSettings, 2 ))
        }
    }

    /**
     * Progress is max times the fraction, truncated, so max 100 and 0.256f give 25; this
     * one-argument overload notifies an attached listener with fromUser false.
     */
    fun setSeekBarProgress(control: SeekBar, progress: Float) {
        control.setProgress((control.max.toFloat() * progress).toInt())
    }

    /** @inheritDoc */
    override val logTag : String get() {
        return this.fragmentName
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Passing false leaves the root unattached, and container only supplies layout params.
        return DuoToneBasicBinding.inflate(inflater, container, false)
    }

    companion object {
        const val DEFAULT_POSITION : Int = 0

    }
}
