package com.brirato.evvania.modules.neonlight

import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import app.databinding.ControlsBinding
import app.databinding.ListFrameBinding
import app.imageutil.NamedColors
import app.listeners.AssetLoadingFragment
import app.overlay.BaseOverlayEffect
import app.overlay.QuadFrameEffect
import app.palette.ColourPalettes
import com.brirato.evvania.modules.ModuleScreens
import com.brirato.galberio.R
import device.MediaStoreProvider
import effects.FourColourGradient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** NeonLight's jobs from the launcher: its card (13), the first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class NeonLightModuleTest : ModuleScreens(13, R.id.FragmentModuleNeonLightPreview) {

    private fun store(fragment: Any) = (fragment as AssetLoadingFragment<*>).assetStore as ParamStoreNeonLight
    private fun renderer(fragment: Any) = (fragment as AssetLoadingFragment<*>).glProcessor as GLRendererNeonLight

    @Test
    fun previewRendersTheNeonAndSaves() {
        val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val preview = openPreview<FragmentModuleNeonLightPreview>()
        // selfie, mask, crop, shape, blur, blend, gradient and colouriser: the selfie is its own background
        assertEquals(8, renderer(preview).nodeGraph.nodeNeighbors.size)
        saveAndCheck(media)
    }

    @Test
    fun shapeChooserSetsTheShapeAndItsPlacement() {
        openPreview<FragmentModuleNeonLightPreview>()
        open<FragmentModuleNeonLightShapeChooser>(R.id.button_shape_chooser, R.id.FragmentModuleNeonLightShapeChooser)
        val preview = pick<FragmentModuleNeonLightPreview>(ParamStoreNeonLight.ShapeKind.QUAD_50.ordinal)
        val renderer = renderer(preview)
        assertEquals(ParamStoreNeonLight.ShapeKind.QUAD_50, store(preview).shapeKind)
        assertTrue(renderer.nodeNeonShape.getGlFilter() is QuadFrameEffect)
        assertEquals(1, (renderer.nodeNeonShape.getGlFilter() as QuadFrameEffect).zOrder)
        assertEquals(1, renderer.nodeGraph.nodeNeighbors.keys.count { it.label == "NeonQuad" })
    }

    @Test
    fun colourAndBackgroundChoosersRecolourAndReplaceTheBackground() {
        openPreview<FragmentModuleNeonLightPreview>()
        open<FragmentModuleNeonLightColourChooser>(R.id.button_colour_chooser, R.id.FragmentModuleNeonLightColourChooser)
        var preview = pick<FragmentModuleNeonLightPreview>(2)
        val gradient = renderer(preview).nodeColour.getGlFilter() as FourColourGradient
        assertArrayEquals(NamedColors.toRgbArray(ColourPalettes.palettes[2].first), gradient.colour1)
        open<FragmentModuleNeonLightBgChooser>(R.id.button_bg_chooser, R.id.FragmentModuleNeonLightBgChooser)
        preview = pick(ParamStoreNeonLight.BackgroundMode.SELFIE_DARK.ordinal)
        assertEquals(ParamStoreNeonLight.BackgroundMode.SELFIE_DARK, store(preview).backgroundMode)
        // The darkened selfie and its composite join the graph.
        assertEquals(10, renderer(preview).nodeGraph.nodeNeighbors.size)
    }

    @Test
    fun positionSlidersMoveTheShape() {
        openPreview<FragmentModuleNeonLightPreview>()
        val position = open<FragmentModuleNeonLightPosition>(R.id.button_position, R.id.FragmentModuleNeonLightPosition)
        waitFor("position") { position.surfaceReady }
        val panel = (position.binding as ListFrameBinding).listPanel
        fun step(bar: SeekBar): Float {
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
            return bar.progress.toFloat() / bar.max
        }
        val x = step(panel.seekBarX)
        val y = step(panel.seekBarY)
        val scale = step(panel.seekBarScale)
        val rotation = step(panel.seekBarRotation)
        val store = store(position)
        assertEquals(listOf(x, y, scale, rotation), listOf(store.x(), store.y(), store.scale(), store.rotation()))
        back()
        val shape = renderer(previewShown<FragmentModuleNeonLightPreview>()).nodeNeonShape.getGlFilter() as BaseOverlayEffect
        assertEquals(listOf(x, y, scale, rotation), listOf(shape.centerX, shape.centerY, shape.sizeValue, shape.angleValue))
    }

    @Test
    fun brightnessContrastPresetsAndCrop() {
        openPreview<FragmentModuleNeonLightPreview>()
        val settings = open<FragmentModuleNeonLightBCSettings>(R.id.button_bc, R.id.FragmentModuleNeonLightBCSettings)
        waitFor("settings") { settings.surfaceReady }
        (settings.binding as ControlsBinding).buttonBright.performClick()
        assertEquals(0.4f, store(settings).brightness(), 0.01f)
        assertEquals(0.6f, store(settings).contrast(), 0.01f)
        back()
        previewShown<FragmentModuleNeonLightPreview>()
        val crop = open<FragmentModuleNeonLightCrop>(R.id.button_crop, R.id.FragmentModuleNeonLightCrop)
        waitFor("crop") { crop.getCropImageView().cropRect != null }
        crop.requireView().findViewById<View>(R.id.button_crop_9_16)!!.performClick()
        back()
        val preview = previewShown<FragmentModuleNeonLightPreview>()
        assertEquals(9f / 16f, renderer(preview).getRatio(store(preview)), 0.02f)
    }
}
