/*
 * Lets the user pick the cartoon effect's background from a grid that lists every BackgroundOption
 * first and then each named color. createAdapter copies the fragment's cartoon values into a fresh
 * store for the adapter. For each item, applyParams sets styleKey to the item's position, and
 * onBindViewHolder labels it with a 1-based number and a name. The column width comes from
 * defaultHeight.
 */
package com.brirato.evvania.modules.cartoon

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.asset.ParameterStore
import dalvalix.DalvaLix
import app.imageutil.NamedColors
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import com.brirato.evvania.modules.cartoon.CartoonEffect as GLRendererCartoon
import com.brirato.evvania.modules.cartoon.CartoonParams as ParamStoreCartoon

class FragmentModuleCartoonBackground: GridPickerFragment(DalvaLix())
{
    private val fragmentName = "FragmentModuleCartoonBackground"
    private val backgroundKey = "bg"
    private val defaultHeight = 200

    class BackgroundChooserAdapter(context: Context, params: ParamStoreCartoon, renderer: GLRendererCartoon):
        GlPickerAdapter(context, params, renderer)
    {
        private val adapterName = "RecyclerAdapterBgChooser"

        override fun getPickerKey() = adapterName

        /**
         * Example: with 3 options and 10 named colors there are 13 items, where positions 0–2 are
         * options and 3–12 are colors.
         */
        override fun getItemTotal() = ParamStoreCartoon.BackgroundOption.values().size + NamedColors.colorsByName.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: GlPickerAdapter.ItemHolder, pos: Int)
        {
            super.onBindViewHolder(holder, pos)
            val descriptionView = holder.descriptionView!!
            descriptionView.visibility = View.VISIBLE
            // The 1-based number shown in the label; pos itself stays 0-based.
            val position = pos + 1
            var styleName: String
            when
            {
                pos < ParamStoreCartoon.BackgroundOption.values().size -> styleName = context.getString(ParamStoreCartoon.BackgroundOption.values()[pos].labelRes)
                else ->
                {
                    // Offset into the color list; with 3 options, pos 5 maps to the key at index 2
                    // in colorsByName's iteration order.
                    val p = pos - ParamStoreCartoon.BackgroundOption.values().size
                    styleName = NamedColors.colorsByName.keys.elementAt(p)!!
                }
            }
            descriptionView.text = "$position: $styleName"
        }

        override fun applyParams(pos: Int, params: ParameterStore)
        {
            val cartoonParams = params as ParamStoreCartoon
            // The raw position is the style value, so one index range, 0 until getItemTotal(),
            // covers both options and colors.
            cartoonParams.setParam(cartoonParams.styleKey, pos)
        }
    }

    override fun createAdapter(): GlPickerAdapter
    {
        val context = requireContext()
        val source = assetStore as ParamStoreCartoon
        val params = ParamStoreCartoon()
        // The adapter renders from its own copy of the values, not from assetStore.
        params.copyValues(source.values)
        return BackgroundChooserAdapter(context, params, glProcessor as GLRendererCartoon)
    }

    override fun getColumnWidthDp() = defaultHeight

    override fun getScrollKey() = backgroundKey

    override val logTag get() = fragmentName
}
