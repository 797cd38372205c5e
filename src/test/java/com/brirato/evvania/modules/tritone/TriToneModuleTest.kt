package com.brirato.evvania.modules.tritone

import android.provider.MediaStore
import android.view.View
import app.databinding.ControlsBinding
import app.imageutil.NamedColors
import app.listeners.AssetLoadingFragment
import app.palette.PresetPalettes
import com.brirato.evvania.modules.ModuleScreens
import com.brirato.galberio.R
import device.MediaStoreProvider
import effects.ContrastBrightnessFilter2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shaders.GLShaderTriTone

/** TriTone's jobs from the launcher: its card (8), the first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class TriToneModuleTest : ModuleScreens(8, R.id.FragmentModuleTriTonePreview) {

    private fun store(fragment: Any) = (fragment as AssetLoadingFragment<*>).assetStore as ParamStoreTriTone
    private fun renderer(fragment: Any) = (fragment as AssetLoadingFragment<*>).glProcessor as GLRendererTriTone
    private fun triTone(fragment: Any) =
        renderer(fragment).nodeGraph.nodeNeighbors.keys.single { it.label == "TriTone" } as app.gl.graph.FilterNode

    @Test
    fun previewRendersTheTriToneAndSaves() {
        val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val preview = openPreview<FragmentModuleTriTonePreview>()
        // selfie, mask, crop, soft blur background, its composite and the tri-tone
        assertEquals(6, renderer(preview).nodeGraph.nodeNeighbors.size)
        saveAndCheck(media)
    }

    @Test
    fun comboAndToneChoosersSetTheColours() {
        openPreview<FragmentModuleTriTonePreview>()
        open<FragmentModuleTriToneColourCombo>(R.id.buttonColourChooseCombo, R.id.FragmentModuleTriToneColourCombo)
        var preview = pick<FragmentModuleTriTonePreview>(3)
        val palette = PresetPalettes.getPalette(3)
        val shader = triTone(preview).getGlFilter() as GLShaderTriTone
        assertArrayEquals(NamedColors.toRgbArray(palette.midColour), shader.midRgb)
        open<FragmentModuleTriToneColourChooserDark>(R.id.buttonColourChooserDark, R.id.FragmentModuleTriToneColourChooserDark)
        preview = pick(1)
        val dark = NamedColors.colorsByName[NamedColors.darkColorNames[1]]!!
        assertEquals(dark, store(preview).getParam(store(preview).darkKey))
        assertArrayEquals(NamedColors.toRgbArray(dark), (triTone(preview).getGlFilter() as GLShaderTriTone).darkRgb)
        open<FragmentModuleTriToneColourChooserLight>(R.id.buttonColourChooserLight, R.id.FragmentModuleTriToneColourChooserLight)
        preview = pick(2)
        assertEquals(NamedColors.colorsByName[NamedColors.lightColorNames[2]], store(preview).getParam(store(preview).lightKey))
        open<FragmentModuleTriToneColourChooserMid>(R.id.buttonColourChooserMid, R.id.FragmentModuleTriToneColourChooserMid)
        preview = pick(5)
        assertEquals(NamedColors.colorsByName[NamedColors.lightColorNames[5]], store(preview).getParam(store(preview).midKey))
    }

    @Test
    fun backgroundChooserSwapsTheBackgroundChain() {
        openPreview<FragmentModuleTriTonePreview>()
        open<FragmentModuleTriToneBgChooser>(R.id.buttonBgChooser, R.id.FragmentModuleTriToneBgChooser)
        val preview = pick<FragmentModuleTriTonePreview>(ParamStoreTriTone.BgStyle.Color.ordinal)
        assertEquals(ParamStoreTriTone.BgStyle.Color, store(preview).mode())
        // The toned selfie keeps its own background: no composite.
        assertFalse(renderer(preview).nodeGraph.nodeNeighbors.keys.any { it.label == "ChangeBG" })
        assertEquals(4, renderer(preview).nodeGraph.nodeNeighbors.size)
    }

    @Test
    fun settingsPresetsSetBrightnessAndContrast() {
        openPreview<FragmentModuleTriTonePreview>()
        val settings = open<FragmentModuleTriToneSettings>(R.id.buttonSettings, R.id.FragmentModuleTriToneSettings)
        waitFor("settings") { settings.surfaceReady }
        val binding = settings.binding as ControlsBinding
        assertEquals(View.GONE, binding.controls.visibility)
        binding.buttonVivid.performClick()
        assertEquals(0.4f, store(settings).brightness(), 0.01f)
        assertEquals(1.0f, store(settings).contrast(), 0.01f)
        binding.buttonLow.performClick()
        assertEquals(0.3f, store(settings).contrast(), 0.01f)
        back()
        val crop = renderer(previewShown<FragmentModuleTriTonePreview>()).nodeGraph.nodeNeighbors.keys
            .single { it.label == "CropSelfieAndMask" } as app.gl.graph.FilterNode
        assertEquals(0.3f + 0.3f * 2.2f, (crop.getGlFilter() as ContrastBrightnessFilter2).contrast, 0.01f)
    }

    @Test
    fun cropSetsTheCropOfTheModule() {
        openPreview<FragmentModuleTriTonePreview>()
        val crop = open<FragmentModuleTriToneCrop>(R.id.buttonCrop, R.id.FragmentModuleTriToneCrop)
        waitFor("crop") { crop.getCropImageView().cropRect != null }
        crop.requireView().findViewById<View>(R.id.button_crop_16_9)!!.performClick()
        back()
        val preview = previewShown<FragmentModuleTriTonePreview>()
        assertEquals(16f / 9f, renderer(preview).getRatio(store(preview)), 0.02f)
    }
}
