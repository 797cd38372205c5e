/*
 * Shows a grid picker with one item per filter type, each captioned with its one-based number and
 * label. The adapter gets a copy of the current parameters and the module's renderer as a
 * CydaBexEffect. applyParams writes an item's position into the filter type key of whatever store
 * it is handed.
 */
package com.brirato.evvania.modules.cydabex

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.asset.ParameterStore
import app.listeners.GlPickerAdapter
import app.listeners.GridPickerFragment

class FragmentModuleCydaBexFilters() : GridPickerFragment(CydaBexModule()) {

   override val logTag = "FragmentModuleCydaBexFilters"
   override fun getScrollKey() = "filter"
   override fun getColumnWidthDp() = 200

   override fun createAdapter(): GlPickerAdapter {
      val context = requireContext()
      val store = assetStore as ParamStoreCydaBex
      // The adapter works on its own copy of the current parameters
      val parameters = ParamStoreCydaBex()
      parameters.putAll(store.params)
      return FilterChooserAdapter(context, parameters, glProcessor as CydaBexEffect)
   }

   class FilterChooserAdapter(
      context: Context,
      parameters: ParamStoreCydaBex,
      renderer: CydaBexEffect
   ) : GlPickerAdapter(context, parameters, renderer) {

      override fun getPickerKey() = "RecyclerAdapterFilterChooser"

      /**
       * One item per FilterType value, so a position is the enum ordinal in declaration order.
       */
      override fun getItemTotal(): Int = ParamStoreCydaBex.FilterType.values().size

      @SuppressLint("SetTextI18n")
      override fun onBindViewHolder(holder: ItemHolder, position: Int) {
         super.onBindViewHolder(holder, position)
         val descriptionView = holder.descriptionView!!
         descriptionView.setVisibility(View.VISIBLE)
         // The label is looked up by the same position, keeping captions in step with
         // getItemTotal.
         val label = context.getString(ParamStoreCydaBex.FilterType.values()[position].labelRes)
         // Numbering starts at 1, so position 0 reads "1: " followed by its label.
         descriptionView.setText("${position + 1}: $label")
      }

      /**
       * Stores the raw position rather than the enum, so readers of this key must map it back
       * through FilterType.values().
       */
      override fun applyParams(position: Int, parameters: ParameterStore) {
         (parameters as ParamStoreCydaBex).setParam(parameters.filterTypeKey, position)
      }
   }

}
