/*
 * Soak-tests the duotone texture module as an endless grid picker, where every bound item gets
 * randomly altered parameters rendered through the module's GL graph. createAdapter hands the
 * adapter a fresh store seeded with the current entries, and applyParams mutates whatever store it
 * is given. onItemSelected only bounces the list between its start and its far end.
 */
package com.brirato.evvania.modules.duotonetexture

import android.content.Context
import app.asset.ParameterStore
import app.duotone2.DuoToneTextureModule
import app.duotone2.DuoToneTextureGraph as GLRendererDuoToneTexture
import app.duotone2.DuoToneTextureParams as ParamStoreDuoToneTexture
import app.databinding.RecyclerBinding
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.palette.ColorCombos
import java.util.Random

class FragmentModuleDuoToneTextureSoakTest : GridPickerFragment(DuoToneTextureModule()) {
    override val logTag: String = "FragmentModuleDuoToneTextureSoakTest"
    override fun getScrollKey() = "Soak"

    override fun onItemSelected(selectedIndex: Int) {
        // Any positive index scrolls back to the top, while index 0 or below scrolls toward
        // Int.MAX_VALUE, the far end of the endless list.
        if (selectedIndex > 0) {
            val binding = this.binding!! as RecyclerBinding
            binding.list.smoothScrollToPosition(0)
        }
        else {
            val binding = this.binding!! as RecyclerBinding
            binding.list.smoothScrollToPosition(Int.MAX_VALUE)
        }
    }

    override fun createAdapter(): GlPickerAdapter {
        val context = this.requireContext()
        val copy = getAssetStore() as ParamStoreDuoToneTexture
        // Filling a separate store via putAll keeps the random edits off the store returned by
        // getAssetStore.
        val duotoneParams = ParamStoreDuoToneTexture()
        duotoneParams.putAll(copy.params)
        return SoakTestRecycleAdapter(
            context,
            duotoneParams,
            glProcessor as GLRendererDuoToneTexture
        )
    }


    class SoakTestRecycleAdapter(context: Context?, parameterStore : ParamStoreDuoToneTexture, renderer: GLRendererDuoToneTexture?
    ) : GlPickerAdapter(context, parameterStore, renderer) {
        override fun getPickerKey(): String = tag
        /**
         * Reporting Int.MAX_VALUE items makes the list practically endless.
         */
        override fun getItemTotal(): Int = Int.MAX_VALUE

        private val tag = "RecycleAdapterSoakTest"

        // Randomly changes each parameter with a 50% chance
        override fun applyParams(position: Int, p : ParameterStore) {
            val params = p as ParamStoreDuoToneTexture
            // The position is ignored, so rebinding the same item gives new values, and keys that
            // lose their coin flip keep what p already held.
            val rand = Random()
            if (rand.nextBoolean()) {
                params.setParam(params.contrastKey, rand.nextFloat())
            }
            if (rand.nextBoolean()) {
                params.setParam(params.brightnessKey, rand.nextFloat())
            }
            if (rand.nextBoolean()) {
                // nextInt(size) picks an index from 0 to size-1, and an empty combo list would
                // make nextInt throw.
                params.setParam(params.lcpKey, ColorCombos.presetCombos[rand.nextInt(ColorCombos.presetCombos.size)])
            }
            if (rand.nextBoolean()) {
                params.setParam(params.dcpKey, ColorCombos.altCombos[rand.nextInt(ColorCombos.altCombos.size)])
            }
            if (rand.nextBoolean()) {
                params.setParam(params.cropOffsetKey, rand.nextFloat())
            }
            if (rand.nextBoolean()) {
                // A second, independent coin flip picks crop mode 0 or 1 with equal odds.
                val cropMode = if (rand.nextBoolean()) { 0 } else { 1 }
                params.setParam(params.cropModeKey,  cropMode)
            }
        }
    }
}
