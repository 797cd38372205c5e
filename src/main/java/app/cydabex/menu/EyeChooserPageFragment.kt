/*
 * A page fragment for choosing an eye effect: it takes its tab from the "tabId" argument and
 * reacts to item picks. Picking an item either shows a rewarded ad or writes the tab and index
 * into the left-eye and/or right-eye params, then navigates up. Which eyes get written depends on
 * the options checked in the parent chooser's options menu. The nested adapter sizes its list from
 * one catalog category and stores chooser params when an item is applied.
 */
package app.cydabex.menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.asset.ParameterStore
import app.resolve.binding.Utils
import com.brirato.galberio.R
import com.brirato.evvania.modules.cydabex.CydaBexCatalog
import com.brirato.evvania.modules.cydabex.CydaBexEffect
import com.brirato.evvania.modules.cydabex.CydaBexModule
import com.brirato.evvania.modules.cydabex.ParamStoreCydaBex
import com.brirato.evvania.modules.cydabex.eyechooser.FragmentModuleCydaBexEyeChooser
import app.listeners.CydaBexPageFragment
import app.listeners.GlPickerAdapter

class EyeChooserPageFragment : CydaBexPageFragment(CydaBexModule()) {
    /**
     * Stays -1 unless the arguments hold "tabId"; at -1, isEyeChooserTab is false and -1 is the
     * tab that gets stored.
     */
    var tabId = -1

    override val logTag = "FragmentModuleCydaBexEyeChooserPage"

    val pageKey = "eyechooser"

    val pageOrder = 75

    /**
     * Only the odd tabs 1 to 13 match, so tabId 4 gives false and tabId 5 gives true.
     */
    fun isEyeChooserTab() = Utils.listOfElements(1, 3, 5, 7, 9, 11, 13).contains(tabId)

    /**
     * Records the current tab and selectedIndex as the chooser state before the base save runs.
     */
    override fun saveSettings() {
        val params = assetStore as ParamStoreCydaBex
        val tab = tabId
        val selected = selectedIndex
        params.setParam(params.chooserActive, true)
        params.setParam(params.chooserTab, tab)
        params.setParam(params.chooserIndex, selected)
        super.saveSettings()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        arguments?.run {
            if (containsKey("tabId")) tabId = getInt("tabId")
        }
    }

    /**
     * groupIndex indexes CydaBexCatalog.eyeCategories, so an index outside that list throws when
     * the item count is read.
     */
    class EyeChooserAdapter(val groupIndex: Int, val showProBadge: Boolean, val proBadgeRed: Boolean, context: Context, params: ParamStoreCydaBex, effect: CydaBexEffect) : GlPickerAdapter(context, params, effect) {
        val tag = "RecyclerAdapterEyeChooser"

        override fun getPickerKey() = tag

        override fun getItemTotal() = CydaBexCatalog.eyeCategories[groupIndex].eyeDefintions.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: GlPickerAdapter.ItemHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            if (showProBadge) {
                // When showProBadge is true, badgeView must be non-null or the !! throws.
                val badge = holder.badgeView!!
                badge.visibility = View.VISIBLE
                badge.text = "Pro"
                badge.setBackgroundColor(Color.WHITE)
                badge.setTextColor(if (proBadgeRed) Color.RED else Color.GREEN)
            }
        }

        /**
         * Stores groupIndex as the tab, whereas saveSettings stores the fragment's tabId.
         */
        override fun applyParams(index: Int, params: ParameterStore) {
            val eyeParams = params as ParamStoreCydaBex
            eyeParams.setParam(eyeParams.chooserActive, true)
            eyeParams.setParam(eyeParams.chooserTab, groupIndex)
            eyeParams.setParam(eyeParams.chooserIndex, index)
        }
    }

    override fun onItemSelected(index: Int) {
        // On a matching tab where showAdvertOption() is true, only the ad is shown: no eye params
        // are written and there is no navigation.
        if (isEyeChooserTab() && showAdvertOption()) {
            showRewardedAd(-1, false)
        } else {
            // This throws if the parent fragment is not a FragmentModuleCydaBexEyeChooser.
            val eyeChooser = parentFragment as FragmentModuleCydaBexEyeChooser
            // If optionsMenu is null, neither block writes anything, yet the page still navigates
            // up.
            if (eyeChooser.optionsMenu?.findItem(R.id.action_both_eyes)?.isChecked == true || eyeChooser.optionsMenu?.findItem(R.id.action_left_eye)?.isChecked == true) {
                val params = assetStore as ParamStoreCydaBex
                params.setParam(params.leftEyeTab, tabId)
                params.setParam(params.leftEyeIndex, index)
            }
            // With both eyes checked, both blocks run, so both eyes get the same tab and index.
            if (eyeChooser.optionsMenu?.findItem(R.id.action_both_eyes)?.isChecked == true || eyeChooser.optionsMenu?.findItem(R.id.action_right_eye)?.isChecked == true) {
                val params = assetStore as ParamStoreCydaBex
                params.setParam(params.rightEyeTab, tabId)
                params.setParam(params.rightEyeIndex, index)
            }
            Utils.findNavController(this).navigateUp()
        }
    }
}
