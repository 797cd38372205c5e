/*
 * Robolectric tests for the Pencil Sketch module, run from the preview through the ModuleRun rule.
 * They check the ParamStorePencilSketch and the renderer's node graph after each screen acts. A
 * chosen paper adds nodes to the graph. The strength bar feeds the blur node's parameter, and a
 * crop changes the renderer's output ratio. Settings and crop screens are waited on before their
 * views are touched.
 */
package com.brirato.evvania.modules.pencilsketch

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import androidx.fragment.app.Fragment
import com.brirato.evvania.modules.ModuleRun
import com.brirato.evvania.modules.pencilsketch.ParamStorePencilSketch.BackgroundStyle
import com.brirato.galberio.R
import databinding.FragmentModulePencilsketchSettingsBinding
import effects.GaussianBlurEffect
import effects.SolidColorFilter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pencil Sketch's jobs from the launcher: home's card 3, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class PencilSketchModuleTest {

    /**
     * The get: target places the rule on the getter, where JUnit 4 finds rules on a Kotlin
     * property.
     */
    @get:Rule
    val run = ModuleRun(3, R.id.FragmentModulePencilSketchPreview)

    private fun openPreview(): FragmentModulePencilSketchPreview = run.openPreview()

    private fun previewShown(): FragmentModulePencilSketchPreview = run.previewShown()

    private fun params(fragment: Fragment) = run.store(fragment) as ParamStorePencilSketch

    @Test
    fun previewDrawsTheSelfieAsASketch() {
        val preview = openPreview()
        // Selfie, mask, alpha, crop, grey, negative, blur and the dodge blend; no background replaced.
        val renderer = run.renderer(preview)
        assertEquals(8, renderer.nodeGraph.nodeNeighbors.size)
        val selfie = preview.assetViewModel.get<Bitmap>("selfie_image")
        // Without a crop, the ratio equals the selfie's own width over height, for example 0.75
        // for a 600 × 800 picture.
        assertEquals(selfie.width.toFloat() / selfie.height, renderer.getRatio(run.store(preview)), 0.001f)
    }

    @Test
    fun backgroundChooserShowsEveryPaperAndATapSetsIt() {
        openPreview()
        run.open<FragmentModulePencilSketchBgChooser>(R.id.button_bg_chooser, R.id.FragmentModulePencilSketchBgChooser)
        // pick returns the grid it tapped, so its item count can be checked against the enum.
        val grid = run.pick(BackgroundStyle.BLANKPAGE.ordinal)
        assertEquals(BackgroundStyle.entries.size, grid.adapter!!.itemCount)
        val preview = previewShown()
        assertEquals(BackgroundStyle.BLANKPAGE, params(preview).backgroundStyle())
        // A cream page and the mix that puts the sketched subject on it join the graph.
        val graph = run.renderer(preview).nodeGraph.nodeNeighbors
        assertEquals(10, graph.size)
        val page = graph.keys.filterIsInstance<app.gl.graph.FilterNode>().single { it.label == "SolidColour" }
        // BLANKPAGE draws a cream page of RGB 255, 250, 205.
        assertArrayEquals(intArrayOf(255, 250, 205), (page.glFilter as SolidColorFilter).color)
    }

    @Test
    fun strengthBarSetsTheBlurOfTheStrokes() {
        openPreview()
        val settings = run.open<FragmentModulePencilSketchSettings>(R.id.button_settings, R.id.FragmentModulePencilSketchSettings)
        run.waitFor("settings") { settings.surfaceReady }
        val bar = (settings.binding as FragmentModulePencilsketchSettingsBinding).seekBarPenSize
        // The bar starts halfway along its range.
        assertEquals(0.5f, bar.progress.toFloat() / bar.max, 0.01f)
        val strength = run.step(bar)
        assertEquals(strength, params(settings).getStrength(), 0.001f)
        run.back()
        val blur = run.renderer(previewShown()).nodeGraph.nodeNeighbors.keys
            .filterIsInstance<app.gl.graph.FilterNode>().single { it.label == "Blur" }.glFilter as GaussianBlurEffect
        // The expected blur value follows 0.0025 + strength × 0.1 × 0.075. For example, a strength
        // of 0.5 gives 0.00625.
        assertEquals(0.0025f + strength * 0.1f * 0.075f, blur.param1Value, 0.0001f)
    }

    @Test
    fun cropSetsTheShapeOfTheSketch() {
        val preview = openPreview()
        val selfie = preview.assetViewModel.get<Bitmap>("selfie_image")
        val crop = run.open<FragmentModulePencilSketchCrop>(R.id.button_crop, R.id.FragmentModulePencilSketchCrop)
        run.waitFor("crop") { crop.getCropImageView().cropRect != null }
        crop.requireView().findViewById<View>(R.id.button_crop_2_3)!!.performClick()
        // This store uses cropKey, not the cropRectKey of other modules.
        val rect = params(crop).getParam(params(crop).cropKey) as RectF
        // The rect is in fractions of the selfie, so it is scaled by the selfie's pixels before
        // the ratio is compared to 2:3.
        assertEquals(2f / 3f, rect.width() * selfie.width / (rect.height() * selfie.height), 0.02f)
        run.back()
        val back = previewShown()
        assertEquals(2f / 3f, run.renderer(back).getRatio(run.store(back)), 0.02f)
    }

    @Test
    fun savesAndSharesTheSketch() {
        openPreview()
        assertTrue(run.saveAndShare().width > 0)
    }
}
