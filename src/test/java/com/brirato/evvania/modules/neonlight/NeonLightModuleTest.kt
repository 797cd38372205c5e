/*
 * Checks the NeonLight module via ModuleRun: the preview graph and save, then the shape, colour,
 * background, position, brightness and crop screens. The store and renderer are read straight off
 * the fragment as an AssetLoadingFragment, so any fragment passed in must be one. After each
 * screen the preview is fetched again and its renderer read to confirm that the stored choice
 * reached the GL filters.
 */
package com.brirato.evvania.modules.neonlight

import android.view.View
import app.databinding.ControlsBinding
import app.databinding.ListFrameBinding
import app.imageutil.NamedColors
import app.listeners.AssetLoadingFragment
import app.overlay.BaseOverlayEffect
import app.overlay.QuadFrameEffect
import app.palette.ColourPalettes
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import effects.FourColourGradient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** NeonLight's jobs from the launcher: its card (13), the first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class NeonLightModuleTest {

    @get:Rule
    val run = ModuleRun(13, R.id.FragmentModuleNeonLightPreview)

    /**
     * Both helpers take Any and cast twice; a fragment of another class throws ClassCastException.
     */
    private fun store(fragment: Any) = (fragment as AssetLoadingFragment<*>).assetStore as ParamStoreNeonLight
    private fun renderer(fragment: Any) = (fragment as AssetLoadingFragment<*>).glProcessor as GLRendererNeonLight

    @Test
    fun previewRendersTheNeonAndSaves() {
        val preview = run.openPreview<FragmentModuleNeonLightPreview>()
        // selfie, mask, crop, shape, blur, blend, gradient and colouriser: the selfie is its own background
        assertEquals(8, renderer(preview).nodeGraph.nodeNeighbors.size)
        // Save runs on the preview as first shown, with no setting changed.
        run.save()
    }

    @Test
    fun shapeChooserSetsTheShapeAndItsPlacement() {
        run.openPreview<FragmentModuleNeonLightPreview>()
        run.open<FragmentModuleNeonLightShapeChooser>(R.id.button_shape_chooser, R.id.FragmentModuleNeonLightShapeChooser)
        // Shapes are picked by ordinal, so list positions match ShapeKind.
        run.pick(ParamStoreNeonLight.ShapeKind.QUAD_50.ordinal)
        val preview = run.previewShown<FragmentModuleNeonLightPreview>()
        val renderer = renderer(preview)
        assertEquals(ParamStoreNeonLight.ShapeKind.QUAD_50, store(preview).shapeKind)
        assertTrue(renderer.nodeNeonShape.getGlFilter() is QuadFrameEffect)
        // The quad frame is drawn with z order 1, and exactly one NeonQuad node is in the graph.
        assertEquals(1, (renderer.nodeNeonShape.getGlFilter() as QuadFrameEffect).zOrder)
        assertEquals(1, renderer.nodeGraph.nodeNeighbors.keys.count { it.label == "NeonQuad" })
    }

    @Test
    fun colourAndBackgroundChoosersRecolourAndReplaceTheBackground() {
        run.openPreview<FragmentModuleNeonLightPreview>()
        run.open<FragmentModuleNeonLightColourChooser>(R.id.button_colour_chooser, R.id.FragmentModuleNeonLightColourChooser)
        run.pick(2)
        var preview = run.previewShown<FragmentModuleNeonLightPreview>()
        val gradient = renderer(preview).nodeColour.getGlFilter() as FourColourGradient
        // Position 2 stores palette 2, whose first colour becomes the gradient's first colour.
        assertArrayEquals(NamedColors.toRgbArray(ColourPalettes.palettes[2].first), gradient.colour1)
        run.open<FragmentModuleNeonLightBgChooser>(R.id.button_bg_chooser, R.id.FragmentModuleNeonLightBgChooser)
        // Background modes are also picked by ordinal.
        run.pick(ParamStoreNeonLight.BackgroundMode.SELFIE_DARK.ordinal)
        preview = run.previewShown()
        assertEquals(ParamStoreNeonLight.BackgroundMode.SELFIE_DARK, store(preview).backgroundMode)
        // The darkened selfie and its composite join the graph.
        assertEquals(10, renderer(preview).nodeGraph.nodeNeighbors.size)
    }

    @Test
    fun positionSlidersMoveTheShape() {
        run.openPreview<FragmentModuleNeonLightPreview>()
        val position = run.open<FragmentModuleNeonLightPosition>(R.id.button_position, R.id.FragmentModuleNeonLightPosition)
        run.waitFor("position") { position.surfaceReady }
        val panel = (position.binding as ListFrameBinding).listPanel
        // Each bar is stepped once with the default key; the four returned values are the ones the
        // store and the shape must hold.
        val x = run.step(panel.seekBarX)
        val y = run.step(panel.seekBarY)
        val scale = run.step(panel.seekBarScale)
        val rotation = run.step(panel.seekBarRotation)
        val store = store(position)
        assertEquals(listOf(x, y, scale, rotation), listOf(store.x(), store.y(), store.scale(), store.rotation()))
        run.back()
        val shape = renderer(run.previewShown<FragmentModuleNeonLightPreview>()).nodeNeonShape.getGlFilter() as BaseOverlayEffect
        // The overlay names differ from the store's: x and y become the centre, scale the size
        // value and rotation the angle value.
        assertEquals(listOf(x, y, scale, rotation), listOf(shape.centerX, shape.centerY, shape.sizeValue, shape.angleValue))
    }

    @Test
    fun brightnessContrastPresetsAndCrop() {
        run.openPreview<FragmentModuleNeonLightPreview>()
        val settings = run.open<FragmentModuleNeonLightBCSettings>(R.id.button_bc, R.id.FragmentModuleNeonLightBCSettings)
        run.waitFor("settings") { settings.surfaceReady }
        (settings.binding as ControlsBinding).buttonBright.performClick()
        assertEquals(0.4f, store(settings).brightness(), 0.01f)
        assertEquals(0.6f, store(settings).contrast(), 0.01f)
        run.back()
        run.previewShown<FragmentModuleNeonLightPreview>()
        val crop = run.open<FragmentModuleNeonLightCrop>(R.id.button_crop, R.id.FragmentModuleNeonLightCrop)
        run.waitFor("crop") { crop.getCropImageView().cropRect != null }
        // The 9:16 button is found by id in the crop view, then back applies the crop to the
        // preview.
        crop.requireView().findViewById<View>(R.id.button_crop_9_16)!!.performClick()
        run.back()
        val preview = run.previewShown<FragmentModuleNeonLightPreview>()
        // The renderer's ratio for the stored crop is 9 / 16 = 0.5625, within 0.02.
        assertEquals(9f / 16f, renderer(preview).getRatio(store(preview)), 0.02f)
    }
}
