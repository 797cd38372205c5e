package com.brirato.evvania.modules.duotonetexture

import android.content.Context
import app.asset.ParameterStore
import app.duotone2.DuoToneTextureModule
import app.duotone2.GLRendererDuoToneTexture
import app.duotone2.ParamStoreDuoToneTexture
import app.databinding.RecyclerBinding
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.palette.ColorCombos
import java.util.Random

/**
 * Picker that renders an endless stream of randomly varied duotone settings for soak runs.
 */
class FragmentModuleDuoToneTextureSoakTest : GridPickerFragment(DuoToneTextureModule()) {
    override val logTag: String = "FragmentModuleDuoToneTextureSoakTest"
    override val soakName: String = "Soak"

    override fun onItemSelected(selectedIndex: Int) {
        if (selectedIndex > 0) {
            val binding = this.viewBinding!! as RecyclerBinding
            binding.list.i0(0)
        }
        else {
            val binding = this.viewBinding!! as RecyclerBinding
            binding.list.i0(Int.MAX_VALUE)
        }
    }

    override fun createAdapter(): GlPickerAdapter {
        val context = this.g0()
        val copy = super.paramStore as ParamStoreDuoToneTexture
        // The adapter gets its own store, seeded from the current params, rather than the
        // fragment's store itself.
        val duotoneParams = ParamStoreDuoToneTexture()
        duotoneParams.loadParams(copy.params)
        return SoakTestRecycleAdapter(
            context,
            duotoneParams,
            super.renderer as GLRendererDuoToneTexture
        )
    }


    class SoakTestRecycleAdapter(context: Context?, parameterStore : ParamStoreDuoToneTexture, renderer: GLRendererDuoToneTexture?
    ) : GlPickerAdapter(context, parameterStore, renderer) {
        override val pickerKey: String
            get() = tag
        /**
         * Int.MAX_VALUE makes the list effectively endless for the soak.
         */
        override val itemTotal: Int
            get() = Int.MAX_VALUE

        private val tag = "RecycleAdapterSoakTest"

        // Randomly changes each parameter with a 50% chance
        override fun applyParams(position: Int, p : ParameterStore) {
            val params = p as ParamStoreDuoToneTexture
            // Position is ignored, so rebinding the same position yields different params.
            val rand = Random()
            if (rand.nextBoolean()) {
                // nextFloat is in [0, 1), the same fraction range the seek bars use.
                params.setParam(params.contrastKey, rand.nextFloat())
            }
            if (rand.nextBoolean()) {
                params.setParam(params.brightnessKey, rand.nextFloat())
            }
            if (rand.nextBoolean()) {
                // nextInt(size) throws if the combo array is empty.
                params.setParam(params.lcpKey, ColorCombos.PRESET_COMBOS[rand.nextInt(ColorCombos.PRESET_COMBOS.size)])
            }
            if (rand.nextBoolean()) {
                params.setParam(params.dcpKey, ColorCombos.ALT_COMBOS[rand.nextInt(ColorCombos.ALT_COMBOS.size)])
            }
            if (rand.nextBoolean()) {
                params.setParam(params.cropOffsetKey, rand.nextFloat())
            }
            if (rand.nextBoolean()) {
                // Only modes 0 and 1 are exercised.
                val cropMode = if (rand.nextBoolean()) { 0 } else { 1 }
                params.setParam(params.cropModeKey,  cropMode)
            }
        }
    }
}
