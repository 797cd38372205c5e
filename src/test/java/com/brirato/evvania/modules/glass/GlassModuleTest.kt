/*
 * Checks the Glass module under Robolectric via ModuleRun: the preview's graph, the style,
 * palette, colour and placement screens, crop, and save and share. The renderer and store are cast
 * per fragment, so each check reads the state of the fragment it was handed. After each screen
 * returns, the test takes the preview again from run.previewShown and reads its renderer. There a
 * chosen palette adds nodes to the graph, and stored settings become filter values.
 */
package com.brirato.evvania.modules.glass

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GlassColourBinding
import app.filters2.EvvaNiaFilter
import app.filters2.GlassColourFilter
import app.glass.GlassEffectFilter
import app.imageutil.NamedColors
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import databinding.GlassSettingsBinding
import effects.FourColourGradient
import effects.OverlayBlendFilter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Glass's jobs from the launcher: its home card (10), the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class GlassModuleTest {

    @get:Rule
    val run = ModuleRun(10, R.id.FragmentModuleGlassPreview)

    /**
     * Both casts throw ClassCastException if the fragment's renderer or store is of another type.
     */
    private fun renderer(fragment: androidx.fragment.app.Fragment) = run.renderer(fragment) as EvvaNiaFilter
    private fun store(fragment: androidx.fragment.app.Fragment) = run.store(fragment) as GlassColourFilter

    @Test
    fun previewRendersTheSelfieThroughTheGlassWithoutTint() {
        val preview = run.openPreview<FragmentModuleGlassPreview>()
        // Selfie, crop, blur and glass: no palette yet, so the tint nodes stay out of the graph.
        assertEquals(4, renderer(preview).nodeGraph.nodeNeighbors.size)
        assertNull(store(preview).colourScheme)
        // Mode 0 is the glass filter's mode while no style has been chosen.
        assertEquals(0, (renderer(preview).nodeGlass.getGlFilter() as GlassEffectFilter).mode)
    }

    @Test
    fun fxChooserShowsTheEightStylesAndATapSetsOne() {
        val preview = run.openPreview<FragmentModuleGlassPreview>()
        // Moves the offset away from its default so that the reset checked after picking a style
        // is visible.
        store(preview).setParam(store(preview).offsetKey, 0.9f)
        run.open<androidx.fragment.app.Fragment>(R.id.buttonChooseFx, R.id.FragmentModuleGlassFXChooser)
        // pick returns the list it tapped, whose adapter must hold the eight styles.
        assertEquals(8, run.pick(5).adapter!!.itemCount)
        val back = run.previewShown<FragmentModuleGlassPreview>()
        assertEquals(5, store(back).getParam(store(back).glassKey))
        assertEquals(5, (renderer(back).nodeGlass.getGlFilter() as GlassEffectFilter).mode)
        // A style starts from the default placement.
        assertEquals(store(back).defaultOffset, store(back).offset, 0f)
    }

    @Test
    fun colourChooserTintsTheGlassWithTheChosenPalette() {
        run.openPreview<FragmentModuleGlassPreview>()
        // Without a palette the colour settings are not opened.
        run.tap(R.id.buttonColourSettings)
        assertEquals(R.id.FragmentModuleGlassPreview, run.nav.currentDestination!!.id)
        assertEquals(run.activity.getString(R.string.msg_choose_colour_first), run.snackbar())

        run.open<androidx.fragment.app.Fragment>(R.id.buttonColourChooser, R.id.FragmentModuleGlassColourChooser)
        // List position 3 stores PALETTES[2], as the next assertion checks.
        assertEquals(GlassColourFilter.PALETTE_COUNT, run.pick(3).adapter!!.itemCount)
        val back = run.previewShown<FragmentModuleGlassPreview>()
        assertEquals(GlassColourFilter.PALETTES[2], store(back).colourScheme)
        // The gradient of the palette and its colouriser join the glass.
        assertEquals(6, renderer(back).nodeGraph.nodeNeighbors.size)
        val gradient = renderer(back).nodeFourColours.getGlFilter() as FourColourGradient
        assertArrayEquals(NamedColors.toRgbArray(GlassColourFilter.PALETTES[2].first), gradient.colour1)
    }

    @Test
    fun colourSettingsSlidersAndPresetsSetContrastBrightnessAndBlend() {
        val preview = run.openPreview<FragmentModuleGlassPreview>()
        // Storing a palette index first lets the colour settings open, unlike the earlier tap with
        // no palette.
        store(preview).setParam(store(preview).colourKey, 1)
        val settings = run.open<FragmentModuleGlassColourSettings>(R.id.buttonColourSettings, R.id.FragmentModuleGlassColourSettings)
        run.waitFor("settings") { settings.surfaceReady }
        val bars = settings.binding as GlassColourBinding
        val store = store(settings)
        // step presses a key on the bar, right unless another key code is given, and returns a
        // value the store must then hold.
        assertEquals(run.step(bars.seekBarContrast), store.contrast, 0.001f)
        assertEquals(store.defaultBrightness, store.brightness, 0.001f)
        assertEquals(run.step(bars.seekBarBrightness, KeyEvent.KEYCODE_DPAD_LEFT), store.brightness, 0.001f)
        assertEquals(run.step(bars.seekBarBlend, KeyEvent.KEYCODE_DPAD_LEFT), store.blend, 0.001f)
        // The presets: Low, Bright, Vivid, then Default back to the store's defaults.
        fun preset(button: View, contrast: Float, brightness: Float, blend: Float) {
            button.performClick()
            assertEquals(contrast, store.contrast, 0.01f)
            assertEquals(brightness, store.brightness, 0.01f)
            assertEquals(blend, store.blend, 0.01f)
        }
        preset(bars.buttonLow, 0.3f, 0.6f, 0.25f)
        preset(bars.buttonBright, 0.6f, 0.4f, 0.75f)
        preset(bars.buttonVivid, 1f, 0.4f, 1f)
        preset(bars.buttonDefault, store.defaultContrast, store.defaultBrightness, store.defaultBlend)
        // Low is left selected so the renderer's mapping is checked with known inputs.
        bars.buttonLow.performClick()
        run.back()
        val colourise = renderer(run.previewShown<FragmentModuleGlassPreview>()).nodeColourise.getGlFilter() as OverlayBlendFilter
        // The renderer maps stored values to filter values: contrast 0.5 + 0.3 = 0.8, brightness
        // -0.75 + 1.5 × 0.6 = 0.15, blend 0.4 + 0.6 × 0.25 = 0.55.
        assertEquals(0.5f + 0.3f, colourise.contrast, 0.01f)
        assertEquals(-0.75f + 1.5f * 0.6f, colourise.brightness, 0.01f)
        assertEquals(0.4f + 0.6f * 0.25f, colourise.blend, 0.01f)
    }

    @Test
    fun settingsBarsMoveTheGlassOffsetAndPosition() {
        run.openPreview<FragmentModuleGlassPreview>()
        val settings = run.open<FragmentModuleGlassSettings>(R.id.buttonSettings, R.id.FragmentModuleGlassSettings)
        run.waitFor("settings") { settings.surfaceReady }
        val bars = settings.binding as GlassSettingsBinding
        val offset = run.step(bars.seekBarOffset)
        val position = run.step(bars.seekBarPosition, KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(offset, store(settings).offset, 0.001f)
        assertEquals(position, store(settings).position, 0.001f)
        run.back()
        val glass = renderer(run.previewShown<FragmentModuleGlassPreview>()).nodeGlass.getGlFilter() as GlassEffectFilter
        // The glass filter takes offset and position unchanged from the store.
        assertEquals(offset, glass.offset, 0.001f)
        assertEquals(position, glass.position, 0.001f)
    }

    @Test
    fun cropButtonsSetTheCropOfTheGlass() {
        val preview = run.openPreview<FragmentModuleGlassPreview>()
        run.open<FragmentModuleGlassCrop>(R.id.buttonCrop, R.id.FragmentModuleGlassCrop)
        // The square crop check is shared with other module tests and takes the key under which
        // this store keeps its crop.
        run.cropToSquare(store(preview).cropKey)
    }

    @Test
    fun saveAndShareTheGlassPicture() {
        run.openPreview<FragmentModuleGlassPreview>()
        run.saveAndShare()
    }
}
