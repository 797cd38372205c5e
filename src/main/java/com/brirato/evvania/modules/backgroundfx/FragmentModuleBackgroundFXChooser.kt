package com.brirato.evvania.modules.backgroundfx

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.evvania.moduleui.BackgroundFXNavModule
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment
import app.asset.ParameterStore

class FragmentModuleBackgroundFXChooser : GridPickerFragment(BackgroundFXNavModule()) {
    override val logTag: String get() = "FragmentModuleBackgroundFXChooser"
    override fun getScrollKey() = "FXChooser"
    override fun getColumnWidthDp() = 150

    override fun createAdapter(): GlPickerAdapter {
        val context = requireContext()
        // The param store must be a ParamStoreBackgroundFX, or this cast throws.
        val current = assetStore as ParamStoreBackgroundFX
        // the adapter works on its own copy of the params
        val copy = ParamStoreBackgroundFX()
        copy.putAll(current.params)
        return ChooserAdapter(
            context,
            copy,
            glProcessor as GLRendererBackgroundFX
        )
    }

    class ChooserAdapter(
        context: Context,
        paramStore: ParamStoreBackgroundFX,
        renderer: GLRendererBackgroundFX
    ) : GlPickerAdapter(context,
        paramStore,
        renderer) {
        override fun getPickerKey() = "RecycleAdapter"

        override fun getItemTotal(): Int {
            // One item per Mode value, in the order values() returns them.
            return ParamStoreBackgroundFX.Mode.values().size
        }

        /**
         * The two float params are written back with their stored values, then the index is set to
         * the tapped position.
         */
        override fun applyParams(position: Int, p: ParameterStore) {
            val ps = p as ParamStoreBackgroundFX
            // reset both float params to the stored values
            val firstValue = ps.firstValue
            ps.setParam(ps.param1Key, firstValue)
            val secondValue = ps.secondValue
            ps.setParam(ps.param2Key, secondValue)
            // Current selection index gets set to the given index.
            ps.setParam(ps.modeKey, position)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            val descriptionView = holder.descriptionView!!
            descriptionView.visibility = View.VISIBLE
            // The position indexes Mode.values() directly, so the item order must follow the
            // enum order.
            val labelResId: Int = ParamStoreBackgroundFX.Mode.values()[position].labelResId
            val text = context.getString(labelResId)
            // Labels are numbered from 1: position 0 shows as "1: <label>".
            descriptionView.text = "${position+1}: $text"
        }
    }

}
