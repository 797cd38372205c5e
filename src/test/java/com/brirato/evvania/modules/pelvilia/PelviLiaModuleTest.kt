package com.brirato.evvania.modules.pelvilia

import android.graphics.RectF
import android.provider.MediaStore
import android.view.View
import app.databinding.SettingsBinding
import app.filters.GLShaderDuoTone
import app.imageutil.NamedColors
import app.listeners.AssetLoadingFragment
import app.palette.ColorCombos
import com.brirato.evvania.modules.ModuleScreens
import com.brirato.galberio.R
import databinding.PreviewBinding
import device.MediaStoreProvider
import effects.BackgroundColourFilter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** PelviLia's jobs from the launcher: its card (17), the first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class PelviLiaModuleTest : ModuleScreens(17, R.id.FragmentModulePelviLiaPreview) {

    private fun store(fragment: Any) = (fragment as AssetLoadingFragment<*>).assetStore as ParamStorePelviLia
    private fun renderer(fragment: Any) = (fragment as AssetLoadingFragment<*>).glProcessor as GLRendererPelviLia

    @Test
    fun previewRendersTheShapesAndSaves() {
        val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val preview = openPreview<FragmentModulePelviLiaPreview>()
        // selfie, mask, crop, three duotones, the blend and the shape mask
        assertEquals(8, renderer(preview).nodeGraph.nodeNeighbors.size)
        saveAndCheck(media)
    }

    @Test
    fun shapeChooserSetsTheLayoutAndTheThirdColourFollowsItsRegions() {
        openPreview<FragmentModulePelviLiaPreview>()
        open<FragmentModulePelviLiaShapeChooser>(R.id.button_shape_chooser, R.id.FragmentModulePelviLiaShapeChooser)
        val preview = pick<FragmentModulePelviLiaPreview>(ParamStorePelviLia.ShapeType.CIRCLE.ordinal)
        assertEquals(ParamStorePelviLia.ShapeType.CIRCLE, store(preview).shapeType)
        assertEquals("ShapeMaskCIRCLE", renderer(preview).shapeMaskNode!!.label)
        // Two regions: no third colour.
        assertEquals(View.GONE, (preview.binding as PreviewBinding).buttonColour3Chooser.visibility)
    }

    @Test
    fun comboAndSingleColourChoosersSetTheDuotones() {
        val first = openPreview<FragmentModulePelviLiaPreview>()
        assertEquals(View.VISIBLE, (first.binding as PreviewBinding).buttonColour3Chooser.visibility)
        open<FragmentModulePelviLiaColourChooser>(R.id.button_colour_chooser, R.id.FragmentModulePelviLiaColourChooser)
        var preview = pick<FragmentModulePelviLiaPreview>(2)
        assertEquals(ColorCombos.randomCombo(2, 3), store(preview).combo)
        open<FragmentModulePelviLiaC3Chooser>(R.id.button_colour3_chooser, R.id.FragmentModulePelviLiaC3Chooser)
        preview = pick(4)
        assertEquals(ColorCombos.randomCombo(2, 3).c1, store(preview).combo.c1)
        assertEquals(ColorCombos.simpleCombos[4], store(preview).combo.c3)
        val duoTone3 = renderer(preview).duoTone3Node.getGlFilter() as GLShaderDuoTone
        assertArrayEquals(NamedColors.toRgbArray(ColorCombos.simpleCombos[4].light), duoTone3.lightRgb)
    }

    @Test
    fun backgroundChooserReplacesTheBackground() {
        openPreview<FragmentModulePelviLiaPreview>()
        open<FragmentModulePelviLiaBGChooser>(R.id.button_bg_chooser, R.id.FragmentModulePelviLiaBGChooser)
        val preview = pick<FragmentModulePelviLiaPreview>(ParamStorePelviLia.BackgroundType.WHITE.ordinal)
        val renderer = renderer(preview)
        assertTrue(renderer.nodeGraph.containsNode(renderer.changeBgNode))
        assertArrayEquals(intArrayOf(255, 255, 255), (renderer.changeBgNode.getGlFilter() as BackgroundColourFilter).bgColour)
    }

    @Test
    fun settingsPresetsSetBrightnessAndContrast() {
        openPreview<FragmentModulePelviLiaPreview>()
        val settings = open<FragmentModulePelviLiaSettings>(R.id.button_settings, R.id.FragmentModulePelviLiaSettings)
        waitFor("settings") { settings.surfaceReady }
        val binding = settings.binding as SettingsBinding
        binding.buttonLow.performClick()
        assertEquals(0.6f, store(settings).brightness, 0.01f)
        assertEquals(0.3f, store(settings).contrast, 0.01f)
        binding.buttonVivid.performClick()
        assertEquals(0.4f, store(settings).brightness, 0.01f)
        assertEquals(0.7f, store(settings).contrast, 0.01f)
    }

    @Test
    fun cropSetsTheCropOfTheModule() {
        openPreview<FragmentModulePelviLiaPreview>()
        val crop = open<FragmentModulePelviLiaCrop>(R.id.button_crop, R.id.FragmentModulePelviLiaCrop)
        waitFor("crop") { crop.getCropImageView().cropRect != null }
        crop.requireView().findViewById<View>(R.id.button_crop_square)!!.performClick()
        back()
        val preview = previewShown<FragmentModulePelviLiaPreview>()
        assertNotNull(store(preview).getParam(store(preview).cropRectKey) as RectF)
        assertEquals(1f, renderer(preview).getRatio(store(preview)), 0.02f)
    }
}
