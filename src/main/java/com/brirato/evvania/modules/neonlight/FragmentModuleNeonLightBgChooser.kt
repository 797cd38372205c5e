/*
 * Grid picker that lists the neon light background modes, one cell per BackgroundMode value. The
 * fragment supplies a scroll key, a column width and an adapter built on a copy of the parameter
 * store and on the neon light renderer. The adapter labels each cell with its number and mode
 * name, and on selection it stores the chosen value under backgroundKey.
 */
package com.brirato.evvania.modules.neonlight

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.asset.ParameterStore
import com.brirato.galberio.R
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import moduleconfig.FragmentConfig

class FragmentModuleNeonLightBgChooser : GridPickerFragment(FragmentConfig()) {

    private val tag = "FragmentModuleNeonLightBgChooser"
    override fun getScrollKey() = "bg"
    override fun getColumnWidthDp() = 200

    override val logTag get() = tag

    /**
     * The adapter is given assetStore.copy(), not the fragment's own store, so applyParams writes
     * into the object copy() returned.
     */
    override fun createAdapter(): GlPickerAdapter = BgChooserAdapter(
        requireContext(),
        (assetStore as ParamStoreNeonLight).copy(),
        glProcessor as GLRendererNeonLight
    )

    class BgChooserAdapter(
        context: Context,
        paramStore: ParamStoreNeonLight,
        glRenderer: GLRendererNeonLight
    ) : GlPickerAdapter(context, paramStore, glRenderer) {

        private val adapterName = "RecyclerAdapterBgChooser"

        // The item count follows the enum size, so adding a BackgroundMode adds a cell; its label
        // falls back to the gradient string until the when below lists its ordinal.
        override fun getItemTotal(): Int {
            return ParamStoreNeonLight.BackgroundMode.values().size
        }

        override fun getPickerKey(): String {
            return adapterName
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: GlPickerAdapter.ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Cells are numbered from one, so position 0 shows as "1. " followed by its label.
            val l = position+1
            // Labels are chosen by the background mode's ordinal; anything unlisted is the gradient
            val descr = when (ParamStoreNeonLight.BackgroundMode.values()[position].ordinal) {
                0 -> context.getString(R.string.neonlight_bg_selfie)
                2 -> context.getString(R.string.neonlight_bg_black)
                3 -> context.getString(R.string.neonlight_bg_selfiedark)
                4 -> context.getString(R.string.neonlight_bg_selfiedarker)
                5 -> context.getString(R.string.neonlight_bg_dark)
                6 -> context.getString(R.string.neonlight_bg_bright)
                7 -> context.getString(R.string.neonlight_bg_light)
                else -> context.getString(R.string.neonlight_bg_gradient)
            }
            // descriptionView is asserted non-null and made visible; an item layout without it
            // throws NullPointerException here.
            holder.descriptionView!!.apply {
                visibility = View.VISIBLE
                text = "$l. $descr"
            }
        }

        // p is cast, so it must be a ParamStoreNeonLight; value is stored unchanged under
        // backgroundKey.
        override fun applyParams(value: Int, p: ParameterStore) {
            val ps = p as ParamStoreNeonLight
            ps.setParam(ps.backgroundKey, value)
        }

    }

}
