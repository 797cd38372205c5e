/*
 * Drives the TriTone module under Robolectric from home card 8, through the first example selfie,
 * to its preview. The store and renderer are reached by casting the fragment to
 * AssetLoadingFragment. Single-node lookups by label ("TriTone", "CropSelfieAndMask", "ChangeBG")
 * find the nodes whose GL filters hold the colours and contrast. Tests pick colours, a background
 * style, a settings preset and a crop ratio, come back to the preview, and check both the stored
 * params and the values on the filters.
 */
package com.brirato.evvania.modules.tritone

import android.view.View
import app.databinding.ControlsBinding
import app.imageutil.NamedColors
import app.listeners.AssetLoadingFragment
import app.palette.PresetPalettes
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import effects.ContrastBrightnessFilter2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shaders.GLShaderTriTone

/** TriTone's jobs from the launcher: its card (8), the first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class TriToneModuleTest {

    @get:Rule
    val run = ModuleRun(8, R.id.FragmentModuleTriTonePreview)

    /**
     * These read the fragment directly rather than through the rule; a fragment that is not an
     * AssetLoadingFragment fails the cast.
     */
    private fun store(fragment: Any) = (fragment as AssetLoadingFragment<*>).assetStore as ParamStoreTriTone
    private fun renderer(fragment: Any) = (fragment as AssetLoadingFragment<*>).glProcessor as GLRendererTriTone
    /**
     * single fails the test if no node, or more than one node, carries the label "TriTone".
     */
    private fun triTone(fragment: Any) =
        renderer(fragment).nodeGraph.nodeNeighbors.keys.single { it.label == "TriTone" } as app.gl.graph.FilterNode

    @Test
    fun previewRendersTheTriToneAndSaves() {
        val preview = run.openPreview<FragmentModuleTriTonePreview>()
        // selfie, mask, crop, soft blur background, its composite and the tri-tone
        assertEquals(6, renderer(preview).nodeGraph.nodeNeighbors.size)
        // The rule saves the rendered preview; the test passes if that completes.
        run.save()
    }

    @Test
    fun comboAndToneChoosersSetTheColours() {
        run.openPreview<FragmentModuleTriTonePreview>()
        run.open<FragmentModuleTriToneColourCombo>(R.id.buttonColourChooseCombo, R.id.FragmentModuleTriToneColourCombo)
        // Combo 3 maps to palette 3 of PresetPalettes, and its mid colour must reach the tri-tone
        // shader.
        run.pick(3)
        var preview = run.previewShown<FragmentModuleTriTonePreview>()
        val palette = PresetPalettes.getPalette(3)
        val shader = triTone(preview).getGlFilter() as GLShaderTriTone
        assertArrayEquals(NamedColors.toRgbArray(palette.midColour), shader.midRgb)
        run.open<FragmentModuleTriToneColourChooserDark>(R.id.buttonColourChooserDark, R.id.FragmentModuleTriToneColourChooserDark)
        run.pick(1)
        // previewShown takes its type from the declared type of preview here.
        preview = run.previewShown()
        // Dark chooser position 1 maps through darkColorNames[1] to a colour, which both the store
        // and the shader's darkRgb must hold.
        val dark = NamedColors.colorsByName[NamedColors.darkColorNames[1]]!!
        assertEquals(dark, store(preview).getParam(store(preview).darkKey))
        assertArrayEquals(NamedColors.toRgbArray(dark), (triTone(preview).getGlFilter() as GLShaderTriTone).darkRgb)
        run.open<FragmentModuleTriToneColourChooserLight>(R.id.buttonColourChooserLight, R.id.FragmentModuleTriToneColourChooserLight)
        run.pick(2)
        preview = run.previewShown()
        assertEquals(NamedColors.colorsByName[NamedColors.lightColorNames[2]], store(preview).getParam(store(preview).lightKey))
        run.open<FragmentModuleTriToneColourChooserMid>(R.id.buttonColourChooserMid, R.id.FragmentModuleTriToneColourChooserMid)
        run.pick(5)
        preview = run.previewShown()
        // The mid chooser offers the light colour names, so position 5 is lightColorNames[5].
        assertEquals(NamedColors.colorsByName[NamedColors.lightColorNames[5]], store(preview).getParam(store(preview).midKey))
    }

    @Test
    fun backgroundChooserSwapsTheBackgroundChain() {
        run.openPreview<FragmentModuleTriTonePreview>()
        run.open<FragmentModuleTriToneBgChooser>(R.id.buttonBgChooser, R.id.FragmentModuleTriToneBgChooser)
        // The chooser's positions follow BgStyle's ordinals, so picking Color's ordinal selects
        // it.
        run.pick(ParamStoreTriTone.BgStyle.Color.ordinal)
        val preview = run.previewShown<FragmentModuleTriTonePreview>()
        assertEquals(ParamStoreTriTone.BgStyle.Color, store(preview).mode())
        // The toned selfie keeps its own background: no composite.
        assertFalse(renderer(preview).nodeGraph.nodeNeighbors.keys.any { it.label == "ChangeBG" })
        // With the plain colour background, the graph drops from six nodes to four.
        assertEquals(4, renderer(preview).nodeGraph.nodeNeighbors.size)
    }

    @Test
    fun settingsPresetsSetBrightnessAndContrast() {
        run.openPreview<FragmentModuleTriTonePreview>()
        val settings = run.open<FragmentModuleTriToneSettings>(R.id.buttonSettings, R.id.FragmentModuleTriToneSettings)
        run.waitFor("settings") { settings.surfaceReady }
        val binding = settings.binding as ControlsBinding
        // The slider controls start hidden, so the values are set through the preset buttons.
        assertEquals(View.GONE, binding.controls.visibility)
        binding.buttonVivid.performClick()
        // Vivid sets brightness 0.4 and contrast 1.0; Low then changes contrast to 0.3.
        assertEquals(0.4f, store(settings).brightness(), 0.01f)
        assertEquals(1.0f, store(settings).contrast(), 0.01f)
        binding.buttonLow.performClick()
        assertEquals(0.3f, store(settings).contrast(), 0.01f)
        run.back()
        val crop = renderer(run.previewShown<FragmentModuleTriTonePreview>()).nodeGraph.nodeNeighbors.keys
            .single { it.label == "CropSelfieAndMask" } as app.gl.graph.FilterNode
        // The crop node's filter maps contrast c to 0.3 + c*2.2, so 0.3 becomes 0.96.
        assertEquals(0.3f + 0.3f * 2.2f, (crop.getGlFilter() as ContrastBrightnessFilter2).contrast, 0.01f)
    }

    @Test
    fun cropSetsTheCropOfTheModule() {
        run.openPreview<FragmentModuleTriTonePreview>()
        val crop = run.open<FragmentModuleTriToneCrop>(R.id.buttonCrop, R.id.FragmentModuleTriToneCrop)
        // The 16:9 button is pressed only once the crop view has a crop rectangle.
        run.waitFor("crop") { crop.getCropImageView().cropRect != null }
        crop.requireView().findViewById<View>(R.id.button_crop_16_9)!!.performClick()
        run.back()
        val preview = run.previewShown<FragmentModuleTriTonePreview>()
        // 16/9 is about 1.78; the ratio the renderer derives from the store may differ by up to
        // 0.02.
        assertEquals(16f / 9f, renderer(preview).getRatio(store(preview)), 0.02f)
    }
}
