/*
 * Hosts the LanriRix GL preview for the selfie files passed in the navigation arguments and links
 * its four buttons to the shape, settings, background and crop screens. The base class gets the
 * binding from inflateBinding and the preview area from createPreviewContainer. initContent
 * attaches the navigation listeners and hides the soak-test control. releaseResources clears the
 * same four listeners, so the views stop holding lambdas that capture this fragment.
 */
package com.brirato.evvania.modules.lanririx

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import databinding.PixelStretchPreviewBinding
import app.listeners.BaseGlPreviewFragment
import lanririx.LanriRixNavDestination
import lanririx.LanriRixPreviewArgs

class FragmentModuleLanriRixPreview :
    BaseGlPreviewFragment<PixelStretchPreviewBinding>(
        LanriRixNavDestination()) {

    private val fragmentName = "FragmentModuleLanriRixPreview"

    /**
     * Navigation arguments, read lazily from the fragment's arguments on first access;
     * getSelfieFileSet returns the file set they carry.
     */
    private val viewModel: LanriRixPreviewArgs by navArgs()
    override fun getSelfieFileSet(): SelfieFileSet = viewModel.selfieFileSet

    override val logTag: String
        get() = fragmentName

    /**
     * Mirrors initContent: a button wired there needs a matching null listener here. The !! throws
     * if the binding is already gone.
     */
    override fun releaseResources() {
        binding!!.apply {
            shapes.setOnClickListener(null)
            options.setOnClickListener(null)
            crop.setOnClickListener(null)
            background.setOnClickListener(null)
        }
    }

    override fun initContent() {
        binding!!.apply {
            shapes.setOnClickListener {
                findNavController().navigate(
                    R.id.action_FragmentModuleLanriRixPreview_to_FragmentModuleLanriRixShape
                )
            }
            options.setOnClickListener {
                findNavController().navigate(
                    R.id.action_FragmentModuleLanriRixPreview_to_FragmentModuleLanriRixSettings
                )
            }
            background.setOnClickListener {
                findNavController().navigate(
                    R.id.action_FragmentModuleLanriRixPreview_to_FragmentModuleLanriRixBG
                )
            }
            crop.setOnClickListener {
                findNavController().navigate(
                    R.id.action_FragmentModuleLanriRixPreview_to_FragmentModuleLanriRixCrop
                )
            }
            // The soak-test control in this layout is hidden, so only the four navigation buttons
            // are offered.
            soakTest.visibility = View.GONE
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PixelStretchPreviewBinding {
        // attachToParent is false, so the inflated root is not added to the container here.
        return PixelStretchPreviewBinding.inflate(inflater, container, false)
    }

    override fun createPreviewContainer(): FrameLayout = binding!!.frame.contentFrame

    companion object {
        /** Read by the shared click dispatchers' cases of this preview. */
        const val ZERO = 0
    }
}
