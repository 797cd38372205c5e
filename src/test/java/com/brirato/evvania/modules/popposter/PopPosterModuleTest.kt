/*
 * Robolectric tests for the Pop Poster module, reached through the ModuleRun rule. They check the
 * PopPosterParams store and the PencilSketchGraph that renders the poster. The graph helper
 * exposes the four-tone and shadows/highlights nodes directly, so colour and settings checks read
 * those filters instead of searching by label. Each test starts at the preview and moves to a
 * chooser, settings or crop screen. Results are read from that screen's store or from the preview
 * shown after going back.
 */
package com.brirato.evvania.modules.popposter

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.KeyEvent
import app.databinding.FragmentGlShadowsHighlightsBinding
import app.effects.pencil.PencilSketchGraph
import app.effects.pencil.PopPosterParams
import app.imageutil.NamedColors
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import effects.ShadowsHighlightsFilter
import filter.ColourThresholdFilter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import palettes.Palettes

/** Pop Poster's jobs from the launcher: home's card 14, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class PopPosterModuleTest {

    /**
     * The get: target places the rule on the getter, where JUnit 4 finds it on a Kotlin property.
     */
    @get:Rule
    val run = ModuleRun(14, R.id.FragmentModulePopPosterPreview)

    private fun openPreview(): FragmentModulePopPosterPreview = run.openPreview()

    private fun previewShown(): FragmentModulePopPosterPreview = run.previewShown()

    private fun params(fragment: androidx.fragment.app.Fragment) = run.store(fragment) as PopPosterParams

    /**
     * The cast fails if this module's renderer is not a PencilSketchGraph.
     */
    private fun graph(fragment: androidx.fragment.app.Fragment) = run.renderer(fragment) as PencilSketchGraph

    @Test
    fun previewPaintsThePosterOverItsBackground() {
        val preview = openPreview()
        // The vector background is drawn into a bitmap beside the selfie and its mask.
        assertNotNull(preview.assetViewModel.get<Bitmap>("BG"))
        // Selfie, mask, crop, blur, two oil passes, shadows/highlights, background, merge and four tones.
        val graph = graph(preview)
        assertEquals(10, graph.nodeGraph.nodeNeighbors.size)
        val fourTone = graph.nodeFourTone.glFilter as ColourThresholdFilter
        // The filter's colours are numbered from zero and the palette's from one, so colour1 lands
        // in colour0 and colour4 in colour3.
        assertArrayEquals(NamedColors.toRgbArray(Palettes.PALETTES[0].colour1), fourTone.colour0)
        assertArrayEquals(NamedColors.toRgbArray(Palettes.PALETTES[0].colour4), fourTone.colour3)
    }

    @Test
    fun colourChooserListsThePalettesAndATapSetsIt() {
        openPreview()
        run.open<FragmentModulePopPosterColourChooser>(R.id.button_colour_chooser, R.id.FragmentModulePopPosterColourChooser)
        // pick returns the tapped grid, whose item count must match the number of palettes.
        val grid = run.pick(3)
        assertEquals(Palettes.PALETTES.size, grid.adapter!!.itemCount)
        val preview = previewShown()
        assertEquals(Palettes.PALETTES[3], params(preview).colourProfile)
        val fourTone = graph(preview).nodeFourTone.glFilter as ColourThresholdFilter
        // The same offset applies after picking palette 3: its colour2 becomes the filter's
        // colour1.
        assertArrayEquals(NamedColors.toRgbArray(Palettes.PALETTES[3].colour2), fourTone.colour1)
    }

    @Test
    fun settingsBarsAndPresetsSetShadowsAndHighlights() {
        openPreview()
        val settings = run.open<FragmentModulePopPosterSettings>(R.id.button_settings, R.id.FragmentModulePopPosterSettings)
        run.waitFor("settings") { settings.surfaceReady }
        val views = settings.binding as FragmentGlShadowsHighlightsBinding
        val params = params(settings)
        // Each bar moves its own value.
        assertEquals(run.step(views.seekBarShadows), params.shadows, 0.001f)
        assertEquals(0.5f, params.highlights, 0.001f)
        // KEYCODE_DPAD_LEFT steps the highlights bar the other way. Highlights were still 0.5
        // before this, so the shadows bar left them alone.
        assertEquals(run.step(views.seekBarHighlights, KeyEvent.KEYCODE_DPAD_LEFT), params.highlights, 0.001f)
        // The presets set both.
        views.buttonVivid.performClick()
        assertEquals(0.9f, params.shadows, 0.01f)
        assertEquals(0.9f, params.highlights, 0.01f)
        views.buttonBright.performClick()
        assertEquals(0.4f, params.shadows, 0.01f)
        assertEquals(0.9f, params.highlights, 0.01f)
        views.buttonLow.performClick()
        assertEquals(0.1f, params.shadows, 0.01f)
        // Default is clicked last, so both values are 0.5 when the test goes back.
        views.buttonDefault.performClick()
        assertEquals(0.5f, params.shadows, 0.01f)
        assertEquals(0.5f, params.highlights, 0.01f)
        run.back()
        val filter = graph(previewShown()).nodeSH.glFilter as ShadowsHighlightsFilter
        // With both values at 0.5, the filter expects highlights 0.5 × 0.499 + 0.5 = 0.7495 and
        // shadows 0.5 × 0.498 + 0.001 = 0.25.
        assertEquals(0.5f * 0.499f + 0.5f, filter.highlights, 0.01f)
        assertEquals(0.5f * 0.498f + 0.001f, filter.shadows, 0.01f)
    }

    @Test
    fun cropSetsTheShapeOfThePoster() {
        val preview = openPreview()
        val selfie = preview.assetViewModel.get<Bitmap>("selfie_image")
        val crop = run.open<FragmentModulePopPosterCrop>(R.id.button_crop, R.id.FragmentModulePopPosterCrop)
        run.waitFor("crop") { crop.getCropImageView().cropRect != null }
        crop.requireView().findViewById<android.view.View>(R.id.button_crop_9_16)!!.performClick()
        // This store keeps the crop under cropSelfieKey, as fractions of the selfie.
        val rect = params(crop).getParam(params(crop).cropSelfieKey) as RectF
        // The rect is scaled by the selfie's pixels before its ratio is compared to 9:16.
        assertEquals(9f / 16f, rect.width() * selfie.width / (rect.height() * selfie.height), 0.02f)
        run.back()
        val back = previewShown()
        assertEquals(9f / 16f, run.renderer(back).getRatio(run.store(back)), 0.02f)
    }

    @Test
    fun savesAndSharesThePoster() {
        openPreview()
        val jpeg = run.saveAndShare()
        // A positive width is the only check made on the saved bitmap.
        assertTrue(jpeg.width > 0)
    }
}
