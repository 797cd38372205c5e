/*
 * Lists the named dark colours as grid items, each previewing a three-swatch palette in which only
 * the dark swatch differs between items. The light and mid swatches are read from the adapter's
 * tri-tone store each time an item binds. A pick writes the chosen dark colour under the store's
 * dark key.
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

class FragmentModuleTriToneColourChooserDark : GridPickerFragment(ModuleInterface()) {
    override val logTag = "FragmentModuleTriToneColourChooserDark"
    override fun getScrollKey() = "ColourDark"

    override fun createAdapter(): GlPickerAdapter {
        val paramStore = (assetStore as ParamStoreTriTone).copy()
        return DarkColourAdapter(requireContext(), paramStore, glProcessor as GLRendererTriTone)
    }

    class DarkColourAdapter(context: Context, paramStore: ParamStoreTriTone, renderer: GLRendererTriTone): GlPickerAdapter(context, paramStore, renderer) {
        override fun getPickerKey() = "RecyclerAdapterColour"
        /**
         * The item count equals darkColorNames.size, which keeps every position a valid index into
         * that list in both onBindViewHolder and applyParams.
         */
        override fun getItemTotal() = NamedColors.darkColorNames.size
        override fun inflateItemHolder(parent: RecyclerView): ItemHolder {
            return DarkColourHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_module_tritone_colourchooser_recycleradapter_item, parent, false))
        }
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val paramStoreTriTone = paramStore as ParamStoreTriTone
            // These casts throw if the value stored under the light or mid key is not an Rgb.
            val lightColour = paramStoreTriTone.getParam(paramStoreTriTone.lightKey) as Rgb
            val midColour = paramStoreTriTone.getParam(paramStoreTriTone.midKey) as Rgb
            // The !! throws if a dark colour name has no entry in colorsByName.
            val darkColour = NamedColors.colorsByName[NamedColors.darkColorNames[position]]!!
            with(holder as DarkColourHolder) {
                lightSwatch.setBackgroundColor(Color.rgb(lightColour.r, lightColour.g, lightColour.b))
                midSwatch.setBackgroundColor(Color.rgb(midColour.r, midColour.g, midColour.b))
                darkSwatch.setBackgroundColor(Color.rgb(darkColour.r, darkColour.g, darkColour.b))
            }
        }

        override fun applyParams(position: Int, paramStore: ParameterStore) {
            // This is the same lookup as in onBindViewHolder, so the stored colour is the one the
            // item's dark swatch showed.
            val darkColour = NamedColors.colorsByName[NamedColors.darkColorNames[position]]!!
            (paramStore as ParamStoreTriTone).setParam(paramStore.darkKey, darkColour)
        }

        /**
         * Each !! makes holder creation throw when the inflated item layout lacks one of the three
         * swatch ids.
         */
        inner class DarkColourHolder(view: View): ItemHolder(view) {
            val lightSwatch: ImageView = view.findViewById<ImageView>(R.id.imageViewLightRGB)!!
            val midSwatch: ImageView = view.findViewById<ImageView>(R.id.imageViewMidRGB)!!
            val darkSwatch: ImageView = view.findViewById<ImageView>(R.id.imageViewDarkRGB)!!
        }
    }
}
