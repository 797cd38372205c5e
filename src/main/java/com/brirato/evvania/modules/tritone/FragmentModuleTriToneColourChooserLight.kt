/*
 * Lists the named light colours as grid items, each previewing a three-swatch palette in which
 * only the light swatch differs between items. The mid and dark swatches are taken from the
 * adapter's tri-tone store whenever an item binds. A pick writes the chosen light colour under the
 * store's light key.
 */
package com.brirato.evvania.modules.tritone

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.asset.ParameterStore
import app.imageutil.NamedColors
import app.imageutil.Rgb
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.module.ModuleInterface
import com.brirato.galberio.R

class FragmentModuleTriToneColourChooserLight : GridPickerFragment(ModuleInterface()) {
    override val logTag = "FragmentModuleTriToneColourChooserLight"
    override fun getScrollKey() = "ColourLight"

    override fun createAdapter(): GlPickerAdapter {
        val paramStore = (assetStore as ParamStoreTriTone).copy()
        return LightColourAdapter(requireContext(), paramStore, glProcessor as GLRendererTriTone)
    }

    class LightColourAdapter(context: Context, paramStore: ParamStoreTriTone, renderer: GLRendererTriTone): GlPickerAdapter(context, paramStore, renderer) {
        override fun getPickerKey() = "RecyclerAdapterColour"
        /**
         * Sizing the grid by lightColorNames keeps each position in range for the lightColorNames
         * lookups below.
         */
        override fun getItemTotal() = NamedColors.lightColorNames.size
        override fun inflateItemHolder(parent: RecyclerView): ItemHolder {
            return LightColourHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_module_tritone_colourchooser_recycleradapter_item, parent, false))
        }
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // The !! throws if a light colour name is missing from colorsByName.
            val lightColour = NamedColors.colorsByName[NamedColors.lightColorNames[position]]!!
            val paramStoreTriTone = paramStore as ParamStoreTriTone
            // The casts fail with an exception if the stored mid or dark value is of a type other
            // than Rgb.
            val midColour = paramStoreTriTone.getParam(paramStoreTriTone.midKey) as Rgb
            val darkColour = paramStoreTriTone.getParam(paramStoreTriTone.darkKey) as Rgb
            with(holder as LightColourHolder) {
                lightSwatch.setBackgroundColor(Color.rgb(lightColour.r, lightColour.g, lightColour.b))
                midSwatch.setBackgroundColor(Color.rgb(midColour.r, midColour.g, midColour.b))
                darkSwatch.setBackgroundColor(Color.rgb(darkColour.r, darkColour.g, darkColour.b))
            }
        }

        override fun applyParams(position: Int, paramStore: ParameterStore) {
            // This mirrors the lookup in onBindViewHolder, so the stored colour matches the light
            // swatch the item displayed.
            val lightColour = NamedColors.colorsByName[NamedColors.lightColorNames[position]]!!
            (paramStore as ParamStoreTriTone).setParam(paramStore.lightKey, lightColour)
        }

        /**
         * Throws during holder creation if the item layout is missing any of the three swatch ids,
         * because of the !! on each lookup.
         */
        inner class LightColourHolder(view: View): ItemHolder(view) {
            val lightSwatch: ImageView = view.findViewById<ImageView>(R.id.imageViewLightRGB)!!
            val midSwatch: ImageView = view.findViewById<ImageView>(R.id.imageViewMidRGB)!!
            val darkSwatch: ImageView = view.findViewById<ImageView>(R.id.imageViewDarkRGB)!!
        }
    }
}
