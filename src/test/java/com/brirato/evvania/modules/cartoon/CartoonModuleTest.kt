/*
 * Drives the Cartoon module through a ModuleRun rule: it opens the preview, then the background
 * chooser, settings and crop screens, and checks the node graph, the output node and the param
 * store. The output helper finds the one node no other node reads. The inputsOf helper lists a
 * node's inputs in order, so tests can see where the greyscale or background nodes are spliced in.
 * Rendering is asynchronous, so the step helper and the grey-box test wait until the renderer's
 * last params hold the new value before reading filters.
 */
package com.brirato.evvania.modules.cartoon

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.gl.graph.FilterNode
import app.imageutil.NamedColors
import com.brirato.evvania.gl.shaders.common.GLShaderColourQuantize
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import effects.AlphaMaskedMixFilter
import effects.BackgroundColourFilter
import effects.EffectType
import effects.GaussianBlurEffect
import effects.GreyscaleFilter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cartoon's jobs from the launcher: its home card, the first example selfie, then the module's screens. */
@RunWith(RobolectricTestRunner::class)
class CartoonModuleTest {

    @get:Rule
    val run = ModuleRun(EffectType.Kind.Cartoon.ordinal, R.id.FragmentModuleCartoonPreview)

    private fun renderer(fragment: Fragment) = run.renderer(fragment) as CartoonEffect

    private fun store(fragment: Fragment) = run.store(fragment) as CartoonParams

    /**
     * The `!!` fails when the node is not in the graph, and the list keeps the order in which
     * inputs are wired.
     */
    private fun inputsOf(fragment: Fragment, node: FilterNode) = renderer(fragment).nodeGraph.nodeNeighbors[node]!!.toList()

    /** The node that nothing reads: what the screen shows. */
    private fun output(fragment: Fragment) = renderer(fragment).nodeGraph.let { graph ->
        graph.nodeNeighbors.keys.single { graph.isUnreferenced(it) } as FilterNode
    }

    /**
     * The settings screen can only be reached from the preview, and its filters are only set once
     * the surface is ready.
     */
    private fun settings(): FragmentModuleCartoonSettings {
        run.openPreview<FragmentModuleCartoonPreview>()
        val settings = run.open<FragmentModuleCartoonSettings>(R.id.button_settings, R.id.FragmentModuleCartoonSettings)
        run.waitFor("settings") { settings.surfaceReady }
        return settings
    }

    /** A user's step on the bar; the screen's preview draws again with it. */
    private fun step(settings: FragmentModuleCartoonSettings, bar: SeekBar, key: String): Float {
        val value = run.step(bar)
        run.waitFor("redrawn") { renderer(settings).lastParams!!.getParam(key) == value }
        return value
    }

    @Test
    fun previewCartoonsTheWholeSelfie() {
        val preview = run.openPreview<FragmentModuleCartoonPreview>()
        val renderer = renderer(preview)
        // Selfie, mask and crop; two smoothing and sharpening rounds, the colour levels; the outline's five nodes.
        assertEquals(13, renderer.nodeGraph.nodeNeighbors.size)
        // With the default background the strokes node is the output.
        assertSame(renderer.nodeAddStrokes, output(preview))
        // In colour mode the first bilateral smoothing reads the cropped selfie directly, with no
        // greyscale node between.
        assertEquals(listOf(renderer.nodeCropAndCombineSelfieAndMask), inputsOf(preview, renderer.nodeBilateral1))
        assertTrue(renderer.surfaces.containsKey(0))
    }

