/*
 * Settings screen for the cartoon effect: two seek bars and a grey checkbox work directly on the
 * fragment's cartoon parameter store. onAssetsLoaded sets each control from the store before
 * attaching its listener, and releaseResources detaches those same three listeners. inflateBinding
 * checks each required child view in turn and throws, naming the first one that is missing, if any
 * lookup fails.
 */
package com.brirato.evvania.modules.cartoon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import dalvalix.CartoonEdgeSeekListener
import dalvalix.CartoonLineSeekListener
import dalvalix.DalvaLix
import dalvalix.CartoonToggleListener
import com.brirato.galberio.R
import databinding.CartoonSettingsBinding
import app.databinding.FrameStackBinding
import app.listeners.BaseAssetFragment
import com.brirato.evvania.modules.cartoon.CartoonParams as ParamStoreCartoon

class FragmentModuleCartoonSettings: BaseAssetFragment<CartoonSettingsBinding>(DalvaLix())
{
    companion object
    {
        const val DEFAULT_FLAGS = 0
    }

    private val fragmentName = "FragmentModuleCartoonSettings"

    override fun createPreviewContainer() = (binding as CartoonSettingsBinding).previewFrame.contentFrame

    override fun releaseResources()
    {
        val x = binding as CartoonSettingsBinding
        x.edgesSeekBar.setOnSeekBarChangeListener(null)
        x.levelsSeekBar.setOnSeekBarChangeListener(null)
        x.greyCheckBox.setOnCheckedChangeListener(null)
    }

    override fun onAssetsLoaded()
    {
        var x = binding as CartoonSettingsBinding
        x.edgesSeekBar.apply {
            // Progress is lineWeight scaled by the bar's max and truncated, e.g. lineWeight 0.5
            // with max 100 gives 50. It is set before the listener is attached, so no change
            // callback fires for the initial value; false turns off animation.
            setProgress((getParamStore().lineWeight * max).toInt(), false)
            setOnSeekBarChangeListener(CartoonLineSeekListener(this@FragmentModuleCartoonSettings))
        }
        x.levelsSeekBar.apply {
            // The same scaling applies to numLevels, e.g. 0.25 × 100 gives 25.
            setProgress((getParamStore().numLevels * max).toInt(), false)
            setOnSeekBarChangeListener(CartoonEdgeSeekListener(this@FragmentModuleCartoonSettings))
        }

        x = binding as CartoonSettingsBinding
        // The checked state is set before the listener is attached, so loading the stored value
        // does not fire CartoonToggleListener.
        x.greyCheckBox.isChecked = getParamStore().grey
        x.greyCheckBox.setOnCheckedChangeListener(CartoonToggleListener(this))
    }

    /**
     * Returns the fragment's store itself, not a copy, so any edit made through it changes the
     * shared parameters.
     */
    override fun getParamStore(): ParamStoreCartoon = assetStore as ParamStoreCartoon

    override val logTag get() = fragmentName

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): CartoonSettingsBinding
    {
        // Bind every required child view; the last id tried names the missing one.
        val view = inflater.inflate(R.layout.fragment_module_cartoon_settings, group, false)
        var id = R.id.checkBoxGrey
        val greyCheckBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.checkBoxGrey)
        if (greyCheckBox != null)
        {
            id = R.id.previewSurfacePlaceHolder
            val placeHolder = ViewBindings.findChildViewById<View>(view, R.id.previewSurfacePlaceHolder)
            if (placeHolder != null)
            {
                // The placeholder must be a FrameLayout, or this cast throws; it serves as both
                // root and content frame of previewFrame.
                val frameLayout = placeHolder as FrameLayout
                val previewFrame = FrameStackBinding(frameLayout, frameLayout)
                val root = view as LinearLayout
                id = R.id.seekBarEdges
                val edgesSeekBar = ViewBindings.findChildViewById<SeekBar>(view, R.id.seekBarEdges)
                if (edgesSeekBar != null)
                {
                    id = R.id.seekBarLevels
                    val levelsSeekBar = ViewBindings.findChildViewById<SeekBar>(view, R.id.seekBarLevels)
                    if (levelsSeekBar != null)
                    {
                        return CartoonSettingsBinding(root, greyCheckBox, previewFrame, edgesSeekBar, levelsSeekBar)
                    }
                }
            }
        }
        // Reached when any lookup returns null; id holds the view that failed, e.g. seekBarLevels
        // if only that one is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
