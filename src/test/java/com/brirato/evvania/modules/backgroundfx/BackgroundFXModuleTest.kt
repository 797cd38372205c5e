/*
 * Drives the Background FX module through a ModuleRun rule: it opens the preview, then each side
 * screen (chooser, settings, crop), acts on it, and checks the renderer's node graph and the param
 * store once the preview is back. The renderer, store and node helpers cast what the rule returns
 * for a fragment. As a result, each check reads the graph as it stands after the last navigation.
 * The tests rely on the default mode being the repeat: the first test expects a tile effect, and
 * the save test expects REPEAT in the log.
 */
package com.brirato.evvania.modules.backgroundfx

import android.graphics.RectF
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.effect.TileEffect
import app.gl.graph.FilterNode
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import effects.ColorMixFilter
import effects.PassthroughFilter
import effects.EffectType
import kuwahara.KuwaharaFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Background FX's jobs from the launcher: its home card, the first example selfie, then the module's screens. */
@RunWith(RobolectricTestRunner::class)
class BackgroundFXModuleTest {

    @get:Rule
    val run = ModuleRun(EffectType.Kind.BackgroundFx.ordinal, R.id.FragmentModuleBackgroundFXPreview)

    /**
     * The `as` cast throws ClassCastException if the fragment's renderer is of another type, so a
     * wrong fragment fails loudly here.
     */
    private fun renderer(fragment: Fragment) = run.renderer(fragment) as GLRendererBackgroundFX

    private fun store(fragment: Fragment) = run.store(fragment) as ParamStoreBackgroundFX

    /**
     * `single` throws if no node, or more than one node, carries the label, so these tests need
     * graph labels to be unique.
     */
    private fun node(fragment: Fragment, label: String) =
        renderer(fragment).nodeGraph.nodeNeighbors.keys.single { it.label == label } as FilterNode

    @Test
    fun previewPutsThePersonOverTheFirstEffect() {
        val preview = run.openPreview<FragmentModuleBackgroundFXPreview>()
        val renderer = renderer(preview)
        // Selfie, mask, the cut-out person, the repeated background and the merge.
        assertEquals(5, renderer.nodeGraph.nodeNeighbors.size)
        // The default mode is the repeat, so the chain's last node is the tile effect.
        assertTrue(renderer.lastNode!!.glFilter is TileEffect)
        // The merge's inputs are compared as an ordered list: the cut-out person comes first and
        // the repeated background second, and swapping them fails the test.
        assertEquals(listOf(renderer.nodeCropAndCombineSelfieAndMask, renderer.lastNode),
            renderer.nodeGraph.nodeNeighbors[renderer.nodeMerge]!!.toList())
        assertTrue(renderer.surfaces.containsKey(0))
        // The settings button shows because the repeat has a value to tune (see the settings test
        // below).
        assertEquals(View.VISIBLE, preview.requireView().findViewById<View>(R.id.button_settings)!!.visibility)
    }

    @Test
    fun chooserListsEveryModeAndATapSwapsTheBackgroundChain() {
        run.openPreview<FragmentModuleBackgroundFXPreview>()
        val chooser = run.open<FragmentModuleBackgroundFXChooser>(R.id.button_bgfx_chooser, R.id.FragmentModuleBackgroundFXChooser)
        val grid = chooser.requireView().findViewById<RecyclerView>(R.id.list)!!
        // View holders only exist once the grid has laid out rows, so
        // findViewHolderForAdapterPosition below would return null without this wait.
        run.waitFor("thumbnails") { grid.childCount > 0 }
        assertEquals(ParamStoreBackgroundFX.Mode.values().size, grid.adapter!!.itemCount)
        // Row labels are one-based, so adapter position 1 reads "2: Mono".
        assertEquals("2: Mono", grid.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<TextView>(R.id.textViewDescription)!!.text.toString())
        // A pick goes by adapter position, which here equals the mode's ordinal.
        run.pick(ParamStoreBackgroundFX.Mode.OIL_PASTEL.ordinal)
        val preview = run.previewShown<FragmentModuleBackgroundFXPreview>()
        assertEquals(ParamStoreBackgroundFX.Mode.OIL_PASTEL, store(preview).mode)
        // A blur and two Kuwahara passes replace the repeat; the oil pastel has nothing to tune.
        assertEquals(7, renderer(preview).nodeGraph.nodeNeighbors.size)
        assertTrue(renderer(preview).lastNode!!.filter is KuwaharaFilter)
        // With no parameters for the oil pastel, the settings button is hidden.
        assertEquals(View.GONE, preview.requireView().findViewById<View>(R.id.button_settings)!!.visibility)
    }

