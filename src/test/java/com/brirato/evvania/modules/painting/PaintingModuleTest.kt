/*
 * Robolectric tests that drive the Painting module through the shared ModuleRun rule and check its
 * parameter store and its renderer's node graph. Each test opens the preview first. It then moves
 * to a chooser, settings or crop screen and acts on it. The result is read either from that
 * screen's store or from the preview shown after going back. The params and node helpers only cast
 * or search what run exposes for a fragment, so the assertions rely on the store being a
 * ParamStorePainting and on node labels such as "SolidColour" and "4Texture".
 */
package com.brirato.evvania.modules.painting

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.databinding.PaintingSettingsLayoutBinding
import app.gl.graph.FilterNode
import app.listeners.GlPickerAdapter
import com.brirato.evvania.modules.ModuleRun
import com.brirato.evvania.modules.painting.ParamStorePainting.PaintingBgOption
import com.brirato.galberio.R
import effects.SolidColorFilter
import filter.GreyThresholdFilter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Painting's jobs from the launcher: home's card 12, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class PaintingModuleTest {

    /**
     * The get: target puts the annotation on the property's getter, which is where JUnit 4 finds a
     * rule declared as a Kotlin property.
     */
    @get:Rule
    val run = ModuleRun(12, R.id.FragmentModulePaintingPreview)

    private fun openPreview(): FragmentModulePaintingPreview = run.openPreview()

    private fun previewShown(): FragmentModulePaintingPreview = run.previewShown()

    private fun params(fragment: Fragment) = run.store(fragment) as ParamStorePainting

    /**
     * single throws if no FilterNode carries the label or if two do, so a duplicated node also
     * fails the test.
     */
    private fun node(fragment: Fragment, label: String) =
        run.renderer(fragment).nodeGraph.nodeNeighbors.keys.filterIsInstance<FilterNode>().single { it.label == label }

    @Test
    fun previewPaintsTheSelfieWithTheFourTextures() {
        val preview = openPreview()
        // Each texture, t0 to t3, must already be loaded with a nonzero width before the graph is
        // counted.
        for (i in 0 until 4) assertTrue(preview.assetViewModel.get<Bitmap>("t$i").width > 0)
        // Selfie, mask, alpha, crop, the four textures and the four-texture paint; the painted background stays.
        assertEquals(9, run.renderer(preview).nodeGraph.nodeNeighbors.size)
        assertEquals(PaintingBgOption.ORIGINAL, params(preview).getBackground())
    }

    @Test
    fun backgroundChooserNamesEveryBackgroundAndATapSetsIt() {
        openPreview()
        run.open<FragmentModulePaintingBgChooser>(R.id.button_bg_chooser, R.id.FragmentModulePaintingBgChooser)
        // pick returns the grid it tapped, so that same view is then checked for its item count
        // and its label.
        val grid = run.pick(PaintingBgOption.WHITE.ordinal)
        assertEquals(PaintingBgOption.entries.size, grid.adapter!!.itemCount)
        // The holder is looked up at WHITE's ordinal, so the grid's order must follow the enum's
        // order.
        val item = grid.findViewHolderForAdapterPosition(PaintingBgOption.WHITE.ordinal) as GlPickerAdapter.ItemHolder
        assertEquals("5. White", item.descriptionView.text.toString())
        val preview = previewShown()
        assertEquals(PaintingBgOption.WHITE, params(preview).getBackground())
        // A white fill and the mix that puts the painted subject on it join the graph.
        assertEquals(11, run.renderer(preview).nodeGraph.nodeNeighbors.size)
        assertArrayEquals(intArrayOf(255, 255, 255), (node(preview, "SolidColour").glFilter as SolidColorFilter).color)
    }

    @Test
    fun settingsBarsAndPresetsSetHighlightsAndShadows() {
        openPreview()
        val settings = run.open<FragmentModulePaintingSettings>(R.id.button_settings, R.id.FragmentModulePaintingSettings)
        run.waitFor("settings") { settings.surfaceReady }
        val views = settings.binding as PaintingSettingsLayoutBinding
        val params = params(settings)
        // step moves the bar and returns the value the store should now hold. Shadows still at 0.5
        // shows that the highlights bar leaves the other value alone.
        assertEquals(run.step(views.seekBarHighLights), params.getHighlights(), 0.001f)
        assertEquals(0.5f, params.getShadows(), 0.001f)
        // KEYCODE_DPAD_LEFT steps the shadows bar the other way from its start.
        assertEquals(run.step(views.seekBarShadows, KeyEvent.KEYCODE_DPAD_LEFT), params.getShadows(), 0.001f)
        // Low, Default, Bright and Vivid, as highlights and shadows.
        for ((button, expected) in listOf(views.buttonLow to (0.5f to 0.9f), views.buttonDefault to (0.5f to 0.5f),
                views.buttonBright to (0.9f to 0.5f), views.buttonVivid to (0.9f to 0.9f))) {
            // Vivid is clicked last, so both values are 0.9 when the test goes back.
            button.performClick()
            assertEquals(expected.first, params.getHighlights(), 0.01f)
            assertEquals(expected.second, params.getShadows(), 0.01f)
        }
        run.back()
        val paint = node(previewShown(), "4Texture").glFilter as GreyThresholdFilter
        // With both values at 0.9, the thresholds expected on the rebuilt preview are 0.9 × 0.5 =
        // 0.45 and 0.51 + 0.1 × 0.49 = 0.559.
        assertEquals(0.9f * 0.5f, paint.lowThreshold, 0.01f)
        assertEquals(0.51f + 0.1f * 0.49f, paint.highThreshold, 0.01f)
    }

    @Test
    fun cropSetsTheShapeOfThePainting() {
        val preview = openPreview()
        val selfie = preview.assetViewModel.get<Bitmap>("selfie_image")
        val crop = run.open<FragmentModulePaintingCrop>(R.id.button_crop, R.id.FragmentModulePaintingCrop)
        run.waitFor("crop") { crop.getCropImageView().cropRect != null }
        crop.requireView().findViewById<View>(R.id.button_crop_16_9)!!.performClick()
        val rect = params(crop).getParam(params(crop).cropRectKey) as RectF
        // The stored rect is in fractions of the selfie, so it is scaled by the selfie's pixel
        // size before the ratio is compared. For example, a 1000 × 1000 selfie with a rect 0.9
        // wide and 0.506 tall gives about 1.78.
        assertEquals(16f / 9f, rect.width() * selfie.width / (rect.height() * selfie.height), 0.02f)
        run.back()
        val back = previewShown()
        // The renderer's ratio after going back shows that the preview was rebuilt from the new
        // crop.
        assertEquals(16f / 9f, run.renderer(back).getRatio(run.store(back)), 0.02f)
    }

    @Test
    fun savesAndSharesThePainting() {
        openPreview()
        // A positive width is the only check made on the returned bitmap.
        assertTrue(run.saveAndShare().width > 0)
    }
}