    @Test
    fun backgroundChooserOffersTheStylesThenTheColours() {
        run.openPreview<FragmentModuleCartoonPreview>()
        val chooser = run.open<FragmentModuleCartoonBackground>(R.id.button_background, R.id.FragmentModuleCartoonBackground)
        val grid = chooser.requireView().findViewById<RecyclerView>(R.id.list)!!
        run.waitFor("thumbnails") { grid.childCount > 0 }
        val options = CartoonParams.BackgroundOption.values().size
        // The grid lists every background option first, then one row per named colour.
        assertEquals(options + NamedColors.colorsByName.size, grid.adapter!!.itemCount)
        // Labels are one-based, so position 1 reads "2: Original".
        assertEquals("2: Original", grid.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<TextView>(R.id.textViewDescription)!!.text.toString())
        run.pick(CartoonParams.BackgroundOption.BLUR.ordinal)
        var preview = run.previewShown<FragmentModuleCartoonPreview>()
        // The cartoon person goes over the blurred selfie, by the mask.
        val replace = output(preview)
        assertTrue(replace.glFilter is AlphaMaskedMixFilter)
        // Input 1 of the mix is the blurred selfie, a filter node holding a Gaussian blur.
        assertTrue(inputsOf(preview, replace)[1]!!.let { it is FilterNode && it.glFilter is GaussianBlurEffect })

        run.open<FragmentModuleCartoonBackground>(R.id.button_background, R.id.FragmentModuleCartoonBackground)
        // Position options + 2 skips the style rows and lands on the third named colour, which is
        // elementAt(2) below.
        run.pick(options + 2)
        preview = run.previewShown()
        val colour = output(preview).glFilter as BackgroundColourFilter
        assertArrayEquals(NamedColors.toRgbArray(NamedColors.colorsByName.values.elementAt(2)), colour.bgColour)
    }

    @Test
    fun lineWeightAndColourLevelsBarsTuneTheOutlineAndTheLevels() {
        val settings = settings()
        val bars = settings.binding!!
        val weight = step(settings, bars.edgesSeekBar, store(settings).edgeKey)
        assertEquals(weight, store(settings).lineWeight, 0.001f)
        val blur = renderer(settings).nodeBlurForEdges.glFilter as GaussianBlurEffect
        // The blur radius grows linearly with the line weight; for example, a weight of 0.4 gives
        // 0.0025 + 0.075 × 0.301 = 0.025075.
        assertEquals(0.0025f + 0.075f * (weight * 0.75f + 0.001f), blur.param1Value, 0.0001f)
        val levels = step(settings, bars.levelsSeekBar, store(settings).levelKey)
        assertEquals(levels, store(settings).numLevels, 0.001f)
        // Levels span 4 to 12; for example, a bar value of 0.5 gives round(8.0) = 8 colour levels.
        assertEquals(Math.round(levels * 8 + 4), (renderer(settings).nodeQuantize.glFilter as GLShaderColourQuantize).levels)
    }

    @Test
    fun greyBoxTurnsThePersonGreyAndBack() {
        val settings = settings()
        val box = settings.binding!!.greyCheckBox
        box.performClick()
        run.waitFor("grey") { (renderer(settings).lastParams as CartoonParams?)?.grey == true }
        // With grey on, a greyscale node sits as the only input of the first bilateral.
        val grey = inputsOf(settings, renderer(settings).nodeBilateral1).single() as FilterNode
        assertTrue(grey.glFilter is GreyscaleFilter)
        box.performClick()
        run.waitFor("colour") { (renderer(settings).lastParams as CartoonParams?)?.grey == false }
        assertEquals(listOf(renderer(settings).nodeCropAndCombineSelfieAndMask), inputsOf(settings, renderer(settings).nodeBilateral1))
        // Switching back removes that greyscale node from the graph entirely.
        assertTrue(!renderer(settings).nodeGraph.containsNode(grey))
    }

    @Test
    fun cropFramesTheResult() {
        run.openPreview<FragmentModuleCartoonPreview>()
        val crop = run.open<FragmentModuleCartoonCrop>(R.id.button_crop, R.id.FragmentModuleCartoonCrop)
        run.waitFor("crop") { crop.getCropImageView().cropRect != null }
        crop.requireView().findViewById<View>(R.id.button_crop_square)!!.performClick()
        run.back()
        val back = run.previewShown<FragmentModuleCartoonPreview>()
        // The square button gives a ratio of 1, within the same 0.02 tolerance as the other crop
        // tests.
        assertEquals(1f, renderer(back).getRatio(store(back)), 0.02f)
    }

    @Test
    fun saveAndShare() {
        run.openPreview<FragmentModuleCartoonPreview>()
        run.saveAndShare()
    }
}
