/*
 * Soak test picker for the PrilaRa module, using the same adapter setup as the other choosers. The
 * adapter reports Int.MAX_VALUE items, and each applyParams call ignores pos and randomly changes
 * parameters on its own copy of the store. onItemSelected keeps the list scrolling between its two
 * ends.
 */
package com.brirato.evvania.modules.prilara

import android.content.Context
import app.asset.ParameterStore
import app.prilara.PrilaRaModule
import com.brirato.evvania.modules.prilara.PrilaRaEffect as GLRendererPrilaRa
import com.brirato.evvania.modules.prilara.PrilaRaParams as ParamStorePrilaRa
import app.databinding.RecyclerBinding
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import java.util.Random

class FragmentModulePrilaRaSoakTest : GridPickerFragment(PrilaRaModule()) {

    override val logTag = "FragmentModulePrilaRaSoakTest"

    class SoakTestAdapter(
        context: Context,
        paramStore: ParamStorePrilaRa,
        effect: GLRendererPrilaRa
    ) : GlPickerAdapter(context, paramStore, effect) {
        val name = "RecycleAdapterSoakTest"
        override fun getPickerKey(): String = name
        override fun getItemTotal(): Int = Int.MAX_VALUE
        override fun applyParams(pos: Int, paramStore: ParameterStore) {
            (paramStore as ParamStorePrilaRa).apply {
                // A new Random is made per call. Each of the five parameters changes with
                // probability one half, so one call in 32 on average changes nothing.
                val r = Random()
                // Contrast, offset and brightness get values in the range 0 inclusive to 1
                // exclusive.
                if (r.nextBoolean()) setContrast(r.nextFloat())
                if (r.nextBoolean()) setOffset(r.nextFloat())
                if (r.nextBoolean()) setBrightness(r.nextFloat())
                if (r.nextBoolean()) setEffectType(
                    effectTypeKey,
                    r.nextInt(ParamStorePrilaRa.EffectType.values().size)
                )
                // The option count is read after any effect type change above, so the index is
                // drawn from the current type's list; an empty list makes nextInt throw
                // IllegalArgumentException.
                if (r.nextBoolean()) setOption(r.nextInt(getOptions(effectType).size))
            }
        }
    }

    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        val source = getAssetStore() as ParamStorePrilaRa
        // The adapter works on its own copy of the current parameters
        val params = ParamStorePrilaRa()
        params.putAll(source.params)
        return SoakTestAdapter(
            context,
            params,
            glProcessor as GLRendererPrilaRa
        )
    }

    override fun getScrollKey(): String = title

    val title = "SoakTest"

    override fun onItemSelected(pos: Int) {

        // A selection at any position above 0 scrolls back to the start, and a selection at 0
        // scrolls toward Int.MAX_VALUE.
        if (pos > 0) {
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(0)
        } else {
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(Int.MAX_VALUE)
        }
    }
}
