/*
 * Robolectric tests for the PelviLia module, each starting at the preview through the ModuleRun
 * rule. Each test checks the ParamStorePelviLia and GLRendererPelviLia behind the screen it
 * reaches. Here the store and renderer helpers read assetStore and glProcessor straight off the
 * fragment, cast to AssetLoadingFragment. Choosers are driven by tapping a grid position and then
 * reading the preview shown after the pick. The settings and crop screens are first waited on
 * until their surface or crop rect is ready.
 */
package com.brirato.evvania.modules.pelvilia

import android.graphics.RectF
import android.view.View
import app.databinding.SettingsBinding
import app.filters.GLShaderDuoTone
import app.imageutil.NamedColors
import app.listeners.AssetLoadingFragment
import app.palette.ColorCombos
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import databinding.PreviewBinding
import effects.BackgroundColourFilter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** PelviLia's jobs from the launcher: its card (17), the first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class PelviLiaModuleTest {

    /**
     * The get: target places the rule on the getter, where JUnit 4 looks for it on a Kotlin
     * property.
     */
    @get:Rule
    val run = ModuleRun(17, R.id.FragmentModulePelviLiaPreview)

    /**
     * Both helpers throw ClassCastException, and so fail the test, if the fragment is not an
     * AssetLoadingFragment or holds another store or renderer type.
     */
    private fun store(fragment: Any) = (fragment as AssetLoadingFragment<*>).assetStore as ParamStorePelviLia
    private fun renderer(fragment: Any) = (fragment as AssetLoadingFragment<*>).glProcessor as GLRendererPelviLia

    @Test
    fun previewRendersTheShapesAndSaves() {
        val preview = run.openPreview<FragmentModulePelviLiaPreview>()
        // selfie, mask, crop, three duotones, the blend and the shape mask
        assertEquals(8, renderer(preview).nodeGraph.nodeNeighbors.size)
        // Nothing returned by save is checked; the test passes if the call completes without
        // throwing.
        run.save()
    }

    @Test
    fun shapeChooserSetsTheLayoutAndTheThirdColourFollowsItsRegions() {
        run.openPreview<FragmentModulePelviLiaPreview>()
        run.open<FragmentModulePelviLiaShapeChooser>(R.id.button_shape_chooser, R.id.FragmentModulePelviLiaShapeChooser)
        run.pick(ParamStorePelviLia.ShapeType.CIRCLE.ordinal)
        val preview = run.previewShown<FragmentModulePelviLiaPreview>()
        assertEquals(ParamStorePelviLia.ShapeType.CIRCLE, store(preview).shapeType)
        // The mask node's label is "ShapeMask" followed by the enum name, so CIRCLE gives
        // "ShapeMaskCIRCLE".
        assertEquals("ShapeMaskCIRCLE", renderer(preview).shapeMaskNode!!.label)
        // Two regions: no third colour.
        assertEquals(View.GONE, (preview.binding as PreviewBinding).buttonColour3Chooser.visibility)
    }

    @Test
    fun comboAndSingleColourChoosersSetTheDuotones() {
        val first = run.openPreview<FragmentModulePelviLiaPreview>()
        // With the shape shown at start, the third-colour button is visible, unlike after the
        // circle is chosen.
        assertEquals(View.VISIBLE, (first.binding as PreviewBinding).buttonColour3Chooser.visibility)
        run.open<FragmentModulePelviLiaColourChooser>(R.id.button_colour_chooser, R.id.FragmentModulePelviLiaColourChooser)
        // Tapping grid position 2 is expected to store ColorCombos.randomCombo(2, 3) as the combo.
        run.pick(2)
        var preview = run.previewShown<FragmentModulePelviLiaPreview>()
        assertEquals(ColorCombos.randomCombo(2, 3), store(preview).combo)
        run.open<FragmentModulePelviLiaC3Chooser>(R.id.button_colour3_chooser, R.id.FragmentModulePelviLiaC3Chooser)
        // Picking position 4 on the third-colour chooser replaces only c3. c1 still matches the
        // first pick's combo, and c3 becomes simpleCombos[4].
        run.pick(4)
        preview = run.previewShown()
        assertEquals(ColorCombos.randomCombo(2, 3).c1, store(preview).combo.c1)
        assertEquals(ColorCombos.simpleCombos[4], store(preview).combo.c3)
        // The chosen light colour must reach the third duotone filter as an RGB array.
        val duoTone3 = renderer(preview).duoTone3Node.getGlFilter() as GLShaderDuoTone
        assertArrayEquals(NamedColors.toRgbArray(ColorCombos.simpleCombos[4].light), duoTone3.lightRgb)
    }

    @Test
    fun backgroundChooserReplacesTheBackground() {
        run.openPreview<FragmentModulePelviLiaPreview>()
        run.open<FragmentModulePelviLiaBGChooser>(R.id.button_bg_chooser, R.id.FragmentModulePelviLiaBGChooser)
        run.pick(ParamStorePelviLia.BackgroundType.WHITE.ordinal)
        val preview = run.previewShown<FragmentModulePelviLiaPreview>()
        val renderer = renderer(preview)
        // containsNode checks that the change-background node was added to the graph, not merely
        // created on the renderer.
        assertTrue(renderer.nodeGraph.containsNode(renderer.changeBgNode))
        assertArrayEquals(intArrayOf(255, 255, 255), (renderer.changeBgNode.getGlFilter() as BackgroundColourFilter).bgColour)
    }

    @Test
    fun settingsPresetsSetBrightnessAndContrast() {
        run.openPreview<FragmentModulePelviLiaPreview>()
        val settings = run.open<FragmentModulePelviLiaSettings>(R.id.button_settings, R.id.FragmentModulePelviLiaSettings)
        run.waitFor("settings") { settings.surfaceReady }
        val binding = settings.binding as SettingsBinding
        // The presets are read at once from the settings screen's store. Low gives brightness 0.6
        // and contrast 0.3, and Vivid gives 0.4 and 0.7.
        binding.buttonLow.performClick()
        assertEquals(0.6f, store(settings).brightness, 0.01f)
        assertEquals(0.3f, store(settings).contrast, 0.01f)
        binding.buttonVivid.performClick()
        assertEquals(0.4f, store(settings).brightness, 0.01f)
        assertEquals(0.7f, store(settings).contrast, 0.01f)
    }

    @Test
    fun cropSetsTheCropOfTheModule() {
        run.openPreview<FragmentModulePelviLiaPreview>()
        val crop = run.open<FragmentModulePelviLiaCrop>(R.id.button_crop, R.id.FragmentModulePelviLiaCrop)
        run.waitFor("crop") { crop.getCropImageView().cropRect != null }
        crop.requireView().findViewById<View>(R.id.button_crop_square)!!.performClick()
        run.back()
        val preview = run.previewShown<FragmentModulePelviLiaPreview>()
        // The cast fails if the crop key holds anything but a RectF, so this also checks the
        // stored type.
        assertNotNull(store(preview).getParam(store(preview).cropRectKey) as RectF)
        // A square crop must give the rebuilt preview a ratio of 1.
        assertEquals(1f, renderer(preview).getRatio(store(preview)), 0.02f)
    }
}
