/*
 * Serves as the ObsaRo module's hub screen: it shows the GL preview and navigates to the
 * background, colour, colour settings and crop screens. getSelfieFileSet reads the selfie file set
 * from navigation arguments, which are parsed lazily the first time viewModelDelegate.value is
 * accessed. initContent wires the four navigation buttons and hides the soak test button.
 */
package com.brirato.evvania.modules.obsaro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.databinding.PreviewBinding
import app.listeners.BaseGlPreviewFragment
import obsaro.ObsaRoModuleDestination
import obsaro.ObsaRoPreviewArgs
import com.brirato.evvania.lorvirex.SelfieFileSet

/**
 * A simple [Fragment] subclass.
 */
class FragmentModuleObsaRoPreview : BaseGlPreviewFragment<PreviewBinding>(ObsaRoModuleDestination()) {

    /**
     * The lambda runs only when value is first read, and throws IllegalStateException if the
     * fragment was created without an arguments bundle.
     */
    private val viewModelDelegate: NavArgsLazy<ObsaRoPreviewArgs> =
        NavArgsLazy(ObsaRoPreviewArgs::class) {
            arguments
                ?: throw IllegalStateException("Fragment " + this + " has null arguments")
        }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?)
            : PreviewBinding {
        return PreviewBinding.inflate(inflater, container, false)
    }

    override fun createPreviewContainer(): FrameLayout {
        return binding!!.previewSurfacePlaceHolder.previewSurfacePlaceHolder
    }

    override fun releaseResources() {
        // Clears every handler set in initContent, so a view that outlives this call no
        // longer navigates.
        val binding = binding!!
        binding.buttonBgChooser.setOnClickListener(null)
        binding.buttonColourChooser.setOnClickListener(null)
        binding.buttonColourSettings.setOnClickListener(null)
        binding.buttonCrop.setOnClickListener(null)
        binding.buttonSoakTest.setOnClickListener(null)
    }

    override fun initContent() {
        val binding = binding!!
        binding.buttonBgChooser.setOnClickListener {
            // Each handler navigates with a generated directions action, so the navigation graph
            // must define that action from this fragment.
            findNavController().navigate(
                ObsaRoPreviewDirections.actionFragmentModuleObsaRoPreviewToFragmentModuleObsaRoBgChooser()
            )
        }
        binding.buttonColourChooser.setOnClickListener {
            findNavController().navigate(
                ObsaRoPreviewDirections.actionFragmentModuleObsaRoPreviewToFragmentModuleObsaRoColourChooser()
            )
        }
        binding.buttonColourSettings.setOnClickListener {
            findNavController().navigate(
                ObsaRoPreviewDirections.actionFragmentModuleObsaRoPreviewToFragmentModuleObsaRoColourSettings()
            )
        }
        binding.buttonCrop.setOnClickListener {
            findNavController().navigate(
                ObsaRoPreviewDirections.actionFragmentModuleObsaRoPreviewToFragmentModuleObsaRoCrop()
            )
        }
        // The soak test button is hidden and gets no click handler, although releaseResources
        // still clears one.
        binding.buttonSoakTest.visibility = View.GONE
    }

    override fun getSelfieFileSet(): SelfieFileSet {
        return viewModelDelegate.value.selfieFileSet
    }

    override val logTag: String
        get() = tagName

    private val tagName = "FragmentModuleObsaRoPreview"
    companion object {
        const val DEFAULT_VALUE = 0
    }

}