    @Test
    fun settingsShowTheModesTwoBarsAndTheyTuneTheZoomAndTint() {
        val preview = run.openPreview<FragmentModuleBackgroundFXPreview>()
        // The mode is set straight in the store before settings open, so the settings screen
        // starts in zoom-lighter mode with both bars.
        store(preview).setParam(store(preview).modeKey, ParamStoreBackgroundFX.Mode.ZOOM_LIGHTER.ordinal)
        val settings = run.open<FragmentModuleBackgroundFXSettings>(R.id.button_settings, R.id.FragmentModuleBackgroundFXSettings)
        run.waitFor("settings") { settings.surfaceReady }
        val bars = settings.binding!!
        assertEquals(View.VISIBLE, bars.seekBar2.visibility)
        val zoom = run.step(bars.seekBar1)
        // This step uses DPAD_LEFT, so the tint bar moves down rather than up.
        val tint = run.step(bars.seekBar2, KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(zoom, store(settings).param1, 0.001f)
        assertEquals(tint, store(settings).param2, 0.001f)
        run.back()
        val back = run.previewShown<FragmentModuleBackgroundFXPreview>()
        // The mix amount is 0.9 times the tint; for example, a tint of 0.5 gives 0.45.
        assertEquals(0.9f * tint, (node(back, "ZoomLighten").glFilter as ColorMixFilter).amount, 0.001f)
        // The crop insets each side by a third of the zoom; for example, a zoom of 0.3 gives dx
        // 0.1 and a rect of (0.1, 0.1, 0.9, 0.9).
        val dx = zoom / 3f
        assertEquals(RectF(dx, dx, 1f - dx, 1f - dx), (node(back, "CropToZoom").glFilter as PassthroughFilter).cropRect)
    }

    @Test
    fun settingsHideTheBarsThatTheModeLacks() {
        run.openPreview<FragmentModuleBackgroundFXPreview>()
        val settings = run.open<FragmentModuleBackgroundFXSettings>(R.id.button_settings, R.id.FragmentModuleBackgroundFXSettings)
        run.waitFor("settings") { settings.surfaceReady }
        // The repeat has one value to tune.
        assertEquals(View.VISIBLE, settings.binding!!.seekBar1.visibility)
        // The repeat uses only the first bar, so the second is GONE rather than INVISIBLE.
        assertEquals(View.GONE, settings.binding!!.seekBar2.visibility)
    }

    @Test
    fun cropFramesTheResult() {
        run.openPreview<FragmentModuleBackgroundFXPreview>()
        val crop = run.open<FragmentModuleBackgroundFXCrop>(R.id.button_crop, R.id.FragmentModuleBackgroundFXCrop)
        // The ratio button is pressed only once the crop view holds a rect, so the press acts on a
        // laid-out crop.
        run.waitFor("crop") { crop.getCropImageView().cropRect != null }
        crop.requireView().findViewById<View>(R.id.button_crop_16_9)!!.performClick()
        run.back()
        val back = run.previewShown<FragmentModuleBackgroundFXPreview>()
        // The 0.02 tolerance allows for the rounding of the crop rect to whole pixels or texels.
        assertEquals(16f / 9f, renderer(back).getRatio(store(back)), 0.02f)
    }

    @Test
    fun saveLogsTheModeThenSavesAndShareSends() {
        run.openPreview<FragmentModuleBackgroundFXPreview>()
        run.saveAndShare()
        // The log line names the default mode, REPEAT, because the test never changes it.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "save_bgfx [(bgfx, REPEAT)]" })
    }
}
