/*
 * Lists colours as grid items for the middle tone, each previewing three swatches where only the
 * centre one changes between items. Light and dark swatches come from the adapter's tri-tone store
 * when an item binds. A pick writes the chosen colour under the store's mid key.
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

class FragmentModuleTriToneColourChooserMid : GridPickerFragment(ModuleInterface()) {
    override val logTag = "FragmentModuleTriToneColourChooserMid"
    override fun getScrollKey() = "ColourMid"

    override fun createAdapter(): GlPickerAdapter {
        val paramStore = (assetStore as ParamStoreTriTone).copy()
        return MidColourAdapter(requireContext(), paramStore, glProcessor as GLRendererTriTone)
    }

    class MidColourAdapter(context: Context, paramStore: ParamStoreTriTone, renderer: GLRendererTriTone): GlPickerAdapter(context, paramStore, renderer) {
        override fun getPickerKey() = "RecyclerAdapterColour"
        // Mid tones are picked from the same list as the light tones
        override fun getItemTotal() = NamedColors.lightColorNames.size
        override fun inflateItemHolder(parent: RecyclerView): ItemHolder {
            return MidColourHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_module_tritone_colourchooser_recycleradapter_item, parent, false))
        }
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val paramStoreTriTone = paramStore as ParamStoreTriTone
            val lightColour = paramStoreTriTone.getParam(paramStoreTriTone.lightKey) as Rgb
            // Indexes lightColorNames, matching getItemTotal; the !! throws if that name has no
            // entry in colorsByName.
            val midColour = NamedColors.colorsByName[NamedColors.lightColorNames[position]]!!
            // Throws if the light or dark value in the store is not an Rgb, because of the casts
            // here and above.
            val darkColour = paramStoreTriTone.getParam(paramStoreTriTone.darkKey) as Rgb
            with(holder as MidColourHolder) {
                lightSwatch.setBackgroundColor(Color.rgb(lightColour.r, lightColour.g, lightColour.b))
                midSwatch.setBackgroundColor(Color.rgb(midColour.r, midColour.g, midColour.b))
                darkSwatch.setBackgroundColor(Color.rgb(darkColour.r, darkColour.g, darkColour.b))
            }
        }

        override fun applyParams(position: Int, paramStore: ParameterStore) {
            // The lookup repeats the one in onBindViewHolder, so the applied mid colour is the one
            // previewed in the centre swatch.
            val midColour = NamedColors.colorsByName[NamedColors.lightColorNames[position]]!!
            (paramStore as ParamStoreTriTone).setParam(paramStore.midKey, midColour)
        }

        /**
         * Throws when the layout lacks any of the three swatch ids, because each lookup uses !!.
         */
        inner class MidColourHolder(view: View): ItemHolder(view) {
            val lightSwatch: ImageView = view.findViewById<ImageView>(R.id.imageViewLightRGB)!!
            val midSwatch: ImageView = view.findViewById<ImageView>(R.id.imageViewMidRGB)!!
            val darkSwatch: ImageView = view.findViewById<ImageView>(R.id.imageViewDarkRGB)!!
        }
    }
}
