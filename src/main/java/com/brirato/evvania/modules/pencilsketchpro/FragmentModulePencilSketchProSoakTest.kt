/*
 * Drives a stress picker for the pencil sketch module: its adapter reports Int.MAX_VALUE items,
 * and for each item it randomly rewrites crop, blur, background-removal and sketch-mode params.
 * Those params are then rendered through the module's GLRendererPencilSketchPro. Selecting an item
 * scrolls the list to one end or the other, so the user can flip between the start and the far
 * end.
 */
package com.brirato.evvania.modules.pencilsketchpro

import android.content.Context
import android.graphics.RectF
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.databinding.RecyclerBinding
import com.brirato.evvania.modules.pencilsketchpro.ParamStorePencilSketchPro.SketchMode
import app.pencilsketch.DefaultParamsFactory
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class FragmentModulePencilSketchProSoakTest : GridPickerFragment(DefaultParamsFactory())
{
    override val logTag: String
        get() = tag

    @JvmField
    val tag = "FragmentModulePencilSketchProSoakTest"
    @JvmField
    val title = "Soak"


    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        val store = ParamStorePencilSketchPro()
        // The adapter gets a new store seeded with the fragment's current params, not the
        // fragment's store itself.
        store.putAll((assetStore as ParamStorePencilSketchPro).params)
        return SoakRecycleAdapter(context, store, glProcessor as GLRendererPencilSketchPro)
    }

    override fun getScrollKey(): String {
        return title
    }

    /**
     * Any position above 0 jumps back to the top; position 0 jumps to Int.MAX_VALUE, the far end
     * of the endless list.
     */
    override fun onItemSelected(pos: Int) {
        if (pos>0)
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(0)
        else
            (binding!! as RecyclerBinding).list.smoothScrollToPosition(Int.MAX_VALUE)
    }

    class SoakRecycleAdapter(ctx: Context, store: ParamStorePencilSketchPro, renderer: GLRendererPencilSketchPro) :
        GlPickerAdapter(ctx, store, renderer) {
        /**
         * Inside this nested class, tag resolves to the adapter's own field, so the key is
         * "RecycleAdapterSoakTest", not the fragment's tag.
         */
        override fun getPickerKey(): String {
            return tag
        }

        override fun getItemTotal(): Int {
            return Int.MAX_VALUE
        }

        /**
         * Each of the four params is changed on its own coin flip, so an item may change anywhere
         * from none to all of them, and about two on average.
         */
        override fun applyParams(i: Int, p: ParameterStore) {
            var p = p as ParamStorePencilSketchPro
            val r = Random.Default
            if (r.nextBoolean()) {
                val x1 = r.nextFloat()
                val x2 = r.nextFloat()
                val y1 = r.nextFloat()
                val y2 = r.nextFloat()
                // Sorting the corners keeps left <= right and top <= bottom, and the 0.05 pad
                // gives the rect some area. For example, x1=0.7 and x2=0.2 give left 0.2 and right
                // 0.75.
                val rect = RectF(min(x1, x2), min(y1, y2), max(x1, x2)+0.05f, max(y1, y2)+0.05f)
                p.setParam(p.cropParam, rect)
            }
            if (r.nextBoolean()) {
                // The blur value lies in [0, 1), which the renderer scales by 0.1.
                val v = r.nextFloat()
                p.setParam(p.blurParam, v)
            }

            if (r.nextBoolean()) {
                val v=r.nextBoolean()
                p.setParam(p.removeBgParam, v)
            }

            if (r.nextBoolean()) {
                // The value is a random index in 0 until the number of SketchMode values.
                val v = r.nextInt(SketchMode.values().size)
                p.setParam(p.modeParam, v)
            }

        }

        @JvmField
        val tag = "RecycleAdapterSoakTest"

    }
}
