/*
 * Soak-tests the tri-tone renderer with a grid picker whose list claims Int.MAX_VALUE items. The
 * adapter is built from the copy() of the fragment's ParamStoreTriTone and from its
 * GLRendererTriTone. applyParams then randomly rewrites that store for each position. Selecting an
 * item scrolls the list to the opposite end, which keeps it moving.
 */
package com.brirato.evvania.modules.tritone

import android.content.Context
import android.graphics.RectF
import app.databinding.RecyclerBinding
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.module.ModuleInterface
import app.palette.PresetPalettes
import app.asset.ParameterStore
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class FragmentModuleTriToneSoakTest : GridPickerFragment(ModuleInterface()) {
    val TAG: String = "FragmentModuleTriToneSoakTest"
    
    val SOAK_TEST_NAME: String = "SoakTest"

    override fun createAdapter(): GlPickerAdapter {
        return RecycleAdapterTriToneSoakTest(requireContext(), ((assetStore as ParamStoreTriTone)).copy(), glProcessor as GLRendererTriTone)
    }

    override fun getScrollKey(): String {
        return SOAK_TEST_NAME
    }

    override fun onItemSelected(position: Int) {
        // Selecting position 3 scrolls back to 0, while selecting 0 scrolls toward Int.MAX_VALUE,
        // so alternate selections bounce the list between its two ends.
        if(position > 0) {
            (binding as RecyclerBinding).list.smoothScrollToPosition(0)
        } else {
            (binding as RecyclerBinding).list.smoothScrollToPosition(Int.MAX_VALUE)
        }
    }

    override val logTag: String
        get() = TAG

    class RecycleAdapterTriToneSoakTest : GlPickerAdapter {
        val TAG: String = "RecycleAdapterSoakTest"

        constructor(context: Context, params: ParamStoreTriTone, renderer: GLRendererTriTone) : super(context, params, renderer) {
        }

        override fun getPickerKey(): String {
           return TAG
        }

        override fun getItemTotal(): Int {
            return Int.MAX_VALUE
        }

        override fun applyParams(position: Int, params: ParameterStore) {
            val p = params as ParamStoreTriTone
            // Randomly change each parameter to exercise the renderer
            val r = Random
            // Each of the seven parameters below changes with an independent probability of one
            // half, so on average 3.5 change and one call in 128 changes nothing.
            if(r.nextBoolean()) {
                p.setParam(p.contrastKey, r.nextFloat() )
            }
            if(r.nextBoolean()) {
                p.setParam(p.brightnessKey, r.nextFloat() )
            }
            if(r.nextBoolean()) {
                // Stores an index from 0 to size minus one into BgStyle's values.
                p.setParam(p.bgStyleKey, r.nextInt(ParamStoreTriTone.BgStyle.values().size))
            }
            if(r.nextBoolean()) {
                // Each colour takes an independently chosen palette, so colours from different
                // palettes get mixed. palettes must be non-empty or nextInt throws.
                p.setParam(p.lightKey, PresetPalettes.palettes[r.nextInt(PresetPalettes.palettes.size)].lightColour )
            }
            if(r.nextBoolean()) {
                p.setParam(p.midKey, PresetPalettes.palettes[r.nextInt(PresetPalettes.palettes.size)].midColour )
            }
            if(r.nextBoolean()) {
                p.setParam(p.darkKey, PresetPalettes.palettes[r.nextInt(PresetPalettes.palettes.size)].darkColour )
            }
            if(r.nextBoolean()) {
                val x1: Float = r.nextFloat()
                val x2: Float = r.nextFloat()
                val y1: Float = r.nextFloat()
                val y2: Float = r.nextFloat()
                // Ordering with min and max keeps left below right and top below bottom, and the
                // 0.05 pad sets a minimum size. For example, x1=0.7, x2=0.2, y1=0.1 and y2=0.4
                // give RectF(0.2, 0.1, 0.75, 0.45), and right or bottom can reach 1.05.
                val crop: RectF = RectF(min(x1,x2), min(y1,y2), max(x1,x2)+ 0.05f,  max(y1,y2)+0.05f)
                p.setParam(p.cropKey, crop)
            }
        }
    }
}
