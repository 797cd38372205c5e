/*
 * Preview screen for the cartoon effect, with a row of buttons that lead to its other screens.
 * inflateBinding builds CartoonPreviewBinding by hand, failing with the name of the first required
 * view it cannot find. initContent attaches click handlers to the background, settings and crop
 * buttons and hides the soak-test button. releaseResources clears all four listeners so the views
 * stop referencing handlers built around this fragment. The selfie file set comes from the
 * navigation arguments.
 */
package com.brirato.evvania.modules.cartoon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import dalvalix.DalvaLix
import dalvalix.CartoonPreviewArgs
import app.click.ClickDispatcher
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import databinding.CartoonPreviewBinding
import app.databinding.FrameStackBinding
import app.listeners.BaseGlPreviewFragment
import app.listeners.CropCustomClick
import app.listeners.CropFullClick

class FragmentModuleCartoonPreview: BaseGlPreviewFragment<CartoonPreviewBinding>(DalvaLix())
{
    companion object
    {
        const val DEFAULT_FLAGS = 0
    }

    private val fragmentName = "FragmentModuleCartoonPreview"
    /**
     * Navigation arguments, resolved lazily on first access by getSelfieFileSet.
     */
    private val viewModel: CartoonPreviewArgs by navArgs()

    override fun createPreviewContainer() = (binding as CartoonPreviewBinding).frame.contentFrame

    override fun releaseResources()
    {
        val x = binding as CartoonPreviewBinding
        x.background.setOnClickListener(null)
        x.settings.setOnClickListener(null)
        x.crop.setOnClickListener(null)
        x.soakTest.setOnClickListener(null)
    }

    override fun initContent()
    {
        val x = binding as CartoonPreviewBinding
        x.background.setOnClickListener(ClickDispatcher(2, this))
        x.settings.setOnClickListener(CropFullClick(1, this))
        x.crop.setOnClickListener(CropCustomClick(this, 2))
        // The soak-test button is hidden and gets no listener here.
        x.soakTest.visibility = View.GONE
    }

    override fun getSelfieFileSet(): SelfieFileSet
    {
        return viewModel.selfieFileSet
    }

    override val logTag get() = fragmentName

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): CartoonPreviewBinding
    {
        // Bind every required child view; the last id tried names the missing one.
        val view = inflater.inflate(R.layout.fragment_module_cartoon_preview, group, false)
        var id = R.id.button_background
        val background = ViewBindings.findChildViewById<LinearLayout>(view, R.id.button_background)
        if (background != null)
        {
            id = R.id.button_crop
            val crop = ViewBindings.findChildViewById<LinearLayout>(view, R.id.button_crop)
            if (crop != null)
            {
                id = R.id.button_settings
                val settings = ViewBindings.findChildViewById<LinearLayout>(view, R.id.button_settings)
                if (settings != null)
                {
                    id = R.id.button_soak_test
                    val soakTest = ViewBindings.findChildViewById<LinearLayout>(view, R.id.button_soak_test)
                    if (soakTest != null)
                    {
                        id = R.id.panelMain
                        // panelMain and scroll are only checked for presence; neither is passed to
                        // the binding.
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.panelMain) != null)
                        {
                            id = R.id.previewSurfacePlaceHolder
                            val placeHolder = ViewBindings.findChildViewById<View>(view, R.id.previewSurfacePlaceHolder)
                            if (placeHolder != null)
                            {
                                // The placeholder must be a FrameLayout, or this cast throws
                                // ClassCastException; the same view serves as both root and
                                // content frame of the FrameStackBinding.
                                val frameLayout = placeHolder as FrameLayout
                                val frame = FrameStackBinding(frameLayout, frameLayout)
                                // The layout's root must be a LinearLayout, since the binding
                                // takes it as such.
                                val root = view as LinearLayout
                                id = R.id.scroll
                                if (ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.scroll) != null)
                                {
                                    return CartoonPreviewBinding(root, background, crop, settings, soakTest, frame)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; id still holds the failing one, so a missing
        // button_crop produces a message that names button_crop.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
