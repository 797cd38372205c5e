/*
 * Offers 5000 preset palettes as numbered grid items, each showing light, mid and dark swatches
 * from PresetPalettes.getPalette(position). Unlike the single-colour choosers, previews do not
 * read the store. A pick writes all three colours into the tri-tone store at once.
 */
package com.brirato.evvania.modules.tritone

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.module.ModuleInterface
import app.palette.PresetPalettes
import com.brirato.galberio.R

class FragmentModuleTriToneColourCombo : GridPickerFragment(ModuleInterface()) {
    override val logTag = "FragmentModuleTriToneColourCombo"
    override fun getScrollKey() = "ColorCombo"

    override fun createAdapter(): GlPickerAdapter {
        val paramStore = (assetStore as ParamStoreTriTone).copy()
        return ComboColourAdapter(requireContext(), paramStore, glProcessor as GLRendererTriTone)
    }

    class ComboColourAdapter(context: Context, paramStore: ParamStoreTriTone, renderer: GLRendererTriTone): GlPickerAdapter(context, paramStore, renderer) {
        override fun getPickerKey() = "RecyclerAdapterColourCombo"
        /**
         * The count is a constant rather than a list size, so getPalette receives every position
         * from 0 to 4999.
         */
        override fun getItemTotal() = 5000
        override fun inflateItemHolder(parent: RecyclerView): ItemHolder {
            return ComboColourHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_module_tritone_colourchooser_recycleradapter_item, parent, false))
        }
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            with(holder as ComboColourHolder) {
                descriptionView!!.visibility = View.VISIBLE
                // Position 0 is labelled "Combo 1" and the last position, 4999, "Combo 5000".
                descriptionView!!.text = "Combo ${position+1}"
                // The swatches depend on the position alone, so a change to the store's colours
                // does not alter these previews.
                val colours = PresetPalettes.getPalette(position)
                val lightColour = colours.lightColour
                lightSwatch.setBackgroundColor(Color.rgb(lightColour.r, lightColour.g, lightColour.b))
                val midColour = colours.midColour
                midSwatch.setBackgroundColor(Color.rgb(midColour.r, midColour.g, midColour.b))
                val darkColour = colours.darkColour
                darkSwatch.setBackgroundColor(Color.rgb(darkColour.r, darkColour.g, darkColour.b))
            }
        }
        override fun applyParams(position: Int, paramStore: ParameterStore) {
            // The same getPalette(position) call is used as in onBindViewHolder, so the three
            // stored colours match the swatches shown for that position when getPalette returns
            // the same palette for a repeated position.
            val colours = PresetPalettes.getPalette(position)
            (paramStore as ParamStoreTriTone).apply {
                // The light, mid and dark keys each receive their colour through a separate
                // setParam call.
                setParam(lightKey, colours.lightColour)
                setParam(midKey, colours.midColour)
                setParam(darkKey, colours.darkColour)
            }
        }

        /**
         * Inflation throws if the shared item layout lacks any of the three swatch ids, because
         * each lookup uses !!.
         */
        inner class ComboColourHolder(view: View): ItemHolder(view) {
            val lightSwatch: ImageView = view.findViewById<ImageView>(R.id.imageViewLightRGB)!!
            val midSwatch: ImageView = view.findViewById<ImageView>(R.id.imageViewMidRGB)!!
            val darkSwatch: ImageView = view.findViewById<ImageView>(R.id.imageViewDarkRGB)!!
        }
    }
}
